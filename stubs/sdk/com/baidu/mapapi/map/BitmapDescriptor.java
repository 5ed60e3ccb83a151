/*
 * Stand-in for the Baidu map SDK, which no registry serves (the map renderer and the place search
 * service are not rebuilt): com.baidu.mapapi.map.BitmapDescriptor, the image of
 * a marker (here the drawable resource it was made from).
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
