/*
 * Shows a list of activities fetched from the server, choosing the query from the "which" intent
 * extra. "remen" and "wode" each call their own endpoint, and any other value is sent as the type
 * parameter of a general query. The same value picks the header title in initheadView. A
 * successful reply is parsed by fastjson into geng_Activity objects, stored in the list field and
 * bound to the ListView through a new LXHDDAdapter. Tapping a row passes that object as the
 * Serializable "bean" extra to LXHDXQActivity.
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
import com.dorsatro.tapp.bean.CommonEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系网活动列表
 */
public class LXHDLBActivity extends Activity {

	/**
	 * Created in onCreate and stopped in onDestroy; all three loaders queue their requests here.
	 */
	private RequestQueue queue;
	private ListView lv;
	private LXHDDAdapter adapter;
	private Context context;
	private View headview;
	/**
	 * Read from the intent in onCreate. If the extra is absent it is null, and both the loader
	 * dispatch and the title chain fall through to their last branch.
	 */
	private String which = "";
	/**
	 * Replaced by each parsed reply. The row click listener indexes into it, so it must hold the
	 * same items the current adapter shows.
	 */
	private List<geng_Activity> list = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxhdlb);
		which = getIntent().getStringExtra("which");
		queue = Volley.newRequestQueue(this);
		context = this;
		// Header and ListView are set up before any request is queued, so lv is already assigned
		// when a reply arrives.
		initheadView();
		initView();
		if ("remen".equals(which)) {
			initData_remen();
		} else if ("wode".equals(which)) {
			initData_wode();
		} else {
			initData(which);
		}
	}

	private void initData_remen() {
		String url = "http://203.0.113.10:8081/javaServser//group/queryHotActivity";
		// Method value 1 is Volley's POST.
		StringRequest request = new StringRequest(1,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "联系网热门活动response=" + response);
						// A reply of "0" leaves the current list untouched, "999" only shows a
						// toast, and any other text is parsed as a JSON array.
						if ("0".equals(response)) {
							//未获取到结果
						} else if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后再试",
									Toast.LENGTH_SHORT).show();
						} else {// 获取到列表
							// The field is reassigned rather than appended to, so row positions in
							// the click listener line up with the new adapter.
							list = JSON.parseArray(response, geng_Activity.class);
							adapter = new LXHDDAdapter(context,list);
							lv.setAdapter(adapter);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "联系网热门活动error=" + error);
					}
				}) {
			// Returns an empty map, so the POST body carries no form fields.
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				Log.i("TAG", "联系网热门活动params=" + params);
				return params;
			};
		};
		queue.add(request);
	}

	private void initData_wode() {
		String url = "http://203.0.113.10:8081/javaServser//group/myJoin";
		StringRequest request = new StringRequest(1,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "联系网我加入的活动response=" + response);
						if ("0".equals(response)) {
							//未获取到结果
						} else if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后再试",
									Toast.LENGTH_SHORT).show();
						} else {// 获取到列表
							list = JSON.parseArray(response, geng_Activity.class);
							adapter = new LXHDDAdapter(context,list);
							lv.setAdapter(adapter);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "联系网我加入的活动error=" + error);
					}
				}) {
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				Log.i("TAG", "联系网我加入的活动params=" + params);
				// The log line above runs before this put, so it always prints an empty map.
				params.put("userid", CommonEntity.user.getId());
				return params;
			};
		};
		queue.add(request);
	}

	// 0:青少活动；1:高校活动；2:双创活动；3:主题活动
	private void initData(String which) {
		String url = "http://203.0.113.10:8081/javaServser/group/queryGengActivity";
		StringRequest request = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "主题活动response=" + response);
						// An empty reply or "0" clears the existing adapter, if one was ever set,
						// so an earlier list does not stay on screen. "999" is ignored here with
						// no toast, unlike the other two loaders.
						if (TextUtils.isEmpty(response) || "0".equals(response)) {//不存在此主题活动
							if (adapter != null) {
								adapter.clear();
							}
						} else if ("999".equals(response)) {
							
						} else {// 获取到列表
							list = JSON.parseArray(response, geng_Activity.class);
							adapter = new LXHDDAdapter(context,list);
							lv.setAdapter(adapter);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "主题活动error=" + error.getMessage());
					}
				}) {
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// The raw "which" value, such as "2", goes out as the type field.
				params.put("type", which);
				Log.i("TAG", "主题活动params=" + params);
				return params;
			};
		};
		queue.add(request);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lxhdlb_headview);
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		// This chain mirrors the dispatch in onCreate. "0" to "3" get their own titles, and any
		// other value, including null, gets the generic title.
		if ("remen".equals(which)) {
			tvTitle.setText("热门活动");
		} else if("wode".equals(which)){
			tvTitle.setText("我报名的活动");
		}else if ("0".equals(which)) {
			tvTitle.setText("青少活动列表");
		} else if ("1".equals(which)) {
			tvTitle.setText("高校活动列表");
		} else if ("2".equals(which)) {
			tvTitle.setText("双创活动列表");
		} else if ("3".equals(which)) {
			tvTitle.setText("主题活动列表");
		} else {
			tvTitle.setText("活动列表");
		}
		// 设置左侧按钮
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_lxhdlb);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// arg2 is the row position. No header views are added to lv here, so it maps
				// directly to an index in list.
				Intent intent = new Intent(context, LXHDXQActivity.class);
				// 获取的是Serializable形式的
				intent.putExtra("bean", (Serializable)list.get(arg2));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers when the screen is destroyed.
		queue.stop();
	}
}
