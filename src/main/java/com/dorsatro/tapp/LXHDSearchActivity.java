/*
 * Searches activities by title. The button posts the EditText text to a search endpoint and shows
 * the result in a ListView, and tapping a row opens LXHDXQActivity with that item as the
 * Serializable "bean" extra. Each successful reply is parsed as one JSON object and added to the
 * list field, which the reply callback and the row click listener share.
 */
package com.dorsatro.tapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.dorsatro.tapp.adapter.LXHDDAdapter;
import com.dorsatro.tapp.adapter.geng_Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LXHDSearchActivity extends Activity {
	private RequestQueue queue;
	private ListView lv;
	private LXHDDAdapter adapter;
	private Context context;
	private View headview;
	private EditText etName;
	private Button btn;
	/**
	 * Backing data for the ListView. It is cleared on each search click and filled by the reply
	 * callback.
	 */
	private ArrayList<geng_Activity> list = new ArrayList<geng_Activity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxhdsearch);
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		initView();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lxhdsearch_headview);
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("搜索活动");
		// 设置左侧按钮
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void initView() {
		etName = (EditText) findViewById(R.id.et_lxhdsearch_name);
		btn = (Button) findViewById(R.id.btn_lxhdsearch_search);
		lv = (ListView) findViewById(R.id.lv_lxhdsearch);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(context, LXHDXQActivity.class);
				// 获取的是Serializable形式的
				intent.putExtra("bean", (Serializable) list.get(arg2));
				startActivity(intent);
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Blank input only shows a toast, and no request is sent.
				if (TextUtils.isEmpty(etName.getText())) {
					Toast.makeText(context, "请输入活动名称", Toast.LENGTH_SHORT).show();
				} else {
					// Cleared before the request is queued, so the single result of this search
					// replaces the previous one.
					list.clear();
					String url = "http://203.0.113.10:8081/javaServser/group/searchActivity";
					StringRequest request = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
								@Override
								public void onResponse(String response) {
									Log.i("TAG", "搜索联系网活动response=" + response);
									// "0" means no match and "999" shows the network toast. Any
									// other text is treated as one activity object.
									if ("0".equals(response)) {//0表示未搜索到结果
										Toast.makeText(context, "对不起，没有搜索到结果", Toast.LENGTH_SHORT).show();
									} else if ("999".equals(response)) {
										Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
									} else {// 获取到列表
										// parseObject, not parseArray: the search reply is a
										// single object, so each reply adds exactly one row.
										list.add(JSON.parseObject(response, geng_Activity.class));
										// A new adapter is built over the same list field, so the
										// click listener's position lookup stays consistent with
										// what is shown.
										adapter = new LXHDDAdapter(context,list);
										lv.setAdapter(adapter);
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									// Failures are only logged, and no toast is shown.
									Log.i("TAG", "搜索联系网活动error=" + error);
								}
							}) {
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							Log.i("TAG", "搜索联系网活动params=" + params);
							// The title is read when Volley calls getParams to build the body, not
							// at the moment of the click.
							params.put("title", etName.getText().toString());
							return params;
						};
					};
					queue.add(request);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers when the screen closes.
		queue.stop();
	}
}
