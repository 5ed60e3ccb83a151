/*
 * Shows the members who applied to one circle activity. onCreate reads the "activityid" extra,
 * wires the header bar and the list view, then posts that id to the server through a Volley queue.
 * When the response arrives, the parsed JSON array is bound to the list. Tapping a row opens the
 * member detail screen with the tapped item and the "cy" mode flag. The queue is created in
 * onCreate and stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.lianxi.qz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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
 * 圈子-活动-活动详情-成员列表
 *
 */
public class LXQZDetailChengYuanListActivity extends Activity {
	private RequestQueue queue;
	private Context context;
	/**
	 * Stays null until a successful response arrives, but the list has no rows before then, so the
	 * click listener that reads it cannot fire earlier.
	 */
	private ActiveCyAdapter adapter;
	private View headview;
	private ListView lv;
	private List<Circle_ActivityApply> list;

	private String id = "";
	private String activityid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzdetail_cheng_yuan_list);
		queue = Volley.newRequestQueue(this);
		context = this;
		// Replaces the empty default and is null if the caller passed no extra; getParams sends
		// whatever value is held here.
		activityid = getIntent().getStringExtra("activityid");
		// initView must run before initData and initListener2, since both use lv.
		initheadView();
		initView();
		initData();
		initListener2();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			// Halts the queue's dispatching so queued requests stop being processed once the
			// screen is gone.
			queue.stop();
		}
		super.onDestroy();
	}

	private void initListener2() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the tapped row's item and the mode "cy" to the detail screen.
				Intent intent = new Intent(LXQZDetailChengYuanListActivity.this, LXQZCYDetailActivity.class);
				intent.putExtra("bean", adapter.getItem(position));
				intent.putExtra("my_or_cy", "cy");
				startActivity(intent);
			}
		});
	}

	private void initListener1() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(LXQZDetailChengYuanListActivity.this, LXQZCYDetailActivity.class);
				intent.putExtra("bean", adapter.getItem(position));
				intent.putExtra("my_or_cy", "my");
				startActivity(intent);
			}
		});
	}

	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/connection/queryCircleSignt";
		StringRequest request = new StringRequest(StringRequest.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "联系活动成员列表response=" + response);
				// "999" and "0" are the server's error / no-data codes
				if (!"999".equals(response) && !"0".equals(response)) {
					// Each successful response builds a fresh list and adapter rather than
					// updating the old ones.
					list = JSON.parseArray(response,Circle_ActivityApply.class);
					adapter = new ActiveCyAdapter(context, list);
					lv.setAdapter(adapter);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "联系活动成员列表error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("activityid", activityid);
				Log.i("TAG", "联系活动成员列表params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lxqz_cylist_headview);
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title)).setText("活动成员列表");
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right-hand text but, unlike GONE, keeps its space in the header
		// layout.
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_lxqz_cylist);
	}
}
