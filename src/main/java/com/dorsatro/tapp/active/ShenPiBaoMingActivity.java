/*
 * Shows a list of activity sign-up applications fetched from the server, in one of two modes
 * chosen by the "which" intent extra: "wei" or anything else. Each mode posts the same query with
 * its own status parameter. The JSON array in the reply becomes display strings for a ListView. A
 * row click opens ShenPiBaoMingDetailActivity with the tapped HopeProject_Apply and the mode name.
 * The parsed objects live in objectList and the strings in list, and a row's position is used as
 * the index into objectList, so the two are read together. Data is requested in onCreate and again
 * on each onResume.
 */
package com.dorsatro.tapp.active;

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

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.HopeProject_Apply;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShenPiBaoMingActivity extends Activity {

	/**
	 * Holds the activity so the anonymous Volley callbacks can build the ArrayAdapter.
	 */
	private Context context;
	private View headview;
	private ListView lv;
	private ArrayAdapter<String> adapter;
	
	private RequestQueue queue;
	/**
	 * Parsed rows from the last accepted response; null until one arrives, so a row click before
	 * then would dereference null.
	 */
	private List<HopeProject_Apply> objectList;
	private ArrayList<String> list;
	/**
	 * Mode flag from the intent; only the exact value "wei" selects the first mode, and a missing
	 * extra (null) falls to the second.
	 */
	private String which="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shen_pi_bao_ming);
		queue = Volley.newRequestQueue(this);
		context=this;
		which=getIntent().getStringExtra("which");
		// Runs after which is read, since the title text depends on it; initView must come before
		// the data load so lv exists when a response arrives.
		initheadView();
		initView();
		if ("wei".equals(which)) {
			initData1();
			initListener1();
		}else {
			initData2();
			initListener2();
		}
	}

	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the load on every resume, so returning from the detail screen re-queries the
		// server; on first start this runs right after onCreate and issues a second request.
		// Setting the click listener again replaces the previous one.
		if ("wei".equals(which)) {
			initData1();
			initListener1();
		}else {
			initData2();
			initListener2();
		}
	}



	private void initListener1() {
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> view, View arg1, int arg2,
					long arg3) {
				Intent intent=new Intent(ShenPiBaoMingActivity.this, ShenPiBaoMingDetailActivity.class);
				// The clicked position indexes objectList directly; the bean travels as
				// Serializable, so HopeProject_Apply must implement it or the cast throws.
				intent.putExtra("bean", (Serializable) objectList.get(arg2));
				// The detail screen shows its approve and reject buttons only for "wei".
				intent.putExtra("which", "wei");
				startActivity(intent);
			}
		});
	}
	
	private void initListener2() {
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> view, View arg1, int arg2,
					long arg3) {
				Intent intent=new Intent(ShenPiBaoMingActivity.this, ShenPiBaoMingDetailActivity.class);
				intent.putExtra("bean", (Serializable) objectList.get(arg2));
				intent.putExtra("which", "yi");
				startActivity(intent);
			}
		});
	}
	
	
	private void initData1() {
		// A fresh list is made before sending; the callback clears it again, so rows never pile up
		// across responses.
		list=new ArrayList<String>();
		String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/queryDmysticApply";
		StringRequest request = new StringRequest(Method.POST, url,new Listener<String>() {

			@Override
			public void onResponse(String s) {
				Log.i("TAG","活动报名审批查询response="+s);
				// Bodies "999" and "0" are dropped without touching the list, so the previous
				// adapter stays on screen; any other body is parsed as a JSON array of
				// HopeProject_Apply.
				if ("999".equals(s)||"0".equals(s)) {
					return;
				}
				objectList = JSON.parseArray(s, HopeProject_Apply.class);

				if (list != null) {
					list.clear();
				}
				for (int i = 0; i < objectList.size(); i++) {
					// One row per object, e.g. name A and activity B give "A申请参加B活动"; a null field
					// prints as "null".
					list.add(objectList.get(i).getHa_Name()+"申请参加"+objectList.get(i).getHa_ActivityName()+"活动");
				}

				// A new adapter is built on each response rather than notifying the old one.
				adapter = new ArrayAdapter<String>(context,android.R.layout.simple_list_item_1, list);

				lv.setAdapter(adapter);
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG","活动报名审批查询error="+error.getMessage());
			}
		}) {

			// Volley calls getParams when encoding the POST body; this mode sends status=2.
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("status", "2");
				Log.i("TAG","活动报名审批查询params="+params);
				return params;
			}
		};
		queue.add(request);
	}
	
	private void initData2() {
		list=new ArrayList<String>();
		String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/queryDmysticApply";
		StringRequest request = new StringRequest(Method.POST, url,new Listener<String>() {

			@Override
			public void onResponse(String s) {
				Log.i("TAG","活动报名审批查询response="+s);
				if ("999".equals(s)||"0".equals(s)) {
					return;
				}
				objectList = JSON.parseArray(s, HopeProject_Apply.class);

				if (list != null) {
					list.clear();
				}
				for (int i = 0; i < objectList.size(); i++) {
					// Only status 0 and 1 rows get a line and other statuses are left out, so list
					// can be shorter than objectList; appending "" turns the status into text for
					// the comparison.
					if ("0".equals(objectList.get(i).getHa_Status()+"")) {
						// A null or empty name is dropped and a space follows the prefix instead.
						if (TextUtils.isEmpty(objectList.get(i).getHa_Name())) {
							list.add("已拒绝 报名参加"+objectList.get(i).getHa_ActivityName()+"活动");
						}else {
							list.add("已拒绝"+objectList.get(i).getHa_Name()+"报名参加"+objectList.get(i).getHa_ActivityName()+"活动");
						}
					}
					if ("1".equals(objectList.get(i).getHa_Status()+"")) {
						if (TextUtils.isEmpty(objectList.get(i).getHa_Name())) {
							list.add("已同意 报名参加"+objectList.get(i).getHa_ActivityName()+"活动");
						}else {
							list.add("已同意"+objectList.get(i).getHa_Name()+"报名参加"+objectList.get(i).getHa_ActivityName()+"活动");
						}
					}
				}

				adapter = new ArrayAdapter<String>(context,android.R.layout.simple_list_item_1, list);

				lv.setAdapter(adapter);
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG","活动报名审批查询error="+error.getMessage());
			}
		}) {

			protected Map<String, String> getParams() {

				Map<String, String> params = new HashMap<String, String>();
				// This mode sends status=3 to the same endpoint.
				params.put("status", "3");
				Log.i("TAG","活动报名审批查询params="+params);
				return params;
			}
		};
		queue.add(request);
	}
	
	private void initheadView() {
		headview =findViewById(R.id.ic_shenpi_baoming_headview);
		TextView tvTitle=(TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		if ("wei".equals(which)) {
			tvTitle.setText("未审批");
		}else {
			tvTitle.setText("已审批");
		}
		
		ImageView ivLeft=(ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvRight=(TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		// The right header slot is hidden but keeps its space, because INVISIBLE is used rather
		// than GONE.
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		lv=(ListView)findViewById(R.id.lv_shenpi_baiming);
	}

}
