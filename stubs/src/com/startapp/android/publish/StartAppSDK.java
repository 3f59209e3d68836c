// Stand-in for the StartApp ad SDK (not rebuilt): no network; it only logs that it was started.
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {
	public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
		// activity and returnAds are ignored.
		Log.i("StartAppSDK", "init " + developerId + " " + appId);
	}
}
