/*
 * Lists the activities of one flag for one school group. The launching intent supplies the
 * GQT_Flag under "bean" and the group id string under "pg_Id". A POST request sends both as form
 * parameters and fills the list from the JSON response. Tapping a row opens
 * GQTSchoolHDDetailActivity with that row's activity under "bean".
 */
package com.dorsatro.tapp.ui.gongqintuan;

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
import com.dorsatro.tapp.adapter.GQT_ActivityAdapter;
import com.dorsatro.tapp.bean.GQT_Activity;
import com.dorsatro.tapp.bean.GQT_Flag;

import java.util.HashMap;
import java.util.Map;

/**
 * 共青团-学校-活动详细页面
 * 
 */
public class GQTSchoolHDActivity extends Activity {
	
	private Context context;
	private ListView lv;
	
	private View headview;

	private RequestQueue queue;
	private GQT_ActivityAdapter adapter;
	private GQT_Flag gQT_Flag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gqtschool_hd);
		Intent intent=getIntent();
		// Read first, because initheadView takes the title from this flag and the request
		// parameters use its id.
		gQT_Flag=(GQT_Flag) intent.getSerializableExtra("bean");
		context=this;
		queue=Volley.newRequestQueue(this);
		initheadView();
		initView();
		// initView must run before this, because the response sets the adapter on lv.
		initData();
		// The listener reads adapter only at click time, and rows exist only after the response
		// has set the adapter.
		initListener();
	}
	
	private void initListener() {
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long id) {
				Intent intent=new Intent(context, GQTSchoolHDDetailActivity.class);
				intent.putExtra("bean", adapter.getItem(position));
				startActivity(intent);
				
			}
		});
		
	}

	//查询所有活动
	private void initData() {
		String url="http://203.0.113.10:8081/javaServser/service/queryAllActivity2";
		StringRequest request=new StringRequest(Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "共青团查询所有活动response="+response);
						// Empty, "999" and "0" responses are skipped, which leaves the list
						// without an adapter; any other response builds a new adapter that
						// replaces the earlier one.
						if(!"999".equals(response)&&!TextUtils.isEmpty(response)&&!"0".equals(response)){
							adapter=new GQT_ActivityAdapter(context,JSON.parseArray(response, GQT_Activity.class));
							lv.setAdapter(adapter);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "共青团查询所有活动error="+error.getMessage());
					}
				}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params=new HashMap<String, String>();
				params.put("flagid", gQT_Flag.getGf_Id()+"");
				params.put("groupid", getIntent().getStringExtra("pg_Id"));
				Log.i("TAG","共青团查询所有活动params="+params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initView() {
		lv=(ListView) findViewById(R.id.lv_gqt_school_hd);
	}
	
	private void initheadView() {
		headview=findViewById(R.id.ic_gqt_school_hd_headview);
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText(gQT_Flag.getGf_Flag());
		ImageView ivLeft=(ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// The right header slot is hidden but keeps its space.
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue on destroy means a pending activity query is no longer processed for
		// this screen.
		queue.stop();
	}
}
