/*
 * Lets the user replace the password stored under "save_pwd" in the "MyPrefs" preferences, in two
 * steps on one screen. The first button compares the typed old password with the value read when
 * the screen was created. On a match it hides the old-password section and shows the new and
 * confirm fields with their button. The second button requires both new entries to be at least
 * four characters long and equal, then commits the new value and closes the screen. Ads from two
 * networks are loaded on creation and shown after a successful save.
 */
package com.ixvidex.theft.alarm.sprite.coc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class EditPwd extends Activity{
	
	EditText oldPwd,newPwd,confirmPwd;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	 /**
	  * getOldPwd is read once in onCreate, so a password saved elsewhere while this screen stays
	  * open is not seen by the old-password check.
	  */
	 String getOldPwd,getnewPwd,getconfirmPwd;
		Button btn_click,Btn_save_oldpwd_check,btn_save_newpwd;
		RelativeLayout forgetPwd,old_Pwd,btnlayer;
		String getOldPwdText;
		LinearLayout OldPwd_layout,OldPwd_editText_Layout,NewPwd_layout,NewPwd_editText_Layout,ConfirmPwd_layout,ConfirmPwd_editText_Layout,Btn_layout,Btn_layout_oldPwd;	

		private StartAppAd startAppAd = new StartAppAd(this);
		 private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
			private InterstitialAd interstitialAd;
			View view1;
			View view2;
			View view3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_password);
		
		StartAppSDK.init(this, getResources().getString(R.string.DeveloperID), getResources().getString(R.string.ApplicationID), true);
		startAppAd.loadAd();
		StartAppAd.showSlider(this);
		
		/*Advertise Of Admob Integration Process*/
		interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(AD_UNIT_ID);
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("YOUR_TEST_DEVICE_ID").build();
	    interstitialAd.loadAd(adRequest);

	    
		oldPwd =  (EditText) findViewById(R.id.oldPwd);
		newPwd =  (EditText) findViewById(R.id.newPwd);
	    confirmPwd =  (EditText) findViewById(R.id.confirmPwd);
	    btn_save_newpwd = (Button) findViewById(R.id.btn_save_newpwd_check);
	    
	    OldPwd_layout = (LinearLayout) findViewById(R.id.oldPwd_layout);
	    OldPwd_editText_Layout = (LinearLayout) findViewById(R.id.oldPwd_editText_Layout);
	    NewPwd_layout = (LinearLayout) findViewById(R.id.newPwd_layout);
	    NewPwd_editText_Layout = (LinearLayout) findViewById(R.id.newPwd_editText_Layout);
	    ConfirmPwd_layout = (LinearLayout) findViewById(R.id.confirmPwd_layout);
	    ConfirmPwd_editText_Layout = (LinearLayout) findViewById(R.id.confirmPwd_editText_Layout);
	    
	    Btn_layout = (LinearLayout) findViewById(R.id.btnlayer_onNewPwd);
	    Btn_layout_oldPwd = (LinearLayout) findViewById(R.id.btnlayer_onoldpwd);
	    // Only the old-password step is visible at first; the new-password fields and their button
	    // appear only after a correct old password.
	    NewPwd_layout.setVisibility(View.GONE);
	    ConfirmPwd_layout.setVisibility(View.GONE);
	    NewPwd_editText_Layout.setVisibility(View.GONE);
	    ConfirmPwd_editText_Layout.setVisibility(View.GONE);
	    Btn_layout.setVisibility(View.GONE);
	 
	    
		
		preferences=getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		// With no saved password the default "abcd" applies, so on a first change typing abcd
		// passes both the length check and the comparison.
		getOldPwd = preferences.getString("save_pwd", "abcd");
		
		Btn_save_oldpwd_check = (Button) findViewById(R.id.btn_save_oldpwd_check);
		Btn_save_oldpwd_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
	    		getOldPwdText = oldPwd.getText().toString();
	    		
	    		// Checks run in order: empty, shorter than four, then comparison. Typing "abc"
	    		// shows the length message and never reaches the comparison, so input under four
	    		// characters is never compared with the stored value.
	    		if(getOldPwdText.equals(""))
	    		{
	    			Toast.makeText(getBaseContext(), "Please Enter Password", Toast.LENGTH_SHORT).show();
	    		}
	    		else if(getOldPwdText.length()<4)
	    		{
	    			Toast.makeText(getBaseContext(), "Input Atleast 4 digit", Toast.LENGTH_SHORT).show();
	    		}
	    		else if(getOldPwd.equals(getOldPwdText))
	    		{
	    			// For a correct password, the sections are swapped so the new and confirm
	    			// fields replace the old-password field and its button.
	    			NewPwd_layout.setVisibility(View.VISIBLE);
	    		    ConfirmPwd_layout.setVisibility(View.VISIBLE);
	    		    NewPwd_editText_Layout.setVisibility(View.VISIBLE);
	    		    ConfirmPwd_editText_Layout.setVisibility(View.VISIBLE);
	    		    
	    		    Btn_layout.setVisibility(View.VISIBLE);
	    		    
	    		    OldPwd_layout.setVisibility(View.GONE);
	    		    OldPwd_editText_Layout.setVisibility(View.GONE);
	    		    Btn_layout_oldPwd.setVisibility(View.GONE);
	    		    

	    		}
	    		else{
	    			// Clearing the field makes the user retype the whole old password after a
	    			// mismatch.
	    			Toast.makeText(getBaseContext(), "Password is Wrong.....Please Corrent Pwd", Toast.LENGTH_SHORT).show();
	    			oldPwd.setText("");
	    		}
	    		
	 		}
		});
		
		btn_save_newpwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				getnewPwd = newPwd.getText().toString();
				getconfirmPwd = confirmPwd.getText().toString();
				
				// This message appears only when both fields are empty. If one is filled and the
				// other empty, the empty one fails the length test below, so "abcd" with "" gives
				// the four-digit message instead.
				if(getnewPwd.equals("") && (getconfirmPwd.equals("")))
				{
					Toast.makeText(getBaseContext(), "Please Enter Password", Toast.LENGTH_SHORT).show();
				}
				else if(getnewPwd.length()>=4 && (getconfirmPwd.length()>=4))
				{
					// Length alone is not enough: "abcd" and "abce" both pass the length test but
					// end here with the mismatch message and both fields cleared.
					if(getnewPwd.equals(getconfirmPwd))
					{
						preferences=getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
						editor = preferences.edit();
						editor.putString("save_pwd", getnewPwd);
	    				// commit() writes synchronously, so the new value is stored before the
	    				// screen finishes and the next read of "save_pwd" returns it.
	    				editor.commit(); 
	    				Toast.makeText(getBaseContext(), "Change Password Successfully", Toast.LENGTH_SHORT).show();
	    					// finish() only schedules the close, so the ad calls below still run
	    					// in this click.
	    					finish();
	    					/*Advertise */
	    		    		 startAppAd.showAd();
	    		    		 if (interstitialAd.isLoaded()) {
	    		   		        interstitialAd.show();
	    		   		    }
	    		    		 // A new request is loaded after showing, because a shown interstitial
	    		    		 // must be loaded again before it can be shown again.
	    		    		 AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("YOUR_TEST_DEVICE_ID").build();
	    		   		    interstitialAd.loadAd(adRequest);
	    				}else{
	    					Toast.makeText(getBaseContext(), "Password does not Matched", Toast.LENGTH_SHORT).show();
	    		    		newPwd.setText("");
	    					confirmPwd.setText("");	
	    				}
				}
				else{
					Toast.makeText(getBaseContext(), "Input Atleast 4 digit", Toast.LENGTH_SHORT).show();
				}

		}
	});
		
}
}
