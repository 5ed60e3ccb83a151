/*
 * Shows an application form for the current user. It prefills the form from the server, takes one
 * value from SetMinzuActivity and a birth date from a date picker, and checks that all five fields
 * are filled. It then posts the profile, and only a "0" reply to that post sends a second
 * application request, whose group fields depend on DataTool.gqt_role. All three requests share
 * one Volley queue, which is created in onCreate and stopped in onDestroy. Request parameters come
 * from the static CommonEntity.user and DataTool values.
 */
package com.dorsatro.tapp.ui.gongqintuan;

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

public class GQTShenQingActivity extends Activity {

	/**
	 * Request code for SetMinzuActivity; onActivityResult matches it before writing the returned
	 * value into tvMinzu.
	 */
	private static final int MINZU = 200;
	private Context context;

	private TextView tvTitleName;
	private EditText etName;
	private TextView tvMinzu;
	private EditText etJiguan;
	private EditText etShenfenzheng;
	private TextView tvBirth;
	private Button btnOk;

	/**
	 * year, month and day are reset to today's date on each birth-field click and serve only as
	 * the picker's starting date; month is Calendar's zero-based month.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Shared by initData, submitRealInfo and initShenqing; it is stopped in onDestroy.
	 */
	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gqtshen_qing);
		context = this;
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		// Runs after initView because its response listener writes to the view fields that
		// initView assigns.
		initData();
	}

	/**
	 * 真实信息
	 */
	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/volunteer/queryrealuserinfo";
		StringRequest req = new StringRequest(Method.POST, url,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "真实信息resposne");
						// A reply of "999" or an empty reply leaves the form untouched.
						if (!"999".equals(response)
								&& !TextUtils.isEmpty(response)) {
							// Expects at least seven comma-separated parts and reads indices 0, 2,
							// 3, 5 and 6, where 5 is the birth date and 6 is the card. For
							// example, "Ann,x,Han,Xi'an,y,1990-1-2,6101" fills name Ann, tvMinzu
							// Han, etJiguan Xi'an, birth 1990-1-2 and card 6101. A part equal to
							// "0" clears its field.
							String[] res = response.split(",");
							if ("0".equals(res[0])) {
								etName.setText("");
							} else {
								etName.setText(res[0]);
							}

							if ("0".equals(res[2])) {
								tvMinzu.setText("");
							} else {
								tvMinzu.setText(res[2]);
							}
							if ("0".equals(res[3])) {
								etJiguan.setText("");
							} else {
								etJiguan.setText(res[3]);
							}
							if ("0".equals(res[6])) {
								etShenfenzheng.setText("");
							} else {
								etShenfenzheng.setText(res[6]);
							}
							if ("0".equals(res[5])) {
								tvBirth.setText("");
							} else {
								tvBirth.setText(res[5]);
							}
						}

					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only logged, so the form stays empty for manual entry.
						Log.i("TAG", "真实信息resposne=" + error.getMessage());
					}
				}) {
			protected java.util.Map<String, String> getParams()
					throws com.android.volley.AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				// CommonEntity.user must already be set when Volley builds the request body.
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "真实信息params=" + params);
				return params;
			};
		};
		queue.add(req);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker returns without RESULT_OK, so data is not read and the current text
		// stays.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case MINZU:
				tvMinzu.setText(data.getStringExtra("minzu"));
				break;

			default:
				break;
			}
		}
	}

	private void initheadView() {
		View headview = findViewById(R.id.ic_fwgqtshenqing_headview);
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title))
				.setText("申请");
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Looked up from the activity's whole layout, not from headview.
		TextView tvRight = (TextView) findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		tvTitleName = (TextView) findViewById(R.id.tv_fwgqtshenqing_title);
		etName = (EditText) findViewById(R.id.et_fwgqtshenqing_realname);
		tvMinzu = (TextView) findViewById(R.id.et_fwgqtshenqing_minzu);
		tvBirth = (TextView) findViewById(R.id.et_fwgqtshenqing_birth);
		etJiguan = (EditText) findViewById(R.id.et_fwgqtshenqing_jiguan);
		etShenfenzheng = (EditText) findViewById(R.id.et_fwgqtshenqing_shenfenzheng);
		btnOk = (Button) findViewById(R.id.btn_fwgqtshenqing);

		// Any role other than "B", "C" or "D" keeps the title text from the layout.
		if ("B".equals(DataTool.gqt_role)) {
			// B 省
			tvTitleName.setText("申请成为西安市共青团管理员");
		} else if ("C".equals(DataTool.gqt_role)) {
			tvTitleName.setText("申请成为" + DataTool.gqt_groupname + "共青团管理员");
		} else if ("D".equals(DataTool.gqt_role)) {
			tvTitleName.setText("申请成为" + DataTool.gqt_groupname + "的团委书记");
		}

		tvMinzu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						SetMinzuActivity.class);
				startActivityForResult(intent, MINZU);
			}
		});

		tvBirth.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens at today's date each time, not at a date picked earlier.
				Calendar c = Calendar.getInstance();
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				day = c.get(Calendar.DAY_OF_MONTH);

				new DatePickerDialog(context,
						new DatePickerDialog.OnDateSetListener() {
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// monthOfYear is zero-based, hence the +1, and no zero padding is
								// added; for example, 1995, 2, 7 gives "1995-3-7".
								String s = new StringBuilder().append(year)
										.append("-").append((monthOfYear + 1))
										.append("-").append(dayOfMonth)
										.toString();
								tvBirth.setText(s);
							}
						}, year, month, day).show();
			}
		});

		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				submitRealInfo();
			}
		});

	}

	private void submitRealInfo() {

		// The checks run in form order, so only the first empty field gets a toast and nothing is
		// sent. Fields are only checked for emptiness, not format.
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
							Log.i("TAG", " 申请成为学校共青团书记--提交个人信息response="
									+ response);
							// Only "0" moves on to the application request; any other reply is
							// just logged, with no message to the user.
							if (!"999".equals(response)) {
								if ("0".equals(response)) {
									// 修改真实信息 发送申请
									initShenqing();
								}
							}
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.i("TAG", " 申请成为学校共青团书记--提交个人信息error="
									+ error.getMessage());
						}
					}) {
				protected java.util.Map<String, String> getParams()
						throws com.android.volley.AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					// These values are read when Volley builds the body, not at the moment the
					// button is tapped.
					params.put("name", etName.getText().toString());
					params.put("minorities", tvMinzu.getText().toString());
					params.put("adress", etJiguan.getText().toString());
					params.put("card", etShenfenzheng.getText().toString());
					params.put("birth", tvBirth.getText().toString());
					params.put("userid", CommonEntity.user.getId());
					// Only the key names are logged here.
					Log.i("TAG", "申请成为学校共青团书记--提交个人信息params=" + params.keySet());
					return params;
				};
			};
			queue.add(request);
		}
	}

	/**
	 * This is the second step, reached only after the profile post in submitRealInfo returns "0".
	 */
	private void initShenqing() {
		// 地址
		String url = "http://203.0.113.10:8081/javaServser/service/applyCounselor2";

		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", " 申请成为学校共青团书记response=" + response);
						// Both "0" and "1" show a toast and close the screen; any other reply
						// leaves the screen open with no message.
						if (!"999".equals(response)) {
							if ("0".equals(response)) {
								Toast.makeText(context, "您的申请已提交，请等待审批",
										Toast.LENGTH_SHORT).show();
								finish();
							} else if ("1".equals(response)) {
								Toast.makeText(context,
										"您的申请正在审批中或者已经通过，请不要重复提交",
										Toast.LENGTH_LONG).show();
								finish();
							}
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", " 申请成为学校共青团书记error=" + error.getMessage());
					}
				}) {
			protected java.util.Map<String, String> getParams()
					throws com.android.volley.AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();

				params.put("userid", CommonEntity.user.getId());
				params.put("role", DataTool.gqt_role);
				// Role "B" sends the province group id and name, and every other role sends
				// gqt_groupid and gqt_groupname. parentid is sent for all roles.
				if ("B".equals(DataTool.gqt_role)) {
					// 传省id 和省名称
					params.put("groupid", DataTool.gqt_province_groupid);
					params.put("groupname", DataTool.gqt_province_groupname);
				} else {
					params.put("groupid", DataTool.gqt_groupid);
					params.put("groupname", DataTool.gqt_groupname);
				}
				params.put("parentid", DataTool.gqt_pg_ParentId);
				Log.i("TAG", " 申请成为学校共青团书记params=" + params);
				return params;
			};
		};
		queue.add(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers, so requests still waiting in the queue are not
		// sent once the screen is gone.
		queue.stop();
	}
}
