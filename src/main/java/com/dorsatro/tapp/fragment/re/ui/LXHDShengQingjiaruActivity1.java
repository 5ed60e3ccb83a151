/*
 * Shows a form for joining an activity, fills it from the server with the current user's real-name
 * details, and posts it back as a join request. onCreate reads the id, cid and cname extras,
 * builds the header and fields, then initData requests the stored details and fills the fields
 * from a comma-separated reply. The ethnicity field is filled only by a picker activity that
 * returns through onActivityResult, and the birth field only by a date dialog. The submit button
 * checks that all five fields are non-empty before it queues the join request on the activity's
 * single Volley queue, which onDestroy stops.
 */
package com.dorsatro.tapp.fragment.re.ui;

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
import com.dorsatro.tapp.ui.geren.SetMinzuActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class LXHDShengQingjiaruActivity1 extends Activity {

	private View headview;
	private Button btn;
	private EditText etRealname;
	private EditText etMinzu;
	private EditText etJiguan;
	private EditText etShenfenzheng;
	private EditText etBirth;
	private Intent intent;
	private String id;
	private String cid;
	private String cname;
	private Context context;
	/**
	 * Today's date, refreshed on each tap of the birth field and used as the date dialog's
	 * starting date.
	 */
	private int year, month, day;
	/**
	 * One queue per activity: both the details lookup and the join request go through it.
	 */
	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxhdsheng_qingjiaru1);
		// These empty defaults are replaced just below. getStringExtra returns null for a missing
		// extra, and string concatenation would then put the text null into the join content.
		this.id = "";
		this.cid = "";
		this.cname = "";
		context = this;
		queue = Volley.newRequestQueue(this);
		intent = getIntent();
		id = intent.getStringExtra("id");
		cid = intent.getStringExtra("cid");
		cname = intent.getStringExtra("cname");
		initheadView();
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Stops the queue's dispatcher threads so nothing more is sent after the screen is gone.
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	// 初始化Data
	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/volunteer/queryrealuserinfo";
		StringRequest req = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The reply must split into exactly seven parts. Index 0 is the name, 2
						// ethnicity, 3 native place, 5 birth date and 6 ID number, while 1 and 4
						// are unused. "0" means empty, except for ethnicity, which is copied as
						// is. For example, "Li,a,Han,Hebei,b,1990-3-5,123" fills every field.
						String[] res = response.split(",");
						Log.i("TAG", "我要报名resposne");
						if (res.length == 7) {
							if ("0".equals(res[0])) {
								etRealname.setText("");
							} else {
								etRealname.setText(res[0]);
							}
							etMinzu.setText(res[2]);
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
								etBirth.setText("");
							} else {
								etBirth.setText(res[5]);
							}
						} else {
							// A reply of any other length is ignored unless it is exactly "999",
							// which shows a network error toast.
							if ("999".equals(response)) {
								Toast.makeText(context, "网络异常，请稍后重试",
										Toast.LENGTH_SHORT).show();
							}
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "我要报名resposne=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Looks up the details of the user held in CommonEntity.user, so a user must be
				// stored there before this screen opens.
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "创建组织params=" + params);
				return params;
			}
		};
		queue.add(req);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 200 matches the picker started from the ethnicity field, and its result carries the
		// value under "minzu".
		if (resultCode == RESULT_OK && requestCode == 200) {
			etMinzu.setText(data.getStringExtra("minzu"));
		}
	}

	// 初始化headview
	private void initheadView() {
		headview = findViewById(R.id.ic_shenqingjiaruzygfzz_headview1);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LXHDShengQingjiaruActivity1.this.finish();
			}
		});
		final TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("加入活动");
		final TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right header slot but keeps its space, so the title stays where it
		// is.
		tvRight.setVisibility(View.INVISIBLE);

	}

	// 初始化控件
	private void initView() {
		etRealname = (EditText) findViewById(R.id.et_shanjizuzhi_detail2_realname1);
		etShenfenzheng = (EditText) findViewById(R.id.et_shanjizuzhi_detail2_shenfenzheng1);
		etMinzu = (EditText) findViewById(R.id.et_shanjizuzhi_detail2_minzu1);
		// A null key listener blocks typing, so this value can come only from the picker result.
		etMinzu.setKeyListener(null);
		etMinzu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						SetMinzuActivity.class);
				startActivityForResult(intent, 200);
			}
		});
		etJiguan = (EditText) findViewById(R.id.et_shanjizuzhi_detail2_jiguan1);
		etBirth = (EditText) findViewById(R.id.et_shanjizuzhi_detail2_birth1);
		etBirth.setKeyListener(null);

		etBirth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog always opens on today's date, not on the date already in the field.
				Calendar c = Calendar.getInstance();
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				day = c.get(Calendar.DAY_OF_MONTH);

				DatePickerDialog dialog = new DatePickerDialog(context,
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// monthOfYear is zero-based, hence +1. There is no zero padding,
								// so 5 March 1990 becomes "1990-3-5".
								String s = year + "-" + (monthOfYear + 1) + "-"
										+ dayOfMonth;
								etBirth.setText(s);
							}
						}, year, month, day);
				dialog.show();
			}
		});
		btn = (Button) findViewById(R.id.btn_shenqingjiaruzygfzz1);
		btn.setText("申请加入活动");
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fields are checked in order, and only the first empty one is reported.
				if (TextUtils.isEmpty(etRealname.getText())) {
					Toast.makeText(context, "姓名不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etMinzu.getText())) {
					Toast.makeText(context, "民族不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etJiguan.getText())) {
					Toast.makeText(context, "籍贯不能为空", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(etShenfenzheng.getText())) {
					Toast.makeText(context, "身份证不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etBirth.getText())) {
					Toast.makeText(context, "出生日期不能为空", Toast.LENGTH_SHORT)
							.show();
				} else {

					String url = "http://203.0.113.10:8081/javaServser/connection/joinActivity";
					StringRequest request = new StringRequest(Request.Method.POST, url,
							new Response.Listener<String>() {
								@Override
								public void onResponse(String response) {
									Log.i("TAG", "发布活动项目response="
											+ response);
									if (!TextUtils.isEmpty(response)) {

										// "0" is success and closes the screen, "1" and "2" are
										// duplicate-join replies, and "999" is an error. Any other
										// non-empty reply shows nothing.
										if ("999".equals(response)) {
											Toast.makeText(context, "网络异常，请重新登录",
													Toast.LENGTH_SHORT).show();
										} else if ("0".equals(response)) {
											Toast.makeText(context, "加入成功",
													Toast.LENGTH_SHORT).show();
											finish();
										} else if ("1".equals(response)) {
											Toast.makeText(context,
													"你已经加入成功，请不要重复加入",
													Toast.LENGTH_SHORT).show();
										} else if ("2".equals(response)) {
											Toast.makeText(context, "不能重复报名",
													Toast.LENGTH_SHORT).show();
										}
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									Log.i("TAG",
											"志愿申请组织error="
													+ error.getMessage());
									Toast.makeText(
											LXHDShengQingjiaruActivity1.this,
											"网络繁忙，请稍后重试",
											Toast.LENGTH_SHORT).show();
								}
							}) {
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							// The fields are read when the request is sent and joined with commas.
							// For example, id "7", cid "3", name "Li" and cname "Run" give
							// "7,3,Li,Run".
							String content = id + "," + cid + ","
									+ etRealname.getText().toString() + ","
									+ cname;
							params.put("content", content);
							// Name, ethnicity, native place, ID number and birth date, in the same
							// order as the validation.
							String userReal = etRealname.getText().toString()
									+ ","
									+ etMinzu.getText().toString()
									+ ","
									+ etJiguan.getText().toString()
									+ ","
									+ etShenfenzheng.getText().toString()
									+ ","
									+ etBirth.getText().toString();
							params.put("userReal", userReal);
							// Only the keys are logged, so the personal values stay out of the
							// log.
							Log.i("TAG", "志愿申请组织params=" + params.keySet());
							return params;
						}
					};
					queue.add(request);
				}
			}
		});

	}

}
