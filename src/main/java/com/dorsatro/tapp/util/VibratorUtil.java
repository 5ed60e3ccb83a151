/*
 * Starts a single vibration of a given number of milliseconds, or cancels any running vibration,
 * through the system Vibrator service. Vibrating needs the VIBRATE permission.
 */
package com.dorsatro.tapp.util;

import android.app.Service;
import android.content.Context;
import android.os.Vibrator;

/**
 * 手机震动
 */
public class VibratorUtil {

	/**
	 * 震动milliseconds毫秒
	 */
	public static void Vibrate(Context context, long milliseconds) {
		Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}

	/**
	 * 停止震动
	 */
	public static void StopVibrate(Context context) {
		Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
		vib.cancel();
	}
}
