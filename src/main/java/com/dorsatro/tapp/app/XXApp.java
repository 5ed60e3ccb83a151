/*
 * Application subclass that stores itself as a static singleton in onCreate. It then reads two
 * boolean preferences, both defaulting to true, to set a logging flag and to decide whether to
 * initialise the crash handler.
 */
package com.dorsatro.tapp.app;

import android.app.Application;

import com.dorsatro.tapp.util.CrashHandler;
import com.dorsatro.tapp.util.L;
import com.dorsatro.tapp.util.PreferenceUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class XXApp extends Application {

	private static XXApp mApplication;
	private Map<String, Integer> mFaceMap = new LinkedHashMap<String, Integer>();
	public static int NUM = 20;
	public static final int NUM_PAGE = 6;

	public static synchronized XXApp getInstance() {
		return mApplication;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mApplication = this;

		// CrashHandler异常报告，默认是开启的
		L.isDebug = PreferenceUtils.getPrefBoolean(this, "isneedlog", true);
		if (PreferenceUtils.getPrefBoolean(this, "reportcrash", true)) {
			CrashHandler.getInstance().init(this);
		}
	}

	/**
	 * Returns null, not an empty map, when the map has no entries.
	 */
	public Map<String, Integer> getFaceMap() {
		if (mFaceMap.isEmpty()) {
			return null;
		}
		return mFaceMap;
	}
}
