/*
 * Lets the logged-in user fill in and submit a membership application form, prefilled from the
 * server. onCreate builds the header, request queue and progress dialog, then initView wires the
 * pickers and fires a POST that fills the form from a seven-field comma-separated reply. The two
 * chooser screens report back through onActivityResult, which stores the organization and
 * department names and ids in fields. The header's submit button checks the form and posts every
 * value as one comma-joined "content" string. The two requests share the progress dialog and the
 * queue, and onDestroy stops the queue.
 */
package com.dorsatro.tapp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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

public class ApplyTYActivity extends Activity {

	private EditText etName;
	private TextView tvMinzu;
	private EditText etJiguan;
	private EditText etPhone;
	private TextView tvBirthday;
	private RadioGroup rgGender;
	private RequestQueue queue;
	private View headview;
	/**
	 * Holds "0" for the first radio button and "1" for the other, matching the gender codes in the
	 * query reply.
	 */
	private String gender = "0";
	private EditText etShenfenzhen;
	private TextView tvZuzhi;
	private TextView tvRutuandate;
	/**
	 * Set only by the organization chooser result; names and ids are never null afterwards,
	 * because null or the literal "null" is stored as "".
	 */
	private String zzName;
	private String zzId;
	private String bmName;
	private String bmId;
	private String name;
	private String minzu;
	private String jiguan;
	private String phone;
	private String birthday;
	private String zuzhi;
	private String rutuandate;
	private String shenfenzhen;
	private Context context;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_ty);

		// This runs before context and dialog are assigned, which is fine because the header
		// listeners read them only on a click, after onCreate returns.
		initheadView();

		context = this;
		queue = Volley.newRequestQueue(this);
		dialog = new ProgressDialog(this);
		dialog.setMessage("加载中...");
		dialog.setCanceledOnTouchOutside(false);
		initView();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2000 belongs to the ethnicity chooser and 10 to the organization chooser;
		// other results are ignored.
		if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
			String mz = data.getStringExtra("CHOOSE_MINZU");
			tvMinzu.setText(mz);
		}
		if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			zzName = data.getStringExtra("name");
			if(zzName==null||zzName.equals("null")){
				zzName = "";
			}
			zzId=data.getStringExtra("id");
			if(zzId==null||zzId.equals("null")){
				zzId = "";
			}
			bmName = data.getStringExtra("bmname");
			if(bmName==null||bmName.equals("null")){
				bmName = "";
			}
			bmId = data.getStringExtra("bmid");
			if(bmId==null||bmId.equals("null")){
				bmId = "";
			}
			// The label shows both names separated by two spaces. Submit only checks that this
			// label no longer equals its prompt text.
			tvZuzhi.setText(zzName + "  " + bmName);
		}
	}

	private void initView() {
		etName = (EditText) findViewById(R.id.et_apply_ty_name);
		etJiguan = (EditText) findViewById(R.id.et_apply_ty_jiguan);
		etPhone = (EditText) findViewById(R.id.et_apply_ty_phone);
		etShenfenzhen = (EditText) findViewById(R.id.et_apply_ty_shenfenzhen);
		tvMinzu = (TextView) findViewById(R.id.tv_apply_ty_minzu);
		tvBirthday = (TextView) findViewById(R.id.tv_apply_ty_date);
		tvZuzhi = (TextView) findViewById(R.id.tv_apply_ty_zuzhi);
		tvZuzhi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ApplyTYActivity.this, ZuZhiXuanZeActivity.class);
				startActivityForResult(intent, 10);
			}
		});
		rgGender = (RadioGroup) findViewById(R.id.rg_apply_ty_gender);
		tvRutuandate = (TextView) findViewById(R.id.tv_apply_ty_rutuandate);
		// The join date defaults to today in DataTool's shared format and has no picker, so it is
		// always sent as shown.
		String now = DataTool.sdf.format(new Date());
		tvRutuandate.setText(now);
		tvMinzu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(context, ChooseMinzuActivity.class), 2000);
			}
		});

		tvBirthday.setOnClickListener(new View.OnClickListener() {

			// Seeded with today's date on each click so the picker opens there.
			private int year;
			private int month;
			private int day;

			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				day = c.get(Calendar.DAY_OF_MONTH);
				// This local dialog shadows the activity's progress dialog field inside this
				// listener only.
				DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// monthOfYear is zero-based, hence +1; values are not zero-padded, so 5
						// March 2000 becomes "2000-3-5".
						String s = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
						tvBirthday.setText(s);
					}
				}, year, month, day);
				dialog.show();

			}
		});

		// The prefill query starts as soon as the view is built; the progress dialog blocks
		// outside taps until either callback dismisses it.
		dialog.show();
		String queryurl = "http://203.0.113.23:8081/javaServser/userinfo/queryrealuser";
		StringRequest req = new StringRequest(Request.Method.POST, queryurl, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				Log.i("TAG", "团员信息查询resposne");
				// The reply must split into exactly 7 fields in this order: name, gender,
				// ethnicity, native place, phone, birthday, ID number. Any other count leaves the
				// form untouched. In each field "0" means no value.
				String[] res = response.split(",");
				if (res.length == 7) {
					etName.setText("0".equals(res[0])?"":res[0]);
					// Gender "0" checks the first button, anything else the second. The change
					// listener registered below is already attached when this reply arrives, so
					// gender follows the check.
					if (res[1].equals("0")) {
						rgGender.check(R.id.rb_apply_ty_nan);
					} else {
						rgGender.check(R.id.rb_apply_ty_nv);
					}
					// An ethnicity of "0" falls back to the fixed default label instead of staying
					// empty.
					if("0".equals(res[2])){
						tvMinzu.setText("汉族");
					}else{
						tvMinzu.setText(res[2]);
					}
					etJiguan.setText("0".equals(res[3])?"":res[3]);
					etPhone.setText("0".equals(res[4])?"":res[4]);
					// An unset birthday keeps the label's existing text, which the submit check
					// then treats as not chosen.
					if(!"0".equals(res[5])){
						tvBirthday.setText(res[5]);
					}
					etShenfenzhen.setText("0".equals(res[6])?"":res[6]);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				Log.i("TAG", "团员信息查询resposne=" + error.getMessage());
				Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				// The server identifies the user only by this id, so CommonEntity.user must
				// already be set when this screen opens.
				params.put("id", CommonEntity.user.getId());
				Log.i("TAG", "查询团员信息params=" + params);
				return params;
			}
		};
		queue.add(req);

		rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_apply_ty_nan) {
					gender = "0";
				} else {
					gender = "1";
				}
			}
		});
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_apply_ty_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ApplyTYActivity.this.finish();
			}
		});
		TextView tvTitle = (TextView) findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("团员申请");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("提交");
		tvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every field is copied into members before the checks, because getParams reads
				// these members later when the request body is built.
				name = etName.getText().toString();
				minzu = tvMinzu.getText().toString();
				jiguan = etJiguan.getText().toString();
				phone = etPhone.getText().toString();
				birthday = tvBirthday.getText().toString();
				zuzhi = tvZuzhi.getText().toString();
				rutuandate = tvRutuandate.getText().toString();
				shenfenzhen = etShenfenzhen.getText().toString();
				if (TextUtils.isEmpty(name)) {
					Toast.makeText(context, "请填写姓名", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(jiguan)) {
					Toast.makeText(context, "请填写籍贯", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(context, "请填写电话号码", Toast.LENGTH_SHORT).show();
					return;
				}
				// Only this exact prompt text counts as "no date"; any other label text passes.
				if (birthday.equals("点击选择日期")) {
					Toast.makeText(context, "请选择出生日期", Toast.LENGTH_SHORT).show();
					return;
				}
				if(zuzhi.equals("请选择组织")){
					Toast.makeText(context, "请选择组织", Toast.LENGTH_SHORT).show();
					return;
				}
				// Only shorter ID numbers are rejected; 18 or more characters pass.
				if(shenfenzhen.length()<18){
					Toast.makeText(context, "身份证号不能少于18位", Toast.LENGTH_SHORT).show();
					return;
				}
				dialog.show();
				String url = "http://203.0.113.23:8081/javaServser/userinfo/apply";
				StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "团员申请resposne=" + response);
						// "0" means accepted and "1" means already applied, and both close the
						// screen. "999" asks the user to log in again and keeps the screen open.
						// Any other reply only dismisses the dialog.
						if("0".equals(response)){
							Toast.makeText(context, "申请已提交，请等待审核", Toast.LENGTH_SHORT).show();
							finish();
						}else if("1".equals(response)){
							Toast.makeText(context, "已经提交申请，请勿重复申请", Toast.LENGTH_SHORT).show();
							finish();
						}else if("999".equals(response)){
							Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						Log.i("TAG", "团员申请error=" + error.getMessage());
						Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<>();
						String id = CommonEntity.user.getId();
						// Empty department values are sent as "0", the same placeholder the query
						// reply uses for an empty field. These assignments also overwrite the
						// fields.
						if(TextUtils.isEmpty(bmId)){
							bmId = "0";
						}
						if(TextUtils.isEmpty(bmName)){
							bmName = "0";
						}
						// The content value is 15 positional, comma-separated values: id, name,
						// gender, ethnicity, native place, phone, birthday, join date,
						// organization id and name, department id and name, ID number, then fixed
						// "1" and "0". Order must match what the server splits.
						params.put("content", id + "," + name + "," + gender + "," + minzu + "," + jiguan + "," + phone + ","
								+ birthday + "," + rutuandate + "," + zzId + "," + zzName + "," + bmId + ","
								+ bmName + "," + shenfenzhen + ",1"+","+"0");
						// Only the keys are logged, so the personal data in the values stays out
						// of the log.
						Log.i("TAG", "申请团员params=" + params.keySet());
						return params;
					}
				};
				queue.add(request);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in onCreate so its worker threads do not outlive the activity.
		queue.stop();
	}
}
