/*
 * Shows the "How To Use" screen. The title is set in code, and the body is the full text of the
 * raw resource terms, read line by line by the static readTextFile helper. The agree button closes
 * the screen and then shows ads. An interstitial request is loaded on creation and again after
 * each agree click.
 */
package com.ixvidex.theft.alarm.sprite.coc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Help extends Activity
{
	TextView trems_txt;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	public static boolean flag=true;	
	private StartAppAd startAppAd = new StartAppAd(this);
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private InterstitialAd interstitialAd;
		@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.terms_condition);
			
			
			StartAppSDK.init(this, getResources().getString(R.string.DeveloperID), getResources().getString(R.string.ApplicationID), true);
			startAppAd.loadAd();
			StartAppAd.showSlider(this);
			
			/*Advertise Of Admob Integration Process*/
			interstitialAd = new InterstitialAd(this);
		    interstitialAd.setAdUnitId(AD_UNIT_ID);
		    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("YOUR_TEST_DEVICE_ID").build();
		    interstitialAd.loadAd(adRequest);
		    
		    
             
			Button agree_btn = (Button) findViewById(R.id.agree_Btn);
			
			TextView title = (TextView) findViewById(R.id.text3);
			// The title is set in code, so whatever the layout gives text3 is replaced by "How To
			// Use".
			title.setText("How To Use");
			
			TextView trems_text = (TextView) findViewById(R.id.trems_text);
			// The whole resource is read on the main thread before the screen is shown; if reading
			// fails the helper returns null.
			String data  = readTextFile(this, R.raw.terms);
			trems_text.setText(data);
				
			agree_btn.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View arg0) 
		{
				// finish() does not end this handler, so the ad calls after it still run before
				// the screen goes away.
				finish();
				startAppAd.showAd();
				 if (interstitialAd.isLoaded()) {
			        interstitialAd.show();
			    }
				 
				 AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("YOUR_TEST_DEVICE_ID").build();
			    interstitialAd.loadAd(adRequest);
			}
		});
	}
		
// return text file to show
public static String readTextFile(Context ctx, int resId)
{
    // Any raw resource id can be passed. The reader is given no charset, so the bytes are decoded
    // with the platform default.
    InputStream inputStream = ctx.getResources().openRawResource(resId);

    InputStreamReader inputreader = new InputStreamReader(inputStream);
    BufferedReader bufferedreader = new BufferedReader(inputreader);
    String line;
    StringBuilder stringBuilder = new StringBuilder();

    try {
        // readLine drops each line terminator, so one '\n' is appended per line. Lines "A" and "B"
        // give "A\nB\n", and an empty resource gives an empty string.
        while (( line = bufferedreader.readLine()) != null) {
            stringBuilder.append(line);
            stringBuilder.append('\n');
        }
    } catch (IOException e) {
        // A read error discards any text gathered so far and returns null; the finally block still
        // closes the reader.
        return null;
    } finally {
        try {
            // Closing the BufferedReader also closes the InputStreamReader and the resource stream
            // it wraps; an error while closing is ignored.
            bufferedreader.close();
        } catch (IOException e) {
        }
    }
    return stringBuilder.toString();
}
}
