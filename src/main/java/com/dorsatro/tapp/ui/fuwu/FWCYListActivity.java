/*
 * Lists personal startup projects in a pull-to-refresh list. Data is fetched by POST as a JSON
 * array and parsed with fastjson into a JiaoDian_GerenXiangmuAdapter. The list reloads on every
 * onResume and on each pull-down, and every non-empty reply installs a fresh adapter. Tapping a
 * row passes that row's item, under "gerenxiangmu", to FWCYGRDeatilActivity.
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
import com.dorsatro.tapp.adapter.JiaoDian_GerenXiangmuAdapter;
import com.dorsatro.tapp.bean.service_startbusiness_personalprojecttable;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/*
 * 个人项目创业服务列表界面
 */
public class FWCYListActivity extends Activity {

	private View headview;
	private PullToRefreshListView ptRefreshListView;
	private ListView lv;
	/**
	 * Stays null until the first reply that carries data; the empty-reply path checks for null
	 * before clearing.
	 */
	private JiaoDian_GerenXiangmuAdapter jiaoDian_GerenXiangmuAdapter;
	private RequestQueue queue;
	protected Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwcylist);
		queue = Volley.newRequestQueue(this);
		context=this;
		// initPtrefresh must come first because it assigns ptRefreshListView, which initListener
		// attaches to.
		initheadView();
		initPtrefresh();
		initListener();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	private void initPtrefresh() {
		ptRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrsw_fwcy_list);
		lv = ptRefreshListView.getRefreshableView();
		// 第一次加载的时候
		String label = DateUtils.formatDateTime(this,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// The label is computed once, when the screen is built, so it shows that time rather than
		// the time of the latest refresh.
		ptRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		ptRefreshListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		ptRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		ptRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放立即刷新");

		// A pull runs the same initData as onResume, so both paths replace the list from one fresh
		// request.
		ptRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						initData();
					}
				});

	}

	private void initListener() {
		ptRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.i("TAG", "11position=" + position);
				// 跳转到个人项目详情页面
				Intent i = new Intent(context, FWCYGRDeatilActivity.class);
				// The position counts the pull-to-refresh header row, so the first data row
				// arrives as 1 and maps to adapter item 0.
				i.putExtra("gerenxiangmu",
						jiaoDian_GerenXiangmuAdapter.getItem(position - 1));
				FWCYListActivity.this.startActivity(i);

			}
		});

	}

	private void initData() {
		String url = "http://203.0.113.1:8081/javaServser/service/serviceuserproject";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "个人项目response=" + response);
						 // onRefreshComplete is called on both success and error, so the refresh
						 // indicator always stops.
						 ptRefreshListView.onRefreshComplete();
						// An empty body or "0" means no projects: the existing adapter is cleared
						// so old rows disappear. "999" leaves the list as it was.
						if (!TextUtils.isEmpty(response)&&!"0".equals(response)) {
							if("999".equals(response)) {
								//不做处理
							}else {
								// Each reply builds a new adapter over the parsed list rather than
								// updating the old one.
								jiaoDian_GerenXiangmuAdapter = new JiaoDian_GerenXiangmuAdapter(
										context,JSON.parseArray(response, service_startbusiness_personalprojecttable.class));
										lv.setAdapter(jiaoDian_GerenXiangmuAdapter);
							}
							
						}else {//获取空的
							if (jiaoDian_GerenXiangmuAdapter!=null) {
								jiaoDian_GerenXiangmuAdapter.clear();
								
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						 ptRefreshListView.onRefreshComplete();
						Log.i("TAG", "个人项目error=" + error.getMessage());

					}
				});

		queue.add(stringRequest);
		

	}

	private void initheadView() {
		headview=findViewById(R.id.ic_fwcy_list_headview);
		ImageView iv=(ImageView) headview.findViewById(R.id.iv_headview_left_right_image_back);
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FWCYListActivity.this.finish();
				
			}
		});
		TextView tv=(TextView) headview.findViewById(R.id.tv_headview_left_right_image_title);
		tv.setText("个人项目");
		ImageView ivRigit=(ImageView) headview.findViewById(R.id.iv_headview_left_right_image_right);
		ivRigit.setVisibility(View.INVISIBLE);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
	}
}
