/*
 * Shows a list of votes and opens a detail screen for the one tapped. onCreate runs header setup,
 * the list lookup, the request and the click listener in that order; initView must come before
 * initData and initListener because both use lv. The POST carries no parameters. The reply, a JSON
 * array of Vote beans, replaces the list field, and their titles fill a one-line ArrayAdapter.
 * Titles are added in list order, so adapter position equals list position, which lets the click
 * handler pass list.get(position) to FWLHLYTouPiaoDetailActivity.
 */
package com.dorsatro.tapp.ui.lianghongliangyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.dorsatro.tapp.bean.Vote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投票列表
 */
public class FWLHLYTouPiaoListActivity extends Activity {

	private RequestQueue queue;
	//头文件
	private View headview;
	//列表
	private ListView lv;
	//投票（含选项）
	private List<Vote> list = new ArrayList<Vote>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwlhlytou_piao_list);
		//创建请求队列
		this.queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		initData();
		initListener();
	}
	//加载数据
	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/queryVote";
		StringRequest request = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {
					//请求成功
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "两红两优投票查询response=" + response);
						// Empty, "0" and "999" replies return early without touching the list or
						// the adapter, so the screen stays empty and shows no message.
						if (TextUtils.isEmpty(response) || "0".equals(response) || "999".equals(response)) {
							return;
						}
						// The list is replaced before the adapter is built from it, which keeps
						// indices paired. A reply with 3 votes gives rows 0 to 2, matching list
						// entries 0 to 2.
						list = JSON.parseArray(response, Vote.class);
						List<String> titles = new ArrayList<String>();
						for (Vote vote : list) {
							titles.add(vote.getVi_Title());
						}
						lv.setAdapter(new ArrayAdapter<String>(FWLHLYTouPiaoListActivity.this,
								android.R.layout.simple_list_item_1, titles));
					}
				}, new Response.ErrorListener() {
					//请求失败
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "两红两优投票查询error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// The map is empty, so the request sends no filter and the log prints {}.
				Map<String, String> params = new HashMap<String, String>();
				Log.i("TAG", "两红两优投票查询params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	//初始化列表列表点击监听事件
	private void initListener() {
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(FWLHLYTouPiaoListActivity.this, FWLHLYTouPiaoDetailActivity.class);
				// Rows exist only after the adapter is set, which happens only after the list is
				// replaced, so the position maps to an entry of the current list. Passing the Vote
				// as an extra requires it to be Serializable or Parcelable.
				intent.putExtra("bean", list.get(position));
				startActivity(intent);
			}
		});
	}

	//初始化布局
	private void initView() {
		this.lv = (ListView) findViewById(R.id.lv_fwlhly_toupiao_list);
	}

	//初始化头文件
	private void initheadView() {
		this.headview = findViewById(R.id.ic_fwlhly_toupiao_list_headview);
		TextView tv = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tv.setText("投票列表");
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

}
