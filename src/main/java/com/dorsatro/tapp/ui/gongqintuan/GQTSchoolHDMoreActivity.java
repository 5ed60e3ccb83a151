/*
 * Lists the activity records for one flag and group id taken from the launching Intent, and opens
 * the detail screen for a tapped row. onCreate titles the header from the "flagName" extra, finds
 * the list, posts flagid and groupid to the server, and attaches the row-click listener. A usable
 * reply is parsed with fastjson into GQT_Activity objects and shown through GQT_ActivityAdapter.
 * The "isFrom" extra is passed on to the detail screen, where it decides whether the add button
 * shows and whether the district path is refused.
 */
package com.dorsatro.tapp.ui.gongqintuan;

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
import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.GQT_ActivityAdapter;
import com.dorsatro.tapp.bean.GQT_Activity;

import java.util.HashMap;
import java.util.Map;

public class GQTSchoolHDMoreActivity extends Activity {
	private Context context;
	private RequestQueue queue;
	private ListView lv;
	
	/**
	 * Stays null until a reply with data arrives. Until then the list has no adapter and no rows
	 * to tap.
	 */
	private GQT_ActivityAdapter gQT_ActivityAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gqtschool_hdmore);
		context = this;
		queue = Volley.newRequestQueue(this);

		initheadView();
		initView();
		
		initFlagsActivity(getIntent().getStringExtra("flagid"),getIntent().getStringExtra("groupid"));
		// The listener can be attached before the data arrives, because clicks only happen once
		// the adapter has filled the list.
		initListViewListener();

	}

	private void initListViewListener() {
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(context, GQTSchoolHDDetailActivity.class);
				// Only the two known "isFrom" values are copied; any other value leaves the extra
				// unset on the detail Intent.
				if("isFromProvince".equals(getIntent().getStringExtra("isFrom"))){
					intent.putExtra("isFrom", "isFromProvince");
				}
				if("isFromQuxian".equals(getIntent().getStringExtra("isFrom"))){
					intent.putExtra("isFrom", "isFromQuxian");
				}
				// The tapped row's record becomes the "bean" extra that the detail screen reads in
				// initIntentData.
				intent.putExtra("bean", gQT_ActivityAdapter.getItem(position));
				GQTSchoolHDMoreActivity.this.startActivity(intent);
				
			}
		});
	}

	private void initFlagsActivity(final String flagid,final String groupid) {
		String url = "http://203.0.113.23:8081/javaServser/service/queryAllActivity2";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "1-共青团-活动深展示response=" + response);
						// The replies "999", "0" and an empty body all leave the list as it is;
						// any other reply is treated as a JSON array of records.
						if("999".equals(response)||TextUtils.isEmpty(response)||"0".equals(response)){
							
						}else{
							gQT_ActivityAdapter=new GQT_ActivityAdapter(context, JSON.parseArray(response, GQT_Activity.class));
							lv.setAdapter(gQT_ActivityAdapter);
						}
						
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "1-共青团-活动深展示error=" + error.getMessage());
					}
				}) {
			// Sends the two Intent extras captured when initFlagsActivity was called, read by
			// Volley at send time.
			protected java.util.Map<String, String> getParams()
					throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("flagid", flagid);
				params.put("groupid", groupid);
				Log.i("TAG", "1-共青团-活动深展示params=" + params);
				return params;
			};
		};
		queue.add(request);
	}

	private void initView() {
		lv=(ListView) findViewById(R.id.lv_gqt_school_hd_more);
		
	}

	private void initheadView() {
		View headview = findViewById(R.id.ic_gqt_school_more_headview);

		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText(getIntent().getStringExtra("flagName"));

		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// The right header button is hidden with INVISIBLE, keeping its space, and has no click
		// listener on this screen.
		tvRight.setVisibility(View.INVISIBLE);
	}

	/**
	 * Stops the Volley queue created in onCreate along with the screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
	}
}
