/*
 * Shows the schools of one level in a fixed city as markers on a Baidu map, then opens a detail
 * screen for the school whose label is tapped. A search sends a page request; the result listener
 * appends the page's points to poiInfoList and posts a message whose code equals schoolType, and
 * the handler answers by requesting the next page. This repeats until a result comes back null or
 * with an error, which posts message 0 so the handler draws every collected point. The radio
 * buttons reset the shared list, page counter and map, then restart the chain.
 */
package com.dorsatro.tapp.ui.gongqintuan;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class GQTMapSelectSchoolActivity extends Activity {

	private Context context;
	private RadioGroup rgSchool;
	private MapView mapView;
	private RadioButton rbXiaoxue, rbChuzhong, rbGaozhong;
	private BaiduMap baiduMap;
	private PoiSearch poiSearch;
	private MapStatusUpdate msu;
	/**
	 * Default map centre; latlng is built once from these values when the field is initialised, so
	 * changing lat or lng later does not move it.
	 */
	private double lat = 34.2264;
	private double lng = 108.897177;
	private LatLng latlng = new LatLng(lat, lng);
	private int currentPageIndex_xiaoxue = 0;
	private int currentPageIndex_chuzhong = 0;
	private int currentPageIndex_gaozhong = 0;
	/**
	 * 1, 2 or 3 for the level being searched; the listener echoes it as the message code, so it
	 * decides which counter and keyword the next page uses.
	 */
	private int schoolType = 1;
	/**
	 * Holds points from every page of the current level; it is emptied only when a radio button
	 * switches level.
	 */
	private List<PoiInfo> poiInfoList;
	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gqtmap_select_school);
		context = this;
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		initSearch();
	}

	private void initSearch() {
		baiduMap = mapView.getMap();
		msu = MapStatusUpdateFactory.newLatLng(latlng);
		baiduMap.animateMapStatus(msu);
		poiSearch = PoiSearch.newInstance();
		search("小学", currentPageIndex_xiaoxue);
		poiInfoList = new ArrayList<PoiInfo>();
		poiSearch
				.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

					@Override
					public void onGetPoiResult(PoiResult result) {

						// A null or failed result ends the paging loop, and message 0 draws the
						// collected markers. The null check on handler matters because onDestroy
						// clears it, which stops further requests.
						if (result == null
								|| SearchResult.ERRORNO.NO_ERROR != result.error) {
							if (handler != null) {
								handler.sendEmptyMessage(0);
							}
							return;
						}
						// Example: with schoolType 2 this posts 2, the handler raises
						// currentPageIndex_chuzhong from 0 to 1, and it requests page 1 of the
						// same keyword.
						if (handler != null) {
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
						if (poiInfoList != null) {
							poiInfoList.addAll(result.getAllPoi());
						}
					}

					@Override
					public void onGetPoiDetailResult(PoiDetailResult result) {
					}
				});

	}

	/**
	 * Codes 1 to 3 advance that level's page counter and fetch the next page; code 0 draws the
	 * map. No other code path starts the drawing.
	 */
	Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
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

			case 0:
				// The level selector stays hidden while pages load and reappears only here, so the
				// level cannot change while pages are being fetched.
				rgSchool.setVisibility(View.VISIBLE);
				baiduMap.clear();
				BitmapDescriptor bitmap = BitmapDescriptorFactory
						.fromResource(R.drawable.map_school_marker);

				// Each point gets one marker titled with its name; that title is later shown in
				// the info window and sent to the server.
				for (PoiInfo poiInfo : poiInfoList) {
					LatLng point = new LatLng(poiInfo.location.latitude,
							poiInfo.location.longitude);
					OverlayOptions option = new MarkerOptions().position(point)
							.icon(bitmap).title(poiInfo.name);
					baiduMap.addOverlay(option);
				}
				// Tapping a marker shows its title in a styled TextView placed 50 pixels above the
				// marker's position. Tapping that text sends the title to showSchoolInfo.
				baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
					@Override
					public boolean onMarkerClick(final Marker marker) {
						Log.i("TAG", "marker=" + marker.getTitle());
						final TextView tv = new TextView(context);
						tv.setText(marker.getTitle());
						tv.setBackgroundResource(R.drawable.map_marker);
						tv.setTextColor(Color.BLUE);
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						int padding = (int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 3,
								getResources().getDisplayMetrics());// 此参数用于设置内边距
						tv.setPadding(padding, padding, padding, padding);
						InfoWindow infoWindow = new InfoWindow(tv,
								marker.getPosition(), -50);
						baiduMap.showInfoWindow(infoWindow);

						tv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								showSchoolInfo(tv.getText().toString());

							}
						});

						return false;
					}
				});

				break;
			default:
				break;
			}
		}
	};

	@SuppressWarnings("deprecation")
	private void search(String keyword, int currentPageIndex) {
		PoiCitySearchOption pcso = new PoiCitySearchOption();
		pcso.city("西安");
		pcso.keyword(keyword);
		pcso.pageNum(currentPageIndex);
		poiSearch.searchInCity(pcso);
	}

	private void initView() {
		rgSchool = (RadioGroup) findViewById(R.id.rg_gqt_mapselectschool_school);
		rbXiaoxue = (RadioButton) findViewById(R.id.rb_gqt_mapselectschool_xiaoxue);
		rbChuzhong = (RadioButton) findViewById(R.id.rb_gqt_mapselectschool_chuzhong);
		rbGaozhong = (RadioButton) findViewById(R.id.rb_gqt_mapselectschool_gaozhong);
		mapView = (MapView) findViewById(R.id.map_gqt_mapselectschool);

		// Hidden at start because the first page request is already running; case 0 makes it
		// visible.
		rgSchool.setVisibility(View.INVISIBLE);

		rbXiaoxue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The listener also fires with false on the button being unchecked; only the newly
				// checked button resets state. Clearing the list and the counter before searching
				// stops points from the previous level mixing into the new run.
				if (isChecked) {
					rgSchool.setVisibility(View.INVISIBLE);
					Log.i("TAG", "11");
					poiInfoList.clear();
					schoolType = 1;
					baiduMap.clear();
					currentPageIndex_xiaoxue = 0;
					search("小学", currentPageIndex_xiaoxue);
				}
			}
		});

		rbChuzhong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					rgSchool.setVisibility(View.INVISIBLE);
					Log.i("TAG", "22");
					poiInfoList.clear();
					schoolType = 2;
					baiduMap.clear();
					currentPageIndex_chuzhong = 0;
					search("初级中学", currentPageIndex_chuzhong);
				}
			}
		});

		rbGaozhong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					rgSchool.setVisibility(View.INVISIBLE);
					Log.i("TAG", "33");
					poiInfoList.clear();
					schoolType = 3;
					baiduMap.clear();
					currentPageIndex_gaozhong = 0;
					search("高级中学", currentPageIndex_gaozhong);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops pending server requests and releases the map view. Clearing handler stops the
		// listener from posting further page requests after the screen closes.
		queue.stop();
		mapView.onDestroy();
		handler = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The map view must follow the activity's resume and pause calls, which is why both
		// lifecycle methods forward to it.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	private void initheadView() {
		// Sets up the shared header bar: the left icon closes the screen, the title is fixed, and
		// the search and confirm controls are hidden.
		View headview = findViewById(R.id.ic_gqt_mapselectschool_headview);
		ImageView headview_iv_left = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		headview_iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});
		TextView headview_tv_title = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		headview_tv_title.setText("学校");
		ImageView headview_iv_search = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		headview_iv_search.setVisibility(View.INVISIBLE);
		headview_iv_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		TextView headview_tv_right = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		headview_tv_right.setVisibility(View.INVISIBLE);
	}

	/**
	 * Sends the school name as the form field groupname in a POST request. A reply of "999", "0"
	 * or an empty string opens nothing. Any other reply is parsed as JSON into a Pioneers_Group
	 * and passed to GQTSchoolActivity under the extra "bean".
	 */
	private void showSchoolInfo(final String schoolname) {
		String url = "http://203.0.113.10:8081/javaServser/service/queryGroupForName";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "查询点击的学校response=" + response);
						if (!"999".equals(response)
								&& !TextUtils.isEmpty(response)
								&& !"0".equals(response)) {
							Intent intent = new Intent(context,
									GQTSchoolActivity.class);
							Pioneers_Group bean = JSON.parseObject(response,
									Pioneers_Group.class);
							intent.putExtra("bean", (Serializable) bean);
							startActivity(intent);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "查询点击的学校error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("groupname", schoolname);
				Log.i("TAG", "查询点击的学校params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

}
