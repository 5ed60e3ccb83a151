/*
 * Shows one applicant's request to join a volunteer group and lets a reviewer approve or reject
 * it. onCreate takes the group id, user id, type and "sh" flag from the launching Intent. initView
 * wires the two buttons, which POST to the same audit endpoint, and initData queries the group and
 * applicant details and fills the views through initRes0 and initRes1. Every request goes through
 * one Volley queue that is created in onCreate and stopped in onDestroy. The reviewer id is read
 * from CommonEntity.user each time a request is built.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;

import java.util.HashMap;
import java.util.Map;

public class ZYCYSHDetailActivity extends Activity {
	private View headview;
	private EditText etYijian;
	private TextView tvZZname, tvZZType, tvZZFuzeren, tvZZMiaoshu, tvRealname,
			tvMinzu, tvJiguan, tvShenfenzheng, tvBirth;
	private Button btnYes, btnNo;
	private Intent intent;
	private RequestQueue queue;
	private String zzid;
	private String userid;
	private String type;
	LinearLayout layoutBtn;
	/**
	 * Replaced in onCreate by the "sh" extra, which can be null if the caller did not set it; the
	 * later "wei".equals(sp) check copes with null.
	 */
	private String sp = "";
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zycyshdetail);
		intent = getIntent();
		zzid = intent.getStringExtra("zzid");
		userid = intent.getStringExtra("userid");
		type = intent.getStringExtra("type");
		sp = intent.getStringExtra("sh");
		// One queue per screen, so onDestroy can stop it without touching other screens' requests.
		queue = Volley.newRequestQueue(ZYCYSHDetailActivity.this);
		context = this;
		// Order matters: initView reads sp, which is set above, and initData fills views that
		// initView looks up.
		initheadView();
		initView();
		initData();
	}

	private void initheadView() {
		// The header is an included layout shared by several screens, so its children are looked
		// up inside headview rather than the whole content view.
		headview = findViewById(R.id.ic_zycysh_detail);
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("成员审核");
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE, unlike GONE, keeps the right-hand slot's space, so the header's layout does
		// not shift.
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		etYijian = (EditText) findViewById(R.id.et_zycysh_detail_yijian);
		tvZZname = (TextView) findViewById(R.id.tv_zycysh_detail_name);
		tvZZType = (TextView) findViewById(R.id.tv_zycysh_detail_leibie);
		tvZZFuzeren = (TextView) findViewById(R.id.tv_zycysh_detail_fuzeren);
		tvZZMiaoshu = (TextView) findViewById(R.id.tv_zycysh_detail_miaoshu);
		tvRealname = (TextView) findViewById(R.id.tv_zycysh_detail_realname);
		tvMinzu = (TextView) findViewById(R.id.tv_zycysh_detail_minzu);
		tvJiguan = (TextView) findViewById(R.id.tv_zycysh_detail_jiguan);
		tvShenfenzheng = (TextView) findViewById(R.id.tv_zycysh_detail_shenfenzheng);
		tvBirth = (TextView) findViewById(R.id.tv_zycysh_detail_birth);
		layoutBtn = (LinearLayout) findViewById(R.id.layout_btn_zycysh);
		// Only the exact value "wei" shows the approve/reject buttons and makes the opinion box
		// editable; any other value, including a missing extra, makes the screen read-only.
		if ("wei".equals(sp)) {
			layoutBtn.setVisibility(View.VISIBLE);
			etYijian.setEnabled(true);
		} else {
			layoutBtn.setVisibility(View.GONE);
			etYijian.setEnabled(false);
		}
		btnYes = (Button) findViewById(R.id.btn_zycysh_detail_yes);
		btnYes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = "http://203.0.113.10:8081/javaServser/volunteer/auditVolunteeruserjoinGroup";
				// Approving sends auditres "1" with a fixed auditcontent of "1"; rejecting sends
				// auditres "2" with the typed opinion.
				StringRequest request = new StringRequest(Method.POST, url,
						new Listener<String>() {

							@Override
							public void onResponse(String response) {
								Log.i("TAG", "志愿组织管理response=" + response);
								// "0" means the audit was recorded, so the screen closes; "999"
								// asks the user to log in again; any other reply is only logged
								// and the screen stays open.
								if (response.equals("0")) {
									Toast.makeText(getApplicationContext(),
											"审批成功", Toast.LENGTH_SHORT).show();
									finish();
								} else {
									if ("999".equals(response)) {
										Toast.makeText(getApplicationContext(),
												"网络异常，请重新登录",
												Toast.LENGTH_SHORT).show();
									}
								}
							}
						}, new ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Log.i("TAG", "志愿组织管理error="
										+ error.getMessage());
							}
						}) {
					@Override
					protected Map<String, String> getParams()
							throws AuthFailureError {
						// Volley calls getParams when it builds the request body, so the field
						// values are read at send time, not when the button was clicked.
						Map<String, String> params = new HashMap<String, String>();
						params.put("groupid", zzid);
						params.put("userid", userid);
						params.put("auditid", CommonEntity.user.getId());
						params.put("auditres", "1");

						params.put("auditcontent", "1");
						Log.i("TAG", "志愿活动详情params=" + zzid + "~@~" + userid);
						return params;
					}
				};
				queue.add(request);
			}
		});
		btnNo = (Button) findViewById(R.id.btn_zycysh_detail_no);
		btnNo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (etYijian.getText().toString().isEmpty()) {
					etYijian.setText("");
				}
				// Captured in a final local at click time, so the sent opinion is the text present
				// when the button was pressed, even if the box changes before Volley builds the
				// body.
				final String yijian = etYijian.getText().toString();
				String url = "http://203.0.113.10:8081/javaServser/volunteer/auditVolunteeruserjoinGroup";
				StringRequest request = new StringRequest(Method.POST, url,
						new Listener<String>() {

							@Override
							public void onResponse(String response) {
								Log.i("TAG", "志愿组织管理response=" + response);
								response.split("@");
								if (response.equals("0")) {
									Toast.makeText(getApplicationContext(),
											"审批成功", Toast.LENGTH_SHORT).show();
									finish();
								} else {
									if ("999".equals(response)) {
										Toast.makeText(getApplicationContext(),
												"网络异常，请重新登录",
												Toast.LENGTH_SHORT).show();
									}
								}
							}
						}, new ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Log.i("TAG", "志愿组织管理error="
										+ error.getMessage());
							}
						}) {
					@Override
					protected Map<String, String> getParams()
							throws AuthFailureError {
						Map<String, String> params = new HashMap<String, String>();
						params.put("groupid", zzid);
						params.put("userid", userid);
						params.put("auditid", CommonEntity.user.getId());
						params.put("auditres", "2");
						params.put("auditcontent", yijian);
						Log.i("TAG", "志愿活动详情params=" + params);
						return params;
					}
				};
				queue.add(request);
			}
		});

	}

	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/volunteer/queryauditVolunteeruserjoinGroup";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "志愿组织管理response");

						// group fields and user fields, separated by "@"
						String res[] = response.split("@");
						if (TextUtils.isEmpty(response)) {
							Toast.makeText(getApplicationContext(), "没有更多内容",
									Toast.LENGTH_SHORT).show();
						} else {
							// Anything other than exactly two parts is not shown. For example
							// "a@b@c" gives three parts and "x@" gives one part, because split
							// drops trailing empty strings.
							if (res.length == 2) {
								initRes0(res[0]);
								initRes1(res[1]);
							} else {
								if ("999".equals(response)) {
									Toast.makeText(getApplicationContext(),
											"网络异常，请重新登录",
											Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "志愿组织管理error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("groupid", zzid);
				params.put("userid", userid);
				// Passed through unchanged from the launching Intent.
				params.put("type", type);
				Log.i("TAG", "志愿活动详情params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initRes0(String string) {
		// Uses fields 1 to 4 of the group record. Field 3 fills the description and field 4 the
		// person in charge, and field 0 is not shown. A record with fewer than five fields throws
		// ArrayIndexOutOfBoundsException inside the response callback.
		String[] re = string.split(",");
		tvZZname.setText(re[1]);
		tvZZType.setText(re[2]);
		tvZZFuzeren.setText(re[4]);
		tvZZMiaoshu.setText(re[3]);
	}

	/**
	 * Applicant record in the order name, ethnicity, native place, ID number, birth date. At least
	 * five comma-separated fields are required.
	 */
	private void initRes1(String string) {
		String[] re = string.split(",");
		tvRealname.setText(re[0]);
		tvMinzu.setText(re[1]);
		tvJiguan.setText(re[2]);
		// A value of "0" in the ID-number field is shown as blank, and any other value is shown as
		// received.
		if (re[3].equals("0")) {
			tvShenfenzheng.setText("");
		} else {
			tvShenfenzheng.setText(re[3]);

		}
		tvBirth.setText(re[4]);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers, so requests still waiting are not sent after
		// the screen has gone.
		queue.stop();
	}
}
