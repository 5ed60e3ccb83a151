/*
 * Lists the people the server returns for one id, passed in the "id" extra. It follows the same
 * flow as the group member list: onCreate reads the extra, sets up the header, then initView posts
 * the id alone as "activityid" to a different endpoint through this activity's own Volley queue.
 * The reply bodies "0" and "999" each show a toast, and any other body is parsed as a JSON array
 * of UserInfo2 and shown through ChengYuanAdapter. The queue is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.ChengYuanAdapter;
import com.dorsatro.tapp.bean.UserInfo2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhiYuanHDChengYuanListActivity extends Activity{
	private View headview;
	private ListView lv;
	private ChengYuanAdapter adapter;
	private List<UserInfo2> list;
	private RequestQueue queue;
	/**
	 * Replaced in onCreate by the "id" extra, which is null if the intent did not carry it.
	 */
	private String id = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_zhi_yuan_hdcheng_yuan_list);
		// Created before initView because that method queues the request immediately.
		queue = Volley.newRequestQueue(this);
		id = getIntent().getStringExtra("id");
		initheadView();
		initView();
	}
	private void initheadView(){
		headview = findViewById(R.id.ic_zhiyuanhd_chengyuanlist_headview);
		TextView tvtitle = (TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tvtitle.setText("成员列表");
		ImageView ivLeft = (ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ZhiYuanHDChengYuanListActivity.this.finish();
			}
		});
		TextView tvRight = (TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		// Hidden with INVISIBLE, so the header keeps the space this view takes.
		tvRight.setVisibility(View.INVISIBLE);
	}
	private void initView(){
		lv = (ListView)findViewById(R.id.lv_zhiyuanhd_chengyuanlist);
		
		String url = "http://203.0.113.10:8081/javaServser/volunteer/queryPeopleFromActivity";
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "志愿活动成员response="+response);
				// These bodies are not JSON arrays, so they are compared as exact strings first;
				// only other replies reach the parser.
				if ("0".equals(response)) {
					Toast.makeText(ZhiYuanHDChengYuanListActivity.this, "还未有人参", Toast.LENGTH_SHORT).show();
				} else if ("999".equals(response)) {
					Toast.makeText(ZhiYuanHDChengYuanListActivity.this, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
				} else {
					// A new list and a new adapter are created for every successful reply,
					// replacing the ListView's previous contents.
					list = JSON.parseArray(response, UserInfo2.class);
					adapter = new ChengYuanAdapter(ZhiYuanHDChengYuanListActivity.this, list);
					lv.setAdapter(adapter);
				}
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Only logged; nothing is shown to the user, and the list keeps whatever it had.
				Log.i("TAG", "志愿活动成员error="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("activityid", id);
				Log.i("TAG", "志愿活动成员params="+map);
				return map;
			}
		};
		queue.add(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatchers of the queue made in onCreate, since each activity creates its
		// own.
		queue.stop();
	}
}
