/*
 * Shows the names of the members of a friendship activity whose application has status 1. The
 * activity id arrives as the "id" string extra and is sent in one POST from onCreate, together
 * with a fixed status value "3". The reply is a JSON array that fastjson parses into
 * TownAndCountry_ActivityApply beans. The code filters those beans on the client and shows only
 * the names in a one-line ArrayAdapter, so rows carry no further data and tapping them does
 * nothing.
 */
package com.dorsatro.tapp.ui.jiaoyoulianyi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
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
import com.dorsatro.tapp.bean.TownAndCountry_ActivityApply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交友联谊 活动成员列表（已同意参加的成员）
 */
public class FWJYActiveCYListlActivity extends Activity {
	private View headview;
	private ListView lv;
	/**
	 * The activity id as text. It is read once in onCreate, before initData puts it into the
	 * request parameters.
	 */
	private String id;
	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyactive_cylistl);
		queue = Volley.newRequestQueue(this);
		id = getIntent().getStringExtra("id");
		initheadView();
		lv = (ListView) findViewById(R.id.lv_fwjy_activecy_list);
		initData();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fwjy_activecy_list);
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("活动成员列表");
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initData() {
		String url = "http://203.0.113.1:8081/javaServser/TownAndCountry/queryMemberApply";
		StringRequest request = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "交友联谊活动成员response=" + response);
						// "0" and "999" are both ignored silently, leaving the list without an
						// adapter. Any other reply is handed to JSON.parseArray and must be a JSON
						// array.
						if ("0".equals(response)) {
						} else if ("999".equals(response)) {
						} else {
							List<TownAndCountry_ActivityApply> list = JSON.parseArray(response, TownAndCountry_ActivityApply.class);
							ArrayList<String> alist = new ArrayList<String>();
							for (int i = 0; i < list.size(); i++) {
								// The status is compared as text after appending "", so a status
								// of 1 becomes "1" and is kept, while 0 or 2 is dropped.
								if ("1".equals(list.get(i).getTACAA_Status() + "")) {
									alist.add(list.get(i).getTACAA_Name());
								}
							}
							// Only the names are shown, and the parsed beans are not kept after
							// this callback.
							lv.setAdapter(new ArrayAdapter<String>(FWJYActiveCYListlActivity.this, android.R.layout.simple_list_item_1, alist));
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "交友联谊活动成员error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("activityId", id);
				// The fixed "3" is sent with the id, but the status-1 check in the response
				// callback is what decides which rows reach the screen.
				params.put("status", "3");
				return params;
			}
		};
		queue.add(request);
	}
}
