/* Stand-in for the StartApp SDK set-up: the ad network is not part of this app; nothing is set up. */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String developerId, String applicationId, boolean returnAds) {
	}
}
