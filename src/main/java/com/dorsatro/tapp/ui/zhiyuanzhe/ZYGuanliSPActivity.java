/*
 * Fetches the pending volunteer approval records from the server and shows them in a list, with a
 * wait dialog up while the request runs. onCreate builds the Volley queue and the dialog, sets up
 * the header bar, then initView creates the shared list and calls initDate to post the request.
 * The reply is split on ";" into records, and initTest turns each one into a ZYBean appended to
 * that list. Only then is a ZYAdapter attached to the ListView, and the queue is stopped in
 * onDestroy.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.ZYAdapter;
import com.dorsatro.tapp.bean.ZYBean;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 志愿者_管理_申批
 *
 */
public class ZYGuanliSPActivity extends Activity {
	// 加载框
	private WaitDialog dialog;
	// 请求队列
	private RequestQueue queue;
	// headview
	private View headview;
	// 上下文
	private Context context;
	// listview
	private ListView lv;
	// 集合
	private ArrayList<ZYBean> list;
	// 适配器
	private ZYAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initheadView and initView, because both look up their
		// views with findViewById.
		setContentView(R.layout.activity_zyguanli_sp);
		// 创建请求队列
		queue = Volley.newRequestQueue(this);
		dialog = new WaitDialog(this);
		// Kept as a field so the anonymous Volley listeners can reach the activity for toasts and
		// the adapter, since inside them "this" is the listener.
		context = ZYGuanliSPActivity.this;
		initheadView();
		// initView ends by calling initDate, which uses queue and dialog, so both must already be
		// created above.
		initView();
		
	}

	// 初始化布局
	private void initView() {
		lv = (ListView) findViewById(R.id.lv_zyguanli_sp);
		// Created before initDate so initTest has a target; it is never cleared, so it holds the
		// records of the single request made per activity instance.
		list = new ArrayList<ZYBean>();
		initDate();
	}

	// 数据
	private void initDate() {
		// Dismissed in both onResponse and onErrorResponse, so the dialog closes whether the
		// request succeeds or fails.
		dialog.show();
		String url = "http://203.0.113.10:8081/javaServser/volunteer/QueryTWapply";
		StringRequest req = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "志愿审批resposne=" + response);
						// For example "a,b,c,d;e,f,g,h" splits into two records, each parsed
						// separately by initTest.
						String res[] = response.split(";");

						// The exact reply "999" only shows a toast and leaves the list without an
						// adapter; any other non-empty reply is parsed.
						if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后重试",
									Toast.LENGTH_SHORT).show();
						} else if (!TextUtils.isEmpty(response) && res.length > 0) {
							for (int i = 0; i < res.length; i++) {
								
								// A record needs at least four comma-separated fields; shorter
								// records are skipped.
								initTest(res[i]);
							}

							// The adapter is built only after every record has been added, so the
							// list is shown in one pass.
							adapter = new ZYAdapter(context, list);
							lv.setAdapter(adapter);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						Log.i("TAG", "志愿审批resposne=" + error.getMessage());
						Toast.makeText(context, "网络繁忙，请稍后重试",
								Toast.LENGTH_SHORT).show();

					}
				}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();

				// The only form field sent is type with the value "0".
				params.put("type", "0");
				Log.i("TAG", "志愿审批params=" + params);
				return params;
			}
		};
		queue.add(req);
	}

	// 填充数据
	private void initTest(String res) {
		// A limit of -1 keeps trailing empty fields, so "1,2,x," gives four fields with an empty
		// last one and passes the length check; a plain split would give three and drop the
		// record.
		String re[] = res.split(",", -1);
		ZYBean bean = new ZYBean();
		Log.i("TAG", "志愿审批re.length=" + re.length);
		if (re.length < 4) {
			return;
		}
		// Fields map by position: 0 id, 1 group id, 2 name, 3 group name; fields past index 3 are
		// ignored.
		bean.setId(re[0]);
		bean.setGroupid(re[1]);
		bean.setName(re[2]);
		bean.setGroupname(re[3]);

		list.add(bean);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_zyguanli_sp_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("审批");

		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right-hand header text but keeps its space, so the title stays where
		// it is.
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatcher threads that Volley.newRequestQueue started in onCreate.
		queue.stop();
	}
}
