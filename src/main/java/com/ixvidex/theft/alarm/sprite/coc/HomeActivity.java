/*
 * Main screen of the motion alarm. Its button switches the alarm on or off through the
 * "appsonoff_valuespass" flag in "MyPrefs". Switching on posts an ongoing notification that opens
 * AppOnOffPwd and starts the MotionDetector service. Switching off cancels that notification,
 * stops any playing alarm sound and stops the service. A long press on volume down also switches
 * the alarm off. A second button flips "repeatalarm_flag_onoff". A partial wake lock is held from
 * onCreate until onDestroy. The static helpers use the same notification id and MotionDetector's
 * static player, so other classes can post or clear the alarm notification.
 */
package com.ixvidex.theft.alarm.sprite.coc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class HomeActivity extends Activity
{	
	Button motion_change,repertdays_change;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	/**
	 * One id is shared by both notifications, so posting either replaces the other, and
	 * cancelNotification removes whichever is showing.
	 */
	static int notificationId = 1; 
	/**
	 * Acquired in onCreate and released in onDestroy; the release assumes onCreate ran and
	 * acquired it.
	 */
	PowerManager.WakeLock wakeLock;
	
	private StartAppAd startAppAd = new StartAppAd(this);
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private InterstitialAd interstitialAd;
	    
    @Override
    protected void onResume() 
    {
    	super.onResume();
    }

    @Override
    protected void onDestroy() 
    {
    	// Releasing here ends the CPU wake requirement when the screen is destroyed, for example
    	// after Ok in the exit dialog.
    	wakeLock.release();
    	super.onDestroy();
    }

    
    
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Tracking the volume-down press is what lets the system deliver onKeyLongPress for
            // it. Returning true consumes the key, so a short press does not change the volume.
            event.startTracking();
        }
        else if (keyCode==KeyEvent.KEYCODE_BACK)
        {
        	// The key is consumed, so back does not close the screen by itself; the screen closes
        	// only through Ok in the dialog, while ads are shown at the same time.
        	dialogbox();
        	startAppAd.showAd();
   		 if (interstitialAd.isLoaded()) {
  		        interstitialAd.show();
  		    }
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
	
    /* Long press on volume down switches the motion alarm off */
    @Override
    public boolean onKeyLongPress(final int keyCode, final KeyEvent event) 
    {
        // The alarm is switched off only when it is currently on; when it is already off the long
        // press is still consumed and does nothing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) 
        {       
        	preferences=getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            boolean get_onoff_values = preferences.getBoolean("appsonoff_valuespass",false);
            if(get_onoff_values){
        		cancelNotification(HomeActivity.this);
        		motion_change.setBackgroundResource(R.drawable.deactive);
        		
        		 editor=preferences.edit();
				 editor.putBoolean("appsonoff_valuespass",false);
				 editor.commit();
				 // The flag is committed as off before the service is stopped, so a later read of
				 // the flag already sees the alarm as off.
				 stopService(new Intent(HomeActivity.this, MotionDetector.class));
        	}
        }
        else 
		{
            return super.onKeyLongPress(keyCode, event);
        }
        return true;
    }



	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);
		
		StartAppSDK.init(this, getResources().getString(R.string.DeveloperID), getResources().getString(R.string.ApplicationID), true);
		startAppAd.loadAd();
		StartAppAd.showSlider(this);
		
		/*Advertise Of Admob Integration Process*/
		interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(AD_UNIT_ID);
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("YOUR_TEST_DEVICE_ID").build();
	    interstitialAd.loadAd(adRequest);

			/*Disabled Apps When User Check and Set On/OFF*/
				preferences=getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				// When "Onnnnnnnnnn" is true, "appsEnDis_values" is reset to false on every
				// creation of this screen.
				boolean on_onoff = preferences.getBoolean("Onnnnnnnnnn", false);
				
				
					 if(on_onoff==true)
					 {
						 preferences=getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
						 editor=preferences.edit();
						 editor.putBoolean("appsEnDis_values",false);
						 editor.commit();
					 }

			/*Wake Lock */
					 PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
					   wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag");
					   // PARTIAL_WAKE_LOCK keeps the CPU running with the screen allowed to turn
					   // off, so the motion service can keep working.
					   wakeLock.acquire();
					   
			/*Sharedpereference Integer Values*/
					preferences=getApplicationContext().getSharedPreferences("MyIntPrefs", Context.MODE_PRIVATE);
					editor=preferences.edit();
					// These time values are written on every onCreate, so any other values saved
					// under these keys in "MyIntPrefs" are replaced whenever this screen is
					// created.
					editor.putInt("F_hour", 12);
					// 01 is an octal literal, but its value is 1, so the start minute is stored as
					// 1.
					editor.putInt("F_minute", 01);
					editor.putInt("T_hour", 11);
					editor.putInt("T_minute", 59);
					editor.commit();
					
					  getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
					  					
			/*Screen ON Is True OR False*/
				preferences=getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				boolean screenlock_onoff = preferences.getBoolean("appsEnDis_values",false);
				
			/*Button Find By Id*/		
				motion_change = (Button) findViewById(R.id.btn_activate_motion_alarm);
				repertdays_change = (Button) findViewById(R.id.btn_activate_repertdays_alarm);
				
				Button settings_btn = (Button) findViewById(R.id.btn_settings);
				
				settings_btn.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						Intent intent = new Intent(HomeActivity.this,Settings.class);
						startActivity(intent);
					}
				});
			
				preferences=getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				
				
				motion_change.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View arg0) 
					{
					preferences=getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
					boolean get_onoff_values = preferences.getBoolean("appsonoff_valuespass",false);
							// The flag is read from preferences on each click, not from a field,
							// so a switch-off done by the long press or another screen is
							// respected.
							if(get_onoff_values==false){
								/*Pop Up MEssage on Button On Action*/
								 notificationService();
								
								motion_change.setBackgroundResource(R.drawable.active);
								
								/*Button ON*/
								 preferences=getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
								 editor=preferences.edit();
			    				 editor.putBoolean("appsonoff_valuespass",true);
			    				 editor.commit();
			    		
			    				 /*Service Run to check on/Off*/
			    				startService(new Intent(HomeActivity.this, MotionDetector.class));
							}
						else
						{
								cancelNotification(HomeActivity.this);
								
						
			    				motion_change.setBackgroundResource(R.drawable.deactive);
				        		 editor=preferences.edit();
			    				 editor.putBoolean("appsonoff_valuespass",false);
			    				 editor.commit();
			    				 
								stopService(new Intent(HomeActivity.this, MotionDetector.class));
						}
					}
				});
	
				/*On Button Click Repeat Alarm Is On And Off*/
				
				 repertdays_change.setOnClickListener(new View.OnClickListener() 
					{				
						@Override
						public void onClick(View arg0) 
						{
							 preferences=getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
							 boolean repeatalarm_flag_onoff = preferences.getBoolean("repeatalarm_flag_onoff", false);
							
							 // Each click flips the stored flag and sets the on or off image to
							 // match: false becomes true with R.drawable.on, and true becomes
							 // false with R.drawable.off.
							 if(repeatalarm_flag_onoff==false){
								 repertdays_change.setBackgroundResource(R.drawable.on);
								  editor=preferences.edit();
								  editor.putBoolean("repeatalarm_flag_onoff", true);
			    				  editor.commit();
			    				  }
								else
								{
				    				 repertdays_change.setBackgroundResource(R.drawable.off);
									  editor=preferences.edit();
									  editor.putBoolean("repeatalarm_flag_onoff", false);
				    				  editor.commit();
								}
							 
							// Every toggle shows an ad and loads the next one for both networks.
							startAppAd.showAd();
						    startAppAd.loadAd();
							 if (interstitialAd.isLoaded()) {
				    		        interstitialAd.show();
				    		    }
							 AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("YOUR_TEST_DEVICE_ID").build();
							 interstitialAd.loadAd(adRequest);

						}
					});
	
			}
	
	    @Override
	    protected void onRestart() {
	        super.onRestart();
	        // This runs when the screen comes back after being stopped, for example on return from
	        // Settings, so an ad is shown and a new interstitial is loaded each time.
	        startAppAd.showAd();
	        startAppAd.loadAd();
	        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("YOUR_TEST_DEVICE_ID").build();
	 		interstitialAd.loadAd(adRequest);
	    }

		public void notificationService()
		{
			/*Pop Up MEssage on Button On Action*/
			Intent intent = new Intent(this, AppOnOffPwd.class);
		    // FLAG_ONE_SHOT lets the pending intent be used once, so the notification opens
		    // AppOnOffPwd only on its first tap.
		    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,  PendingIntent.FLAG_ONE_SHOT);
		    
		    NotificationCompat.Builder builder =  new NotificationCompat.Builder(this) 
		     .setSmallIcon(R.drawable.ic_launcher)
		    .setContentText("Enter Password To disable Apps  ...")
		    .setContentIntent(pendingIntent);
		    
		    builder.setContentIntent(pendingIntent);
		    // Ongoing keeps the notification from being swiped away, and auto-cancel removes it
		    // when it is tapped.
		    builder.setOngoing(true);
		    builder.setAutoCancel(true);
		    
		    NotificationManager notifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			notifyMgr.notify(notificationId, builder.build());
		}



	/**
	 * Every branch cancels the notification under the shared id. Only a player that exists and is
	 * playing is stopped, reset, released and set to null, so later calls see null; a player that
	 * exists but is not playing is left as it is.
	 */
	public static void cancelNotification(Context context) {
		/*Stop the alarm sound if it plays and remove the notification*/	
		if(MotionDetector.mp == null){
			NotificationManager notifyMgr = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
			notifyMgr.cancel(notificationId);
		}
		else if (MotionDetector.mp.isPlaying()) {
			MotionDetector.mp.stop();
			MotionDetector.mp.reset();
			MotionDetector.mp.release();
			MotionDetector.mp = null;
			
			NotificationManager notifyMgr = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
			notifyMgr.cancel(notificationId);
			
		}
		else
		{
			NotificationManager notifyMgr = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
			notifyMgr.cancel(notificationId);
		}
	}

/**
 * Works like notificationService, but takes any Context, such as the service, and opens Password.
 * Because it uses the same id, it replaces the arm notification.
 */
public static void notificationServiceMotion(Context context)
{
	
	/*Pop Up MEssage on Button On Action*/
	Intent intent = new Intent(context, Password.class);
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,  PendingIntent.FLAG_ONE_SHOT);
    
    NotificationCompat.Builder builder =  new NotificationCompat.Builder(context) 
     .setSmallIcon(R.drawable.ic_launcher)
    .setContentText("Who is Fucking My Phone  ...")
    .setContentIntent(pendingIntent);
    
    builder.setContentIntent(pendingIntent);
    builder.setOngoing(true);
    builder.setAutoCancel(true);
    
    NotificationManager notifyMgr = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
	notifyMgr.notify(notificationId, builder.build());
}

public void dialogbox()
{
	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	dialog.setTitle("Quit Apps Confirm Message");
	dialog.setMessage("Do you want to exit ?");
	
	dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		
		/**
		 * Function of Cancel Button
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	});
	
	dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Ok finishes the activity, which leads to onDestroy and releases the wake lock;
			// Cancel only closes the dialog.
			finish();
		}
	});
	dialog.show();
}
}
