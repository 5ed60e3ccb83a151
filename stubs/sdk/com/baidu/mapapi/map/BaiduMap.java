/*
 * Stand-in for the Baidu map SDK, which no registry serves (the map renderer and the place search
 * service are not rebuilt): com.baidu.mapapi.map.BaiduMap. It keeps what the
 * code gives it: the overlays and the markers made from them, the info window (shown as a child
 * of the MapView), the map status, the map type and the marker click listener. It draws nothing.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public static final int MAP_TYPE_NORMAL = 1;

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView mapView;
	private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
	private final List<Marker> markers = new ArrayList<Marker>();
	private InfoWindow infoWindow;
	private MapStatusUpdate mapStatus;
	private int mapType = MAP_TYPE_NORMAL;
	private OnMarkerClickListener onMarkerClickListener;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateMapStatus(MapStatusUpdate update) {
		mapStatus = update;
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
		if (options instanceof MarkerOptions) {
			markers.add(((MarkerOptions) options).toMarker());
		}
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	/** Shows one info window at a time: a new one replaces the one shown. */
	public void showInfoWindow(InfoWindow window) {
		if (infoWindow != null) {
			mapView.removeView(infoWindow.view);
		}
		infoWindow = window;
		mapView.addView(window.view);
	}

	/** Removes every overlay, marker and the info window. */
	public void clear() {
		overlays.clear();
		markers.clear();
		if (infoWindow != null) {
			mapView.removeView(infoWindow.view);
			infoWindow = null;
		}
	}

	/** Stand-in only (no renderer to tap): the markers on the map, for tests of the screens. */
	public List<Marker> getMarkers() {
		return markers;
	}

	/** Stand-in only (no renderer to tap): a tap on a marker, as the renderer reports it. */
	public boolean performMarkerClick(Marker marker) {
		return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
	}
}
