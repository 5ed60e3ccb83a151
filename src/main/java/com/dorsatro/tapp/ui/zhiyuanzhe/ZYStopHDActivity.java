/*
 * Shows the stopped activities fetched from the server, last record first, and opens the activity
 * detail for a tapped row. onCreate builds the header and the list, then sends a single POST. The
 * reply is split into records that initTest appends to the shared list field, which is then
 * reversed and bound through ZYhdAdapter. The request queue is stopped in onDestroy, so its
 * dispatching ends with the screen.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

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
import com.dorsatro.tapp.bean.ZYhuodongBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZYStopHDActivity extends Activity {

	private ListView lv;
	private List<ZYhuodongBean> list;
	private ZYhdAdapter adapter;
	private RequestQueue queue;
	private View headview;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zystop_hd);
		queue = Volley.newRequestQueue(this);
		context = this;

		initheadView();
		initView();
		initData();
	}

	/**
	 * Adds one bean only for a record of exactly three comma-separated fields, stored as
	 * huodongid, mincheng and FBtime in that order; any other count, such as "a,b" or a blank
	 * segment, is dropped without notice.
	 */
	private void initTest(String res) {
		String[] re = res.split(",");
		if (re.length == 3) {
			ZYhuodongBean beans = new ZYhuodongBean();
			beans.setHuodongid(re[0]);
			beans.setMincheng(re[1]);
			beans.setFBtime(re[2]);
			list.add(beans);
		}
	}

	private void initData() {
		// The list is reset before the request, so initTest appends into an empty list.
		list = new ArrayList<ZYhuodongBean>();
		String url = "http://203.0.113.1:8081/javaServser/volunteer/querydeleteActivity";
		StringRequest req = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "叫停活动resposne=" + response);
						// The split runs before the emptiness check, but an empty reply is still
						// kept from parsing by the check below.
						String[] res = response.split(";");
						if (!TextUtils.isEmpty(response)) {
							if (!"999".equals(response)) {
								for (int i = 0; i < res.length; i++) {
									initTest(res[i]);
								}
								// Reversing puts the last record first: records A;B;C appear as C,
								// B, A.
								Collections.reverse(list);
								adapter = new ZYhdAdapter(context, list);
								lv.setAdapter(adapter);
							}else if("999".equals(response)){
								// The "999" marker is shown as a prompt to log in again, and
								// nothing is bound to the list.
								Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_LONG).show();
							}
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "叫停活动error" + error.getMessage());
						Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				});
		queue.add(req);
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_zystophd);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context,
						ZhiyuanhuodongDetailActivity.class);
				// The bean comes from the adapter, so the position matches the reversed order on
				// screen.
				intent.putExtra("huodongid",
						((ZYhuodongBean) adapter.getItem(position)).getHuodongid());
				// Every row opened from this list carries "stop" set to "1".
				intent.putExtra("stop", "1");
				startActivity(intent);
			}
		});
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_zystophd_headview);
		ImageView IvLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		IvLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("管理");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
	}
}
