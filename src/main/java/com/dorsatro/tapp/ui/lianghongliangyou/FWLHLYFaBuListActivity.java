/*
 * Shows a list fetched from the server with type "18" and opens a detail screen for a tapped row.
 * onCreate sets up the header bar, then the ListView and its click listener, then posts one Volley
 * request. The response callback builds a new FWNewsAdapter from the JSON array and installs it on
 * the list. The adapter field is shared between that callback and the click listener, which reads
 * the tapped item from it.
 */
package com.dorsatro.tapp.ui.lianghongliangyou;

import android.app.Activity;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.FWNewsAdapter;
import com.dorsatro.tapp.bean.Html_FocusNew;

import java.util.HashMap;
import java.util.Map;

//两红两优列表
public class FWLHLYFaBuListActivity extends Activity {

	/**
	 * Per-activity Volley queue, created in onCreate before initData uses it and stopped in
	 * onDestroy.
	 */
	private RequestQueue queue;
	private View headview;
	private ListView lv;
	/**
	 * Null until the first response that is not empty, "0" or "999" arrives; replaced by a new
	 * instance on every such response.
	 */
	private FWNewsAdapter fWNewsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwlhlyfa_bu_list);
		this.queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		// initView must run before initData so that lv is already set when the response callback
		// calls setAdapter.
		initData();
	}

	// 数据
	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/service/queryFocusNew";
		StringRequest request = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "两红两优展示查询response=" + response);
						// An empty body or "0" means there is nothing to parse; if a list is
						// already shown, it is emptied.
						if (TextUtils.isEmpty(response) || "0".equals(response)) {
							if (fWNewsAdapter != null) {
								fWNewsAdapter.clear();
							}
							return;
						}
						// A "999" body returns without touching the list, so whatever is shown
						// stays as it is.
						if ("999".equals(response)) {
							return;
						}
						// Any other body is parsed as a JSON array of Html_FocusNew, and a fresh
						// adapter replaces the previous one.
						fWNewsAdapter = new FWNewsAdapter(
								FWLHLYFaBuListActivity.this, JSON.parseArray(
										response, Html_FocusNew.class));
						lv.setAdapter(fWNewsAdapter);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "两红两优展示查询error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// This is the only POST form field sent; the management screen passes the same
				// "18" to the publish screen.
				params.put("type", "18");
				Log.i("TAG", "两红两优展示查询params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	// 初始化视图
	private void initView() {
		this.lv = (ListView) findViewById(R.id.lv_fwlhly_fabu_list);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent=new Intent(FWLHLYFaBuListActivity.this, FWLHLYFaBuDeatailActivity.class);
				// Passes the tapped row's Html_FocusNew under the key "bean". The position maps
				// straight to the adapter index because no header views are added to the ListView
				// itself.
				intent.putExtra("bean",fWNewsAdapter.getItem(position));
				startActivity(intent);
			}
		});
	}

	// 配置头文件
	private void initheadView() {
		headview = findViewById(R.id.ic_fwlhly_fabu_list);
		TextView tv = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tv.setText("优秀展示列表");
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE keeps the slot's space in the header layout.
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers so that requests still pending when the screen closes are
		// not carried on.
		queue.stop();
	}
}
