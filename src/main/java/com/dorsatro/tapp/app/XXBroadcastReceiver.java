/*
 * Relays connectivity-change broadcasts to every EventHandler in the static mListeners list.
 * Broadcasts with any other action are ignored.
 */
package com.dorsatro.tapp.app;

import java.util.ArrayList;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * 网络变化的广播：通知加入mListeners的页面
 */
public class XXBroadcastReceiver extends BroadcastReceiver {
	public static ArrayList<EventHandler> mListeners = new ArrayList<EventHandler>();

	public interface EventHandler {
		public void onNetChange();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			// Iterates over a copy so a handler can add or remove listeners inside onNetChange
			// without a ConcurrentModificationException.
			for (EventHandler handler : new ArrayList<EventHandler>(mListeners)) {
				handler.onNetChange();
			}
		}
	}
}
