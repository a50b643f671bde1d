/*
 * Runs as a started, unbound service that listens to the accelerometer from onCreate until
 * onDestroy and rings an alarm when the phone is moved while armed. Each reading's magnitude is
 * compared with gravity. The alarm plays only if that deviation reaches THRESHOLD, the
 * "appsonoff_valuespass" flag in "MyPrefs" is true, and no alarm is already playing. The player is
 * kept in the static mp, so code outside the service can reach it, and it loops when
 * "repeatalarm_flag_onoff" is true.
 */
package com.ixvidex.theft.alarm.sprite.coc;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.IBinder;

public class MotionDetector extends Service implements SensorEventListener
{
	public static MediaPlayer mp;
	/* How far the acceleration may stray from gravity, in m/s2, before the phone counts as moved */
	static final float THRESHOLD = 1.5f;
	SensorManager sensorManager;

	@Override
	public void onCreate()
	{
		super.onCreate();
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Must be undone in onDestroy, or the listener stays registered after the service ends.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onDestroy()
	{
		sensorManager.unregisterListener(this);
		super.onDestroy();
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// A phone lying still at (0, 0, 9.81) gives a deviation near 0 and is ignored. A reading
		// of (6, 3, 12) gives sqrt(189) ≈ 13.75, minus 9.81 ≈ 3.94, which exceeds 1.5 and rings.
		double movement = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
		SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		// Skipping while a player is playing stops every further reading from restarting the sound
		// or creating another player.
		if (movement < THRESHOLD || !preferences.getBoolean("appsonoff_valuespass", false) || (mp != null && mp.isPlaying()))
		{
			return;
		}
		/*Alarm sound, repeated until stopped when the repeat alarm is on*/
		if (mp != null)
		{
			// The earlier player has finished or been stopped by this point, so it is released
			// before being replaced.
			mp.release();
		}
		mp = MediaPlayer.create(this, R.raw.alarm);
		mp.setLooping(preferences.getBoolean("repeatalarm_flag_onoff", false));
		mp.start();
		HomeActivity.notificationServiceMotion(this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Returning null means no component can bind, so the service only runs through start and
		// stop intents.
		return null;
	}
}
