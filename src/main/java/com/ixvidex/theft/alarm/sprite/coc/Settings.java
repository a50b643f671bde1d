/*
 * Shows the settings screen. Its change-password button starts EditPwd and its how-to-use button
 * starts Help, each as a new activity on every click, and neither expects a result back.
 */
package com.ixvidex.theft.alarm.sprite.coc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Settings extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		findViewById(R.id.btn_change_pwd).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(Settings.this, EditPwd.class));
			}
		});

		findViewById(R.id.btn_how_to_use).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(Settings.this, Help.class));
			}
		});
	}
}
