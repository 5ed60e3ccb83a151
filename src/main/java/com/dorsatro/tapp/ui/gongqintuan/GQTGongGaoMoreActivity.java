/*
 * Loads the list of notices from the server and opens the detail screen for a tapped row. onCreate
 * sets up the header and list, sends the query, then attaches the item click listener; the adapter
 * is only created when the reply arrives. A reply that is empty, "0" or "999" leaves the list
 * without an adapter. Any other reply is parsed by fastjson as a JSON array of GQT_Notify.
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
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.GQTGongGaoAdapter;
import com.dorsatro.tapp.bean.GQT_Notify;

public class GQTGongGaoMoreActivity extends Activity{

	private ListView lvTongzhi;
	private RequestQueue queue;
	private Context context;
	/**
	 * Stays null until a usable reply arrives; with no adapter the list has no rows, so the click
	 * listener cannot reach it while it is null.
	 */
	private GQTGongGaoAdapter gQTGongGaoAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gqtgong_gao_more);
		queue=Volley.newRequestQueue(this);
		context=this;
		
		initheadView();
		
		initView();
		
		initGonggao();
		
		initListener();
		
	}

	private void initListener() {
		lvTongzhi.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(context,GQTGongGaoDetailActivity.class);
				// The detail screen reads this back with getSerializableExtra under the same
				// "bean" key.
				intent.putExtra("bean",gQTGongGaoAdapter.getItem(position));
				startActivity(intent);
			}
		});
	}

	private void initGonggao() {
		String url="http://203.0.113.10:8081/javaServser/service/queryNotify2";
		// There is no getParams override, so this POST carries no form fields.
		StringRequest request=new StringRequest(Request.Method.POST, url, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "共青团查询公告response="+response);
				// For example, "[]" passes these checks and gives an empty list, while "999" is
				// skipped and no adapter is set.
				if (!"999".equals(response)&&!TextUtils.isEmpty(response) && !"0".equals(response)) {
					 // fastjson throws if the body is not a JSON array of notice objects.
					 gQTGongGaoAdapter=new GQTGongGaoAdapter(context, JSON.parseArray(response, GQT_Notify.class));
					 lvTongzhi.setAdapter(gQTGongGaoAdapter);
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "共青团查询公告error="+error.getMessage());
			}
		});
		queue.add(request);
	}

	private void initView() {
		lvTongzhi=(ListView)findViewById(R.id.lv_gqt_gonggao_more);
	}

	private void initheadView() {
		View headview=findViewById(R.id.ic_gqt_gonggao_more_headview);
		TextView tvTitle=(TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("通知公告");
		
		ImageView ivLeft=(ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	
		TextView tvRight = (TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		// Hidden but still laid out, which keeps the header spacing the same as on the other
		// screens.
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue so the notice query cannot deliver into this activity after it is
		// destroyed.
		queue.stop();
	}
}
