package com.welveren.myphotokeyboard;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

// Listens to the accelerometer and tells its listener of each reading and of each shake.
public class HandShakeEventManager {
	// acceleration beyond gravity, in m/s², that counts as a shake
	private static final float SHAKE_FORCE = 12f;
	// shakes closer together than this (in ns, as sensor events count time) are one shake
	private static final long SHAKE_INTERVAL = 1000000000L;

	private static SensorManager sensorManager;
	private static HandShakeListener listener;
	private static boolean running = false;
	private static long lastShake = 0;

	public static boolean isSupported(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		return sensorManager != null && !sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).isEmpty();
	}

	public static boolean isListening() {
		return running;
	}

	public static void startListening(HandShakeListener handShakeListener) {
		listener = handShakeListener;
		running = sensorManager.registerListener(sensorEventListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	public static void stopListening() {
		running = false;
		sensorManager.unregisterListener(sensorEventListener);
	}

	private static SensorEventListener sensorEventListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			listener.onAccelerationChanged(x, y, z);
			float force = (float) Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
			if (force > SHAKE_FORCE && event.timestamp - lastShake > SHAKE_INTERVAL) {
				lastShake = event.timestamp;
				listener.onShake(force);
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};
}
