/* Stand-in for the StartApp ad: the ad network is not part of this app; no ad is ever loaded or shown. */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public void showAd() {
	}

	public static void showSlider(Activity activity) {
	}
}
