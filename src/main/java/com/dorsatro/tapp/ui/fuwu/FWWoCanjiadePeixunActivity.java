/*
 * Lists the trainings the current user has joined. onCreate builds a Volley queue, wires the
 * header bar and the list, then initData posts the user id. The reply either clears the list or is
 * parsed as a JSON array of servicetraintable into a fresh JiaoDian_PeixunAdapter. Tapping a row
 * opens FWPXxinxiDetailActivity with that item and closes this screen.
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
import com.dorsatro.tapp.adapter.JiaoDian_PeixunAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.servicetraintable;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务的我参加的培训信息
 */
public class FWWoCanjiadePeixunActivity extends Activity {

	protected Context context;
	private View headview;
	private RequestQueue queue;
	private ListView lv;
	private JiaoDian_PeixunAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwwo_canjiade_peixun);
		this.context = this;
		queue = Volley.newRequestQueue(this);
		initheadView();
		// initListView must run before initData, since the response callback calls lv.setAdapter.
		initListView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (queue != null) {
			queue.stop();
		}
	}

	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/service/queryuserjointrain";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "我参加的培训信息response=" + response);
						// An empty body or "0" means there are no rows; before the first
						// successful load adapter is null and there is nothing to clear.
						if (TextUtils.isEmpty(response) || "0".equals(response)) {
							if (adapter != null) {
								adapter.clear();
							}
						} else if ("999".equals(response)) {

						} else {

							// A parsed reply replaces the adapter outright, so the list shows only
							// the rows of the latest reply.
							adapter = new JiaoDian_PeixunAdapter(context,
									JSON.parseArray(response,
											servicetraintable.class));
							lv.setAdapter(adapter);
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "我参加的培训信息error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId());
				return params;
			}
		};
		queue.add(request);
	}

	private void initListView() {
		lv = (ListView) findViewById(R.id.lv_fuwu_wocanjiadepeixun);

		// Rows exist only once a reply has set adapter, so adapter is non-null whenever a row is
		// tapped.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long id) {
				Intent intent = new Intent(context, FWPXxinxiDetailActivity.class);
				intent.putExtra("peixun", adapter.getItem(position));
				// The second extra works as a flag whose value is simply its own key.
				intent.putExtra("isWoCanJiaDe", "isWoCanJiaDe");
				startActivity(intent);
				// Finishing here means that going back from the detail screen skips this list.
				finish();
			}});
	}

	/**
	 * Header children are found inside headview because the other screens' headers reuse the same
	 * ids.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fuwu_wocanjiadepeixun_headview);

		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		tvTitle.setText("我参加的培训");

		ImageView ivSearch = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		ivSearch.setVisibility(View.INVISIBLE);
		ivSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		tvRight.setVisibility(View.INVISIBLE);
	}
}
