/*
 * Fetches a list of news items from the server and shows them in a ListView, opening
 * FWNewsDetailActivity for the tapped item. onCreate sets up the header, then the list and its
 * click listener, then posts the request. The Volley response callback parses the body, builds an
 * FWNewsAdapter and attaches it. The click listener reads items back from that adapter. The
 * request queue belongs to this activity and is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.shaodui;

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
import com.dorsatro.tapp.adapter.FWNewsAdapter;
import com.dorsatro.tapp.bean.Html_FocusNew;
import com.dorsatro.tapp.ui.fuwu.FWNewsDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 少对知识
 */
public class FWSDZhiShiListActivity extends Activity {
	private View headview;
	private ListView lv;
	private RequestQueue queue;
	/**
	 * Null until a response passes the checks in onResponse; each such response replaces it with a
	 * new adapter.
	 */
	private FWNewsAdapter SDzhishiAdapter;
	/**
	 * Holds this activity so the anonymous listeners can pass it without an outer-class reference.
	 */
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwsdzhi_shi_list);
		// The queue must exist before initData, which adds the request to it.
		queue = Volley.newRequestQueue(this);
		context=this;
		initheadView();
		// lv is assigned here, before the request is queued, so the response callback always has a
		// list to attach the adapter to.
		initView();
		initData();
	}

	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/service/queryFocusNew";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "少对知识response=" + response);
						// The body is parsed only if it is non-empty and is neither "0" nor "999";
						// a body of "0", for example, is logged and the list stays without an
						// adapter.
						if (!TextUtils.isEmpty(response)&&!"0".equals(response)&&!"999".equals(response)) {
							// fastjson maps each element of the JSON array to an Html_FocusNew,
							// and the resulting list backs the adapter.
							SDzhishiAdapter=new FWNewsAdapter(context, JSON.parseArray(response, Html_FocusNew.class));
							lv.setAdapter(SDzhishiAdapter);
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "少对知识error=" + error.getMessage());
					}
				}) {

			@Override
			protected Map<String, String> getParams() {
				// Volley calls getParams when it builds the POST body, so the single field type=20
				// is sent form-encoded.
				Map<String, String> params = new HashMap<String, String>();
				params.put("type", "20");
				Log.i("TAG", "少对知识params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initView() {
		lv=(ListView) findViewById(R.id.lv_fwsd_zhishi);
		lv.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(context, FWNewsDetailActivity.class);
				// The tapped element is passed whole under "bean", the same key the other screens
				// in this package use for their detail extras.
				intent.putExtra("bean", SDzhishiAdapter.getItem(position));
				startActivity(intent);
			}
			
		});
		
		
	}

	private void initheadView() {
		headview=findViewById(R.id.ic_fwsd_zhishi_headview);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("少队知识");
		TextView tvRght=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right-hand header text but keeps its space in the header layout.
		tvRght.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatcher threads, so requests still waiting are not
		// processed after the screen is gone.
		queue.stop();
	}
}
