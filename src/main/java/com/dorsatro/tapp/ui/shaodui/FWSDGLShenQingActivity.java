/*
 * Shows an application form whose text is picked by the static DataTool role and group, and fills
 * it with the user's real-name details fetched from the server when the screen opens. Ethnicity
 * comes back from SetMinzuActivity and the birth date from a date dialog. Submitting checks the
 * fields and posts the personal details. Only a "0" reply to that post sends the second,
 * application request. All three POSTs share one Volley queue, which is created in onCreate before
 * any request and stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.shaodui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.ui.geren.SetMinzuActivity;
import com.dorsatro.tapp.util.DataTool;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class FWSDGLShenQingActivity extends Activity {
	private EditText etName;
	private TextView tvMinzu;
	private EditText etJiguan;
	private EditText etShenfenzheng;
	private EditText etPhone;
	private Button btnOk;
	private Context context;
	/**
	 * Set to today's date each time the birth field is tapped and used only as the dialog's
	 * starting date.
	 */
	private int year;
	private int month;
	private int day;
	private TextView tvBirth;
	/**
	 * Shared by initData, submitRealInfo and initShenqing.
	 */
	private RequestQueue queue;
	private TextView tvTitleName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwsdglshen_qing);
		context = this;
		// The queue must exist before initData runs, because initData enqueues its request at
		// once.
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		initData();
	}

	/**
	 * 查询真实姓名，民族，籍贯，身份证，出生年月
	 */
	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/volunteer/queryrealuserinfo";
		StringRequest req = new StringRequest(Method.POST, url,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "真实信息resposne");
						// A "999" or empty reply leaves every field as the layout set it.
						if(!"999".equals(response)&&!TextUtils.isEmpty(response)){
							String[] res = response.split(",");
							if("0".equals(res[0])){
								etName.setText("");
							}
							else{
								etName.setText(res[0]);
							}
							if("0".equals(res[2])){
								tvMinzu.setText("");
							}
							else{
								tvMinzu.setText(res[2]);
							}
							if("0".equals(res[3])){
								etJiguan.setText("");
							}
							else{
								etJiguan.setText(res[3]);
							}
							if("0".equals(res[6])){
								etShenfenzheng.setText("");
							}
							else{
								etShenfenzheng.setText(res[6]);
							}
							if("0".equals(res[5])){
								tvBirth.setText("");
							}
							else{
								tvBirth.setText(res[5]);
							}
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "真实信息resposne=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// The server finds the record by the logged-in user's id alone.
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "真实信息params=" + params);
				return params;
			}
		};
		queue.add(req);
	}

	/**
	 * 返回选择的民族
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 200 is the request code used when the ethnicity field is tapped. Other codes, and
			// any result other than RESULT_OK such as a back press, leave the ethnicity unchanged.
			case 200:
				tvMinzu.setText(data.getStringExtra("minzu"));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 初始化headview
	 */
	private void initheadView() {
		View headview = findViewById(R.id.ic_fwsdshenqing_headview);
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title))
				.setText("申请");
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// 隐藏右部内容
		((TextView) findViewById(R.id.tv_headview_geren_item_right))
				.setVisibility(View.INVISIBLE);
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		tvTitleName = (TextView) findViewById(R.id.tv_fwsdglshenqing_title);
		etName = (EditText) findViewById(R.id.et_fwsdglshenqing_realname);
		tvMinzu = (TextView) findViewById(R.id.et_fwsdglshenqing_minzu);
		tvBirth = (TextView) findViewById(R.id.et_fwsdglshenqing_birth);
		etJiguan = (EditText) findViewById(R.id.et_fwsdglshenqing_jiguan);
		etShenfenzheng = (EditText) findViewById(R.id.et_fwsdglshenqing_shenfenzheng);
		etPhone = (EditText) findViewById(R.id.et_fwsdglshenqing_phone);
		btnOk = (Button) findViewById(R.id.btn_fwsdglshenqing);

		// For any role other than B, C or D the title keeps its layout text.
		if ("B".equals(DataTool.sd_role)) {
			tvTitleName.setText("申请成为西安市少队工作的管理员");
		} else if ("C".equals(DataTool.sd_role)) {
			tvTitleName.setText("申请成为" + DataTool.sd_groupname + "少队工作的管理员");
		} else if ("D".equals(DataTool.sd_role)) {
			tvTitleName.setText("申请成为" + DataTool.sd_groupname + "的辅导员");
		}
		// 点击民族
		tvMinzu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						SetMinzuActivity.class);
				startActivityForResult(intent, 200);
			}
		});
		// 点击生日
		tvBirth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker always opens on today's date, not on the date already shown.
				Calendar c = Calendar.getInstance();
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				day = c.get(Calendar.DAY_OF_MONTH);
				DatePickerDialog dialog = new DatePickerDialog(context,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// monthOfYear is zero-based, hence the +1. Parts are not
								// zero-padded, so March 5 of year Y becomes "Y-3-5".
								String s = year + "-" + (monthOfYear + 1) + "-"
										+ dayOfMonth;
								tvBirth.setText(s);
							}
						}, year, month, day);
				dialog.show();
			}
		});
		// 提交按钮
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				submitRealInfo();
			}
		});
	}

	/**
	 * 提交用户个人信息，成功后申请成为辅导员
	 */
	private void submitRealInfo() {
		// The checks run in this order, and the first empty field shows its toast and stops the
		// submit. The phone field is not checked.
		if (TextUtils.isEmpty(etName.getText())) {
			Toast.makeText(context, "请填写真实姓名", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tvMinzu.getText())) {
			Toast.makeText(context, "请选择民族", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etJiguan.getText())) {
			Toast.makeText(context, "请填写籍贯", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etShenfenzheng.getText())) {
			Toast.makeText(context, "请填写身份证", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tvBirth.getText())) {
			Toast.makeText(context, "请选择出生日期", Toast.LENGTH_SHORT).show();
		} else {
			String url = "http://203.0.113.10:8081/javaServser/service/changeUserRealInfo";
			StringRequest request = new StringRequest(Method.POST, url,
					new Listener<String>() {
						@Override
						public void onResponse(String response) {
							Log.i("TAG", " 申请成为辅导员--提交个人信息response=" + response);
							// Only a "0" reply goes on to the application step. Any other reply,
							// including "999", is logged and nothing more.
							if (!"999".equals(response)) {
								if ("0".equals(response)) {
									initShenqing();
								}
							}
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.i("TAG", " 申请成为辅导员--提交个人信息error="
									+ error.getMessage());
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("name", etName.getText().toString());
					params.put("minorities", tvMinzu.getText().toString());
					params.put("adress", etJiguan.getText().toString());
					params.put("card", etShenfenzheng.getText().toString());
					params.put("birth", tvBirth.getText().toString());
					params.put("userid", CommonEntity.user.getId());
					// Only the keys are logged.
					Log.i("TAG", "申请成为辅导员--提交个人信息params=" + params.keySet());
					return params;
				}
			};
			queue.add(request);
		}
	}

	/***
	 * 申请成为辅导员
	 */
	private void initShenqing() {
		// Called only after changeUserRealInfo replied "0", so the personal details are stored
		// before the application is sent.
		String url = "http://203.0.113.10:8081/javaServser/service/applyCounselor";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", " 申请成为辅导员response=" + response);
						if (!"999".equals(response)) {
							// "0" and "1" both close the screen, each with its own toast. Other
							// replies log and leave the form open, so the user can submit again.
							if ("0".equals(response)) {
								Toast.makeText(context, "您的申请已提交，请等待审批",
										Toast.LENGTH_SHORT).show();
								finish();
							} else if ("1".equals(response)) {
								Toast.makeText(context, "您的申请正在审批中或者已经通过，请不要重复提交",
										Toast.LENGTH_LONG).show();
								finish();
							}
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", " 申请成为辅导员error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId());
				params.put("role", DataTool.sd_role);
				// Role B sends the province group id and name. Every other role sends sd_groupid
				// and sd_groupname.
				if ("B".equals(DataTool.sd_role)) {
					params.put("groupid", DataTool.sd_province_groupid);
					params.put("groupname", DataTool.sd_province_groupname);
				} else {
					params.put("groupid", DataTool.sd_groupid);
					params.put("groupname", DataTool.sd_groupname);
				}
				params.put("parentid", DataTool.sd_pg_ParentId);
				// May be empty, since submitRealInfo does not check the phone field.
				params.put("phone", etPhone.getText().toString());
				Log.i("TAG", " 申请成为辅导员params=" + params.keySet());
				return params;
			}
		};
		queue.add(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the shared queue's dispatching when the activity is destroyed.
		queue.stop();
	}
}
