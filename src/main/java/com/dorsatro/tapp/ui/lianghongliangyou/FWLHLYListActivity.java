/*
 * Shows the list queried with type "6" and opens the same detail screen as the published list when
 * a row is tapped. onCreate sets up the header and finds the ListView. It then posts one Volley
 * request and attaches the row-click listener. The response callback swaps in a new FWNewsAdapter
 * built from the JSON array, and the adapter field links that callback to the click listener.
 * Apart from the type value, the title and the view ids, the response handling is written the same
 * way as in FWLHLYFaBuListActivity.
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
import com.dorsatro.tapp.adapter.FWNewsAdapter;
import com.dorsatro.tapp.bean.Html_FocusNew;

import java.util.HashMap;
import java.util.Map;

public class FWLHLYListActivity extends Activity {

	/**
	 * Per-activity queue, created before initData adds its request and stopped in onDestroy.
	 */
	private RequestQueue queue;
	//头文件
	private View headview;
	//列表
	private ListView lv;
	//新闻适配器
	private FWNewsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwlhlylist);
		//创建请求队列
		this.queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		initData();
		// This runs after initData in call order only. The request is asynchronous, so the
		// listener is attached before any response arrives.
		initListener();
	}
	//加载数据
	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/service/queryFocusNew";
		StringRequest request = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {
					//请求成功
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "两红两优新闻查询response=" + response);
						// An empty body or "0" means there are no rows; an adapter already shown
						// is emptied rather than replaced.
						if(TextUtils.isEmpty(response)||"0".equals(response)){
							if (adapter!=null) {
								adapter.clear();
							}
							return;
						}
						// A "999" body leaves the current list untouched.
						if ("999".equals(response)) {
							return;
						}
						// Each successful body produces a new adapter over the parsed
						// Html_FocusNew array; the old adapter is dropped, not updated.
						adapter=new FWNewsAdapter(FWLHLYListActivity.this,JSON.parseArray(response, Html_FocusNew.class));
						lv.setAdapter(adapter);
					}
				}, new Response.ErrorListener() {
					//请求失败
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "两红两优新闻查询error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// This is the only POST form field; the published list uses "18" instead.
				params.put("type", "6");
				Log.i("TAG", "两红两优新闻查询params=" + params);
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
				Intent intent=new Intent(FWLHLYListActivity.this, FWLHLYFaBuDeatailActivity.class);
				// Uses the same "bean" key and detail activity as the published list, so both
				// screens hand the detail screen the same kind of object.
				intent.putExtra("bean",adapter.getItem(position));
				startActivity(intent);
			}
		});
	}

	//初始化布局
	private void initView() {
		// Must run before the response callback and initListener, both of which use lv.
		this.lv = (ListView) findViewById(R.id.lv_fwlhly_list);

	}

	//初始化头文件
	private void initheadView() {
		this.headview = findViewById(R.id.ic_fwlhly_list_headview);
		TextView tv=(TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tv.setText("新闻列表");
		ImageView ivLeft=(ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvRight=(TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// Hidden with INVISIBLE so the header keeps its layout space.
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers; requests still pending at this point are not carried on.
		queue.stop();
	}
}
