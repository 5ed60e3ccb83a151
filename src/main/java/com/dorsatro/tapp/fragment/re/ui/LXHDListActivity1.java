/*
 * Shows a pull-to-refresh list of activity records fetched by a POST that carries the type taken
 * from the launching intent. Each resume or pull calls initData, which queues the request on the
 * activity's Volley queue. The response is split into records, initTest parses each into an
 * LXHDBean1, and the list is reversed and bound through a new LXHDAdapter1. Tapping a row opens
 * LXHDDetailActivity1 with that bean. onCreate builds the views and the queue before onResume's
 * first load, and onDestroy stops the queue.
 */
package com.dorsatro.tapp.fragment.re.ui;

import android.app.Activity;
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.fragment.re.adapter.LXHDAdapter1;
import com.dorsatro.tapp.fragment.re.bean.LXHDBean1;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LXHDListActivity1 extends Activity {

	private PullToRefreshListView ptRefreshListView;
	private ListView lv;
	private View headview;
	private Intent intent;
	private RequestQueue queue;
	private int listType;
	/**
	 * Rebuilt on every load and filled by initTest; a new adapter is built over each new list
	 * instead of updating the old one in place.
	 */
	private List<LXHDBean1> list;
	private LXHDAdapter1 adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxhdlist_activity1);
		queue = Volley.newRequestQueue(this);
		intent = getIntent();
		// This value is sent as the request's type parameter; it is 999 when the intent has no "i"
		// extra.
		listType = intent.getIntExtra("i", 999);
		initheadView();
		initPtrefresh();

	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			// Stopping the queue halts its dispatcher threads, so no more queued requests are
			// processed once the activity is gone.
			queue.stop();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the detail screen, so the list is
		// fetched again each time.
		initData(listType);
	}

	// 初始化下拉刷新
	private void initPtrefresh() {
		ptRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrlv_lxhd_list1);
		lv = ptRefreshListView.getRefreshableView();
		// 设置标签
		String label = DateUtils.formatDateTime(this,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// The label is formatted once, at setup, and later refreshes do not update it.
		ptRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		ptRefreshListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		ptRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		ptRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放立即刷新");

		// 设置刷新监听器
		ptRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						initData(listType);
					}
				});
		// 设置listview的item的点击事件
		ptRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(LXHDListActivity1.this,
						LXHDDetailActivity1.class);
				// The click position is one greater than the adapter index, so one is subtracted
				// before the lookup; the first data row arrives as position 1 and maps to item 0.
				intent.putExtra("lxhdbean",
						(LXHDBean1) adapter.getItem(position - 1));
				startActivity(intent);
			}
		});
	}

	// 初始化headview
	private void initheadView() {
		headview = findViewById(R.id.ic_lxhd_list_headview1);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_left_right_image_back);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_left_right_image_title);
		tvTitle.setText("活动");
		ImageView ivRight = (ImageView) headview
				.findViewById(R.id.iv_headview_left_right_image_right);
		ivRight.setVisibility(View.INVISIBLE);

	}

	// 初始化data
	private void initData(final int i) {

		list = new ArrayList<LXHDBean1>();
		String url = "http://203.0.113.10:8081/javaServser/connection/queryconnectionactivity";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						ptRefreshListView.onRefreshComplete();
						Log.i("TAG", "联系网活动response=" + response);
						// Records are split on ";" and fields on ","; a field that contains either
						// character shifts every later field.
						String[] res = response.split(";");
						// An empty response or "999" changes nothing, so the adapter and rows from
						// the last successful load stay on screen.
						if (!TextUtils.isEmpty(response)
								&& !"999".equals(response)) {
							list = new ArrayList<LXHDBean1>();
							for (int i = 0; i < res.length; i++) {
								initTest(res[i]);
							}
							// The last record received ends up at the top: records "A;B" display
							// as B then A.
							Collections.reverse(list);
							adapter = new LXHDAdapter1(
									LXHDListActivity1.this, list);
							lv.setAdapter(adapter);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						ptRefreshListView.onRefreshComplete();
						Log.i("TAG", "联系网活动error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// This uses the captured method parameter i, not the loop counter of the same name
				// in onResponse.
				params.put("type", new StringBuilder().append(i).toString());
				return params;
			}
		};
		queue.add(request);
	}

	// 解析数据
	private void initTest(String res) {
		String[] re = res.split(",");
		String leixing = "";
		String feiyong = "";

		// Only records with exactly 12 fields are kept; a record with 11 or 13 fields is dropped
		// without any log entry.
		if (re.length == 12) {
			LXHDBean1 bean = new LXHDBean1();
			bean.setId(re[0]);
			bean.setName(re[1]);
			bean.setMiaoshu(re[3]);
			// A code in field 2 other than "0" to "3" leaves leixing as the empty string; field 4
			// and feiyong follow the same rule.
			if ("0".equals(re[2])) {
				leixing = "体育";
			}
			if ("1".equals(re[2])) {
				leixing = "户外";
			}
			if ("2".equals(re[2])) {
				leixing = "娱乐";
			}
			if ("3".equals(re[2])) {
				leixing = "其他";
			}
			bean.setLeixing(leixing);
			bean.setSum(re[9]);
			if ("0".equals(re[4])) {
				feiyong = "我请客";
			}
			if ("1".equals(re[4])) {
				feiyong = "AA";
			}
			if ("2".equals(re[4])) {
				feiyong = "男AA";
			}
			if ("3".equals(re[4])) {
				feiyong = "女AA";
			}
			bean.setFeiyong(feiyong);
			bean.setStime(re[5]);
			bean.setEtime(re[6]);
			// Field 8 goes to faqiren and field 7 to didian, so the order of these setters does
			// not match the field order.
			bean.setFaqiren(re[8]);
			bean.setDidian(re[7]);
			bean.setCreatepeopleid(re[10]);
			bean.setAvatarurl(re[11]);
			Log.i("TAG", "bean==" + bean);
			list.add(bean);
		}
	}

}
