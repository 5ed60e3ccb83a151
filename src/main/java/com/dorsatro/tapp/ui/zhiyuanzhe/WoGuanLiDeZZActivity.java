/*
 * Lists the names of records tied to the logged-in user whose third field is "0", and opens the
 * management screen for the tapped one. initData posts the user id, splits the reply into
 * ';'-separated records and hands each to initTest, which appends to a bean list and a name list
 * in step. The adapter shows the names, and the row click reads the bean at the same position to
 * pass its index, id and name to ZYZZGLActivity.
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
import java.util.List;
import java.util.Map;

public class WoGuanLiDeZZActivity extends Activity {
	private View headview;
	private Context context;
	private ListView lv;
	private RequestQueue queue;
	private ArrayAdapter<String> adapter;
	/**
	 * Holds the full beans behind the rows; list1 holds only their names in the same order for the
	 * adapter.
	 */
	private List<ZYGLBean> list;
	private List<String> list1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wo_guan_li_de_zz);
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		initView();
		initData();
	}

	private void initData() {
		list = new ArrayList<ZYGLBean>();
		list1 = new ArrayList<String>();
		String url = "http://203.0.113.10:8081/javaServser/volunteer/queryVolunteerInfo";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "志愿组织管理response=" + response);
						String[] res = response.split(";");
						// An empty or "0" reply shows a toast and leaves the list unset; any other
						// reply except "999" is parsed as records, and "999" shows its own toast.
						if (TextUtils.isEmpty(response) || "0".equals(response)) {
							Toast.makeText(getApplicationContext(), "没有更多内容",
									Toast.LENGTH_SHORT).show();
						} else if (!"999".equals(response)) {
							for (int i = 0; i < res.length; i++) {
								initTest(res[i]);
							}
							// The adapter is created once per response, after all records are
							// filtered, over the name list only.
							adapter = new ArrayAdapter<String>(context,
									android.R.layout.simple_list_item_1, list1);
							lv.setAdapter(adapter);
						} else if ("999".equals(response)) {
							Toast.makeText(getApplicationContext(), "网络异常，请重新登录",
									Toast.LENGTH_SHORT).show();
						}

					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "志愿组织管理error=" + error.getMessage());
					}
				}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// The user id comes from the shared static CommonEntity.user, so a user must be
				// logged in before this screen sends its request.
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "志愿组织管理params=" + params);
				return params;
			}
		};

		queue.add(request);
	}

	// Record format: id,name,type,index; only entries of type "0" are listed
	private void initTest(String res) {
		String[] re = res.split(",");

		ZYGLBean bean = new ZYGLBean();
		// Example: "7,Volunteer team,0,3" has four fields and type "0", so a bean with id "7" and
		// index "3" is stored and "Volunteer team" becomes a row. A record with type "2" or fewer
		// than four fields adds nothing to either list.
		if (re.length > 3 && re[2].equals("0")) {
			bean.setId(re[0]);
			bean.setName(re[1]);
			bean.setType(re[2]);
			bean.setIndex(re[3]);
			list.add(bean);
			list1.add(re[1]);
		}
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_woguanlidezz_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("我管理的组织");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);

	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_woguanlidezz);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(getApplicationContext(),
						ZYZZGLActivity.class);
				// The same position indexes the bean list because both lists were filled together;
				// index, id and name are all read from that one bean.
				intent.putExtra("index", list.get(arg2).getIndex());
				intent.putExtra("zzid", list.get(arg2).getId());
				intent.putExtra("zzname", list.get(arg2).getName());
				startActivity(intent);
			}
		});
	}
}
