/*
 * Fetches a list of news items from a server for the category passed in the launching intent,
 * shows them in a list, and opens a detail screen for a tapped item. onCreate creates the request
 * queue and reads the category before initheadView, initView and initData run, so both the POST
 * parameter and the list view exist when the reply arrives. The adapter is shared state: the
 * response callback replaces it, and the item-click handler reads the tapped bean from it.
 */
package com.dorsatro.tapp.ui.ottff;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dorsatro.tapp.adapter.FWNewsAdapter;
import com.dorsatro.tapp.bean.Html_FocusNew;

import java.util.HashMap;
import java.util.Map;

public class FWOTTFFListActivity extends Activity {
	/**
	 * Category sent as the type parameter; onCreate overwrites it with the intent extra "which",
	 * which leaves it null if the extra is absent.
	 */
	private String type = "";
	private View headview;
	private ListView lv;
	private RequestQueue queue;
	private FWNewsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwottfflist);
		queue = Volley.newRequestQueue(this);
		type = getIntent().getStringExtra("which");
		initheadView();
		initView();
		initData();
	}

	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/service/queryFocusNew";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "12355父母学堂response=" + response);
				// Empties the previous list first, so a reply of empty text, "0" or "999" leaves
				// the list blank rather than showing stale items.
				if(adapter!=null){
					adapter.clear();
				}
				// Only other replies are parsed as a JSON array of Html_FocusNew, and each one
				// gets a brand new adapter instead of refilling the old one.
				if (!TextUtils.isEmpty(response) && !"0".equals(response)&&!"999".equals(response)) {
					adapter = new FWNewsAdapter(FWOTTFFListActivity.this, JSON.parseArray(response, Html_FocusNew.class));
					lv.setAdapter(adapter);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "12355父母学堂error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				// Volley calls this while building the POST body, after onCreate has already set
				// type.
				Map<String, String> map = new HashMap<String, String>();
				map.put("type", type);
				Log.i("TAG", "12355父母学堂params=" + map);
				return map;
			}
		};
		queue.add(stringRequest);
	}

	/**
	 * 标题栏 内容、样式、动作等设置
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwottff_list_headview);
		ImageView iv_left = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tv_title = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tv_title.setText("新闻列表");
		// 头部标题右边设置隐藏
		TextView tv_right = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE keeps the right slot's space in the header layout.
		tv_right.setVisibility(View.INVISIBLE);
	}

	/**
	 * 控件初始化等设置
	 */
	private void initView() {
		lv = (ListView) findViewById(R.id.lv_fwottff_list);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Intent intent = new Intent(FWOTTFFListActivity.this, FWOTTFFFaBuDetailActivity.class);
				// The list has no header rows, so pos indexes the adapter directly; clicks can
				// only happen once an adapter with items has been set.
				intent.putExtra("bean", adapter.getItem(pos));
				startActivity(intent);
			}
		});
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue this activity created, so it does no more network work after the screen
		// is gone.
		queue.stop();
	}
}
