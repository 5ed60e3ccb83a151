/*
 * Stand-in for the Baidu map SDK, which no registry serves (the map renderer and the place search
 * service are not rebuilt): com.baidu.mapapi.map.BaiduMap. It keeps what the
 * code gives it: the overlays and the markers made from them, the info window (shown as a child
 * of the MapView), the map status, the map type and the marker click listener. It draws no map: each
 * marker shows as its icon and title in a grid of the MapView, and a tap on it is the marker's tap.
 */
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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
	private final List<View> markerViews = new ArrayList<View>();
	private InfoWindow infoWindow;
	private MapStatusUpdate mapStatus;
	private int mapType = MAP_TYPE_NORMAL;
	private OnMarkerClickListener onMarkerClickListener;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * Only kept; the SDK animates the map to the status.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		mapStatus = update;
	}

	public void setMapType(int type) {
		mapType = type;
	}

	/**
	 * Returns nothing; the SDK's addOverlay returns the Overlay it made.
	 */
	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
		if (options instanceof MarkerOptions) {
			Marker marker = ((MarkerOptions) options).toMarker();
			markers.add(marker);
			showMarker(marker);
		}
	}

	/** Three markers a row, 120 × 40 dp each, below a 48 dp strip that the info window takes. */
	private void showMarker(final Marker marker) {
		TextView view = new TextView(mapView.getContext());
		view.setText(marker.getTitle());
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setCompoundDrawablesWithIntrinsicBounds(marker.icon.resourceId, 0, 0, 0);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performMarkerClick(marker);
			}
		});
		float dp = mapView.getResources().getDisplayMetrics().density;
		int i = markerViews.size();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (120 * dp), (int) (40 * dp));
		// Marker i = 4: left 4 % 3 × 120 = 120 dp, top 48 + 1 × 40 = 88 dp.
		params.leftMargin = (int) (i % 3 * 120 * dp);
		params.topMargin = (int) ((48 + i / 3 * 40) * dp);
		markerViews.add(view);
		mapView.addView(view, params);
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
		float dp = mapView.getResources().getDisplayMetrics().density;
		mapView.addView(window.view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (48 * dp)));
	}

	/** Removes every overlay, marker and the info window. */
	public void clear() {
		overlays.clear();
		markers.clear();
		for (View view : markerViews) {
			mapView.removeView(view);
		}
		markerViews.clear();
		if (infoWindow != null) {
			mapView.removeView(infoWindow.view);
			infoWindow = null;
		}
	}

	/** Stand-in only (no renderer to tap): the markers on the map, for tests of the screens. */
	public List<Marker> getMarkers() {
		return markers;
	}

	/** Stand-in only: a tap on a marker, as the renderer reports it (here from the marker's view). */
	public boolean performMarkerClick(Marker marker) {
		return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
	}
}
