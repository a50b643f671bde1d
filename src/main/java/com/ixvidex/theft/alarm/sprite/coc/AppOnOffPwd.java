/*
 * Shows the password screen and, on OK, compares the typed text with "save_pwd" in the "MyPrefs"
 * preferences, which falls back to "abcd" when nothing was saved. An empty entry and a wrong entry
 * each only show a toast, and a wrong one also clears the field. A match cancels the notification,
 * sets the armed flag "appsonoff_valuespass" to false, stops MotionDetector and closes the screen.
 * MotionDetector checks that flag on every reading, so clearing it first means readings that
 * arrive before the stop never ring.
 */
package com.ixvidex.theft.alarm.sprite.coc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/* Asks for the owner's password; the right one disarms the motion alarm */
public class AppOnOffPwd extends Activity
{
	EditText pwd;
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password);

		pwd = (EditText) findViewById(R.id.pwd);
		findViewById(R.id.btn_pwd_ok).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				preferences = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				String getPwdText = pwd.getText().toString();
				// Checked before the comparison, so an empty entry never counts as a match, even
				// against a saved empty password.
				if (getPwdText.equals(""))
				{
					Toast.makeText(getBaseContext(), "Please Enter Password", Toast.LENGTH_SHORT).show();
				}
				else if (getPwdText.equals(preferences.getString("save_pwd", "abcd")))
				{
					HomeActivity.cancelNotification(AppOnOffPwd.this);
					// commit() writes synchronously, so the flag is already false when the service
					// stop is requested.
					preferences.edit().putBoolean("appsonoff_valuespass", false).commit();
					stopService(new Intent(AppOnOffPwd.this, MotionDetector.class));
					finish();
				}
				else
				{
					Toast.makeText(getBaseContext(), "Password is Wrong.....Please Corrent Pwd", Toast.LENGTH_SHORT).show();
					pwd.setText("");
				}
			}
		});
	}
}
