/*
 * Loads a list of Html_FocusNew items from the server for the "type" extra of the launching intent
 * and shows it through FWNewsAdapter. onCreate reads the type, sets up the header and looks up the
 * ListView before initData runs, since initData uses that view. initData posts the type, parses a
 * JSON array reply into a new adapter, and makes each row open HuoDongDetailActivity with the
 * tapped item.
 */
package com.dorsatro.tapp.ui.xiwanggongcheng;

import android.app.Activity;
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
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.FWNewsAdapter;
import com.dorsatro.tapp.bean.Html_FocusNew;
import com.dorsatro.tapp.fragment.fuwu2.HuoDongDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class FWXWListActivity extends Activity {
	private View headview;
	private ListView lv;
	private FWNewsAdapter adapter;
	private RequestQueue queue;
	/**
	 * Replaced in onCreate by the "type" string extra and sent unchanged as the only form
	 * parameter.
	 */
	private String type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwxwlist);
		queue = Volley.newRequestQueue(this);
		type = getIntent().getStringExtra("type");
		initheadView();
		initView();
		initData();
	}

	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/group/queryFocusNewHtml";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "基层动态response=" + response);
						// An empty body or "0" clears any existing adapter, and "999" leaves the
						// list as it is. Any other body is parsed as a JSON array. For example,
						// "[]" produces an empty list and an empty adapter.
						if (!TextUtils.isEmpty(response)
								&& !"0".equals(response)) {
							if (!"999".equals(response)) {
								// Each successful response installs a fresh adapter rather than
								// updating the old one.
								adapter = new FWNewsAdapter(FWXWListActivity.this,
										JSON.parseArray(response,
												Html_FocusNew.class));
								lv.setAdapter(adapter);
							}
						} else {
							if (adapter != null) {
								adapter.clear();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "基层动态error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("type", type);
				Log.i("TAG", "基层动态params=" + params);
				return params;
			}
		};
		queue.add(request);
		// The adapter field is read at click time, so a tap uses whichever adapter the latest
		// response installed.
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(FWXWListActivity.this,
						HuoDongDetailActivity.class);
				// The adapter's item at the tapped position is passed to the detail screen under
				// the key "bean".
				intent.putExtra("bean", adapter.getItem(position));
				startActivity(intent);
			}
		});
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_fwxw_list);
	}

	/**
	 * The title is set, the left arrow finishes the screen, and the right-hand header text is
	 * hidden.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwxw_list_headview);
		TextView tvContext = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvContext.setText("更多");
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue so a pending list request is no longer processed after the screen is
		// destroyed.
		queue.stop();
	}
}
