/*
 * Lists the volunteer activities returned for the logged-in user and opens a detail screen for a
 * tapped row. initData POSTs the user id and parses the reply into ZYhuodongBean objects via
 * initTest, then wraps the list in a ZYhdAdapter. The item listener reads the tapped bean back
 * from that adapter and copies its nine fields into Intent extras for
 * ZhiyuanhuodongDetailActivity2. Rows exist only after setAdapter runs in the response callback,
 * so HDadapter is set before any item click can reach it.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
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
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.ZYhdAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.ZYhuodongBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZYGuanliGGActivity extends Activity {
	private ListView lv;
	private View headview;
	private RequestQueue queue;
	/**
	 * Filled by initTest during a single response and then handed to the adapter.
	 */
	private List<ZYhuodongBean> list;
	private ZYhdAdapter HDadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zyguanli_gg);
		queue = Volley.newRequestQueue(ZYGuanliGGActivity.this);
		initheadView();
		initView();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_zyguanli_gg_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("志愿者活动");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_zyguanli_gg);
		// Only queues the request here; the list stays empty until the response arrives on the
		// main thread.
		initData();
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(ZYGuanliGGActivity.this,
						ZhiyuanhuodongDetailActivity2.class);
				// The position maps directly to the list index because the adapter is built from
				// the same list that initTest filled.
				ZYhuodongBean huodongBean = (ZYhuodongBean) HDadapter
						.getItem(position);
				intent.putExtra("hdid", huodongBean.getHuodongid());
				intent.putExtra("minchen", huodongBean.getMincheng());
				intent.putExtra("danwei", huodongBean.getDanwei());
				intent.putExtra("jubandi", huodongBean.getJubandi());
				intent.putExtra("content", huodongBean.getContent());
				intent.putExtra("stime", huodongBean.getSTime());
				intent.putExtra("etime", huodongBean.getETime());
				intent.putExtra("ztime", huodongBean.getZTime());
				intent.putExtra("zhuangtai", huodongBean.getZhuangtai());
				startActivity(intent);
			}
		});

	}

	private void initData() {
		// A new list is made on each call, so a repeated load would not keep beans from an earlier
		// reply.
		list = new ArrayList<ZYhuodongBean>();
		
		String url = "http://203.0.113.10:8081/javaServser/volunteer/volunteeractity";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {

						Log.i("TAG", "活动response=" + response);

						// records separated by ";", fields by ","
						String res[] = response.split(";");
						if (TextUtils.isEmpty(response)) {
							Toast.makeText(ZYGuanliGGActivity.this, "没有更多内容",
									Toast.LENGTH_SHORT).show();

						} else {
							// A "999" reply is the server's error marker; any other non-empty
							// reply is parsed as records.
							if (!"999".equals(response)) {
								for (int i = 0; i < res.length; i++) {
									initTest(res[i]);
								}
								// Built only after every record is parsed. If no record had nine
								// fields, the adapter gets an empty list.
								HDadapter = new ZYhdAdapter(
										ZYGuanliGGActivity.this, list);
								lv.setAdapter(HDadapter);
							} else {
								if ("999".equals(response)) {
									Toast.makeText(ZYGuanliGGActivity.this,
											"网络异常，请重新登录",
											Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "活动error=" + error.getMessage());
						// Transport failures are reported to the user here, unlike a "999" reply,
						// which asks for a fresh login.
						Toast.makeText(ZYGuanliGGActivity.this, "网络繁忙，请稍后重试",
								Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Read from CommonEntity.user when Volley builds the body.
				params.put("userid", CommonEntity.user.getId());
				return params;
			}
		};
		queue.add(request);

	}

	private void initTest(String res) {
		String re[] = res.split(",");
		// Records without exactly nine fields are dropped silently. For example, a record ending
		// in an empty status field splits into eight parts, because split drops trailing empty
		// strings, and a comma inside a field gives ten.
		if (re.length == 9) {
			ZYhuodongBean beans = new ZYhuodongBean();
			beans.setHuodongid(re[0]);
			beans.setMincheng(re[1]);
			beans.setDanwei(re[2]);
			beans.setJubandi(re[3]);
			beans.setContent(re[4]);
			beans.setSTime(re[5]);
			beans.setETime(re[6]);
			beans.setZTime(re[7]);
			beans.setZhuangtai(re[8]);
			list.add(beans);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
	}
}
