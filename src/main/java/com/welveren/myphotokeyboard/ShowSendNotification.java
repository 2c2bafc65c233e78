/*
 * Background service that polls every two seconds until this app's keyboard is both enabled and
 * chosen as the default input method, then posts one notification inviting the user to pick a
 * photo. PhotoNotification runs on the timer's own thread. It also vibrates, replaces any earlier
 * repeating alarm with a daily one that restarts this service a day later, and records that time
 * in preferences. It then stops the service and its timer, and onDestroy cancels the timer so no
 * tick runs after the service stops.
 */
package com.welveren.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

public class ShowSendNotification extends Service {
	private static final String TAG = "ShowNotification";

	private Timer mTimer;
	/**
	 * Runs on the Timer's background thread, not the main thread.
	 */
	TimerTask timerTask = new TimerTask() {

		@Override
		public void run() {
			// Generate a notification.

			PhotoNotification();
			Log.e("Log", "Running");
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		mTimer = new Timer();
		// First tick after two seconds, then every two seconds until the timer is cancelled.
		mTimer.schedule(timerTask, 1000 * 2, 1000 * 2);
	}

	@Override
	public void onDestroy() {
		mTimer.cancel();
		super.onDestroy();
	}

	/**
	 * Returning null means the service can only be started, not bound.
	 */
	public IBinder onBind(Intent intent) {
		return null;
	}

	@SuppressLint("NewApi")
	public void PhotoNotification() {
		// A tick does nothing until both checks pass, so polling goes on while the keyboard is
		// disabled or not selected.
		if (KeyboardIsEnabled() && KeyboardIsSet()) {
			Intent pickPhotoIntent = new Intent(this, SelectImageActivity.class);
			pickPhotoIntent.putExtra("NotificationFlg", true);
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new NotificationCompat.Builder(this)
					.setAutoCancel(true)
					.setContentIntent(
							PendingIntent.getActivity(this, 0, pickPhotoIntent,
									PendingIntent.FLAG_UPDATE_CURRENT))
					.setContentTitle(getResources().getString(R.string.app_name))
					.setContentText(getResources().getString(R.string.photosetNotificationText))
					.setDefaults(Notification.DEFAULT_ALL)
					.setSmallIcon(R.mipmap.ic_launcher)
					.setTicker(getResources().getString(R.string.app_name))
					.setWhen(System.currentTimeMillis()).build();

			// Posting under the fixed Noti_ID replaces any earlier notification with that id
			// instead of adding another.
			notificationManager.notify(AllUtilsValue.Noti_ID, notification);

			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(400);

			// call another time after 24hrs
			Intent intent = new Intent(getApplicationContext(),
					ShowSendNotification.class);
			PendingIntent pintent = PendingIntent.getService(
					getApplicationContext(), 0, intent,
					PendingIntent.FLAG_CANCEL_CURRENT);

			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			SharedPreferences.Editor edit = prefs.edit();
			AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

			// Cancelling with a matching intent first removes any alarm set earlier, so only one
			// daily alarm exists; it first fires one onDayMilisecond after now.
			alarm.cancel(pintent);
			AllUtilsValue.iferaseNoficationThenCallMilliSecond = System
					.currentTimeMillis() + AllUtilsValue.onDayMilisecond;
			alarm.setRepeating(
					AlarmManager.RTC_WAKEUP,
					AllUtilsValue.iferaseNoficationThenCallMilliSecond,
					AlarmManager.INTERVAL_DAY, pintent);
			edit.putLong("tomorrowMili", (System.currentTimeMillis() + AllUtilsValue.onDayMilisecond));
			Log.d("main", "millisecond" + (System.currentTimeMillis()
					+ AllUtilsValue.onDayMilisecond));
			edit.putBoolean("fiveMinNoti", true);
			if (AllUtilsValue.isUpHoneycomb)
				edit.apply();
			else
				edit.commit();
			
			AllUtilsValue.setStaticVariables(getApplicationContext());
			// Stopping the service leads to onDestroy, which cancels the timer again; Timer.cancel
			// has no effect after the first call.
			stopService(new Intent(getApplicationContext(),
					ShowSendNotification.class));
			mTimer.cancel();
			Log.i(TAG, "Notification created");
		}

	}

	/**
	 * Removes any alarm whose pending intent matches this service's start intent.
	 */
	public void unsetAlarm() {
		Intent intent = new Intent(getApplicationContext(),
				ShowSendNotification.class);
		PendingIntent pintent = PendingIntent.getService(
				getApplicationContext(), 0, intent, 0);
		AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(pintent);

		Log.v("StopAlaram", "cancelling notification");
	}

	private boolean KeyboardIsEnabled() {
		// Matches if the text form of any enabled input method entry contains this package name.
		String inputMethod = ((InputMethodManager) this
				.getSystemService(Service.INPUT_METHOD_SERVICE))
				.getEnabledInputMethodList().toString();
		return inputMethod.contains(getApplicationContext().getPackageName());
	}

	private boolean KeyboardIsSet() {
		ComponentName activatedIME = new ComponentName(
				getApplicationContext(), InputMethodIME.class);
		String selectedIME = Settings.Secure.getString(
				getApplicationContext().getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD);
		// The default input method setting holds a flattened component name that is compared with
		// InputMethodIME; a value without a separator parses to null and gives false.
		return activatedIME.equals(ComponentName.unflattenFromString(selectedIME));
	}
}
