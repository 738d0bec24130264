// Stand-in for the Flurry analytics SDK: the one that Maven Central serves (12.13.0) has no
// onStartSession(Context, String), which the app calls. It sends nothing and only writes
// each call that the app makes to the log, under the tag FlurryAgent.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void logEvent(String eventId) {
		Log.i(TAG, "logEvent: " + eventId);
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "onStartSession: " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "onEndSession");
	}
}
