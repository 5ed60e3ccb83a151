/*
 * Shows a map centred on a fixed point with eleven markers sharing one icon, and pops up a text
 * label over whichever marker is tapped. onCreate must initialise the map SDK with the application
 * context before setContentView inflates the layout that holds the MapView. The click listener
 * maps a tapped marker back to its label by comparing its latitude with the same literals used to
 * place the points, so a moved point needs both places changed. onResume, onPause and onDestroy
 * forward to the MapView so it follows the activity's lifecycle.
 */
package com.dorsatro.tapp.ui.ottff;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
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
import com.dorsatro.tapp.R;

public class FWOTTOFFHomeActivity extends Activity {
	private Context context;
	private View headview;
	private MapView mapView;
	private BaiduMap baiduMap;
	private MapStatusUpdate msu;
	/**
	 * Initial map centre; latlng is built from these once, during field initialisation, so
	 * changing lat or lng later does not move the map.
	 */
	private double lat = 34.2264, lng = 108.897177;
	private LatLng latlng = new LatLng(lat, lng);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before setContentView, because inflating the MapView needs the SDK already
		// initialised.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_fwottoffhome);
		context=this;
		initheadView();
		mapView = (MapView) findViewById(R.id.map_fwottffhome);
		baiduMap = mapView.getMap();
		// Moves the view centre to latlng with an animation and leaves the zoom level unchanged.
		msu = MapStatusUpdateFactory.newLatLng(latlng);
		baiduMap.animateMapStatus(msu);
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);// 普通地图

		LatLng point1 = new LatLng(34.244273, 108.875211);	//雁塔区青春驿站
		LatLng point2 = new LatLng(34.241999, 108.932186);	//碑林区何西社区青春驿站
		LatLng point3 = new LatLng(34.253321, 108.940767);	//陕西青年组织培育发展中心
		LatLng point4 = new LatLng(34.266359, 108.939683);	//学习巷青春驿站
		LatLng point5 = new LatLng(34.167585, 108.931491);	//长安广场青春驿站
		LatLng point6 = new LatLng(34.274033, 108.968685);	//新城区青春驿站
		LatLng point7 = new LatLng(34.298168, 108.934169);	//莲湖区红庙坡青春驿站
		LatLng point8 = new LatLng(34.332527, 108.960457);	//未央区青春驿站
		LatLng point9 = new LatLng(34.279567, 109.083432);	//灞桥区青春驿站
		LatLng point10 = new LatLng(34.112963, 108.626154);	//户县青少年心理发展服务中心
		LatLng point11 = new LatLng(34.106328, 108.614476);	//户县青春驿站公益志愿服务分站
		/*创建图片*/
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_school_marker);
		/*创建标识*/
		OverlayOptions option1 = new MarkerOptions().position(point1).icon(bitmap);
		OverlayOptions option2 = new MarkerOptions().position(point2).icon(bitmap);
		OverlayOptions option3 = new MarkerOptions().position(point3).icon(bitmap);
		OverlayOptions option4 = new MarkerOptions().position(point4).icon(bitmap);
		OverlayOptions option5 = new MarkerOptions().position(point5).icon(bitmap);
		OverlayOptions option6 = new MarkerOptions().position(point6).icon(bitmap);
		OverlayOptions option7 = new MarkerOptions().position(point7).icon(bitmap);
		OverlayOptions option8 = new MarkerOptions().position(point8).icon(bitmap);
		OverlayOptions option9 = new MarkerOptions().position(point9).icon(bitmap);
		OverlayOptions option10 = new MarkerOptions().position(point10).icon(bitmap);
		OverlayOptions option11 = new MarkerOptions().position(point11).icon(bitmap);
		baiduMap.addOverlay(option1);
		baiduMap.addOverlay(option2);
		baiduMap.addOverlay(option3);
		baiduMap.addOverlay(option4);
		baiduMap.addOverlay(option5);
		baiduMap.addOverlay(option6);
		baiduMap.addOverlay(option7);
		baiduMap.addOverlay(option8);
		baiduMap.addOverlay(option9);
		baiduMap.addOverlay(option10);
		baiduMap.addOverlay(option11);
		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				Log.i("TAG", "marker=" + marker.getTitle());

				// A fresh label view is built on every tap, and the context field supplies this
				// activity to construct it.
				TextView ib=new TextView(context); //创建文字显示控件 
				// The tests run one after another rather than as else-if. The eleven latitudes are
				// all different, so at most one test sets the text, and a marker at any other
				// latitude gets an empty label. Tapping the marker placed at latitude 34.253321,
				// for example, matches only the third test.
				if(marker.getPosition().latitude==34.244273){
					ib.setText("雁塔区青春驿站");
				}if(marker.getPosition().latitude==34.241999){
					ib.setText("碑林区何西社区青春驿站");
				}if(marker.getPosition().latitude==34.253321){
					ib.setText("陕西青年组织培育发展中心");
				}if(marker.getPosition().latitude==34.266359){
					ib.setText("学习巷青春驿站");
				}if(marker.getPosition().latitude==34.167585){
					ib.setText("长按广场青春驿站");
				}if(marker.getPosition().latitude==34.274033){
					ib.setText("新城区青春驿站");
				}if(marker.getPosition().latitude==34.298168){
					ib.setText("莲湖区红庙坡青春驿站");
				}if(marker.getPosition().latitude==34.332527){
					ib.setText("未央区青春驿站");
				}if(marker.getPosition().latitude==34.279567){
					ib.setText("灞桥区青春驿站");
				}if(marker.getPosition().latitude==34.112963){
					ib.setText("户县青少年心理发展服务中心");
				}if(marker.getPosition().latitude==34.106328){
					ib.setText("户县青春驿站公益志愿服务分站");
				}
				ib.setBackgroundResource(R.drawable.map_marker); 
				ib.setTextColor(Color.parseColor("#57aeff"));
				ib.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				// Converts 3 dp to pixels for the current screen density, so at a density of 3.0
				// the padding is 9 pixels on each side.
				int padding=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
				ib.setPadding(padding, padding, padding, padding);
				// Anchors the label at the tapped marker's own position, offset by 50 pixels on
				// the y axis.
				InfoWindow in = new InfoWindow(ib, marker.getPosition(), -50);
				// Showing a new window replaces the one already open, so only one label is visible
				// at a time.
				baiduMap.showInfoWindow(in);
				return false;
			}
		});
	}

	/**
	 * 标题栏相关的
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwottffhome_headview);
		ImageView iv_left = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tv_title = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		// The back arrow finishes the activity, and the right-hand text is hidden but keeps its
		// space because it is INVISIBLE, not GONE.
		tv_title.setText("青年之家");
		// 头部标题右边设置隐藏
		TextView tv_right = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tv_right.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The MapView must be told about destroy, resume and pause along with the activity so it
		// can release and restore its map resources.
		mapView.onDestroy();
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

}
