/*
 * Shows the members of one activity. onCreate reads the "activityid" extra, sets up the header and
 * the ListView, then posts that id through a Volley queue and fills the list from the JSON array
 * that comes back. Tapping a row opens LXHDCYDetailActivity with the tapped Circle_ActivityApply
 * as the "bean" extra. The queue is created in onCreate and stopped in onDestroy, and rows exist
 * only once a response has set the adapter.
 */
package com.dorsatro.tapp.ui.lianxi.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.ActiveCyAdapter;
import com.dorsatro.tapp.bean.lianxi.Circle_ActivityApply;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系活动成员列表
 * 
 */
public class LXHDDetailChengYuanListActivity extends Activity {

	private View headview;
	private ListView lv;
	private ActiveCyAdapter adapter;
	private List<Circle_ActivityApply> list;
	private Context context;
	private RequestQueue queue;
	/**
	 * Overwritten in onCreate by the intent extra, which is null when the caller did not supply
	 * "activityid".
	 */
	private String activityid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxhddetail_cheng_yuan_list);

		// One queue per screen instance, so stopping it in onDestroy affects only this screen's
		// requests.
		queue = Volley.newRequestQueue(this);
		context = this;

		activityid = getIntent().getStringExtra("activityid");

		initheadView();
		initView();
		initData();

		// Must run after initView, because it attaches the handler to lv, which initView assigns.
		initListener2();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			// Stops the queue's dispatchers so no further requests from this screen are processed
			// once it is destroyed.
			queue.stop();
		}
		super.onDestroy();
	}

	private void initListener2() {
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(
						LXHDDetailChengYuanListActivity.this,
						LXHDCYDetailActivity.class);
				// arg2 is the tapped row's position, used to fetch the matching
				// Circle_ActivityApply from the adapter.
				intent.putExtra("bean", adapter.getItem(arg2));
				startActivity(intent);
			}

		});
	}

	private void initListener1() {
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
					Intent intent = new Intent(
							LXHDDetailChengYuanListActivity.this,
							LXHDCYDetailActivity.class);
					intent.putExtra("bean", adapter.getItem(arg2));
					// Same as initListener2's handler, but also passes "my_or_cy" set to "my" to
					// the detail screen.
					intent.putExtra("my_or_cy", "my");
					startActivity(intent);
			}
		});
	}

	private void initData() {
		String url = "http://203.0.113.1:8081/javaServser/connection/queryCircleSignt";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "联系活动成员列表response=" + response);
						// A body of "999" or "0" leaves the list unchanged; any other body is
						// parsed as a JSON array of Circle_ActivityApply.
						if (!"999".equals(response) && !"0".equals(response)) {
							list = JSON.parseArray(response,
									Circle_ActivityApply.class);
							// A new adapter is built for each response and replaces whatever the
							// list showed before.
							adapter = new ActiveCyAdapter(context, list);
							lv.setAdapter(adapter);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only logged, so the list stays empty and there are no rows
						// to tap.
						Log.i("TAG", "联系活动成员列表error=" + error.getMessage());
					}
				}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// The id read from the intent is sent as the form field "activityid".
				params.put("activityid", activityid);
				Log.i("TAG", "联系活动成员列表params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initheadView() {
		// The header is an included layout: its title is set, its right text is hidden, and its
		// left icon closes the screen.
		headview = findViewById(R.id.ic_lxhd_cy_list_headview);
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title))
				.setText("活动成员列表");
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_right))
				.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_lxhd_cy_list);
	}

}
