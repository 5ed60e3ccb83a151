/*
 * Thin wrapper over Glide. loadImage resolves server-relative paths through Md5Util.NewUrl before
 * loading.
 */
package com.dorsatro.tapp.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 网络图片加载（交给Glide）
 */
public class ImageLoader {

	public static void init(Context context) {
		Glide.get(context);
	}

	/**
	 * 把url的图片加载到iv，url为服务器路径时加上服务器地址
	 */
	public static void loadImage(String url, ImageView iv) {
		// Using the application context ties the request to the app's lifecycle rather than to the
		// view's activity.
		Glide.with(iv.getContext().getApplicationContext()).load(Md5Util.NewUrl(url)).into(iv);
	}
}
