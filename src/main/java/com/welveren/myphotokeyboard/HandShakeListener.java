/*
 * Callback contract for motion: acceleration per axis, and shakes with their force.
 */
package com.welveren.myphotokeyboard;

public interface HandShakeListener {

	public void onAccelerationChanged(float x, float y, float z);

	public void onShake(float force);
}
