/*
 * Shows the volunteer activities the logged-in user has joined, and opens a detail screen for the
 * one that is tapped. onCreate sets up the header and list, sends a Volley POST carrying the user
 * id, and attaches the click listener. The response callback parses the records, keeps only those
 * whose type is "3", and fills two parallel lists: beans, and names that back the adapter. The
 * click handler maps the tapped name back to its bean to fill the intent extras.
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
import android.widget.ArrayAdapter;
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
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.ZYGLBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WoCanJiaDeHDActivity extends Activity {

	private RequestQueue queue;
	private ListView lv;
	private View headview;
	private Context context;
	/**
	 * initTest adds to list and list1 together, so index i in list1 names the bean at index i in
	 * list.
	 */
	private ArrayList<ZYGLBean> list;
	private ArrayList<String> list1;
	/**
	 * Stays null until a usable response arrives, so rows only exist once it is set.
	 */
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wo_can_jia_de_hd);
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		initView();

		initData();
		initListener();
	}

	private void initListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String item = adapter.getItem(position);
				Intent intent = new Intent(context, WoCanJiaDeHDdetailActivity.class);
				// Matching is by name rather than position; if several beans share a name, the
				// last match wins because later puts overwrite the same keys.
				for (int i = 0; i < list1.size(); i++) {
					if (list.get(i).getName().equals(item)) {
						intent.putExtra("huodongid", list.get(i).getId());// 活动id
						intent.putExtra("activitytype", list.get(i).getActivitytype());//活动类型
						intent.putExtra("type", list.get(i).getType());

					}
				}
				startActivity(intent);
			}
		});
	}

	private void initData() {
		list = new ArrayList<ZYGLBean>();
		list1 = new ArrayList<String>();
		String url = "http://203.0.113.10:8081/javaServser/volunteer/queryVolunteerInfo";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "我参加的志愿活动response=" + response);
				if (TextUtils.isEmpty(response)) {
					Toast.makeText(getApplicationContext(), "没有更多内容", Toast.LENGTH_SHORT).show();
				} else {
					if ("999".equals(response)) {
						Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
					} else {
						// Records are separated by ";" and fields by ",". For example,
						// "7,Park,3,1,2;8,Food,1,2,2" shows only "Park", because only its third
						// field is "3".
						String[] res = response.split(";");
						for (int i = 0; i < res.length; i++) {
							initTest(res[i]);
						}
						adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, list1);
						lv.setAdapter(adapter);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Failures are only logged; the list stays empty.
				Log.i("TAG", "我参加的志愿活动error=" + error.getMessage());
			}
		}) {
			protected java.util.Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// CommonEntity.user must be set when Volley builds the request body.
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "我参加的志愿活动params=" + params);
				return params;
			};
		};
		queue.add(request);
	}

	private void initTest(String res) {
		String[] re = res.split(",");
		ZYGLBean bean = new ZYGLBean();
		// Each record needs at least three fields, and five when its type is "3".
		if ((re[2]).equals("3")) {
			bean.setId(re[0]);
			bean.setName(re[1]);
			bean.setType(re[2]);
			bean.setIndex(re[3]);
			bean.setActivitytype(re[4]);
			list.add(bean);
			list1.add(re[1]);
		}
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_wocanjiadehd_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView title_tv = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		title_tv.setText("我参加的活动");
		TextView tv = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right-hand text but still keeps its space in the header layout.
		tv.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_wocanjiadehd);
	}
}
