/*
 * Shows the groups returned for the current user's group id and opens the selection screen for one
 * of them. On each resume it posts that id to the server, splits the semicolon-separated reply
 * into records and fills the list with one DownZuzhiBean per well-formed record. Tapping a row
 * passes that group's id and name in the intent, and passes its intro through the static
 * DataTool.jianjie. The llWode row instead passes the logged-in user's own group id and name from
 * CommonEntity.user.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorsatro.tapp.adapter.DownZZAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.DownZuzhiBean;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组织管理
 *
 */
public class ZZGuanliActivity extends Activity {

	private LinearLayout llWode;
	private View headview;
	private Context context;
	private ListView lv;
	private DownZZAdapter adapter;
	private List<DownZuzhiBean> list;
	private RequestQueue queue;
	private WaitDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zzguanli);

		// The dialog and the request queue are created here, before onResume runs initData,
		// because initData uses both.
		dialog = new WaitDialog(this);
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		initView();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Runs on every resume, not only on creation, so the list is fetched again after returning
		// from the screens started here.
		initData();
	}

	private void initData() {
		// 组织成员下发,参数id

		list = new ArrayList<DownZuzhiBean>();
		dialog.show();
		String url = "http://203.0.113.1:8081/javaServser//work/querydowngroup";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "组织管理response=" + response);
						// Records are separated by ';' and fields by ','; for example
						// "1,A,intro;2,B,intro" gives two rows. The reply '999' means the server
						// wants a new login and only shows the toast. An empty reply shows
						// nothing.
						String[] res = response.split(";");
						if (!TextUtils.isEmpty(response) && !"999".equals(response) && res.length > 0) {
							for (int i = 0; i < res.length; i++) {
								initTest(res[i]);
							}
							adapter = new DownZZAdapter(context, list);
							lv.setAdapter(adapter);
						} else {
							if ("999".equals(response)) {
								Toast.makeText(context, "网络异常，请重新登录",
										Toast.LENGTH_LONG).show();
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						Log.i("TAG", "组织管理error=" + error.getMessage());
						Toast.makeText(context, "网络繁忙，请稍后重试",
								Toast.LENGTH_LONG).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Volley calls getParams when it builds the POST body, so the group id is read
				// from CommonEntity.user at that moment.
				params.put("id", CommonEntity.user.getGroupid());
				Log.i("TAG", "团员params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initTest(String res) {
		// Only records with exactly three fields become rows: "5,Name,Intro" is kept, while
		// "5,Name" and "5,Name,Intro,More" are dropped. String.split discards trailing empty
		// fields, so "5,Name," yields two fields and is dropped too.
		String[] re = res.split(",");
		if (re.length == 3) {
			DownZuzhiBean bean = new DownZuzhiBean();
			bean.setImg(R.drawable.logo);
			bean.setZuzhiid(re[0]);
			bean.setName(re[1]);
			bean.setJianjie(re[2]);
			list.add(bean);
		}

	}

	private void initView() {
		llWode = (LinearLayout) findViewById(R.id.ll_zzguanli_wode);
		lv = (ListView) findViewById(R.id.lv_zzguanli);
		llWode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// This path does not set DataTool.jianjie, so it keeps whatever value it last
				// held.
				Intent intent = new Intent(context, ZZGuanliSelectActivity.class);
				intent.putExtra("zuzhiid", CommonEntity.user.getGroupid());
				intent.putExtra("name", CommonEntity.user.getGroupname());
				startActivity(intent);
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row comes from the adapter set in the response handler. The intro travels
				// through the static DataTool.jianjie, which ZZziliaoJJActivity reads, rather than
				// through the intent.
				DownZuzhiBean bean = (DownZuzhiBean) adapter.getItem(position);
				Intent intent = new Intent(context, ZZGuanliSelectActivity.class);
				intent.putExtra("zuzhiid", bean.getZuzhiid());
				intent.putExtra("name", bean.getName());
				DataTool.jianjie = bean.getJianjie();
				startActivity(intent);
			}
		});
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_zzguanli_headview);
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
		tvTitle.setText("组织管理");

		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in onCreate along with the activity.
		queue.stop();
	}
}
