/*
 * Reports connectivity as one of three constants based on the active network. It returns none when
 * there is no active network or it is not connected, WiFi for the WiFi type, and mobile for every
 * other connected type.
 */
package com.dorsatro.tapp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
	public static final int NETWORN_NONE = 0;
	public static final int NETWORN_WIFI = 1;
	public static final int NETWORN_MOBILE = 2;

	/**
	 * 网络状态：0 无网络，1 WIFI，2 移动网络
	 */
	public static int getNetworkState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NETWORN_NONE;
		}
		// Any connected non-WiFi type, such as Ethernet, is also reported as NETWORN_MOBILE.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORN_WIFI : NETWORN_MOBILE;
	}
}
