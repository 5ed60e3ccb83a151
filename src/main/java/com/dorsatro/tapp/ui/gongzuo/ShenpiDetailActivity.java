/*
 * Shows a pending member application from Intent extras and lets the current user approve or
 * reject it with a form POST. onCreate creates the Volley queue and the wait dialog before the
 * views are wired, because the button handlers use both. Each button reads the opinion box, fills
 * in a default opinion when the box is empty, and queues a request. That request builds its
 * parameters at send time from the activity fields, the CommonEntity user and the status label. A
 * "0" reply closes the screen, and onDestroy stops the queue.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dorsatro.tapp.util.WaitDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ShenpiDetailActivity extends Activity {
	private View headview;
	private TextView tvKeshi;
	private Intent intent;
	/**
	 * Id of the applicant under review, sent as auditUserId; set in Data from the shenpiid extra.
	 */
	private String shenpiid;
	private TextView tvShenfenZheng;
	private TextView tvName;
	private TextView tvMinzu;
	private TextView tvPhone;
	private TextView tvBirth;
	private TextView tvRutuandate;
	private TextView tvZuzhi;
	private TextView tvJiguan;
	private Context context;
	private RequestQueue queue;
	/**
	 * Opinion text shared by both buttons; each click rewrites it just before queuing, and
	 * getParams reads it when the request is sent.
	 */
	private String shenpiyijian;
	private EditText etShenpiyijian;
	private Button btnYes;
	private Button btnNO;
	/**
	 * Group id from the groupid extra, passed through unchanged as the groupid parameter.
	 */
	private String groupid;
	/**
	 * Shown when a button is pressed and dismissed by either the success listener or the error
	 * listener of that request.
	 */
	private WaitDialog dialog;
	private TextView tvGender;
	/**
	 * Its label text doubles as state, because getParams checks it to choose the type parameter.
	 */
	private TextView tvStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shenpi_detail);
		intent = getIntent();
		context = this;
		// Each activity gets its own queue, and onDestroy stops it.
		queue = Volley.newRequestQueue(this);
		dialog = new WaitDialog(this);
		initheadView();
		// initView attaches the button listeners and Data fills the fields they read, so both
		// calls must follow the queue and dialog setup above.
		initView();
		Data();

	}

	private void Data() {
		groupid = intent.getStringExtra("groupid");
		shenpiid = intent.getStringExtra("shenpiid");
		tvShenfenZheng.setText(intent.getStringExtra("shenfenzheng"));
		tvName.setText(intent.getStringExtra("name"));
		tvMinzu.setText(intent.getStringExtra("minzu"));
		if ("0".equals(intent.getStringExtra("gender"))) {
			tvGender.setText("男");
		} else {
			tvGender.setText("女");
		}
		tvJiguan.setText(intent.getStringExtra("jiguan"));
		tvPhone.setText(intent.getStringExtra("phone"));
		tvBirth.setText(intent.getStringExtra("birth"));
		// Placeholder until a date is picked; tapping the field opens the picker.
		tvRutuandate.setText("请选择入团时间");
		tvRutuandate.setOnClickListener(new View.OnClickListener() {

			// Reset to today on each tap, so the picker always opens at the current day rather
			// than at the last pick.
			private int year;
			private int month;
			private int day;

			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				year = c.get(Calendar.YEAR); // 获取当前年份
				month = c.get(Calendar.MONTH);// 获取当前月份
				day = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
				new DatePickerDialog(ShenpiDetailActivity.this,
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// monthOfYear is zero-based, hence the +1; the parts are not
								// zero-padded, so month index 2 and day 7 end in "-3-7".
								final String s = String.valueOf(year) + "-"
										+ String.valueOf(monthOfYear + 1) + "-"
										+ String.valueOf(dayOfMonth);
								tvRutuandate.setText(s);
							}
						}, year, month, day).show();
			}
		});

		tvZuzhi.setText(intent.getStringExtra("groupname"));
		tvKeshi.setText("0".equals(intent.getStringExtra("keshi")) ? "" : intent
				.getStringExtra("keshi"));
		 // Status "0" labels the user 管理员; anything else, a missing extra included, gives 普通团干.
		 // getParams later turns this label back into type "0" or "1".
		 if("0".equals(intent.getStringExtra("status"))){
		 tvStatus.setText("管理员");
		 }else{
		 tvStatus.setText("普通团干");
		 }
	}

	private void initView() {
		tvKeshi = (TextView) findViewById(R.id.tv_shenpi_detail_keshi);
		tvName = (TextView) findViewById(R.id.tv_shenpi_detail_name);
		tvMinzu = (TextView) findViewById(R.id.tv_shenpi_detail_minzu);
		tvJiguan = (TextView) findViewById(R.id.tv_shenpi_detail_jiguan);
		tvShenfenZheng = (TextView) findViewById(R.id.tv_shenpi_detail_shenfenzheng);
		tvPhone = (TextView) findViewById(R.id.tv_shenpi_detail_phone);
		tvBirth = (TextView) findViewById(R.id.tv_shenpi_detail_birth);
		tvRutuandate = (TextView) findViewById(R.id.tv_shenpi_detail_rutuandate);
		tvZuzhi = (TextView) findViewById(R.id.tv_shenpi_detail_suoshuzuzhi);
		etShenpiyijian = (EditText) findViewById(R.id.et_shenpi_detail_shenpiyijian);
		btnYes = (Button) findViewById(R.id.btn_shenpi_detail_yes);
		btnNO = (Button) findViewById(R.id.btn_shenpi_detail_no);
		tvGender = (TextView) findViewById(R.id.tv_shenpi_detail_gender);
		tvStatus = (TextView) findViewById(R.id.tv_shenpi_detail_status);

		shenpiyijian = etShenpiyijian.getText().toString();
		if (shenpiyijian.contains(",")) {
			shenpiyijian = shenpiyijian.replace(",", "，");
		}

		btnYes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The dialog goes up before the request is built, so the user sees progress until
				// one of the listeners dismisses it.
				dialog.show();
				// ASCII commas become full-width commas, so "ok,go" is sent as "ok，go".
				shenpiyijian = etShenpiyijian.getText().toString().replace(",", "，");
				// Emptiness is checked on the box itself: only a truly empty box gets the default
				// 同意, and spaces are sent as typed.
				if (TextUtils.isEmpty(etShenpiyijian.getText())) {
					shenpiyijian = "同意";
				}
				final String url = "http://203.0.113.1:8081/javaServser//work/audit";
				StringRequest request = new StringRequest(Request.Method.POST, url,
						new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								dialog.dismiss();
								Log.i("TAG", "审批同意response=" + response);
								// Only two replies act. "999" shows a please-log-in-again toast
								// and keeps the screen open, and "0" confirms and finishes. Any
								// other reply, or an empty one, only closes the dialog.
								if (!TextUtils.isEmpty(response)) {
									if ("999".equals(response)) {
										Toast.makeText(context, "网络异常，请重新登录",
												Toast.LENGTH_LONG).show();
									} else if ("0".equals(response)) {
										Toast.makeText(context, "审批完成",
												Toast.LENGTH_LONG).show();
										finish();
									}
								}

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								// A network error only dismisses the dialog and logs the message;
								// the user gets no toast and can press again.
								dialog.dismiss();
								Log.i("TAG", "审批同意error=" + error.getMessage());
							}
						}) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						params.put("auditUserId", shenpiid);// 审批的人是谁
						params.put("auditType", "2");// 审批类型
						params.put("auditRes", "1"); // 审批结果 1：同意 2：不同意
						params.put("auditContent", shenpiyijian); // 审批内容
						params.put("userId", CommonEntity.user.getId());// 审批人是谁
						params.put("approvalname", CommonEntity.user.getRealname());// 审批人是谁
						// Maps the label set in Data back to a code: 管理员 sends type "0", and
						// anything else sends "1".
						if (tvStatus.getText().toString().equals("管理员")) {
							params.put("type", "0");
						} else {
							params.put("type", "1");
						}
						params.put("groupid", groupid);
						params.put("roleid", CommonEntity.user.getRole());
						params.put("auditUserName", intent.getStringExtra("name"));
						params.put("userName", CommonEntity.user.getRealname());
						Log.i("TAG", "审批同意params=" + params);
						return params;
					}
				};
				queue.add(request);
			}
		});
		// Same flow as the approve button, except that the default opinion is 不同意 and auditRes is
		// "2".
		btnNO.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.show();
				shenpiyijian = etShenpiyijian.getText().toString().replace(",", "，");
				if (TextUtils.isEmpty(etShenpiyijian.getText())) {
					shenpiyijian = "不同意";
				}
				final String url = "http://203.0.113.1:8081/javaServser//work/audit";
				StringRequest request = new StringRequest(Request.Method.POST, url,
						new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								dialog.dismiss();
								Log.i("TAG", "审批不同意response=" + response);
								if (!TextUtils.isEmpty(response)) {
									if ("999".equals(response)) {
										Toast.makeText(context, "网络异常，请重新登录",
												Toast.LENGTH_LONG).show();
									} else if ("0".equals(response)) {
										Toast.makeText(context, "审批完成",
												Toast.LENGTH_LONG).show();
										finish();
									}
								}

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								dialog.dismiss();
								Log.i("TAG",
										"审批不同意error=" + error.getMessage());
							}
						}) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						params.put("auditUserId", shenpiid);// 审批的人是谁
						params.put("auditType", "2");// 审批类型
						params.put("auditRes", "2"); // 审批结果 1：同意 2：不同意
						params.put("auditContent", shenpiyijian); // 审批内容
						params.put("userId", CommonEntity.user.getId());// 审批人是谁
                        params.put("approvalname", CommonEntity.user.getRealname());// 审批人是谁
						if (tvStatus.getText().toString().equals("管理员")) {
							params.put("type", "0");
						} else {
							params.put("type", "1");
						}
						params.put("groupid", groupid);
						params.put("roleid", CommonEntity.user.getRole());
						params.put("auditUserName", intent.getStringExtra("name"));
						params.put("userName", CommonEntity.user.getRealname());
						Log.i("TAG", "审批不同意params=" + params);
						return params;
					}
				};
				queue.add(request);
			}
		});
	}

	/**
	 * The back arrow finishes without sending anything, and the right-hand header action is
	 * hidden.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_shenpi_detail_headview);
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
		tvTitle.setText("审批");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatcher threads of the queue created in onCreate, so they do not outlive
		// the activity.
		queue.stop();
	}
}
