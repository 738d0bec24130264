/*
 * Checks MainActivity, launched through LaunchApp.launch as a launcher would start it. The tests
 * cover the English or Russian promise text with coloured spans and a bold typeface, a two-week
 * countdown that drops one second per tick, and the remaining time saved and restored through
 * SharedPreferences. They also cover the store intents sent by the two buttons and the analytics
 * calls, which are checked through the log lines that FlurryAgent writes under its tag.
 * Robolectric gives each test a fresh application, so any test that needs saved values writes them
 * before it launches.
 */
package com.beldazo.freewifimap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static SharedPreferences saves() {
		// Opens the same preferences file that MainActivity uses, so a test can seed values before
		// a launch and read what the activity saved.
		return RuntimeEnvironment.getApplication().getSharedPreferences(
				MainActivity.APP_PREFERENCES, Context.MODE_PRIVATE);
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean flurryLogged(String message) {
		// True only if some log line under the FlurryAgent tag has exactly this message, prefix
		// included.
		return ShadowLog.getLogsForTag("FlurryAgent").stream()
				.anyMatch(log -> log.msg.equals(message));
	}

	@Test
	public void startScreenShowsEnglishPromiseInFonts() throws Exception {
		MainActivity activity = LaunchApp.<MainActivity>launch().get();
		TextView promise = activity.findViewById(R.id.textView4);
		assertTrue(promise.getText().toString().startsWith("APP WILL BE FREE"));
		// Collects the distinct foreground colours of the spans across the whole promise, keeping
		// the order in which they first appear, so the expected array's order matters.
		int[] colours = Arrays.stream(((Spanned) promise.getText()).getSpans(0,
				promise.length(), ForegroundColorSpan.class))
				.mapToInt(ForegroundColorSpan::getForegroundColor).distinct().toArray();
		assertArrayEquals(new int[] { 0xFF39687E, 0xFFFFDE00 }, colours);
		assertEquals("REVIEW", text(activity, R.id.button1));
		assertEquals("SHARE", text(activity, R.id.button2));
		// The timer's typeface counts as the bold one. The share button must use that same object,
		// while the promise uses a different one and neither is the default.
		Typeface bold = ((TextView) activity.findViewById(R.id.textViewTimer)).getTypeface();
		assertEquals(bold, ((TextView) activity.findViewById(R.id.button2)).getTypeface());
		assertTrue(bold != promise.getTypeface() && bold != Typeface.DEFAULT);
		assertTrue(flurryLogged("logEvent: Saw start screen"));
	}

	@Test
	public void freshCountdownRunsTwoWeeksTickingEachSecond() throws Exception {
		MainActivity activity = LaunchApp.<MainActivity>launch().get();
		// 1209600000 ms is 14 days times 86400000 ms.
		assertEquals(1209600000L, activity.timerTime);
		// This is read before any tick, so it shows what setup displayed: one second under
		// fourteen days, with 58s after a single tick.
		String first = text(activity, R.id.textViewTimer);
		LaunchApp.tick(1);
		assertEquals("13D 23H 59M 59s ", first);
		assertEquals("13D 23H 59M 58s ", text(activity, R.id.textViewTimer));
	}

	@Test
	public void restartResumesLessTheTimePassed() throws Exception {
		long started = System.currentTimeMillis();
		ActivityController<MainActivity> first = LaunchApp.launch();
		LaunchApp.tick(1);
		// Both values are stored as decimal strings, so parsing fails the test if the activity
		// saved nothing by the first tick.
		long left = Long.parseLong(saves().getString(MainActivity.APP_PREFERENCES_TTIME, ""));
		long saved = Long.parseLong(saves().getString(MainActivity.APP_PREFERENCES_LUPDATE, ""));
		assertTrue(saved >= started && saved <= System.currentTimeMillis());
		first.pause().stop().destroy();
		// After destroy, five more seconds of looper time must leave the saved remainder
		// unchanged, which shows that the gone activity no longer writes it.
		LaunchApp.tick(5);
		assertEquals(String.valueOf(left),
				saves().getString(MainActivity.APP_PREFERENCES_TTIME, ""));
		// Saved 300 seconds before this start, as though the app had been closed that long.
		saves().edit().putString(MainActivity.APP_PREFERENCES_LUPDATE,
				String.valueOf(saved - 300000)).commit();
		long resumed = LaunchApp.<MainActivity>launch().get().timerTime;
		// The second launch subtracts the 300000 ms since the backdated update, plus the time the
		// test itself took, from left. So resumed lies in (left − 305000, left − 300000].
		assertTrue(resumed <= left - 300000 && resumed > left - 305000);
	}

	@Test
	public void reviewOpensTheStorePage() throws Exception {
		MainActivity activity = LaunchApp.<MainActivity>launch().get();
		activity.findViewById(R.id.button1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.beldazo.freewifimap", intent.getDataString());
		assertTrue(flurryLogged("logEvent: Pushed REVIEW button"));
	}

	@Test
	public void shareOffersTheStoreLinkInAChooser() throws Exception {
		MainActivity activity = LaunchApp.<MainActivity>launch().get();
		activity.findViewById(R.id.button2).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Free WiFi Map", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The typed getParcelableExtra overload exists only from API 33, so this test needs
		// Robolectric at that level or higher.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.beldazo.freewifimap"
				+ "   I like it!", send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(flurryLogged("logEvent: Pushed Share button"));
	}

	@Test
	public void analyticsSessionRunsFromStartToStop() throws Exception {
		ActivityController<MainActivity> controller = LaunchApp.launch();
		// The session opens during setup with the key string as passed, and it ends only after
		// pause and stop.
		assertTrue(flurryLogged("onStartSession: YOUR_FLURRY_API_KEY"));
		assertFalse(flurryLogged("onEndSession"));
		controller.pause().stop();
		assertTrue(flurryLogged("onEndSession"));
	}

	@Test
	public void unitsShowOnlyWhenTheirCountExceedsOne() throws Exception {
		MainActivity activity = LaunchApp.<MainActivity>launch().get();
		// 90000000 ms is 1 day and 1 hour, so a single day is folded into 25H and zero minutes are
		// dropped, but seconds print even at 0. 176461000 ms is 2 days, 1 hour, 1 minute and 1
		// second, so the lone hour folds into 61M. 119000 ms folds its lone minute into 119s.
		assertEquals("25H 0s ", activity.toShow(90000000));
		assertEquals("2D 61M 1s ", activity.toShow(176461000));
		assertEquals("119s ", activity.toShow(119000));
	}

	@Test
	@Config(qualifiers = "ru")
	public void russianLocaleShowsRussianPromiseAndUnits() throws Exception {
		MainActivity activity = LaunchApp.<MainActivity>launch().get();
		assertTrue(text(activity, R.id.textView4).startsWith("МЫ СДЕЛАЕМ ПРИЛОЖЕНИЕ БЕСПЛАТНЫМ"));
		LaunchApp.tick(1);
		assertEquals("13Д 23Ч 59М 58с ", text(activity, R.id.textViewTimer));
	}

	@Test
	public void savedCountdownWithoutUpdateTimeResumesWhereItStood() throws Exception {
		// With no update time saved, the stored remainder is used as it is and nothing is
		// subtracted.
		saves().edit().putString(MainActivity.APP_PREFERENCES_TTIME, "1000000").commit();
		assertEquals(1000000L, LaunchApp.<MainActivity>launch().get().timerTime);
	}

	@Test
	public void savedCountdownPastItsEndFinishesAtOnce() throws Exception {
		// Only 1000 ms are left but the last update was 300 s ago, so the countdown is already
		// past zero and the timer shows its finished text at once instead of digits.
		saves().edit().putString(MainActivity.APP_PREFERENCES_TTIME, "1000")
				.putString(MainActivity.APP_PREFERENCES_LUPDATE,
						String.valueOf(System.currentTimeMillis() - 300000)).commit();
		MainActivity activity = LaunchApp.<MainActivity>launch().get();
		assertEquals("ЗАГРУЖАЙ", text(activity, R.id.textViewTimer));
	}
}
