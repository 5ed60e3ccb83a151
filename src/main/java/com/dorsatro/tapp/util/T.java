/*
 * Shows short toasts from either text or a string resource id. The int overload treats its
 * argument as a resource id, not as a number to display.
 */
package com.dorsatro.tapp.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast
 */
public class T {

	public static void showShort(Context context, CharSequence message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showShort(Context context, int message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
