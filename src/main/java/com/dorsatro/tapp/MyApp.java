/*
 * Runs after XXApp setup: stores itself in the static context field, initialises ImageLoader, sets
 * L.isDebug from the "isneedlog" preference (default true), initialises the map SDK, and creates
 * one shared MediaPlayer for R.raw.office.
 */
package com.dorsatro.tapp;

import com.dorsatro.tapp.app.XXApp;
import android.media.MediaPlayer;

import com.baidu.mapapi.SDKInitializer;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.L;
import com.dorsatro.tapp.util.PreferenceUtils;

public class MyApp extends XXApp {
	public static MyApp context;
	public static MediaPlayer mediaPlayer;
	
	@Override
	public void onCreate() {
        super.onCreate();
		// app全局变量
		context = MyApp.this;
		
		ImageLoader.init(this);
		//日志控制
		L.isDebug=PreferenceUtils.getPrefBoolean(this, "isneedlog", true);
		//初始化百度地图
		 SDKInitializer.initialize(getApplicationContext());
		 //音乐
		 if (mediaPlayer == null) {
				
				mediaPlayer = MediaPlayer.create(this, R.raw.office);
			}
	}
}
