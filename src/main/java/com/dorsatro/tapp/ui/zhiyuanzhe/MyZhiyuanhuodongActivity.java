/*
 * Lists the volunteer activities of the signed-in user, loaded once when the screen is created.
 * initListView looks up the list view and calls initData, which posts the user id with Volley. The
 * reply is split into semicolon-separated records, and a record is kept only if it has nine
 * comma-separated fields. On success a new adapter is built over the parsed list and set on the
 * view, and tapping a row opens the activity code screen with that row's id and name.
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
import com.dorsatro.tapp.adapter.ZYhdAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.ZYhuodongBean;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的志愿活动
 */
public class MyZhiyuanhuodongActivity extends Activity {
	private View headview;
	private ListView lv;
	private Context context;
	private RequestQueue queue;
	private WaitDialog dialog;
	/**
	 * Collected by initTest while one reply is parsed, then handed to the adapter.
	 */
	private List<ZYhuodongBean> list;
	private ZYhdAdapter HDadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_zhiyuanhuodong);
		context = this;
		queue = Volley.newRequestQueue(this);
		dialog = new WaitDialog(this);
		// 获得头布局
		initheadView();
		// 初始化listview
		initListView();
		initListener();
	}

	/**
	 * Only huodongid and mingcheng are passed on; the other fields of the bean stay on this
	 * screen.
	 */
	private void initListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context,
						ZhiYuanHDCodeActivity.class);
				ZYhuodongBean bean = (ZYhuodongBean) HDadapter
						.getItem(position);
				intent.putExtra("huodongid", bean.getHuodongid());
				intent.putExtra("mingcheng", bean.getMincheng());
				startActivity(intent);
			}
		});
	}

	private void initListView() {
		lv = (ListView) findViewById(R.id.lv_myzhiyuanhuodong);
		// Runs only from onCreate, so the list is not reloaded when the user comes back to this
		// screen.
		initData();
	}

	private void initData() {
		list = new ArrayList<ZYhuodongBean>();
		dialog.show();
		String url = "http://203.0.113.1:8081/javaServser/volunteer/volunteeractity";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "我的志愿活动response=" + response);
						String[] res = response.split(";");
						// 判断长度
						if (TextUtils.isEmpty(response)) {
							Toast.makeText(context, "没有更多内容", Toast.LENGTH_SHORT)
									.show();
						} else {
							if (!"999".equals(response)) {
								Log.i("TAG", "我的志愿活动res.length=" + res.length);
								for (int i = 0; i < res.length; i++) {
									initTest(res[i]);
								}
								Log.i("TAG", "我的志愿活动list=" + list);
								// A new adapter is built for each parsed reply rather than an
								// existing one being refilled.
								HDadapter = new ZYhdAdapter(context, list);
								lv.setAdapter(HDadapter);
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
						Log.i("TAG", "我的志愿活动error=" + error.getMessage());
						// Failed requests are also shown to the user, not only logged.
						Toast.makeText(context, "网络繁忙，请稍后重试",
								Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// Sent as the POST form body; CommonEntity.user must be set before this runs.
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "我的志愿活动params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * Maps a nine-field record, in order, to huodongid, mincheng, danwei, jubandi, content, STime,
	 * ETime, ZTime and zhuangtai. For example "3,a,b,c,d,e,f,g,h" gives nine parts and is added; a
	 * record with eight or ten parts is dropped.
	 */
	private void initTest(String res) {
		String[] re = res.split(",");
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

	/**
	 * The back arrow closes the screen, and the right-hand header text is hidden.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_myzhiyuanhuodong_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
		tvTitle.setText("志愿活动");
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
	}
}
