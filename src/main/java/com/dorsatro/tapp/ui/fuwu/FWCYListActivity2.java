/*
 * Lists e-commerce advertising entries in a pull-to-refresh list. The entries come from a POST
 * reply parsed by fastjson into a JiaoDian_DianShangAdAdapter. The list reloads on each onResume
 * and on each pull, and any reply carrying data replaces the adapter. Tapping a row sends its
 * item, under "dianshangad", to FWCYDSDetailActivity.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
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
import com.dorsatro.tapp.adapter.JiaoDian_DianShangAdAdapter;
import com.dorsatro.tapp.bean.service_startbusiness_personaleecttable;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/*
 * 电商广告创业服务列表界面
 */
public class FWCYListActivity2 extends Activity {

	private View headview;
	private PullToRefreshListView ptRefreshListView;
	private ListView lv;
	/**
	 * Null until the first reply that carries data; it is replaced, not updated, on each later
	 * one.
	 */
	private JiaoDian_DianShangAdAdapter jiaoDian_DianShangAdAdapter;
	private RequestQueue queue;
	protected Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwcylist_activity2);
		queue = Volley.newRequestQueue(this);
		context=this;
		initheadView();
		// The row click listener is registered inside initPtrefresh, so no separate listener setup
		// follows.
		initPtrefresh();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	private void initPtrefresh() {
		ptRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrsw_fwcy_list2);
		lv = ptRefreshListView.getRefreshableView();
		// 第一次加载的时候
		String label = DateUtils.formatDateTime(this,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// The timestamp is taken once at setup and is not refreshed after later pulls.
		ptRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		ptRefreshListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		ptRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		ptRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放立即刷新");

		ptRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						initData();
					}
				});
		ptRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Intent i=new Intent(FWCYListActivity2.this,FWCYDSDetailActivity.class);
				// Subtracting one skips the pull-to-refresh header row that the list counts among
				// its positions; a tap on row 1 therefore opens adapter item 0.
				i.putExtra("dianshangad", jiaoDian_DianShangAdAdapter.getItem(position-1));
				startActivity(i);
				
				
			}
		});

	}
	private void initheadView() {
		headview=findViewById(R.id.ic_fwcy_list2_headview);
		ImageView iv=(ImageView) headview.findViewById(R.id.iv_headview_left_right_image_back);
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FWCYListActivity2.this.finish();
				
			}
		});
		TextView tv=(TextView) headview.findViewById(R.id.tv_headview_left_right_image_title);
		tv.setText("电商广告");
		ImageView ivRigit=(ImageView) headview.findViewById(R.id.iv_headview_left_right_image_right);
		ivRigit.setVisibility(View.INVISIBLE);
	}

	private void initData() {
		String url = "http://203.0.113.1:8081/javaServser/service/serviceuserprojectdct";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						 // Stopping the refresh indicator before any checks means every reply ends
						 // the pull animation, including "999" and empty ones.
						 ptRefreshListView.onRefreshComplete();
						Log.i("TAG", "电商广告response=" + response);
						// An empty body or "0" clears any rows already shown. "999" falls through
						// with no change, and anything else is parsed as a JSON array.
						if (!TextUtils.isEmpty(response)&&!"0".equals(response)) {
							if("999".equals(response)) {
								
							}else {
								// The new adapter is set directly on the inner ListView taken from
								// the pull-to-refresh wrapper.
								jiaoDian_DianShangAdAdapter = new JiaoDian_DianShangAdAdapter(
										context,JSON.parseArray(response, service_startbusiness_personaleecttable.class));
										lv.setAdapter(jiaoDian_DianShangAdAdapter);
							}
							
						}else {//获取空的
							if (jiaoDian_DianShangAdAdapter!=null) {
								jiaoDian_DianShangAdAdapter.clear();
								
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						 ptRefreshListView.onRefreshComplete();
						Log.i("TAG", "电商广告error=" + error.getMessage());

					}
				});

		queue.add(stringRequest);
		

	
	
	}
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the per-activity queue ends its dispatchers together with the screen.
		queue.stop();
	}
}
