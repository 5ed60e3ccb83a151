/*
 * Shows the circles the current user has joined. onCreate sets up the header and the list view,
 * then posts the user id and fills the list from the JSON reply. Tapping a row opens the detail
 * screen with that row's item as the "bean" extra. onDestroy stops the queue, so no reply reaches
 * a closed screen.
 */
package com.dorsatro.tapp.ui.lianxi.qz;

import android.app.Activity;
import android.content.Context;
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.LXQZAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.lianxi.Circle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子列表
 * 
 */
public class LXQZListActivity extends Activity {
	private RequestQueue queue;
	private Context context;
	private View headview;
	private ListView lv;
	/**
	 * Stays null until a usable reply arrives, and rows exist only after that, so the click
	 * handler can rely on it.
	 */
	private LXQZAdapter adapter;
	private List<Circle> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzlist);
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_lxqz_list);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(LXQZListActivity.this, LXQZDetailActivity.class);
				intent.putExtra("bean", adapter.getItem(position));
				startActivity(intent);
			}
		});
	}

	/**
	 * 显示联系我的圈子列表
	*/
	private void initData() {
		// The parsed array replaces this list wholesale on success, so this empty list only stands
		// until then.
		list=new ArrayList<Circle>();
		String url = "http://203.0.113.10:8081/javaServser/connection/queryMyJoinActivity";
		StringRequest request = new StringRequest(StringRequest.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "联系我参加的圈子response="+response);
				// "0" and "999" are the server's no-data / error codes
				if (!TextUtils.isEmpty(response) && !"0".equals(response) && !"999".equals(response)) {
					list = JSON.parseArray(response, Circle.class);
					// A new adapter is built on each reply instead of updating the old one.
					adapter = new LXQZAdapter(context, list);
					lv.setAdapter(adapter);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Failures are only logged, and the list stays empty.
				Log.i("TAG", "联系我参加的圈子error="+error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Read at send time from the shared user object, which must be set before this
				// screen opens.
				params.put("userid", CommonEntity.user.getId());
				return params;
			}
		};
		queue.add(request);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lxqz_list_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_left_right_image_back);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) headview.findViewById(R.id.tv_headview_left_right_image_title)).setText("圈子");
		ImageView ivRight = (ImageView) headview.findViewById(R.id.iv_headview_left_right_image_right);
		ivRight.setVisibility(View.INVISIBLE);
	}
}
