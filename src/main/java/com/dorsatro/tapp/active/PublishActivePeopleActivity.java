/*
 * Lists the members of one activity and opens a member's detail on tap. onCreate reads the "id"
 * and "activityid" extras, builds the header and list view, and posts activityid to the server. It
 * then picks one of two item listeners by comparing the logged-in user's id with "id". The reply
 * is a JSON array, parsed into HopeProject_Apply beans that are held in list and shown through
 * ActiveCyAdapter. Both listeners start PublishActivePeopleDetailActivity with the tapped row's
 * item and differ only in the "my" or "cy" flag they pass.
 */
package com.dorsatro.tapp.active;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.dorsatro.tapp.adapter.ActiveCyAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.HopeProject_Apply;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishActivePeopleActivity extends Activity {
	private View headview;
	private ListView lv;
	private List<HopeProject_Apply> list;
	private ActiveCyAdapter adapter;
	private RequestQueue queue;
	private Context context;
	private String id = "", activityid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_active_people);
		queue = Volley.newRequestQueue(this);
		context = this;
		// getStringExtra returns null when the caller did not supply the extra, and that null
		// replaces the empty-string defaults set on the field.
		id = getIntent().getStringExtra("id");
		activityid = getIntent().getStringExtra("activityid");
		initheadView();
		initView();
		initData();
		Log.i("TAG", "CommonEntity==" + CommonEntity.user.getId());
		Log.i("TAG", "id==" + id);
		// A match sends "my", which makes the detail screen show the member's registration
		// section. Any other id sends "cy", which hides that section.
		if (CommonEntity.user.getId().equals(id)) {
			initListener1();
		} else {
			initListener2();
		}
	}

	private void initListener2() {// 别人  查看活动成员详情
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(PublishActivePeopleActivity.this, PublishActivePeopleDetailActivity.class);
				// The row's item goes in as the "bean" extra. The detail screen reads it back with
				// getSerializableExtra and casts it to HopeProject_Apply.
				intent.putExtra("bean", adapter.getItem(arg2));
				intent.putExtra("my_or_cy", "cy");
				startActivity(intent);
			}
		});
	}

	private void initListener1() {// 自己 查看活动成员详情
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(PublishActivePeopleActivity.this, PublishActivePeopleDetailActivity.class);
				intent.putExtra("bean", adapter.getItem(arg2));
				intent.putExtra("my_or_cy", "my");
				startActivity(intent);
			}
		});
		
	}

	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/queryDmysticMember";
		StringRequest request = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "活动参与成员response=" + response);
						// A reply of exactly "999" or "0" is not parsed, so no adapter is set and
						// the list has no rows to tap. Any other reply is treated as a JSON array.
						if (!"999".equals(response) && !"0".equals(response)) {
							list = JSON.parseArray(response,
									HopeProject_Apply.class);
							adapter = new ActiveCyAdapter(context, list);
							lv.setAdapter(adapter);
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {

						Log.i("TAG", "活动参与成员error=" + error.getMessage());
					}
				}

		) {
			// Volley calls getParams when it builds the POST body, so activityid is sent as a form
			// field.
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("activityid", activityid);
				Log.i("TAG", "活动参与成员params=" + params);
				return params;
			}
		};
		// The request runs asynchronously, so the item listeners are attached before any rows
		// exist. The adapter is installed only when onResponse runs.
		queue.add(request);
	}

	@SuppressLint("NewApi")
	private void initheadView() {
		headview = findViewById(R.id.ic_publish_active_people_headview);
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title))
				.setText("活动成员列表");
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		((TextView) headview.findViewById(R.id.tv_headview_geren_item_right))
				.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_publish_active_people);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Halts the dispatchers of the queue created in onCreate once the screen is destroyed.
		queue.stop();
	}
}
