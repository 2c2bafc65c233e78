package com.welveren.myphotokeyboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class MainActivity extends Activity {
	Thread background;
	boolean backPressed;

	public MainActivity() {
		this.backPressed = false;
	}

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);
		// the saved settings, before the home screen seeds its defaults
		AllUtilsValue.setStaticVariables(this);
		// The service starts only while "fiveMinNoti" is false or not yet stored.
		if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("fiveMinNoti", false)) {
			this.startService(new Intent(this, ShowSendNotification.class));
		}

		this.background = new SplashTimerThread();
		this.background.start();
	}

	@Override
	public void onBackPressed() {
		this.backPressed = true;

		super.onBackPressed();
	}

	class SplashTimerThread extends Thread {
		@Override
		public void run() {
			try {
				// Six seconds of splash. If the sleep throws, the catch below ends the thread
				// without opening the home screen.
				sleep(6000);

				// Skip opening the home screen if the user already left with back
				if (!MainActivity.this.backPressed) {
					MainActivity.this
							.runOnUiThread(new OpenHomeRunnable());
				}
			} catch (final Exception ex) {
			}
		}

		class OpenHomeRunnable implements Runnable {
			public void run() {
				// back may come after the check above and before this run
				if (MainActivity.this.backPressed) {
					return;
				}
				startActivity(new Intent(getBaseContext(),
						HomeStartActivity.class));

				// Finishing removes the splash from the back stack, so back from the home screen
				// does not return here.
				finish();
			}
		}
	}
}
