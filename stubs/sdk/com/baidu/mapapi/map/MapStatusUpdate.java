/*
 * Stand-in for the Baidu map SDK, which no registry serves (the map renderer and the place search
 * service are not rebuilt): com.baidu.mapapi.map.MapStatusUpdate, a change of
 * the map status (here: the point the map centres on).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

	final LatLng target;

	MapStatusUpdate(LatLng target) {
		this.target = target;
	}
}
