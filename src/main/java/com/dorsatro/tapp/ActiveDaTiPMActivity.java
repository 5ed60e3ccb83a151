/*
 * Shows the grade ranking for the circle activity received under "bean". It posts the activity id,
 * parses the JSON reply into Circle_Grade rows and hands them to ActivePMAdapter to fill the list.
 * The header gets a title and a back action, and its right-hand action is hidden.
 */
package com.dorsatro.tapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.dorsatro.tapp.adapter.ActivePMAdapter;
import com.dorsatro.tapp.bean.lianxi.Circle_Activity;
import com.dorsatro.tapp.bean.lianxi.Circle_Grade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子活动答题排名
 * 
 */
public class ActiveDaTiPMActivity extends Activity {

	private View headview;
    private Context context;
	private ListView lv;
	private Circle_Activity bean;
	private RequestQueue queue;
	private ActivePMAdapter adapter;
	/**
	 * Set only when the reply holds data; it stays null otherwise.
	 */
	private List<Circle_Grade> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active_da_ti_pm);
		 queue = Volley.newRequestQueue(this);
		 context = this;
		bean = (Circle_Activity) getIntent().getSerializableExtra("bean");
		initheadView();// 先初始化控件
		initView();
		// Runs after initView because its response sets an adapter on lv.
		initData();
	}
	/**
	 * listview布局初始化
	 */
	private void initView() {
		lv = (ListView) findViewById(R.id.lv_active_dati_paiming_lv);
	}
	/**
	 * 排名请求网络获取数据
	 */
	private void initData() {
		String url = "http://203.0.113.23:8081/javaServser/connection/queryGrade";
		StringRequest req = new StringRequest(Method.POST, url, new Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "圈子活动答题排名response" + response);
				// "999", empty or "0" leave the list without an adapter; any other reply is parsed
				// as a JSON array.
				if ("999".equals(response)) {
					//网络异常
				}else if(TextUtils.isEmpty(response) || "0".equals(response)){
					//没有数据
				}else {//有数据
					list = JSON.parseArray(response, Circle_Grade.class);
					// A new adapter is built from the parsed rows for each successful response.
					adapter = new ActivePMAdapter(context, list);
					lv.setAdapter(adapter);
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Failures are only logged, so the list stays empty with no message to the user.
				Log.i("TAG", "圈子活动答题排名error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// The activity id is sent as a string.
				params.put("activityid", bean.getCa_Id() + "");
				Log.i("TAG", "圈子活动答题排名params=" + params);
				return params;
			}
		};
		queue.add(req);
		
	}
	/**
	 * 头布局的初始化
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_active_dati_paiming_headview);
		TextView tv = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tv.setText("答题排名");

		ImageView iv = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView tvClick = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the action but keeps its space in the header layout, unlike GONE.
		tvClick.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in onCreate so that pending requests are not processed after
		// destruction.
		queue.stop();
	}
}
