/*
 * Keeps one lazily created instance that holds the system vibrator. It is built from the
 * application context, so the singleton never holds the caller's own context.
 */
package com.welveren.myphotokeyboard;

import android.content.Context;
import android.os.Vibrator;

// The device's vibrator, for the key press feedback.
public class SetVibrateCompact {
	private static SetVibrateCompact sInstance;
	private final Vibrator mVibrator;

	private SetVibrateCompact(Context context) {
		mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public static SetVibrateCompact getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new SetVibrateCompact(context.getApplicationContext());
		}
		return sInstance;
	}

	public void vibrate(long milliseconds) {
		// Without a vibrator service, vibrate does nothing.
		if (mVibrator != null) {
			mVibrator.vibrate(milliseconds);
		}
	}
}
