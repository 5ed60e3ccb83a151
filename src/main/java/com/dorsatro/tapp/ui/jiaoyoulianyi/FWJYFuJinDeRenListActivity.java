/*
 * Shows a list of nearby users and refreshes it once the device's first location fix arrives.
 * onCreate records whether GPS is enabled and registers one listener with the GPS provider and one
 * with the network provider. It then builds the header and list and, if a user id is present,
 * posts a lookup right away with whatever coordinates are held, usually "0"/"0". Both listeners
 * call showLocation, which stores the coordinates and repeats the lookup only on the first fix.
 * Each successful response replaces both the list and the adapter. Tapping a row opens
 * FWJYAddFriendsActivity with that UserInfo2, and onDestroy stops the queue and removes both
 * listeners.
 */
package com.dorsatro.tapp.ui.jiaoyoulianyi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.UserInfoAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.UserInfo2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述： 交友联谊 服务 附近的人 列表activity
 */
public class FWJYFuJinDeRenListActivity extends Activity {


	private View headview;
	private ListView lv;
	private RequestQueue queue;

	/**
	 * Kept as strings because they go straight into the form parameters; "0" in both fields also
	 * marks that no fix has arrived yet, which showLocation tests.
	 */
	private String longitude = "0";// 经度
	private String latitude = "0";// 纬度
	/**
	 * Set from whether the GPS provider is enabled, in both onCreate and onResume; it does not
	 * reflect whether a fix has actually been received.
	 */
	private String status = "0";// GPS在线状态，0标示不在线 1标示在线
	private LocationManager locationManager;// 定位
	private Context context;
	/**
	 * Most recent parsed response; the row click handler indexes into it, so it is replaced
	 * together with the adapter.
	 */
	private List<UserInfo2> list;
	private UserInfoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyfu_jin_de_ren_list);
		queue = Volley.newRequestQueue(this);
		context = this;

		// 获取GPS服务
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// 判断GPS是否正常启动
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			// Only a warning: updates are still requested below, and the network listener can
			// supply coordinates while GPS is off.
			Toast.makeText(this, "无法获取位置信息，请开启GPS...", Toast.LENGTH_SHORT).show();
			status = "0";
		} else {
			status = "1";// 表示在线
		}
		// 为获取地理位置信息时设置查询条件
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				1000, 1, locationListener);
		locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 1000, 1, locationListener1);

		// 设置头布局
		initheadView();

		// 初始化布局
		initView();

		// The first lookup does not wait for a fix; if the user id is empty no request is sent
		// here, and showLocation checks the same condition before its own request.
		if (!TextUtils.isEmpty(CommonEntity.user.getId())) {
			requestData();
		} else {
			Toast.makeText(context, "对不起，您还未登录", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 判断GPS是否正常启动
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			status = "0";
		} else {
			status = "1";// 表示在线
		}
	}

	/**
	 * 
	 * @描述：请求服务器数据
	 * @返回值：void
	 */
	private void requestData() {
		String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/lookAroundPeople";
		StringRequest request = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "交友联谊附近的人查询response=" + response);
						// Any body other than "0" or "999" is parsed as a JSON array of UserInfo2;
						// when a second response arrives after the first fix, its list and adapter
						// replace the earlier ones.
						if (!"0".equals(response) && !"999".equals(response)) {
							list = JSON.parseArray(response, UserInfo2.class);
							adapter = new UserInfoAdapter(FWJYFuJinDeRenListActivity.this, list);
							lv.setAdapter(adapter);
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "交友联谊附近的人查询error="+ error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId());
				params.put("longitude", longitude);
				params.put("latitude", latitude);
				params.put("status", status);
				Log.i("TAG", "交友联谊附近的人查询params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * 
	 * @描述：初始化布局
	 * @返回值：void
	 */
	private void initView() {
		lv = (ListView) findViewById(R.id.lv_fwjy_fujinderen_list);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(FWJYFuJinDeRenListActivity.this,FWJYAddFriendsActivity.class);
				// The cast requires UserInfo2 to be Serializable; the position maps into list
				// because the adapter was built from that same list.
				intent.putExtra("bean", (Serializable)list.get(position));
				startActivity(intent);
			}
		});
		
	}

	/**
	 * 
	 * @描述：初始化头布局
	 * @返回值：void
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwjy_fujinderen_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("附近的人");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	// 位置监听
	LocationListener locationListener = new LocationListener() {

		/**
		 * Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
		 */
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		/**
		 * Provider被enable时触发此函数，比如GPS被打开
		 */
		@Override
		public void onProviderEnabled(String provider) {

		}

		/**
		 * Provider被disable时触发此函数，比如GPS被关闭
		 */
		@Override
		public void onProviderDisabled(String provider) {

		}

		/**
		 * 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
		 */
		@Override
		public void onLocationChanged(Location location) {
			showLocation(location);
		}
	};
	LocationListener locationListener1 = new LocationListener() {

		/**
		 * Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
		 */
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		/**
		 * Provider被enable时触发此函数，比如GPS被打开
		 */
		@Override
		public void onProviderEnabled(String provider) {

		}

		/**
		 * Provider被disable时触发此函数，比如GPS被关闭
		 */
		@Override
		public void onProviderDisabled(String provider) {

		}

		/**
		 * 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
		 */
		@Override
		public void onLocationChanged(Location location) {
			showLocation(location);
		}
	};

	// 记录经度纬度
	private void showLocation(Location location) {
		// Checked before overwriting: with the initial "0"/"0", a fix at 39.9, 116.4 stores
		// "39.9"/"116.4" and triggers one request, and later fixes find non-"0" values and only
		// update the fields. Even a fix at exactly 0.0 is stored as "0.0", so the request cannot
		// repeat.
		boolean firstFix = "0".equals(latitude) && "0".equals(longitude);
		latitude = location.getLatitude() + "";
		longitude = location.getLongitude() + "";
		if (firstFix && !TextUtils.isEmpty(CommonEntity.user.getId())) {
			requestData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts pending requests; removing both listeners ends location
		// callbacks into the finished activity.
		queue.stop();
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
			locationManager.removeUpdates(locationListener1);
		}
	}

}
