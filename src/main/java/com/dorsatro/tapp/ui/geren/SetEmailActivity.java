/*
 * Edits the signed-in user's email. The header's save text validates the field, posts it to the
 * modify-user endpoint and, on success, returns it to the caller. Validation stops at the first
 * failure, checking for empty input and then the DataTool.isEmail format, each with its own toast.
 * A "0" reply sets RESULT_OK with the address in the "email" extra and finishes; "999" shows a
 * retry toast. The Volley queue lives as long as the activity and is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.dorsatro.tapp.util.DataTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改个人信息---->邮箱设置
 *
 */
public class SetEmailActivity extends Activity {

	private View headview;
	private ProgressDialog dialog;
	private EditText etEmail;
	private RequestQueue queue;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_email);
		context = this;
		queue = Volley.newRequestQueue(this);
		dialog = new ProgressDialog(this);
		dialog.setMessage("加载中...");
		dialog.setCanceledOnTouchOutside(false);// 设置点击对话框以外区域 ，对话框不消失
		
		etEmail = (EditText) findViewById(R.id.et_setemail);

		headview = findViewById(R.id.ic_setemail_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetEmailActivity.this.finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("设置邮箱");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("保存");
		tvRight.setOnClickListener(new View.OnClickListener() {
			/*
			 * 保存修改的邮箱，type 1 表示修改邮箱，返回 0 为保存成功
			 */
			@Override
			public void onClick(View v) {
				// TextUtils.isEmpty checks the editable directly, so an empty field is caught
				// before toString or the format check run. Whitespace-only text passes this test
				// and is left to isEmail.
				if (TextUtils.isEmpty(etEmail.getText())) {
					Toast.makeText(getApplicationContext(), "请填写邮箱", Toast.LENGTH_SHORT).show();
				}else if(!DataTool.isEmail(etEmail.getText().toString())){
					Toast.makeText(context, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
				} else {
					String url = "http://203.0.113.10:8081/javaServser/userinfo/modifyuser";
					StringRequest request = new StringRequest(Request.Method.POST, url,
							new Response.Listener<String>() {
								@Override
								public void onResponse(String response) {
									Log.i("TAG", "签名resposne=" + response);
									if ("0".equals(response)) {
										Intent intent = new Intent();
										// The field is read again when the reply arrives, so the
										// returned address is whatever the field holds at that
										// moment.
										intent.putExtra("email", etEmail.getText().toString());
										SetEmailActivity.this.setResult(RESULT_OK,intent);
										SetEmailActivity.this.finish();
									}else if("999".equals(response)){
										Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									dialog.dismiss();
									Log.i("TAG", "签名error=" + error.getMessage());
								}
							}) {
						@Override
						protected Map<String, String> getParams() {
							// type "1" marks an email change, and table "2" is passed as given.
							// The value is read from the field when Volley builds the body.
							Map<String, String> params = new HashMap<String, String>();
							params.put("id", CommonEntity.user.getId());
							params.put("type", "1");
							params.put("value", etEmail.getText().toString());
							params.put("table", "2");
							Log.i("TAG", "签名params=" + params);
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
		queue.stop();
	}
}
