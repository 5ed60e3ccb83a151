/*
 * An activity that lets the signed-in user fill in and submit an application form, first
 * pre-filling it from a server lookup. onCreate wires the header's submit button, creates the
 * Volley queue and progress dialog, then initView binds the fields, sets up the pickers and posts
 * a lookup keyed by CommonEntity.user's id, whose comma-separated reply fills the form. Two picker
 * activities report back through onActivityResult (codes 2001 and 10), and the organization result
 * is kept in zzId, zzName, bmId and bmName. Submit copies the fields, validates them in order and
 * posts one comma-joined "content" value; onDestroy stops the queue.
 */
package com.dorsatro.tapp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.ui.geren.ChooseMinzuActivity;
import com.dorsatro.tapp.ui.geren.ZuZhiXuanZeActivity;
import com.dorsatro.tapp.util.DataTool;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ApplyTGActivity extends Activity {
	
	private EditText etName;
	private EditText etJiguan;
	private EditText etPhone;
	private EditText etShenfenzhen;
	private View headview;
	private TextView tvMinzu;
	private TextView tvBirthday;
	private TextView tvZuzhi;
	private TextView tvBumen;
	private RadioGroup rgGender;
	/**
	 * Starts as "0" to match the rb_apply_tg_nan mapping, and changes only through the RadioGroup
	 * listener; rgGender.check() in the lookup reply fires that listener too.
	 */
	private String gender = "0";
	private TextView tvRutuandate;
	private RadioButton rbApplyGuanliyuan;
	private Context context;
	private RequestQueue queue;
	//团干信息中的参数
	private String name;
	private String minzu;
	private String jiguan;
	private String phone;
	private String birthday;
	private String zuzhi;
	private String rutuandate;
	private String shenfenzheng;
	private String applyType;
	private ProgressDialog dialog;

	
	/**
	 * Filled only by the organization picker result in onActivityResult and read by the submit
	 * request's getParams.
	 */
	private String zzId;
	private String zzName;
	private String bmId;
	private String bmName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_tg);
		initheadView();
		// Assigned after initheadView, which is fine because the header listeners read context
		// only when clicked.
		context = this;
		// The queue and dialog must exist before initView, which shows the dialog and enqueues the
		// lookup straight away.
		queue = Volley.newRequestQueue(this);
		dialog = new ProgressDialog(this);
		dialog.setMessage("加载中...");
		dialog.setCanceledOnTouchOutside(false);
		initView();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 2001 is the code used when tvMinzu starts ChooseMinzuActivity; the chosen text goes
		// straight into the field.
		if (requestCode == 2001
				&& resultCode == RESULT_OK) {
			String mz = data.getStringExtra("CHOOSE_MINZU");
			tvMinzu.setText(mz);
		}
		
		//组织选择返回结果
		if (requestCode == 10
				&& resultCode == RESULT_OK) {
			// Each extra that is missing or the literal text "null" is stored as "", so the later
			// TextUtils.isEmpty checks in getParams treat it as absent.
			zzName = data.getStringExtra("name");
			if (zzName == null || zzName.equals("null")) {
				zzName = "";
			}
			zzId = data.getStringExtra("id");
			if (zzId == null || zzId.equals("null")) {
				zzId = "";
			}
			bmName = data.getStringExtra("bmname");
			if (bmName == null || bmName.equals("null")) {
				bmName = "";
			}
			bmId = data.getStringExtra("bmid");
			if (bmId == null || bmId.equals("null")) {
				bmId = "";
			}
			// The field shows the organization and department names joined by two spaces, and this
			// combined text is what the submit check reads.
			tvZuzhi.setText(zzName+"  "+bmName);
		}
	}
	
	private void initView() {
		etName = (EditText) findViewById(R.id.et_apply_tg_name);
		etJiguan = (EditText) findViewById(R.id.et_apply_tg_jiguan);
		etPhone = (EditText) findViewById(R.id.et_apply_tg_phone);
		etShenfenzhen = (EditText) findViewById(R.id.et_apply_tg_shenfenzhen);
		tvMinzu = (TextView) findViewById(R.id.tv_apply_tg_minzu);
		tvBirthday = (TextView) findViewById(R.id.tv_apply_tg_date);
		tvZuzhi = (TextView) findViewById(R.id.tv_apply_tg_zuzhi);
		tvZuzhi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ApplyTGActivity.this,ZuZhiXuanZeActivity.class);
				startActivityForResult(intent, 10);
			}
		});
		tvBumen = (TextView) findViewById(R.id.tv_apply_tg_bumen);
		// Disabled because the department arrives with the organization picker result rather than
		// from its own click.
		tvBumen.setEnabled(false);
		rgGender = (RadioGroup) this.findViewById(R.id.rg_apply_tg_gender);
		tvRutuandate = (TextView) findViewById(R.id.tv_apply_tg_rutuandate);
		tvMinzu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, ChooseMinzuActivity.class);
				startActivityForResult(intent,
						2001);
			}
		});

		// The entry date defaults to today as formatted by DataTool.sdf, while the picker below
		// writes an unpadded year-month-day instead.
		String now = DataTool.sdf.format(new Date());
		tvRutuandate.setText(now);
		
		tvBirthday.setOnClickListener(new OnClickListener() {

			private int year;
			private int month;
			private int day;

			@Override
			public void onClick(View arg0) {
				// The dialog always opens on today's date, not on the date already shown in the
				// field.
				Calendar c = Calendar.getInstance();
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				day = c.get(Calendar.DAY_OF_MONTH);
				new DatePickerDialog(context, new OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker arg0, int syear,
							int monthOfYear, int dayOfMonth) {
						// monthOfYear is zero-based, so index 0 is written as 1; nothing is
						// zero-padded, so day 5 of month index 2 ends in "-3-5".
						String s = syear + "-" + (monthOfYear + 1) + "-"
								+ dayOfMonth;
						tvBirthday.setText(s);
					}
				}, year, month, day).show();
			}

		});
		tvRutuandate.setOnClickListener(new OnClickListener() {

			private int year;
			private int month;
			private int day;

			@Override
			public void onClick(View arg0) {
				Calendar c = Calendar.getInstance();
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				day = c.get(Calendar.DAY_OF_MONTH);
				new DatePickerDialog(context, new OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker arg0, int syear,
							int monthOfYear, int dayOfMonth) {
						String s = syear + "-" + (monthOfYear + 1) + "-"
								+ dayOfMonth;
						tvRutuandate.setText(s);
					}
				}, year, month, day).show();
			}

		});

		rgGender.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// Only rb_apply_tg_nan maps to "0"; any other checked id, including the female
				// button, gives "1".
				if (arg1 == R.id.rb_apply_tg_nan) {
					gender = "0";
				} else {
					gender = "1";
				}
			}
		});

		rbApplyGuanliyuan = (RadioButton) this
				.findViewById(R.id.rb_apply_tg_guangliyuan);
		// Shown before the lookup is sent; both the success and error listeners dismiss it.
		dialog.show();
		String queryurl = "http://203.0.113.10:8081/javaServser/userinfo/queryrealuser";
		StringRequest req = new StringRequest(Method.POST, queryurl,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "团干信息查询resposne");
						// Only a reply that splits into exactly 7 parts is applied, in the order
						// name, gender, ethnicity, native place, phone, birthday, ID number; any
						// other count leaves the form untouched. A "0" part means no value: text
						// fields are cleared, ethnicity falls back to the default text, and the
						// birthday keeps its placeholder. For example, "Li,1,0,X,123,0,Y" fills
						// the name and female button and leaves the birthday unchanged.
						String[] res = response.split(",");
						if (res.length == 7) {
							etName.setText("0".equals(res[0]) ? "" : res[0]);
							if (res[1].equals("0")) {
								rgGender.check(R.id.rb_apply_tg_nan);
							} else
								rgGender.check(R.id.rb_apply_tg_nv);
							if("0".equals(res[2])){
								tvMinzu.setText("汉族");
							}else{
								tvMinzu.setText(res[2]);
							}
							etJiguan.setText("0".equals(res[3]) ? "" : res[3]);
							etPhone.setText("0".equals(res[4]) ? "" : res[4]);
							if(!"0".equals(res[5])){
								tvBirthday.setText(res[5]);
							}
							etShenfenzhen.setText("0".equals(res[6]) ? "" : res[6]);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						Log.i("TAG", "团干信息查询resposne="+error.getMessage());
					}
				}) {
			// Sends only the user id, so CommonEntity.user must already be set when this activity
			// opens.
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", CommonEntity.user.getId());
				Log.i("TAG", "查询团干信息params="+params);
				return params;
			};
		};
		queue.add(req);

	}


	private void initheadView() {
		headview = findViewById(R.id.ic_apply_tg_headview);

		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvTitle = (TextView)findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("团干申请");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("提交");
		tvRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Values are copied into fields at click time because getParams runs later, on
				// Volley's side, and reads these fields rather than the views.
				name = etName.getText().toString();
				minzu = tvMinzu.getText().toString();
				jiguan = etJiguan.getText().toString();
				phone = etPhone.getText().toString();
				birthday = tvBirthday.getText().toString();
				zuzhi = tvZuzhi.getText().toString();
				rutuandate = tvRutuandate.getText().toString();
				shenfenzheng = etShenfenzhen.getText().toString();
				// "0" when rbApplyGuanliyuan is checked, otherwise "1".
				if (rbApplyGuanliyuan.isChecked()) {
					applyType = "0";
				} else {
					applyType = "1";
				}
				
				// Checks run in order and only the first failure is shown; the birthday is treated
				// as missing while it still shows the placeholder text, and the ID number passes
				// at 18 or more characters.
				if(TextUtils.isEmpty(name)){
					Toast.makeText(context, "请填写姓名", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(jiguan)){
					Toast.makeText(context, "请填写籍贯", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(phone)){
					Toast.makeText(context, "请填写电话号码", Toast.LENGTH_SHORT).show();
				}
				else if(birthday.equals("点击选择日期")){
					Toast.makeText(context, "请选择出生日期", Toast.LENGTH_SHORT).show();
				}else if(zuzhi.equals("请选择组织") || zuzhi.equals("")){
					Toast.makeText(context, "请选择组织", Toast.LENGTH_SHORT).show();
				}else if(shenfenzheng.length()<18){
					Toast.makeText(context, "身份证号不能少于18位", Toast.LENGTH_SHORT).show();
				}else{
					dialog.show();
					String url = "http://203.0.113.10:8081/javaServser/userinfo/apply";
					StringRequest request = new StringRequest(Method.POST, url,
							new Listener<String>() {

								@Override
								public void onResponse(String response) {
									dialog.dismiss();
									Log.i("TAG", "团干申请resposne="+response);
									// "0" and "1" show a message and close the screen; "2" and
									// "999" show a message and keep the form open; any other reply
									// only dismisses the dialog.
									if ("0".equals(response)) {
										Toast.makeText(context, "申请已提交，请等待审核",
												Toast.LENGTH_SHORT).show();
										ApplyTGActivity.this.finish();
									} else if ("1".equals(response)) {
										Toast.makeText(context, "已经提交申请，请勿重复申请",
												Toast.LENGTH_SHORT).show();
										ApplyTGActivity.this.finish();
									}else if ("2".equals(response)) {
										Toast.makeText(context, "该组织已存在管理员,请申请普通团干",
												Toast.LENGTH_SHORT).show();
									}else if ("999".equals(response)) {
										Toast.makeText(context, "网络异常，请重新登录",
												Toast.LENGTH_SHORT).show();
									}
								}
							},  new ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									dialog.dismiss();
									Log.i("TAG", "团干申请error="+error.getMessage());
									Toast.makeText(context, "网络繁忙，请稍后重试",
											Toast.LENGTH_SHORT).show();
								}
							}) {
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							 String id = CommonEntity.user.getId();
							// Empty department values are replaced with "0" in the fields
							// themselves, so the replacement persists for a repeated submit.
							if(TextUtils.isEmpty(bmId)){
								bmId="0";
							}
							if(TextUtils.isEmpty(bmName)){
								bmName="0";
							}
							// Fifteen comma-separated values in fixed order: user id, name,
							// gender, ethnicity, native place, phone, birthday, entry date,
							// organization id and name, department id and name, ID number, the
							// constant "2", then applyType.
							params.put(
									"content",
									id + "," + name + "," + gender + ","
											+ minzu + "," + jiguan + ","
											+ phone + "," + birthday + ","
											+ rutuandate + "," + zzId + ","
											+ zzName + "," + bmId + "," + bmName
											+ "," + shenfenzheng + "," + "2"
											+ "," + applyType);
							// Logs only the parameter keys, not the joined content.
							Log.i("TAG", "申请团干params="+params.keySet());
							Log.i("TAG", "申请团干bmId="+bmId+"//bmName="+bmName);
							return params;
						}
					};
					queue.add(request);
				}

			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatcher threads of the queue created in onCreate.
		queue.stop();
	}
}
