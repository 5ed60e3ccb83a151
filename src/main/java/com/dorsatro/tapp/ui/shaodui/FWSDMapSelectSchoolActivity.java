/*
 * Shows a map centred on a fixed starting point, searches one city for schools of one of three
 * kinds and puts a marker on the map for each school found. Each successful search result makes
 * the listener ask the handler for the next page, and that page is added to poiInfoList. When a
 * result is missing or unsuccessful, the handler draws every collected point and shows the radio
 * group again. Picking a radio button clears the list and the map, resets that kind's page counter
 * and starts paging again. Tapping a marker opens a label; tapping the label posts the school name
 * to a server and, on a usable reply, opens SXDSchoolActivity with the parsed group.
 */
package com.dorsatro.tapp.ui.shaodui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.Pioneers_Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图选择学校
 * 
 */
@SuppressLint("HandlerLeak")
public class FWSDMapSelectSchoolActivity extends Activity {

	private Context context;
	private MapView mapView;
	private BaiduMap baiduMap;
	private MapStatusUpdate msu;
	/**
	 * Starting map centre. latlng is built from these two values once, when the object is
	 * constructed, so changing lat or lng later does not move the map.
	 */
	private double lat = 34.2264;
	private double lng = 108.897177;
	private LatLng latlng = new LatLng(lat, lng);
	private PoiSearch poiSearch;
	private List<PoiInfo> poiInfoList;
	/**
	 * Page counters, one for each school kind. A radio button resets its counter to 0, and the
	 * handler increments it before each next-page request.
	 */
	private int currentPageIndex_xiaoxue = 0;
	private int currentPageIndex_chuzhong = 0;
	private int currentPageIndex_gaozhong = 0;
	/**
	 * The kind being paged, as 1, 2 or 3, matching handler messages 1 to 3. It starts at 1 because
	 * the first search in initSearch uses the first keyword.
	 */
	private int schoolType = 1;
	private RequestQueue queue;
	private RadioGroup rgSchool;
	private RadioButton rbXiaoxue;
	private RadioButton rbChuzhong;
	private RadioButton rbGaozhong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_select_school);
		context = this;
		// onDestroy stops this queue.
		queue = Volley.newRequestQueue(this);
		// initView must run before initSearch, because initSearch reads mapView and its callbacks
		// use poiInfoList and the radio group.
		initheadView();
		initView();
		initSearch();
	}

	private void initSearch() {
		baiduMap = mapView.getMap();

		msu = MapStatusUpdateFactory.newLatLng(latlng);
		baiduMap.animateMapStatus(msu);
		poiSearch = PoiSearch.newInstance();
		// Starts paging for schoolType 1 at page 0.
		search("小学", currentPageIndex_xiaoxue);
		poiInfoList = new ArrayList<>();
		poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

			@Override
			public void onGetPoiResult(PoiResult result) {
				// A null, not-found or failed result ends the paging loop; message 0 then draws every
				// point collected across all pages.
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					// no more pages: draw what has been collected
					if (handler != null) {
						handler.sendEmptyMessage(0);
					}
					return;
				} else {
					// fetch the next page for the current school type
					if (handler != null) {
						// Each non-empty page asks the handler for the next page of the type
						// selected by schoolType (1, 2 or 3), so paging continues until a result is
						// null or unsuccessful.
						if (schoolType == 1) {
							handler.sendEmptyMessage(1);
						} else if (schoolType == 2) {
							handler.sendEmptyMessage(2);
						} else if (schoolType == 3) {
							handler.sendEmptyMessage(3);
						}
					}
					Log.i("TAG", result.getTotalPageNum()
							+ "result.getCurrentPageNum="
							+ result.getCurrentPageNum());

					// Pages accumulate here and only a radio button clears the list, so message 0
					// draws the points from all pages of one kind together.
					if (poiInfoList != null) {
						poiInfoList.addAll(result.getAllPoi());
					}
				}
			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult result) {

			}
		});
	}

	/**
	 * Searches the fixed city for the keyword at the given page index. The result arrives at the
	 * listener set in initSearch, not at the caller, which is what drives the paging loop.
	 */
	private void search(String type, int currentPageIndex) {
		PoiCitySearchOption citySearchOption = new PoiCitySearchOption();
		citySearchOption.city("西安");
		citySearchOption.keyword(type);
		citySearchOption.pageNum(currentPageIndex);
		poiSearch.searchInCity(citySearchOption);
	}

	private void initView() {
		rgSchool = (RadioGroup) findViewById(R.id.rg_mapselectschool_school);
		rbXiaoxue = (RadioButton) findViewById(R.id.rb_mapselectschool_xiaoxue);
		rbChuzhong = (RadioButton) findViewById(R.id.rb_mapselectschool_chuzhong);
		rbGaozhong = (RadioButton) findViewById(R.id.rb_mapselectschool_gaozhong);
		mapView = (MapView) findViewById(R.id.map_mapselectschool);
		// The radio group stays hidden while a search is paging, so the kind cannot be switched
		// mid-run; message 0 makes it visible again.
		rgSchool.setVisibility(View.INVISIBLE);

		rbXiaoxue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					rgSchool.setVisibility(View.INVISIBLE);
					Log.i("TAG", "11");
					// Clearing the collected points and the map markers before restarting keeps
					// results of the previously chosen kind from being mixed in.
					poiInfoList.clear();
					schoolType = 1;
					baiduMap.clear();
					currentPageIndex_xiaoxue = 0;
					search("小学", currentPageIndex_xiaoxue);
				}

			}
		});

		rbChuzhong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					rgSchool.setVisibility(View.INVISIBLE);
					Log.i("TAG", "22");
					// Same reset steps as the first button, for kind 2 with its own keyword and
					// counter.
					poiInfoList.clear();
					schoolType = 2;
					baiduMap.clear();
					currentPageIndex_chuzhong = 0;
					search("初级中学", currentPageIndex_chuzhong);
				}

			}
		});

		rbGaozhong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					rgSchool.setVisibility(View.INVISIBLE);
					Log.i("TAG", "33");
					// Same reset steps as the first button, for kind 3 with its own keyword and
					// counter.
					poiInfoList.clear();
					schoolType = 3;
					baiduMap.clear();
					currentPageIndex_gaozhong = 0;
					search("高级中学", currentPageIndex_gaozhong);
				}

			}

		});

	}

	/**
	 * Message 0 draws the collected results. Messages 1 to 3 advance the page counter for that
	 * kind and request the next page. onDestroy sets this field to null, and the search listener
	 * checks for null, so no messages are posted after destruction.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				rgSchool.setVisibility(View.VISIBLE);
				// Clearing before drawing keeps markers from being duplicated when the same list
				// is drawn again.
				baiduMap.clear();
				// One descriptor is created per draw and shared by every marker in the loop.
				BitmapDescriptor bitmap = BitmapDescriptorFactory
						.fromResource(R.drawable.map_school_marker);
				for (PoiInfo info : poiInfoList) {
					LatLng point = new LatLng(info.location.latitude,
							info.location.longitude);
					OverlayOptions option = new MarkerOptions().position(point)
							.icon(bitmap).title(info.name);
					baiduMap.addOverlay(option);
				}

				// A new click listener is set on every draw and replaces the previous one.
				baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

					@Override
					public boolean onMarkerClick(Marker marker) {
						Log.i("TAG", "marker=" + marker.getTitle());
						final TextView tv = new TextView(context);
						tv.setText(marker.getTitle());
						tv.setBackgroundResource(R.drawable.map_marker);
						tv.setTextColor(Color.BLUE);
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
						int padding = (int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 3f,
								getResources().getDisplayMetrics());
						tv.setPadding(padding, padding, padding, padding);

						// The -50 is the vertical offset of the label from the marker position.
						InfoWindow infoWindow = new InfoWindow(tv,
								marker.getPosition(), -50);

						baiduMap.showInfoWindow(infoWindow);
						tv.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The label text is the marker title, so the school name sent to
								// the server is the POI name from the search.
								showSchoolInfo(tv.getText().toString());
							}
						});
						return false;
					}
				});
				break;
			case 1:
				// The counter is incremented before the search so that the request asks for the
				// page after the one just received.
				currentPageIndex_xiaoxue++;
				search("小学", currentPageIndex_xiaoxue);
				break;
			case 2:
				currentPageIndex_chuzhong++;
				search("初级中学", currentPageIndex_chuzhong);
				break;
			case 3:
				currentPageIndex_gaozhong++;
				search("高级中学", currentPageIndex_gaozhong);
				break;

			}
		};
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the request queue and releases the map view. Clearing handler keeps the search
		// listener from posting further page or draw messages.
		queue.stop();
		mapView.onDestroy();
		handler = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * Sets up the shared header: the left icon closes the screen, the title is set, and the search
	 * icon and right-hand text are hidden. The search icon's click listener does nothing.
	 */
	private void initheadView() {
		View headview = findViewById(R.id.ic_mapselectschool_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		tvTitle.setText("学校");
		ImageView ivSearch = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		ivSearch.setVisibility(View.INVISIBLE);
		ivSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		tvRight.setVisibility(View.INVISIBLE);
	}


	/**
	 * 查地图上点击学校的信息
	 * 
	 * @param schoolname
	 */
	private void showSchoolInfo(final String schoolname) {
		String path = "http://203.0.113.23:8081/javaServser/service/queryGroupForName";
		// A POST request whose form fields come from getParams below and whose reply is handled as
		// a plain string.
		StringRequest stringRequest = new StringRequest(Request.Method.POST, path,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "查询点击的学校response=" + response);
						// A reply of "999", "0" or empty is ignored and nothing is shown. Any
						// other reply is parsed with fastjson as a Pioneers_Group and passed to
						// the next screen under the extra "bean".
						if ("999".equals(response)
								|| TextUtils.isEmpty(response)
								|| "0".equals(response)) {

						} else {
							Intent i = new Intent(context,SXDSchoolActivity.class);
							Pioneers_Group bean = JSON.parseObject(response, Pioneers_Group.class);
							i.putExtra("bean", bean);
							startActivity(i);
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network or server errors are only logged, and the user sees nothing.
						Log.i("TAG", "查询点击的学校error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// Volley form-encodes these params into the POST body. The single field carries
				// the tapped school name.
				Map<String, String> params = new HashMap<String, String>();
				params.put("groupname", schoolname);
				Log.i("TAG", "查询点击的学校params=" + params);
				return params;
			}
		};
		queue.add(stringRequest);

	}
}
