/*
 * First registration step. It checks the account name and the password typed twice. On success it
 * stores the name and the password's MD5 hash in DataTool's static fields, then opens
 * DataActivity. The header offers only a back arrow.
 */
package com.dorsatro.tapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.Md5Util;

/**
 * 注册第一步：填写账号和密码，下一步完善资料（DataActivity），再填写隐私资料（YinSiActivity）后注册
 */
public class RegistActivity extends Activity {
	/**
	 * Public static handle to the most recently created instance. It is assigned in onCreate and
	 * not cleared in this class, so other code can reach this screen.
	 */
	public static RegistActivity instance = null;
	private Context context;
	private EditText etName, etPwd, etPwdAgain;
	private Button btnNext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		context = this;
		instance = this;
		initheadView();
		initView();
	}

	private void initView() {
		etName = (EditText) findViewById(R.id.et_regist_name);
		etPwd = (EditText) findViewById(R.id.et_regist_pwd);
		etPwdAgain = (EditText) findViewById(R.id.et_regist_pwd_again);
		btnNext = (Button) findViewById(R.id.btn_appregist_next);
		// Prefills the account field from DataTool.ltorusername.
		etName.setText(DataTool.ltorusername);
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order and only the first failure is shown: empty name, empty
				// password, name under 3 chars, password under 6 chars, mismatch. For example,
				// name "ab" with password "123" shows only the name-length toast.
				if (TextUtils.isEmpty(etName.getText())) {
					Toast.makeText(context, "请填写账号", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(etPwd.getText())) {
					Toast.makeText(context, "请填写密码", Toast.LENGTH_SHORT).show();
				} else if (etName.getText().toString().length() < 3) {
					Toast.makeText(context, "用户名不能少于3位", Toast.LENGTH_SHORT).show();
				} else if (etPwd.getText().toString().length() < 6) {
					Toast.makeText(context, "密码不能少于6位", Toast.LENGTH_SHORT).show();
				} else if (!etPwd.getText().toString().equals(etPwdAgain.getText().toString())) {
					Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
				} else {
					DataTool.username = etName.getText().toString();
					// Only the MD5 hash is stored, not the typed text.
					DataTool.pwd = Md5Util.getMd5(etPwd.getText().toString());
					startActivity(new Intent(context, DataActivity.class));
				}
			}
		});
	}

	//标题栏
	private void initheadView() {
		View headview = findViewById(R.id.ic_regist_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("注册");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE, so the right slot still takes its space and the title keeps
		// its place.
		tvRight.setVisibility(View.INVISIBLE);
	}
}
