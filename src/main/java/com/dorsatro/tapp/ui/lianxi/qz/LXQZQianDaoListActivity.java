/*
 * Shows either the signed-in or the not-yet-signed-in members of a circle activity, chosen by the
 * "qd" extra. onCreate reads qd and activityid first, because the header title and the response
 * filter depend on qd and the request depends on activityid. One POST sends only activityid. The
 * JSON reply is parsed into Circle_ActivityApply beans, filtered by sign-in status and shown
 * through ActiveCyAdapter. The queue is stopped in onDestroy, with a null check.
 */
package com.dorsatro.tapp.ui.lianxi.qz;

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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.ActiveCyAdapter;
import com.dorsatro.tapp.bean.lianxi.Circle_ActivityApply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签到列表：活动的成员中未签到（qd=wei）或已签到（qd=yi）的人。
 */
public class LXQZQianDaoListActivity extends Activity {

	private Context context;
	private RequestQueue queue;
	private View headview;
	private ListView lv;
	/**
	 * The initial "" is replaced by getStringExtra, which may return null. In that case
	 * "yi".equals(qd) is false, so a missing extra behaves like "wei".
	 */
	private String qd = "";
	private String activityid = "";
	private List<Circle_ActivityApply> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzqian_dao_list);
		context = this;
		queue = Volley.newRequestQueue(this);
		qd = getIntent().getStringExtra("qd");
		activityid = getIntent().getStringExtra("activityid");
		initheadView();
		lv = (ListView) findViewById(R.id.lv_lxqz_qiandao_list);
		initData();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	private void initData() {
		String url = "http://203.0.113.1:8081/javaServser/connection/queryCircleSignt";
		StringRequest request = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "签到列表response=" + response);
						if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						} else if (!TextUtils.isEmpty(response) && !"0".equals(response)) {
							list = new ArrayList<Circle_ActivityApply>();
							for (Circle_ActivityApply a : JSON.parseArray(response, Circle_ActivityApply.class)) {
								// aa_IsSign：1已签到，0未签到
								if ("yi".equals(qd) == (a.getAa_IsSign() == 1)) {
									list.add(a);
								}
							}
							// A new adapter is built from the freshly filtered list on each
							// successful reply.
							lv.setAdapter(new ActiveCyAdapter(context, list));
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only logged and the list keeps no adapter.
						Log.i("TAG", "签到列表error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("activityid", activityid);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * The title uses the same "yi" test as the response filter, so the heading always matches the
	 * rows shown.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_lxqz_qiandao_list_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title))
				.setText("yi".equals(qd) ? "已签到" : "未签到");
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_right))
				.setVisibility(View.INVISIBLE);
	}
}
