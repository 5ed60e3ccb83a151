/*
 * Shows a pull-to-refresh list of job postings for one job type, passed in the launching intent.
 * onCreate builds the header and the list. onResume and each pull call initData, which POSTs the
 * type with Volley. The response is parsed as a JSON array into a fresh adapter. Tapping a row
 * opens FWJYDetailActivity with that posting.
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
import com.dorsatro.tapp.adapter.JiaoDian_ZhaopinXinxiAdapter;
import com.dorsatro.tapp.bean.servicejobinfotable;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务-就业-职位列表
 * 
 */
public class FWJYListActivity extends Activity {
	protected Context context;
	private View headview;
	private PullToRefreshListView ptRefreshListView;
	private ListView lv;
	private RequestQueue queue;
	/**
	 * Job type from the intent's "i" extra, defaulting to 999; it picks the title and is sent as
	 * the request's type parameter.
	 */
	private int jobType;
	/**
	 * Null until the first usable response, then replaced by a new adapter on each successful
	 * load; the click and clear paths read it.
	 */
	private JiaoDian_ZhaopinXinxiAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjylist);
		queue = Volley.newRequestQueue(this);
		context = this;
		// Must be read before initheadView, which chooses the title from this value.
		jobType = getIntent().getIntExtra("i", 999);
		initheadView();
		// 初始化下拉刷新
		initPtrefresh();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Loading here refreshes the list every time the activity returns to the foreground, not
		// only on first creation.
		initData(jobType);
	}

	/**
	 * 初始化下拉刷新
	 * 
	 */
	private void initPtrefresh() {
		ptRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrsw_fwjy_list);
		lv = ptRefreshListView.getRefreshableView();// 底下的listview
		// 设置刷新时显示的时间
		String label = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		ptRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		ptRefreshListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		ptRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		ptRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放立即刷新");
		// 刷新时重新获取数据
		ptRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				initData(jobType);
			}
		});
		ptRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(FWJYListActivity.this, FWJYDetailActivity.class);
				// The pull-to-refresh list puts a header row before the items, so list position 1
				// maps to adapter item 0.
				intent.putExtra("zhaopinxinxi", adapter.getItem(position - 1));
				startActivity(intent);
			}
		});
	}

	/**
	 * 初始化headview
	 */
	private void initheadView() {
		headview = this.findViewById(R.id.ic_fwjy_list_headview);
		// 左
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_left_right_image_back);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FWJYListActivity.this.finish();
			}
		});
		// 中
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_left_right_image_title);
		// Types 0, 1 and 2 get their own titles; any other value, including the default 999, falls
		// through to the last branch.
		if (jobType == 0)
			tvTitle.setText("全职招聘列表");
		else if (jobType == 1)
			tvTitle.setText("兼职招聘列表");
		else if (jobType == 2)
			tvTitle.setText("企业直聘列表");
		else
			tvTitle.setText("更多");

		// 右
		ImageView ivRight = (ImageView) headview.findViewById(R.id.iv_headview_left_right_image_right);
		// INVISIBLE rather than GONE keeps the right icon's space in the header layout.
		ivRight.setVisibility(View.INVISIBLE);
	}

	/**
	 * 获取数据
	 */
	private void initData(final int i) {
		String url = "http://203.0.113.10:8081/javaServser/service/servicejoinnews";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// Called first on both success and error so the refresh indicator is always
				// dismissed.
				ptRefreshListView.onRefreshComplete();
				Log.i("TAG",jobType+ "就业信息response=" + response);
				// An empty body or "0" clears any shown items. "999" leaves the current list as it
				// is. Any other body is parsed as a JSON array of postings and replaces the
				// adapter.
				if (!TextUtils.isEmpty(response) && !"0".equals(response)) {
					if (!("999".equals(response))) {
						adapter = new JiaoDian_ZhaopinXinxiAdapter(context, JSON.parseArray(response, servicejobinfotable.class));
						lv.setAdapter(adapter);
					}
				} else if (adapter != null) {
					adapter.clear();
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				ptRefreshListView.onRefreshComplete();
				Log.i("TAG", "就业信息error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Sent as a form field, so type 1 becomes the string "1".
				params.put("type", i + "");
				Log.i("TAG", "就业信息params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers, so requests still queued are not processed
		// after the activity is gone.
		queue.stop();
	}
}
