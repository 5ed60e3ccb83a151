/*
 * Changes the current user's password. The save button checks the fields in order: empty old
 * password, empty new password, empty repeat, then mismatch. It shows one toast for the first
 * failure found. Only when every check passes does it POST the user id and MD5 digests of the old
 * and new passwords. The server reply decides whether the screen finishes, a wrong old password is
 * reported, or a network message is shown.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.Md5Util;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdActivity extends Activity {

	private Context context;
	private View headview;
	private EditText etOldpwd;
	private EditText etNewpwd;
	private EditText etNewpwdAgain;
	private Button btnBaocun;
	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pwd);
		context = this;
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
	}

	// ------------------------------控件---------------------------
	private void initView() {
		etOldpwd = (EditText) findViewById(R.id.et_changepwd_oldpwd);
		etNewpwd = (EditText) findViewById(R.id.et_changepwd_newpwd);
		etNewpwdAgain = (EditText) findViewById(R.id.et_changepwd_newpwd_again);
		btnBaocun = (Button) findViewById(R.id.btn_changepwd_baocun);
		btnBaocun.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks form an else-if chain, so only the first problem is reported. For
				// example, if both old and new are empty, only the old-password toast appears.
				if (TextUtils.isEmpty(etOldpwd.getText())) {
					Toast.makeText(context, "旧密码不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etNewpwd.getText())) {
					Toast.makeText(context, "新密码不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etNewpwdAgain.getText())) {
					Toast.makeText(context, "再次输入新密码不能为空",
							Toast.LENGTH_SHORT).show();
				} else {
					// The comparison is exact: case and surrounding spaces count, so "abc" and
					// "abc " are treated as different.
					if (etNewpwd.getText().toString()
							.equals(etNewpwdAgain.getText().toString())) {

						String url = "http://203.0.113.10:8081/javaServser/userinfo/changepassword";
						StringRequest request = new StringRequest(
								Method.POST, url, new Listener<String>() {
		
									@Override
									public void onResponse(String response) {
										Log.i("TAG","修改密码response=" + response);
										// "0" means changed, "1" means the old password is wrong
										// and "999" means a server or network error. Other replies
										// and transport errors are only logged, and the user stays
										// on the screen.
										if ("0".equals(response)) {
											Toast.makeText(context, "密码修改成功",
													Toast.LENGTH_SHORT).show();
											finish();
										} else if ("1".equals(response)) {
											Toast.makeText(context, "旧密码错误",Toast.LENGTH_SHORT).show();
										}
										else if ("999".equals(response)) {
											Toast.makeText(context,"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
										}
									}
								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										Log.i("TAG","修改密码error=" + error.getMessage());
									}
								}) {
		
							// Volley calls this when it encodes the body, so the field text is
							// read then. Both passwords pass through Md5Util, and the raw text is
							// not placed in the params.
							@Override
							protected Map<String, String> getParams()
									throws AuthFailureError {
								Map<String, String> params = new HashMap<>();
								params.put("userid", CommonEntity.user.getId());
								params.put("useroldpassword",Md5Util.getMd5(etOldpwd.getText().toString()));
								params.put("usernewpassword",Md5Util.getMd5(etNewpwd.getText().toString()));
								return params;
							}
						};
						queue.add(request);
					}

					else {
						Toast.makeText(context, "两次新密码输入不一致",Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

	}

	// -----------------------------------头布局-------------------
	private void initheadView() {
		headview = findViewById(R.id.ic_changepwd_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("修改密码");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue so that no further requests are dispatched after the screen closes.
		queue.stop();
	}
}
