/*
 * Shows the organisations the signed-in user follows, fetched again each time the screen comes to
 * the front. onCreate builds the header, an empty adapter and the row click handler. onResume then
 * calls refresh, which posts the user id with Volley and parses the reply into beans. Records are
 * separated by semicolons and fields by commas, and a record is kept only if it has six fields.
 * The list field collects beans during parsing and is then handed to the adapter; tapping a row
 * opens the followed-organisation detail screen with that row's fields.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.dorsatro.tapp.adapter.ZYzzAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.ZYzuzhiBean;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我关注的组织
 */
public class MyZhiyuanguanzhuActivity extends Activity {

	private View headview;
	private ListView lv;
	private ZYzzAdapter adapter;
	private Context context;
	/**
	 * Filled by initTest while a reply is parsed, and replaced with a new list at the start of
	 * every refresh.
	 */
	private List<ZYzuzhiBean> list;
	private RequestQueue queue;
	private WaitDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_zhiyuanguanzhu);
		context = this;
		queue = Volley.newRequestQueue(this);
		dialog = new WaitDialog(this);
		// 获得头布局
		initheadView();
		// 初始化View
		initView();
		initListener();
	}

	/**
	 * Reloads on every return to the foreground, including the first show after onCreate, so the
	 * adapter built in initView must already exist by then.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}
	public void refresh() {
		list = new ArrayList<ZYzuzhiBean>();
		dialog.show();
		String url = "http://203.0.113.1:8081/javaServser/volunteer/volunteerattionroup";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "我关注的组织response=" + response);
						String[] res = response.split(";");
						Log.i("TAG", "我关注的组织res.length=" + res.length);

						// An empty reply empties the adapter, so rows from an earlier refresh do
						// not stay on screen.
						if (TextUtils.isEmpty(response)) {
							Toast.makeText(context, "没有更多内容", Toast.LENGTH_SHORT)
									.show();
							adapter.clear();
						} else {
							// 判断长度
							if (!"999".equals(response)) {
								for (int i = 0; i < res.length; i++) {
									initTest(res[i]);
								}
								adapter.addAll(list, true);
								Log.i("TAG", "list=" + list);
							} else {
								if ("999".equals(response)) {
									Toast.makeText(context, "网络异常，请重新登录",
											Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						Log.i("TAG", "我关注的组织error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// Volley sends these as a form-encoded POST body; CommonEntity.user must already
				// be set for getId to be called.
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "我关注的组织params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * Turns one record into a bean, taking fields in the order zuzhiid, name, jieshao, fuzeren,
	 * phone, lishi. For example "7,a,b,c,d,e" splits into six parts and is added, while a record
	 * whose text holds one extra comma splits into seven parts and is skipped.
	 */
	private void initTest(String res) {
		String[] re = res.split(",");
		if (re.length == 6) {
			ZYzuzhiBean bean = new ZYzuzhiBean();
			bean.setZuzhiid(re[0]);
			bean.setName(re[1]);
			bean.setJieshao(re[2]);
			bean.setFuzeren(re[3]);
			bean.setPhone(re[4]);
			bean.setLishi(re[5]);
			list.add(bean);
		}
	}

	private void initListener() {
		// Reads the tapped bean back from the adapter and passes its six fields as extras, with
		// the phone sent under the key lianxi.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context,
						ZhiyuanzuzhiguanzhuDetailActivity.class);
				ZYzuzhiBean bean = (ZYzuzhiBean) adapter.getItem(position);
				intent.putExtra("zuzhiid", bean.getZuzhiid());
				intent.putExtra("name", bean.getName());
				intent.putExtra("jieshao", bean.getJieshao());
				intent.putExtra("fuzeren", bean.getFuzeren());
				intent.putExtra("lianxi", bean.getPhone());
				intent.putExtra("lishi", bean.getLishi());
				startActivity(intent);
			}
		});
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_myzhiyuan_guanzhu);
		// Created once over an empty list, so refresh always has an adapter to add to or clear.
		adapter = new ZYzzAdapter(context, new ArrayList<ZYzuzhiBean>());
		lv.setAdapter(adapter);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_myzhiyuan_guanzhu_headview);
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
		tvTitle.setText("我关注的组织");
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
