/*
 * Stand-in for the Baidu map SDK, which no registry serves (the map renderer and the place search
 * service are not rebuilt): com.baidu.mapapi.map.BitmapDescriptorFactory.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
