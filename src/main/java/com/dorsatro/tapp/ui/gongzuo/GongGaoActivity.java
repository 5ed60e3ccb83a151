/*
 * Announcement list: each time the screen resumes it posts a Volley request for the announcements,
 * parses the reply into GongGaoBean objects and shows their titles in a plain list. Tapping a row
 * passes the matching bean to GongGaoDetailActivity, and the header's "发布公告" text opens
 * FaBuGGActivity. A WaitDialog covers the screen while a request is in flight and is dismissed on
 * both the success and error paths.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.annotation.SuppressLint;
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
import android.widget.ArrayAdapter;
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
import com.dorsatro.tapp.bean.GongGaoBean;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表
 * 
 */
public class GongGaoActivity extends Activity {

	private View headview;
	private ListView lv;
	private WaitDialog dialog;
	private RequestQueue queue;
	private List<String> list;
	private List<GongGaoBean> listbean;
	private Context context;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gong_gao);
		context = this;
		dialog = new WaitDialog(this);
		// One queue per activity; every reload from onResume is added to it.
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 加载数据
		initData();
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_gonggao);
		// 点击事件
		initListener();
	}

	private void initListener() {
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position can index listbean directly because initDataFromNet adds one title to
				// list for each bean it adds to listbean, in the same order.
				GongGaoBean lb = listbean.get(position);
				Intent intent = new Intent(context,
						GongGaoDetailActivity.class);
				intent.putExtra("GongGaoBean", lb);
				startActivity(intent);
			}
		});
	}

	private void initData() {
		dialog.show();
		String url = "http://203.0.113.10:8081"
				+ "/javaServser//work/queryAnnouncement";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "公告查询response=" + response);
						// An empty reply and the reply "999" each end with a toast and leave the
						// list as it was; any other reply is parsed.
						if (TextUtils.isEmpty(response)) {
							Toast.makeText(context, "没有内容", Toast.LENGTH_LONG)
									.show();
						} else if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请重新登录",
									Toast.LENGTH_LONG).show();
						} else {
							initDataFromNet(response);
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						// Errors are only logged; the user sees the dialog close with no message.
						Log.i("TAG", "公告查询error=" + error.getMessage());
					}
				});
		queue.add(request);
	}

	protected void initDataFromNet(String res) {
		// New lists each time, so a reload never stacks new rows onto old ones; a failed or empty
		// reload leaves the shown rows with their beans.
		list = new ArrayList<String>();
		listbean = new ArrayList<GongGaoBean>();
		// Records are separated by ";" and fields by ","; for example "5,A,B,C,D,E" becomes a bean
		// with id 5, title A, name B, time C, content D and scope E.
		String[] res1 = res.split(";");
		for (int i = 0; i < res1.length; i++) {
			String[] re2 = res1[i].split(",");
			// Records with any other field count are skipped, including one with a comma inside a
			// field and, since String.split drops trailing empty strings, one whose last field is
			// empty.
			if (re2.length == 6) {
				GongGaoBean bean = new GongGaoBean();
				bean.setGonggaoid(re2[0]);
				bean.setTitle(re2[1]);
				bean.setName(re2[2]);
				bean.setTime(re2[3]);
				bean.setContent(re2[4]);
				bean.setGongshifanwei(re2[5]);
				list.add(bean.getTitle());
				listbean.add(bean);
			}

		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, list);
		lv.setAdapter(adapter);
	}

	@SuppressLint("NewApi")
	private void initheadView() {
		headview = findViewById(R.id.ic_gonggao_headview);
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
		tvTitle.setText("公告");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("发布公告");
		tvRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(GongGaoActivity.this,
						FaBuGGActivity.class));
			}
		});
	}
}
