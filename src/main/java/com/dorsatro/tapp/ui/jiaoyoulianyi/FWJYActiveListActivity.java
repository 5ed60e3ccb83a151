/*
 * Loads a list of activities from a server and shows them in a list, with a header whose left
 * image closes the screen. onCreate builds the request queue, then the header, the list and
 * finally the request, so the queue exists before initData adds to it. A POST with status=1
 * returns either a plain code or a JSON array; the array is parsed into TownAndCountry_Activity
 * beans and shown through FWhunlianActiveAdapter. Tapping a row passes that bean to
 * FWJYActiveDetailActivity, and onDestroy stops the queue.
 */
package com.dorsatro.tapp.ui.jiaoyoulianyi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.FWhunlianActiveAdapter;
import com.dorsatro.tapp.bean.TownAndCountry_Activity;

import java.util.HashMap;
import java.util.Map;

public class FWJYActiveListActivity extends Activity {
	private View headview;
	private ListView lv;
	private RequestQueue queue;
	private FWhunlianActiveAdapter fwhlactiveAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyactive_list);
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		initData();
		
	}
	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/queryActivity";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "交友联谊活动查询response="+response);
						// A body of exactly "0" or "999" leaves the list without an adapter; any
						// other body is treated as a JSON array, so a non-array reply makes the
						// parse throw here.
						if("0".equals(response)){
						}else if("999".equals(response)){
						}else{
							// Each successful reply builds a new adapter, and the click listener
							// reads items from whichever adapter was set last.
							fwhlactiveAdapter = new FWhunlianActiveAdapter(FWJYActiveListActivity.this, JSON.parseArray(response, TownAndCountry_Activity.class));
							lv.setAdapter(fwhlactiveAdapter);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "交友联谊活动查询error="+error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Form parameters are strings, so the integer 1 becomes "1".
				params.put("status",1+"");
				Log.i("TAG", "交友联谊活动查询params="+params);
				return params;
			}
		};
		queue.add(request);

	}
	private void initView() {
		lv = (ListView) findViewById(R.id.lv_fwjy_active_list);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(FWJYActiveListActivity.this, FWJYActiveDetailActivity.class);
				// The row position indexes straight into the adapter's items, so the clicked row
				// and the bean passed under "hunlianactive" match.
				intent.putExtra("hunlianactive", fwhlactiveAdapter.getItem(position));
				startActivity(intent);
			}
		});
	}
	private void initheadView() {
		headview = findViewById(R.id.ic_fwjy_active_list);
		TextView tv = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tv.setText("活动成员列表");
		ImageView iv = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		tv = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right title but keeps its space, so the header layout does not
		// shift.
		tv.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatch threads once the screen is destroyed.
		queue.stop();
	}
}
