/*
 * Lists the e-commerce ads the current user has published. onCreate makes a Volley queue, sets up
 * the header, finds the list, posts the user id in initData, and then attaches the row click
 * listener. The reply either clears the list or is parsed as a JSON array of
 * service_startbusiness_personaleecttable into a new JiaoDian_DianShangAdAdapter. Tapping a row
 * opens FWCYDSDetailActivity with that item, and this list is not finished. The queue is stopped
 * in onDestroy.
 */
package com.dorsatro.tapp.ui.fuwu;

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
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.JiaoDian_DianShangAdAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.service_startbusiness_personaleecttable;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务的我发布的创业信息电商类
 */
public class FWWofabudeDSActivity extends Activity {

	private View headview;
	private ListView lv;
	protected Context context;
	private RequestQueue queue;
	private JiaoDian_DianShangAdAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwwofabude_ds);
		this.queue = Volley.newRequestQueue(this);
		this.context = this;
		initheadView();
		// initView must come before initData and initListener, because both use lv.
		initView();
		initData();
		initListener();
	}

	private void initListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, FWCYDSDetailActivity.class);
				// adapter is set before any row exists, so it is non-null when a row is tapped;
				// the detail screen reads the item under "dianshangad".
				intent.putExtra("dianshangad", adapter.getItem(position));
				startActivity(intent);
			}
		});
	}

	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/service/serviceuserprojectdctbyuserid";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "电商广告response=" + response);
						// An empty or "0" reply means there are no ads; if nothing was loaded yet,
						// adapter is null and the list stays empty.
						if (TextUtils.isEmpty(response) || "0".equals(response)) {
							if (adapter != null) {
								adapter.clear();
							}
						} else if ("999".equals(response)) {
							
						} else {
							// Each parsed reply builds a new adapter instead of merging with the
							// old one.
							adapter = new JiaoDian_DianShangAdAdapter(context,
									JSON.parseArray(response,
											service_startbusiness_personaleecttable.class));
							lv.setAdapter(adapter);
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "电商广告error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "电商广告params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_fwcy_ds_list);
	}

	private void initheadView() {
		// This header uses the left_right_image ids, unlike the gzzuzhi header of the menu screen,
		// so its children are looked up under those ids.
		headview = findViewById(R.id.ic_fwcy_ds_list_headview);

		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_left_right_image_back);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_left_right_image_title);
		tvTitle.setText("我发布的电商广告");

		((ImageView) headview
				.findViewById(R.id.iv_headview_left_right_image_right))
				.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// queue is assigned in onCreate, so it is already set when onDestroy runs.
		queue.stop();
	}
}
