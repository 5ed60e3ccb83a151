/*
 * Singleton that, once init is called, becomes the process-wide handler for uncaught exceptions.
 * It logs the crash with the package and thread name, then passes it to the handler that was
 * installed before, so the system still handles the crash.
 */
package com.dorsatro.tapp.util;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常的处理：记下崩溃日志，再交给系统默认的处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance = new CrashHandler();
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		mContext = context;
		// The previous handler is captured before the replacement so that uncaughtException can
		// pass the crash on to it.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Relies on init having set mContext before any crash reaches here.
		Log.e("CrashHandler", mContext.getPackageName() + " crashed in " + thread.getName(), ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
