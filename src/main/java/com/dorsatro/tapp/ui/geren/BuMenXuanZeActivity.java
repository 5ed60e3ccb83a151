/*
 * Lets the user pick one entry from a list supplied by the server and returns it to the caller.
 * onCreate shows a wait dialog and posts a request. The reply is parsed into two parallel arrays,
 * ids and display names, and only then is the ListView built. A tap returns the chosen id and
 * name, plus the "id" and "name" extras received from the caller. The header icon and the back key
 * instead return RESULT_OK with empty strings.
 */
package com.dorsatro.tapp.ui.geren;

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
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.util.WaitDialog;

public class BuMenXuanZeActivity extends Activity {

	private RequestQueue queue;
	private Context context;
	private WaitDialog dialog;
	private View headview;
	private ListView lv;
	private ArrayAdapter<String> adapter;
	/**
	 * Display names shown in the list; date[i] belongs to ids[i].
	 */
	private String[] date;
	private String[] ids;
	/**
	 * The launching intent, kept so that its "id" and "name" extras can be echoed back in the
	 * result.
	 */
	private Intent intent1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bu_men_xuan_ze);
		context = this;
		dialog = new WaitDialog(this);
		queue = Volley.newRequestQueue(this);
		intent1 = getIntent();
		initheadView();
		initDate();
	}

	// ----------------------------------初始化数据--------------------------
	private void initDate() {
		dialog.show();
		String url = "http://203.0.113.10:8081/javaServser//work/QueryOffice";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The dialog is dismissed in both the success and the error callback.
						dialog.dismiss();
						Log.i("TAG", "部门选择response=" + response);
						if (!TextUtils.isEmpty(response)) {
							if ("999".equals(response)) {
								Toast.makeText(context, "网络繁忙，请稍后重试",
										Toast.LENGTH_SHORT).show();
							} else {
								// The reply is a list of records separated by ';', each "id,name".
								// For example, "3,A;7,B" gives ids {"3","7"} and date {"A","B"}.
								String[] res = response.split(";");
								date = new String[res.length];
								ids = new String[res.length];
								for (int i = 0; i < res.length; i++) {
									date[i] = res[i].split(",")[1];
									ids[i] = res[i].split(",")[0];
								}
								// initView needs date to be filled, so the list is created only
								// after parsing. Until a usable reply arrives there is no adapter
								// and no click listener.
								initView();
								Log.i("TAG", date.length + "!!!!!!!!");
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						Log.i("TAG", "部门选择error=" + error);
					}
				});
		queue.add(request);
	}

	// --------------------------------初始化控件-------------------------
	private void initView() {
		lv = (ListView) findViewById(R.id.lv_bumenxuanze);
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, date);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// position indexes both arrays, which works because the adapter was built from
				// date and ids has the same length.
				intent.putExtra("bmid", ids[position]);
				intent.putExtra("bmname", date[position]);
				intent.putExtra("id", intent1.getStringExtra("id"));
				intent.putExtra("name", intent1.getStringExtra("name"));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	// ---------------------------------头布局-------------------------
	private void initheadView() {
		headview = findViewById(R.id.ic_bumenxuanze_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Cancelling still returns RESULT_OK; only the empty bmid and bmname distinguish
				// it from a pick. The caller's id and name are not echoed on this path.
				intent.putExtra("bmid", "");
				intent.putExtra("bmname", "");
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("选择部门");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onBackPressed() {
		// Overrides the default back behaviour to return the same cancellation result as the
		// header icon, so the caller always receives bmid and bmname extras.
		Intent intent = new Intent();
		intent.putExtra("bmid", "");
		intent.putExtra("bmname", "");
		setResult(RESULT_OK, intent);
		finish();
	}
}
