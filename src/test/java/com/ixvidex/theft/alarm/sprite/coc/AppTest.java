/*
 * Drives the app end to end under Robolectric, starting from whichever activity the launch intent
 * names and casting it to HomeActivity. setUp registers an accelerometer and gives every media
 * file a 500 ms length, so MotionDetector can listen and play. tearDown clears the static player
 * so one test's alarm cannot carry into the next. The helpers click and type on screens, follow
 * started activities, services and notification intents into newly built screens, and send
 * accelerometer readings. Each test then checks preferences, button backgrounds, notifications,
 * toasts and the player.
 */
package com.ixvidex.theft.alarm.sprite.coc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/* The app's jobs, each from the launcher activity as the app joins its classes */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	Application app;
	SensorManager sensorManager;
	ActivityController<? extends Activity> launched;
	HomeActivity home;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		sensorManager = app.getSystemService(SensorManager.class);
		// Without this sensor, getDefaultSensor in MotionDetector would find no accelerometer to
		// register for.
		shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// Gives every data source a 500 ms duration with no preparation delay, so
		// MediaPlayer.create can prepare the alarm resource at once.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is looked up from the manifest's launch intent rather than named, and setup()
		// takes it through create, start and resume.
		launched = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		home = (HomeActivity) launched.get();
	}

	@After
	public void tearDown() {
		// mp is static and outlives each test, so a player left from one test would otherwise
		// change the next test's checks.
		MotionDetector.mp = null;
	}

	SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE, so this opens the same preferences file the app reads and
		// writes.
		return app.getSharedPreferences("MyPrefs", 0);
	}

	int background(int id) {
		// Returns the drawable resource the background was inflated from, so it can be compared
		// directly with R.drawable ids.
		return shadowOf(home.findViewById(id).getBackground()).getCreatedFromResId();
	}

	Notification notification() {
		// Returns null when nothing with that id is posted, which the disarm checks rely on.
		return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(HomeActivity.notificationId);
	}

	String opens(Notification notification) {
		// Reads the intent wrapped in the notification's PendingIntent, which names the screen a
		// tap would open.
		return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
	}

	/* Arms the alarm with the home screen's button and starts the service that it asks for */
	MotionDetector arm() {
		click(home, R.id.btn_activate_motion_alarm);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(MotionDetector.class.getName(), started.getComponent().getClassName());
		// The service is not run on its own here, so it is built from the recorded intent.
		// create() registers the listener, and startCommand passes flags 0 and start id 1.
		return Robolectric.buildService(MotionDetector.class, started).create().startCommand(0, 1).get();
	}

	void move(float x, float y, float z) {
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Delivers the reading to every registered listener, including the service built by arm.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {x, y, z}).setTimestamp(1).build());
	}

	<T extends Activity> T open(Class<T> screen, Notification notification) {
		assertEquals(screen.getName(), opens(notification));
		// The screen gets the same intent the notification would deliver.
		return Robolectric.buildActivity(screen, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
	}

	String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	String stoppedService() {
		// Each call takes the next recorded stop off the queue, so a test can check each stop
		// once.
		return shadowOf(app).getNextStoppedService().getComponent().getClassName();
	}

	void enter(Activity screen, String password) {
		type(screen, R.id.pwd, password);
		click(screen, R.id.btn_pwd_ok);
	}

	<T extends Activity> T next(Activity from, Class<T> screen) {
		// Takes the next recorded activity start, checks its class, then builds that screen from
		// the same intent.
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	@Test
	public void launcherOpensHomeScreenWithItsButtons() {
		assertEquals("Motion Alarm", text(home, R.id.btn_activate_motion_alarm));
		assertEquals("Repeat Alarm", text(home, R.id.btn_activate_repertdays_alarm));
		assertEquals("Settings", text(home, R.id.btn_settings));
	}

	@Test
	public void motionButtonArmsAndDisarms() {
		MotionDetector service = arm();
		assertTrue(prefs().getBoolean("appsonoff_valuespass", false));
		assertEquals(R.drawable.active, background(R.id.btn_activate_motion_alarm));
		assertEquals("Enter Password To disable Apps  ...", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(AppOnOffPwd.class.getName(), opens(notification()));
		assertTrue(shadowOf(sensorManager).hasListener(service));

		// A deviation of about 3.94 is above the 1.5 threshold, so this reading rings.
		move(6, 3, 12);
		assertTrue(MotionDetector.mp.isPlaying());
		click(home, R.id.btn_activate_motion_alarm);
		assertFalse(prefs().getBoolean("appsonoff_valuespass", true));
		assertEquals(R.drawable.deactive, background(R.id.btn_activate_motion_alarm));
		assertNull(notification());
		assertNull(MotionDetector.mp);
		assertEquals(MotionDetector.class.getName(), stoppedService());
		// onDestroy is called directly to confirm that it unregisters the accelerometer listener.
		service.onDestroy();
		assertFalse(shadowOf(sensorManager).hasListener(service));
	}

	@Test
	public void movementRingsOnlyWhenArmedAndMoved() {
		arm();
		// A reading of exactly gravity gives a deviation of 0, so no player is created at all.
		move(0, 0, SensorManager.GRAVITY_EARTH);
		assertNull(MotionDetector.mp);
		move(6, 3, 12);
		assertTrue(MotionDetector.mp.isPlaying());
		// The motion notification has its own text, and a tap opens Password instead of
		// AppOnOffPwd.
		assertEquals("Who is Fucking My Phone  ...", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(Password.class.getName(), opens(notification()));
	}

	@Test
	public void repeatButtonMakesTheAlarmRepeatUntilStopped() {
		click(home, R.id.btn_activate_repertdays_alarm);
		assertTrue(prefs().getBoolean("repeatalarm_flag_onoff", false));
		assertEquals(R.drawable.on, background(R.id.btn_activate_repertdays_alarm));
		arm();
		move(6, 3, 12);
		// One second is longer than the 500 ms clip, so the player is still playing here only
		// because looping is on.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(MotionDetector.mp.isPlaying());

		click(home, R.id.btn_activate_repertdays_alarm);
		assertFalse(prefs().getBoolean("repeatalarm_flag_onoff", true));
		assertEquals(R.drawable.off, background(R.id.btn_activate_repertdays_alarm));
		// Stopping is needed first, because the playing check in onSensorChanged would otherwise
		// ignore the next reading. The new player then has looping off and ends within the second.
		MotionDetector.mp.stop();
		move(6, 3, 12);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(MotionDetector.mp.isPlaying());
	}

	@Test
	public void volumeDownLongPressSwitchesTheAlarmOff() {
		arm();
		KeyEvent press = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
		// onKeyDown is sent first, as the framework would send it before a long press.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, press));
		assertTrue(home.onKeyLongPress(KeyEvent.KEYCODE_VOLUME_DOWN, press));
		assertFalse(prefs().getBoolean("appsonoff_valuespass", true));
		assertEquals(R.drawable.deactive, background(R.id.btn_activate_motion_alarm));
		assertNull(notification());
		assertEquals(MotionDetector.class.getName(), stoppedService());
		// Once disarmed, the flag is false, so a strong reading no longer creates a player.
		move(6, 3, 12);
		assertNull(MotionDetector.mp);
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Quit Apps Confirm Message", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the posted click handling, so the result of the dialog button is visible.
		ShadowLooper.idleMainLooper();
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(home.isFinishing());
		// The wake lock is still held after finish() and is released only when the activity is
		// destroyed.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		launched.destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void armedNotificationDisarmsWithThePassword() {
		arm();
		AppOnOffPwd screen = open(AppOnOffPwd.class, notification());
		enter(screen, "");
		assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
		// A wrong entry clears the field and leaves the armed flag true.
		enter(screen, "wxyz");
		assertEquals("Password is Wrong.....Please Corrent Pwd", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(screen, R.id.pwd));
		assertTrue(prefs().getBoolean("appsonoff_valuespass", false));
		// With no saved password, the fallback "abcd" is accepted.
		enter(screen, "abcd");
		assertFalse(prefs().getBoolean("appsonoff_valuespass", true));
		assertNull(notification());
		assertEquals(MotionDetector.class.getName(), stoppedService());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void motionNotificationStopsTheAlarmWithTheChangedPassword() {
		// The saved password replaces the fallback, so "abcd" is rejected below and the alarm
		// keeps ringing.
		prefs().edit().putString("save_pwd", "wxyz").commit();
		arm();
		move(6, 3, 12);
		Password screen = open(Password.class, notification());
		enter(screen, "abcd");
		assertTrue(MotionDetector.mp.isPlaying());
		enter(screen, "wxyz");
		assertNull(MotionDetector.mp);
		assertFalse(prefs().getBoolean("appsonoff_valuespass", true));
		assertNull(notification());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void settingsChangesThePassword() {
		click(home, R.id.btn_settings);
		Settings settings = next(home, Settings.class);
		click(settings, R.id.btn_change_pwd);
		EditPwd edit = next(settings, EditPwd.class);
		// Old-password checks run in order: empty, then fewer than four characters, then wrong,
		// then right.
		click(edit, R.id.btn_save_oldpwd_check);
		assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.oldPwd, "abc");
		click(edit, R.id.btn_save_oldpwd_check);
		assertEquals("Input Atleast 4 digit", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.oldPwd, "wxyz");
		click(edit, R.id.btn_save_oldpwd_check);
		assertEquals("Password is Wrong.....Please Corrent Pwd", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(edit, R.id.oldPwd));
		// The new-password fields stay hidden until the old password matches.
		assertEquals(View.GONE, edit.findViewById(R.id.newPwd_editText_Layout).getVisibility());

		type(edit, R.id.oldPwd, "abcd");
		click(edit, R.id.btn_save_oldpwd_check);
		assertEquals(View.VISIBLE, edit.findViewById(R.id.newPwd_editText_Layout).getVisibility());
		assertEquals(View.VISIBLE, edit.findViewById(R.id.btnlayer_onNewPwd).getVisibility());
		type(edit, R.id.newPwd, "1234");
		// A mismatch clears only the confirm field.
		type(edit, R.id.confirmPwd, "1235");
		click(edit, R.id.btn_save_newpwd_check);
		assertEquals("Password does not Matched", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(edit, R.id.confirmPwd));
		type(edit, R.id.newPwd, "1234");
		type(edit, R.id.confirmPwd, "1234");
		click(edit, R.id.btn_save_newpwd_check);
		assertEquals("Change Password Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("1234", prefs().getString("save_pwd", null));
		assertTrue(edit.isFinishing());
	}

	@Test
	public void settingsShowsHowToUse() throws Exception {
		click(home, R.id.btn_settings);
		Settings settings = next(home, Settings.class);
		click(settings, R.id.btn_how_to_use);
		Help help = next(settings, Help.class);
		assertEquals("How To Use", text(help, R.id.text3));
		// The raw terms resource, read as UTF-8, must appear word for word as the help text.
		String terms = new String(app.getResources().openRawResource(R.raw.terms).readAllBytes(), "UTF-8");
		assertEquals(terms, text(help, R.id.trems_text));
		click(help, R.id.agree_Btn);
		assertTrue(help.isFinishing());
	}
}
