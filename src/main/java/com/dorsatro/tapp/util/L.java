/*
 * Logging wrapper that forwards to Log only while the static isDebug flag is true. The overloads
 * use a fixed tag, an explicit tag, or the class's simple name as the tag.
 */
package com.dorsatro.tapp.util;

import android.util.Log;

/**
 * 日志，isDebug为false时不输出
 */
public class L {
	/**
	 * Public and mutable, so setting it to false at runtime silences every later call.
	 */
	public static boolean isDebug = true;
	private static final String TAG = "tapp";

	public static void e(String msg) {
		if (isDebug)
			Log.e(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (isDebug)
			Log.i(tag, msg);
	}

	public static void i(Class<?> c, String msg) {
		if (isDebug)
			Log.i(c.getSimpleName(), msg);
	}

	public static void e(Class<?> c, String msg) {
		if (isDebug)
			Log.e(c.getSimpleName(), msg);
	}
}
