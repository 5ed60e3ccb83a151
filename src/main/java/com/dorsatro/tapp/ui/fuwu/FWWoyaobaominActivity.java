/*
 * Signs the user up for the training passed as the serializable "bean" extra. The form collects
 * real name, ethnicity (picked in SetMinzuActivity), native place, ID number and birth date
 * (picked in a DatePickerDialog). The confirm button checks the fields in order and toasts the
 * first empty one. Only when all are filled does baoming post them through Volley with the user id
 * and training id, mapping the server's text reply to a toast. The request queue is created in
 * onCreate and stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dorsatro.tapp.bean.servicetraintable;
import com.dorsatro.tapp.ui.geren.SetMinzuActivity;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 我要报名：填写真实信息报名参加培训，等待审批
 */
public class FWWoyaobaominActivity extends Activity {
	/**
	 * The activity itself, kept so anonymous listeners can pass it where a Context is needed.
	 */
	private Context context;
	private RequestQueue queue;
	/**
	 * Shown while the sign-up request is in flight and dismissed by both the success and error
	 * listeners.
	 */
	private WaitDialog dialog;
	private servicetraintable bean;
	private EditText etName;
	private TextView tvMinzu;
	private EditText etJiguan;
	private EditText etShenfenzheng;
	private TextView tvBirth;
	private Button btnOk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fwwoyaobaomin);
		context = this;
		queue = Volley.newRequestQueue(this);
		dialog = new WaitDialog(this);
		// Only getTiId is read from it, when the request parameters are built.
		bean = (servicetraintable) getIntent().getSerializableExtra("bean");
		initheadView();
		initView();
	}

	/**
	 * 返回选择的民族
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both checks are needed: leaving the picker without choosing returns RESULT_CANCELED,
		// usually with null data, and reading the extra from null data would throw.
		if (resultCode == Activity.RESULT_OK && requestCode == 200) {
			tvMinzu.setText(data.getStringExtra("minzu"));
		}
	}

	private void initheadView() {
		View headview = findViewById(R.id.ic_fw_woyaobaoming_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title)).setText("我要报名");
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_right)).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		etName = (EditText) findViewById(R.id.et_woyaobaoming_realname);
		tvMinzu = (TextView) findViewById(R.id.tv_fw_woyaobaoming_minzu);
		etJiguan = (EditText) findViewById(R.id.et_woyaobaoming_jiguan);
		etShenfenzheng = (EditText) findViewById(R.id.et_woyaobaoming_shenfenzheng);
		tvBirth = (TextView) findViewById(R.id.tv_fw_woyaobaoming_birth);
		btnOk = (Button) findViewById(R.id.btn_fw_woyaobaoming_ok);
		// 点击民族
		tvMinzu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 200 is the request code matched in onActivityResult.
				startActivityForResult(new Intent(context, SetMinzuActivity.class), 200);
			}
		});
		// 点击生日
		tvBirth.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker always opens at today's date, not at a date already shown.
				Calendar c = Calendar.getInstance();
				new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// DatePicker months are zero-based, hence the +1. There is no zero
						// padding, so 5 March 1990 (monthOfYear 2) becomes "1990-3-5".
						tvBirth.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks stop at the first empty field, so each tap shows at most one toast.
				// Ethnicity and birth date are TextViews that only the pickers fill.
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
					baoming();
				}
			}
		});
	}

	/**
	 * 提交报名
	 */
	private void baoming() {
		dialog.show();
		String url = "http://203.0.113.10:8081/javaServser/service/joinservicetrain";
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				// Replies: "0" means success and finishes the screen; "1" means already signed up;
				// "999" is shown as a network error asking to log in again. Any other reply only
				// closes the dialog.
				if ("999".equals(response)) {
					Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
				} else if ("0".equals(response)) {
					Toast.makeText(context, "报名成功，请等待审核", Toast.LENGTH_SHORT).show();
					finish();
				} else if ("1".equals(response)) {
					Toast.makeText(context, "您已经报过名了，请不要重复报名", Toast.LENGTH_SHORT).show();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network or HTTP error the dialog closes and no message is shown.
				dialog.dismiss();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId());
				params.put("trainid", bean.getTiId() + "");
				// ASCII commas in the free-text fields become full-width commas, so "Li,Ming" is
				// sent as "Li，Ming"; the picker values are sent as shown.
				params.put("name", etName.getText().toString().replace(",", "，"));
				params.put("minorities", tvMinzu.getText().toString());
				params.put("adress", etJiguan.getText().toString().replace(",", "，"));
				params.put("card", etShenfenzheng.getText().toString().replace(",", "，"));
				params.put("birth", tvBirth.getText().toString());
				return params;
			}
		};
		queue.add(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatcher threads of the queue made in onCreate, so they do not outlive the
		// activity.
		queue.stop();
	}
}
