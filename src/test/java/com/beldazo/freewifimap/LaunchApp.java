/*
 * Starts the app's launcher activity under Robolectric, advances the main looper's clock to drive
 * its countdown, and prints what the timer and the other views show. MainActivityTest reuses
 * launch and tick, and it calls launch first so that an activity exists whose posted callbacks
 * tick can run.
 */
package com.beldazo.freewifimap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part under Robolectric: starts the app as a launcher does, from the manifest's
 * MAIN/LAUNCHER entry, lets the countdown tick and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(activity, intent).setup();
	}

	static void tick(int seconds) {
		// Idles the paused main looper for that many seconds of its clock and runs every callback
		// that falls due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void run() throws Exception {
		// Sends Log output, including the FlurryAgent lines, to stdout so that a run shows it.
		ShadowLog.stream = System.out;
		Activity activity = launch().get();
		int[] ids = { R.id.textViewTimer, R.id.textView1, R.id.textView2, R.id.textView3,
				R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7,
				R.id.button1, R.id.button2 };
		// Prints the timer after each of three one-second ticks, so the countdown can be seen
		// falling.
		for (int second = 0; second < 3; second++) {
			tick(1);
			System.out.println(((TextView) activity.findViewById(ids[0])).getText());
		}
		for (int id : ids) {
			// Each view is cast to TextView, so any id here whose view is not a TextView would
			// throw ClassCastException.
			System.out.println(activity.getResources().getResourceEntryName(id) + ": "
					+ ((TextView) activity.findViewById(id)).getText());
		}
	}
}
