/*
 * Shows a list of organisations fetched from the server and returns the picked one's id and name
 * to the caller as an activity result. onCreate sets up the header, then starts the request; the
 * list is built only once a usable response arrives. The arrays date and ids are filled together,
 * so the same list position selects a matching name and id. Picking the fourth entry opens
 * BuMenXuanZeActivity to choose a department, and its result is passed back up together with the
 * organisation.
 */
package com.dorsatro.tapp.ui.geren;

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
import com.dorsatro.tapp.util.WaitDialog;

public class ZuZhiXuanZeActivity extends Activity {

	private View headview;
	/**
	 * Names shown in the list, indexed by list position in parallel with ids; both stay null until
	 * a response is parsed.
	 */
	private String[] date;
	private ListView lv;
	private Context context;
	private ArrayAdapter<String> adapter;
	private WaitDialog dialog;
	private RequestQueue queue;
	private String[] ids;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zu_zhi_xuan_ze);
		context = this;
		dialog = new WaitDialog(this);
		queue = Volley.newRequestQueue(this);
		initheadView();
		initDate();
	}

	private void initDate() {
		// /userinfo/querygroup 获取组织,
		dialog.show();
		String url = "http://203.0.113.10:8081/javaServser//userinfo/querygroup";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "组织选择response=" + response);
						// An empty response does nothing beyond closing the dialog, so no list and
						// no message appear.
						if (!TextUtils.isEmpty(response)) {
							if (!"999".equals(response)) {
								// Entries are separated by ";" and each holds "id,name"; for
								// example "1,A;2,B" gives ids {"1","2"} and date {"A","B"}.
								String[] res = response.split(";");
								date = new String[res.length];
								ids = new String[res.length];
								for (int i = 0; i < res.length; i++) {
									date[i] = res[i].split(",")[1];
									ids[i] = res[i].split(",")[0];
								}
								// Runs only after both arrays are filled, because the adapter
								// wraps date.
								initView();
								Log.i("TAG", date.length+"!!!!!!!!");
							} else {
								Toast.makeText(context, "网络繁忙，请稍后重试",
										Toast.LENGTH_SHORT).show();
							}

						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network error the dialog is closed and the error logged; no list is
						// built and the user sees nothing.
						dialog.dismiss();
						Log.i("TAG", "组织选择error=" + error);
					}
				});
		queue.add(request);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_zuzhixuanze_headview);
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
		tvTitle.setText("选择组织");
		TextView ivRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right header item while keeping its space in the layout.
		ivRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_zuzhixuanze);
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, date);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Index 3 is fixed, so the entry that needs a department depends on the server's
				// order.
				if (position == 3) {// 第4项需继续选择部门
					Intent intent = new Intent(ZuZhiXuanZeActivity.this,
							BuMenXuanZeActivity.class);
					intent.putExtra("id", ids[position]);
					intent.putExtra("name", date[position]);
					// Request code 110 must match the check in onActivityResult.
					startActivityForResult(intent, 110);
				} else {
					Intent intent = new Intent();
					intent.putExtra("id", ids[position]);
					intent.putExtra("name", date[position]);
					Log.i("TAG","date[position]"+ date[position]);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled department pick leaves this screen open so another organisation can be
		// chosen.
		if (resultCode == RESULT_OK && requestCode == 110) {
			Intent intent = new Intent();
			intent.putExtra("id", data.getStringExtra("id"));
			intent.putExtra("name", data.getStringExtra("name"));
			intent.putExtra("bmid", data.getStringExtra("bmid"));
			intent.putExtra("bmname", data.getStringExtra("bmname"));
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
