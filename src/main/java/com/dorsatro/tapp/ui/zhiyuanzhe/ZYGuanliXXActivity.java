/*
 * Loads the volunteer group list from the server and shows it in a ListView. onCreate creates the
 * Volley queue, sets up the header bar, looks up the list view and then posts the request from
 * initData. The reply is split on ";" into records, and initTest turns each record with exactly
 * four comma-separated fields into an UpZuzhiBean. No wait dialog is shown here, and a failed
 * request is only logged.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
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
import com.dorsatro.tapp.adapter.UpZZAdapter;
import com.dorsatro.tapp.bean.UpZuzhiBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 志愿者_管理_公告
 *
 */
public class ZYGuanliXXActivity extends Activity {
	// headview
	private View headview;
	// 请求队列
	private RequestQueue queue;
	// listview
	private ListView lv;
	// 集合
	private List<UpZuzhiBean> list;
	// 适配器
	private UpZZAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zyguanli_xx);
		// The queue must exist before initData enqueues its request.
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		// initView runs first so lv is already set when the response arrives and the adapter is
		// attached.
		initData();
	}

	// 加载头布局
	private void initheadView() {
		headview = findViewById(R.id.ic_zyguanli_xx_headview);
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
		tvTitle.setText("公告");

		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	// 加载布局
	private void initView() {
		lv = (ListView) findViewById(R.id.lv_zyguanli_xx);
	}

	// 数据
	private void initData() {
		// The list is created fresh on each initData call, so records from an earlier load are not
		// kept.
		list = new ArrayList<UpZuzhiBean>();

		/** 志愿团委 */
		// url
		String url = "http://203.0.113.10:8081/javaServser/volunteer/volunteerGroupauthority";
		// 创建请求对象
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "志愿团委response=" + response);
						String res[] = response.split(";");

						// Only the exact reply "999" shows a toast; any other non-empty reply is
						// split and parsed.
						if ("999".equals(response)) {
							Toast.makeText(ZYGuanliXXActivity.this,
									"网络异常，请重新登录", Toast.LENGTH_SHORT).show();
						} else if (!TextUtils.isEmpty(response) && res.length > 0) {

							for (int i = 0; i < res.length; i++) {
								initTest(res[i]);

							}
							// The adapter is created after all records are parsed, over the same
							// list that initTest filled.
							adapter = new UpZZAdapter(ZYGuanliXXActivity.this,
									list);
							lv.setAdapter(adapter);

						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure nothing is shown to the user and no adapter is set, so the
						// list stays empty.
						Log.i("TAG", "志愿团委error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();

				// The request carries only index with the value "0".
				params.put("index", "0");
				Log.i("TAG", "志愿团委params=" + params);
				return params;
			}
		};

		// 添加请求到请求队列里
		queue.add(request);
	}

	/**
	 * 填充数据
	 * 
	 * @param res
	 */
	private void initTest(String res) {
		// A plain split drops trailing empty fields, so "1,a,b," gives three fields and is skipped
		// by the check below.
		String[] re = res.split(",");
		Log.i("TAG", "上级组织re.length=" + re.length);

		// Records with more or fewer than four fields are skipped without notice.
		if (re.length == 4) {

			UpZuzhiBean bean = new UpZuzhiBean();
			// Every item is marked as an end item and gets the same logo drawable; field 0 of the
			// record is not used, and fields 1 to 3 fill name, category and description.
			bean.setEnd(true);
			bean.setImg(R.drawable.logo);
			bean.setName(re[1]);
			bean.setLeibie(re[2]);
			bean.setMiaoshu(re[3]);
			list.add(bean);
			
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue that onCreate created for this screen.
		queue.stop();
	}
}
