/*
 * Fetches the help requests with a POST that has no parameters, parses the JSON array reply into
 * geng_Help objects, and lists each title. Tapping a row opens the detail screen for that object.
 * The titles in list and the objects in listbean are parallel lists, so an adapter position is
 * also an index into listbean. A reply of "0" or an empty reply leaves the list without an
 * adapter.
 */
package com.dorsatro.tapp;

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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.bean.geng_Help;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公益求助列表
 */
public class GongYiQiuZhuListActivity extends Activity {
	
	private View headview;
	private Context context;
	private RequestQueue queue;
	/**
	 * Titles shown by the adapter. Index i holds the title of listbean element i.
	 */
	private List<String> list;
	private ListView lv;
	private ArrayAdapter<String> adapter;
	/**
	 * Parsed requests in server order. This is null until a reply with data arrives.
	 */
	private List<geng_Help> listbean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gong_yi_qiu_zhu_list);
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		initView();
		// initView runs before initData, so lv is already assigned when the asynchronous reply
		// sets its adapter.
		initData();
	}
	
	private void initData() {
		list = new ArrayList<String>();
		String url = "http://203.0.113.10:8081/javaServser/group/queryHelp";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "查询求助resposne="+response);
				// A body of "0" or an empty body is treated as no data. No adapter is set and no
				// toast is shown.
				if("0".equals(response) || TextUtils.isEmpty(response)){
					
				}else{
					// If the array has two elements, listbean has size 2, and the loop adds their
					// two titles to list in the same order.
					listbean=JSON.parseArray(response, geng_Help.class);
					for (int i = 0; i < listbean.size(); i++) {
						list.add(listbean.get(i).getGh_Title());
					}
					// The adapter wraps list directly, so row positions match the indices in
					// listbean.
					adapter = new ArrayAdapter<String>(context,
							android.R.layout.simple_list_item_1, list);
					lv.setAdapter(adapter);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// The map is empty, so the request is a POST with no form fields.
				return params;
			}
		};
		queue.add(request);
	}
	
	private void initView() {
		lv = (ListView) findViewById(R.id.lv_gongyiqiuzhu_list_lv);
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, GongYiQiuZhuDetailActivity.class);
				// The position is used as an index into listbean, because the rows were built from
				// listbean in order. The cast picks the Serializable overload of putExtra, and the
				// detail screen reads that extra under the same key.
				intent.putExtra("bean", (Serializable) listbean.get(position));
				startActivity(intent);
			}
		});
	}
	
	private void initheadView() {
		headview = findViewById(R.id.ic_gongyiqiuzhu_list_headview);
		TextView title = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		title.setText("求助列表");
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			public void onClick(android.view.View v) {
				finish();
			}
		});
	}
}
