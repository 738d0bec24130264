/*
 * Runs one screen that counts down to a launch, styles its labels with bundled Roboto fonts, and
 * offers a review button and a share button. onCreate reads the saved time left and the time it
 * was saved from the "saves" preferences, subtracts the time passed since then, and starts a
 * CountDownTimer that rewrites both values every second. toShow turns the milliseconds left into a
 * label, using unit suffixes chosen by the locale check. Flurry sessions open in onStart and close
 * in onStop, and events are logged on start and on each button press.
 */
package com.beldazo.freewifimap;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.Calendar;
import java.util.Locale;

public class MainActivity extends Activity {
	TextView tvTimer;
	/**
	 * milDate is the wall-clock time at onCreate, and lastUpdateDate is when the time left was
	 * last saved; their difference is the time the screen was away.
	 */
	public long milDate;
	public long lastUpdateDate;
	public long talkTime = 0;
	public long timerTime;
	public CountDownTimer timerCountDown;
	Button but;
	Button butShareFB;
	Button butShare;
	public static final String APP_PREFERENCES = "saves";
	public static final String APP_PREFERENCES_LUPDATE = "lUpdateTime";
	public static final String APP_PREFERENCES_TTIME = "tTime";
	SharedPreferences mySettings;
	String day, hour, minute, sek;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		FlurryAgent.logEvent("Saw start screen");

		tvTimer = findViewById(R.id.textViewTimer);

		but = findViewById(R.id.button1);
		butShare = findViewById(R.id.button2);

		TextView tv1 = findViewById(R.id.textView1);
		TextView tv2 = findViewById(R.id.textView2);
		TextView tv3 = findViewById(R.id.textView3);
		TextView tv4 = findViewById(R.id.textView4);
		TextView tv5 = findViewById(R.id.textView5);
		TextView tv6 = findViewById(R.id.textView6);
		TextView tv7 = findViewById(R.id.textView7);

		Typeface fontBold = Typeface.createFromAsset(getAssets(),
				"Roboto-Bold.ttf");
		Typeface fontBlack = Typeface.createFromAsset(getAssets(),
				"Roboto-Black.ttf");

		tvTimer.setTypeface(fontBold);
		tv1.setTypeface(fontBlack);
		tv2.setTypeface(fontBlack);
		tv3.setTypeface(fontBlack);
		tv4.setTypeface(fontBlack);
		tv5.setTypeface(fontBlack);
		tv6.setTypeface(fontBlack);
		tv7.setTypeface(fontBlack);

		but.setTypeface(fontBold);
		butShare.setTypeface(fontBold);

		String text;
		// getDisplayLanguage names the language in the default locale's own language, so only a
		// Russian locale matches. The branch also picks the unit suffixes that toShow appends.
		if (Locale.getDefault().getDisplayLanguage().equals("русский")) {
			text = "<font color=#39687E>МЫ СДЕЛАЕМ ПРИЛОЖЕНИЕ </font> <font color=#FFDE00>БЕСПЛАТНЫМ</font>"
					+ " <font color=#39687E>, ЕСЛИ К МОМЕНТУ ЗАПУСКА СОБЕРЕМ </font>"
					+ " <font color=#FFDE00>1500</font> <font color=#39687E> ОТЗЫВОВ С РЕЙТИНГОМ 5 ЗВЕЗД </font>";
			day = "Д ";
			hour = "Ч ";
			minute = "М ";
			sek = "с ";

		} else {
			text = "<font color=#39687E>APP WILL BE </font> <font color=#FFDE00>FREE</font>"
					+ " <font color=#39687E>, IF BEFORE THE LAUNCH IT WILL GET </font>"
					+ " <font color=#FFDE00>1500</font> <font color=#39687E> REVIEWS WITH RATING OF 5 STARS </font>";
			day = "D ";
			hour = "H ";
			minute = "M ";
			sek = "s ";

		}
		tv4.setText(Html.fromHtml(text));

		ClickMe(but);
		ClickMe(butShare);

		Calendar currentDate = Calendar.getInstance();
		milDate = currentDate.getTimeInMillis();

		mySettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
		// Both values are stored as decimal strings and parsed back with Long.valueOf. With no
		// saved update time, the elapsed span below works out to zero.
		if (mySettings.contains(APP_PREFERENCES_LUPDATE)) {
			lastUpdateDate = Long.valueOf(mySettings.getString(
					APP_PREFERENCES_LUPDATE, ""));
		} else {
			lastUpdateDate = milDate;

		}
		// Resume the saved countdown, or start a fresh two-week one
		if (mySettings.contains(APP_PREFERENCES_TTIME)) {
			// Example: 500000 ms left, saved 120000 ms before this launch, gives a timerTime of
			// 380000.
			timerTime = Long.valueOf(mySettings.getString(APP_PREFERENCES_TTIME,
					"")) - (milDate - lastUpdateDate);
		} else {
			// 604800000 ms is seven days, and the 2L operand makes the product a long, 1209600000.
			timerTime = 604800000 * 2L;
			tvTimer.setText(toShow(timerTime));
		}

		// Ticks once every 1000 ms, counting down from timerTime.
		timerCountDown = new CountDownTimer(timerTime, 1000) {

			public void onTick(long millisUntilFinished) {
				tvTimer.setText(toShow(millisUntilFinished));

				// Saving the time left and the time of saving on every tick lets a restart resume,
				// less the time passed since. commit() writes synchronously.
				SharedPreferences.Editor editor = mySettings.edit();

				editor.putString(APP_PREFERENCES_TTIME,
						String.valueOf(millisUntilFinished));
				editor.putString(APP_PREFERENCES_LUPDATE,
						String.valueOf(Calendar.getInstance().getTimeInMillis()));
				editor.commit();

			}

			public void onFinish() {
				// Nothing is saved here, so a later launch still starts from the last tick's value
				// less the time passed since.
				tvTimer.setText("ЗАГРУЖАЙ");

			}
		};

		timerCountDown.start();

	}

	@Override
	protected void onStart() {

		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {

		super.onStop();
		FlurryAgent.onEndSession(this);

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// A new instance resumes from the saved time, so this one's timer must not run on.
		timerCountDown.cancel();
	}

	/**
	 * Splits the milliseconds greedily into days, hours and minutes, showing each only when its
	 * count is above one, then always appends the remaining whole seconds. Example: 183723000 ms
	 * gives 2 days and leaves 10923000, then 3 hours leaving 123000, then 2 minutes leaving 3000,
	 * so the label reads 2D 3H 2M 3s.
	 */
	public String toShow(long tLeft) {
		String outPut = "";

		if ((tLeft / 86400000) > 1) {
			outPut = outPut.concat(String.valueOf(tLeft / 86400000));
			outPut = outPut.concat(day);
			tLeft = tLeft - (tLeft / 86400000) * 86400000;
		}

		if ((tLeft / 3600000) > 1) {
			outPut = outPut.concat(String.valueOf(tLeft / 3600000));
			outPut = outPut.concat(hour);
			tLeft = tLeft - (tLeft / 3600000) * 3600000;
		}

		if ((tLeft / 60000) > 1) {
			outPut = outPut.concat(String.valueOf(tLeft / 60000));
			outPut = outPut.concat(minute);
			tLeft = tLeft - (tLeft / 60000) * 60000;
		}

		outPut = outPut.concat(String.valueOf(tLeft / 1000));
		outPut = outPut.concat(sek);
		return outPut;

	}

	/**
	 * Each button gets its own listener, but all of them dispatch on the clicked view's id, so
	 * only button1 and button2 act.
	 */
	public void ClickMe(final Button button) {
		button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				switch (v.getId()) {
				case R.id.button1:

					// The market: scheme asks the device's store app to open this package's
					// details page.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					FlurryAgent.logEvent("Pushed REVIEW button");
					intent.setData(Uri
							.parse("market://details?id=com.beldazo.freewifimap"));
					startActivity(intent);

					break;

				case R.id.button2:
					FlurryAgent.logEvent("Pushed Share button");

					// Shares a plain-text store link through a chooser titled with the app name.
					Intent intentShareOthers = new Intent(Intent.ACTION_SEND);
					intentShareOthers.setType("text/plain");
					intentShareOthers
							.putExtra(
									Intent.EXTRA_TEXT,
									"https://play.google.com/store/apps/details?id=com.beldazo.freewifimap   I like it!");
					startActivity(Intent
							.createChooser(intentShareOthers,
									getString(R.string.app_name)));

					break;
				}

			}
		});
	}

}
