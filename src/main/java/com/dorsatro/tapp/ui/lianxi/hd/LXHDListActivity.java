/*
 * Lists activities for the current user, picking the query from the "type" extra. "fa" posts to
 * queryMyActivity, and any other value, including a missing extra, posts to queryMyJoinActivity.
 * Both requests send CommonEntity.user's id as "userid". A usable response is parsed as a JSON
 * array of Circle_Activity into a fresh ActiveAdapter. Tapping a row opens LXHDDetailActivity with
 * that row's item as "bean". The Volley queue lives from onCreate until onDestroy.
 */
package com.dorsatro.tapp.ui.lianxi.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dorsatro.tapp.adapter.ActiveAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.lianxi.Circle_Activity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系网活动列表
 * 
 */
public class LXHDListActivity extends Activity {

	private View headview;
	private Context context;
	private ListView lv;
	private List<Circle_Activity> list;
	private ActiveAdapter adapter;
	private RequestQueue queue;
	private Intent intent;
	/**
	 * Replaced in onCreate by the "type" extra and may become null; a null value selects
	 * initData2.
	 */
	private String type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxhdlist);

		queue = Volley.newRequestQueue(this);
		context = this;
		intent = this.getIntent();
		type = intent.getStringExtra("type");

		initheadView();
		// Runs before either query so that lv and its click handler already exist when a response
		// sets the adapter.
		initView();

		// For example, type "fa" runs initData1, while "join" or null runs initData2, because
		// "fa".equals(null) is false.
		if ("fa".equals(type)) {
			initData1();
		} else {
			initData2();
		}

	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	private void initData1() {
		String url = "http://203.0.113.1:8081/javaServser/connection/queryMyActivity";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "联系查询我参加的活动response=" + response);
						// Skips a body of "999", "0", or an empty body; anything else is parsed as
						// a JSON array of Circle_Activity.
						if (!"999".equals(response) && !"0".equals(response)
								&& !TextUtils.isEmpty(response)) {
							list = JSON.parseArray(response,
									Circle_Activity.class);
							adapter = new ActiveAdapter(context, list);
							lv.setAdapter(adapter);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG",
								"联系查询我参加的活动error=" + error.getMessage());
					}
				}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// CommonEntity.user must be non-null when Volley builds the request body, or this
				// line throws.
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "联系查询我参加的活动params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initData2() {
		String url = "http://203.0.113.1:8081/javaServser/connection/queryMyJoinActivity";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "联系查询我参加的活动response=" + response);
						// Only "999" and "0" are skipped here; every other body goes to the
						// parser.
						if (!"999".equals(response) && !"0".equals(response)) {
							list = JSON.parseArray(response,
									Circle_Activity.class);
							adapter = new ActiveAdapter(context, list);
							lv.setAdapter(adapter);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG",
								"联系查询我参加的活动error=" + error.getMessage());
					}
				}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Sends the same "userid" field as initData1; only the endpoint differs between
				// the two queries.
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "联系查询我参加的活动params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_lxhd_list);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(LXHDListActivity.this,
						LXHDDetailActivity.class);
				// Rows appear only after a response has set the adapter, so adapter is non-null
				// whenever this handler fires.
				intent.putExtra("bean", adapter.getItem(arg2));
				startActivity(intent);
			}
		});
	}

	private void initheadView() {
		// Wires the shared header layout: the back icon finishes the screen, and the right icon is
		// made INVISIBLE, so it still takes up its space.
		headview = findViewById(R.id.ic_lxhd_list_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_left_right_image_back);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) headview
				.findViewById(R.id.tv_headview_left_right_image_title))
				.setText("活动列表");
		((ImageView) headview
				.findViewById(R.id.iv_headview_left_right_image_right))
				.setVisibility(View.INVISIBLE);
	}
}
