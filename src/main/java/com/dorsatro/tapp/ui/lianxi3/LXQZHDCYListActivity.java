/*
 * Shows the members who signed up for one circle activity, picked by the "activityid" intent
 * extra. onCreate creates a Volley queue, wires the header, finds the list view, then initData
 * posts the id and fills the list from the JSON array the server returns. initView must run before
 * any response arrives, because the response callback sets the list view's adapter. The queue is
 * stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.lianxi3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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
 * 活动参与成员列表
 *
 */
public class LXQZHDCYListActivity extends Activity {

	private View headview;
	private ListView lv;
	private Context context;
	/**
	 * Starts as an empty string, but onCreate overwrites it with the intent extra, which is null
	 * if the caller sent none.
	 */
	private String activityid="";
	private RequestQueue queue;
	private List<Circle_ActivityApply> list;
	private ActiveCyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzhdcylist);
		queue = Volley.newRequestQueue(this);
		context=this;
		activityid=getIntent().getStringExtra("activityid");
		
		initheadView();
		initView();
		initData();
	}

	private void initData() {
		// A POST request; Volley calls getParams when it builds the body, so the activity id goes
		// out as a form field.
		String url = "http://203.0.113.10:8081/javaServser/connection/queryCircleSignt";
		StringRequest req = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "查询圈子活动成员response"+response);
						// An empty body or "0" falls to the else branch and tells the user nobody
						// has joined yet; "999" shows a retry-later toast; any other body is
						// parsed as a list.
						if(!TextUtils.isEmpty(response)&&!"0".equals(response)){
							if("999".equals(response)){
								Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
							}else{
								// Each response replaces both the list and the adapter rather than
								// adding to earlier ones.
								list =JSON.parseArray(response, Circle_ActivityApply.class);
								adapter =new ActiveCyAdapter(context, list);
								lv.setAdapter(adapter);
							}
						}else{
							//没有成员
							Toast.makeText(context, "还没有人参加活动哟~", Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only logged; the list stays empty and the user sees no
						// message.
						Log.i("TAG", "查询圈子活动成员error="+error.getMessage());
					}
				}) {

			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("activityid", activityid);
				Log.i("TAG", "查询圈子活动成员params="+params);
				return params;
			};

		};

		queue.add(req);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lxqzhdcylist_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("圈子活动成员列表");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right-hand header text but keeps its space in the layout.
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_lxqzhdcylist_lv);
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatchers, so no further queued requests are processed
		// after the screen closes.
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}
	
	
}
