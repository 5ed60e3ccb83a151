/*
 * Lists the members of one group and sends their role assignments back to the server. The group id
 * comes from the zuzhiid extra, and onCreate loads the members by posting it. Each
 * semicolon-separated record becomes a ZZCYBean held in list, which ZZCYAdapter displays. The
 * header's right button asks for confirmation and then posts every bean's id and index as one
 * content string; any reply other than '999' closes the screen. The confirm path reads list, so it
 * relies on initDate having assigned it during onCreate.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.dorsatro.tapp.adapter.ZZCYAdapter;
import com.dorsatro.tapp.bean.ZZCYBean;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组织成员管理
 * 
 */
public class ZZziliaoCYActivity extends Activity {

	private View headview;
	private Context context;
	private ListView lv;
	private List<ZZCYBean> list;
	private ZZCYAdapter adapter;
	private RequestQueue queue;
	private WaitDialog dialog;
	private Intent intent;
	private String zzid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zzziliao_cy);
		intent = getIntent();
		// Read before initDate, whose getParams sends zzid as the id.
		zzid = intent.getStringExtra("zuzhiid");
		dialog = new WaitDialog(this);
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		// lv must be found before the request is queued, because the response handler sets its
		// adapter.
		initView();
		initDate();
	}

	private void initDate() {
		// 获取组织成员,参数id

		list = new ArrayList<ZZCYBean>();
		dialog.show();
		String url = "http://203.0.113.1:8081/javaServser//work/queryuserbygroup";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "组织管理zzziliaoCYresponse=" + response);
						// Uses the same reply format as the group list: ';' between records and
						// ',' between fields. '999' asks for a new login, and an empty reply
						// leaves the list without an adapter.
						String[] res = response.split(";");
						if (!TextUtils.isEmpty(response) && !"999".equals(response) && res.length > 0) {
							for (int i = 0; i < res.length; i++) {
								initTest(res[i]);
							}
							adapter = new ZZCYAdapter(context, list);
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
						Log.i("TAG", "组织管理zzziliaoCYerror=" + error.getMessage());
						Toast.makeText(context, "网络繁忙，请稍后重试",
								Toast.LENGTH_LONG).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", zzid);
				Log.i("TAG", "团员params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_zzziliao_cy_headview);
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
		tvTitle.setText("组织人员管理");

		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("确定");
		// The confirmation dialog guards the upload; 取消 only dismisses it and sends no request.
		tvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				new AlertDialog.Builder(context)
						.setTitle("确定").setMessage("是否确定本次操作？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										//进行请求
										String url = "http://203.0.113.1:8081/javaServser//work/distributionrole";
										StringRequest request = new StringRequest(Request.Method.POST, url,new Response.Listener<String>() {

													@Override
													public void onResponse(String response) {
														Log.i("TAG", "组织管理zzziliaoCYresponse="+ response);
														// Only '999' is treated as failure here; any other
														// reply, including an empty one, counts as success
														// and closes the screen.
														if (!"999".equals(response)) {
															Toast.makeText(
																			context,
																			"权限分配成功",Toast.LENGTH_SHORT).show();
															finish();//权限分配成功
														} else {
															if ("999".equals(response)) {
																Toast.makeText(
																				context,
																				"网络异常，请重新登录",
																				Toast.LENGTH_LONG)
																		.show();
															}
														}
													}
												},
												new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError error) {
														Log.i("TAG",
																"组织管理zzziliaoCYerror="
																		+ error.getMessage());
														Toast.makeText(
																		context,
																		"网络繁忙，请稍后重试",
																		Toast.LENGTH_LONG)
																.show();
													}
												}) {
											@Override
											protected Map<String, String> getParams() {
												Map<String, String> params = new HashMap<String, String>();
												String content = "";
												// Builds "id,index;" for each member in list order.
												// For example, ids 7 and 9 with index 1 and 0 give
												// "7,1;9,0;", which is trimmed below to "7,1;9,0".
												// The index values come from the beans; the member
												// load sets only id, name and role.
												for(int i=0;i<list.size();i++){
													content += list.get(i).getId()+","+list.get(i).getIndex()+";";
												}
												// 去掉末尾的分号
												params.put("content", content.length() > 0 ? content.substring(0,content.length()-1) : content);
												Log.i("TAG", "组织ZZziliaoCYparams=" + params);
												return params;
											}
										};
										queue.add(request);
									}
								}).setNegativeButton("取消", null).show();

			}
		});
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_zzziliao_cy);
	}

	private void initTest(String res) {
		String[] re = res.split(",");
		// Records need at least three fields and extra fields are ignored, so "7,Name,2,x" still
		// gives id 7, name Name and role 2.
		if (re.length >= 3) {
			ZZCYBean bean = new ZZCYBean();
			bean.setId(re[0]);
			bean.setName(re[1]);
			bean.setRole(re[2]);
			list.add(bean);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in onCreate along with the activity.
		queue.stop();
	}
}
