/*
 * Stand-in for the Baidu map SDK, which no registry serves (the map renderer and the place search
 * service are not rebuilt): com.baidu.mapapi.SDKInitializer. The stand-in map
 * needs no native library or key, so initialize has nothing to do.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
