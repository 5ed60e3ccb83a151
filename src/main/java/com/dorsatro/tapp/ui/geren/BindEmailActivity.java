/*
 * Binds an email address to the current user in two steps; the address arrives as the "email"
 * extra. Tapping the send text posts the user id and the address so the server mails a code.
 * Tapping the button posts the user id and the typed code. Both requests share one Volley queue
 * that the activity owns and stops in onDestroy, and each reply is a short status string compared
 * literally. A sendBlocked flag is shared by both handlers: it suppresses resending for ten
 * seconds after a successful send, and it is cleared early if the server reports the code expired.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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

import java.util.HashMap;
import java.util.Map;

public class BindEmailActivity extends Activity {

	private RequestQueue queue;
	private Context context;
	private View headView;
	private TextView tvEmail;
	private TextView tvSendEmail;
	private Button btnBindEmail;
	private EditText etCode;
	protected String email;
	/**
	 * True while resending is suppressed; it starts false, so the first tap on the send text
	 * always issues a request.
	 */
	private boolean sendBlocked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_email);
		context = this;
		queue = Volley.newRequestQueue(this);
		email = getIntent().getStringExtra("email");
		initheadView();
		initView();
		// Both calls only attach click listeners to views, so they must run after initView has
		// assigned tvSendEmail and btnBindEmail.
		sendEmail();
		bindEmail();
	}

	// -----------------------绑定邮箱---------------------
	private void bindEmail() {
		btnBindEmail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty code field is rejected locally with a toast, and no request is made.
				if (TextUtils.isEmpty(etCode.getText())) {
					Toast.makeText(context, "请填写验证码", Toast.LENGTH_SHORT).show();

				} else {
					String url = "http://203.0.113.10:8081/javaServser/userinfo/boundEmailCode";
					StringRequest request = new StringRequest(Method.POST, url,
							new Listener<String>() {
		
								@Override
								public void onResponse(String response) {
									Log.i("TAG", "bind邮箱resposne=" + response);
									if (!TextUtils.isEmpty(response)) {
										// Reply codes are "999" for a server or network error, "0"
										// for bound, "1" for an expired code and "4" for a wrong
										// code. An empty reply or any other value is ignored
										// without a message.
										if ("999".equals(response)) {
											Toast.makeText(context,
													"网络异常，请稍后重试",
													Toast.LENGTH_SHORT).show();
										} else if ("0".equals(response)) {
											// RESULT_OK with no data intent tells the caller that
											// the binding succeeded.
											setResult(RESULT_OK);
											finish();
										} else if ("1".equals(response)) {
											Toast.makeText(context,
													"验证码已过时，请重新发送", Toast.LENGTH_SHORT)
													.show();
											tvSendEmail.setText("重新发送");
											tvSendEmail
													.setBackgroundColor(Color
															.parseColor("#57aeff"));
											// An expired code re-enables sending immediately
											// instead of waiting for the ten-second timer.
											sendBlocked=false;
										} else if ("4".equals(response)) {
											Toast.makeText(context,
													"验证码有误，请重新填写", Toast.LENGTH_SHORT)
													.show();
										}
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									Log.i("TAG",
											"bind邮箱error=" + error.getMessage());
								}
							}) {
		
						// Volley calls getParams when it encodes the POST body, so the code is
						// read from etCode at that moment. CommonEntity.user must already be set,
						// or getId cannot be called.
						@Override
						protected Map<String, String> getParams()
								throws AuthFailureError {
							Map<String, String> params = new HashMap<>();
							params.put("userid", CommonEntity.user.getId());
							params.put("code", etCode.getText().toString());
							return params;
						}
					};
					queue.add(request);
				}

			}
		});
	}

	// -----------------------发送邮箱---------------------
	private void sendEmail() {
		tvSendEmail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps made while sending is blocked are dropped without any feedback.
				if (!sendBlocked) {					
					String url = "http://203.0.113.10:8081/javaServser/userinfo/boundEmail";
					StringRequest request = new StringRequest(Method.POST, url,
							new Listener<String>() {

								@Override
								public void onResponse(String response) {
									Log.i("TAG", "发送邮箱resposne=" + response);
									if (!TextUtils.isEmpty(response)) {
										if ("999".equals(response)) {
											Toast.makeText(context,
													"网络异常，请稍后重试",
													Toast.LENGTH_LONG).show();
										} else if ("0".equals(response)) {
											// Blocking starts only after the server confirms the
											// mail was sent. A "1" reply or a transport error
											// leaves the send text tappable.
											sendBlocked=true;
											tvSendEmail.setBackgroundColor(Color.parseColor("#8f8f8f"));//延时点击
											
											// Volley delivers responses on the main thread, so
											// this Handler posts to the main looper and the
											// runnable may update views. For example, a success at
											// t=0 s re-enables the send text at t=10 s.
											new Handler().postDelayed(new Runnable() {
												public void run() {
													tvSendEmail.setText("重新发送");													
													tvSendEmail.setBackgroundColor(Color
															.parseColor("#57aeff"));													
												sendBlocked=false;
												}
											}, 10000);
											
										} else if ("1".equals(response)) {
											Toast.makeText(context,
													"发送失败，请确认您的邮箱是否正确",
													Toast.LENGTH_LONG).show();
										}
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									Log.i("TAG",
											"发送邮箱error=" + error.getMessage());
								}
							}) {
		
						@Override
						protected Map<String, String> getParams()
								throws AuthFailureError {
							Map<String, String> params = new HashMap<>();
							params.put("userid", CommonEntity.user.getId());
							// The address from the launching intent is sent as it is, with no
							// validation here.
							params.put("email", email);
							Log.i("TAG", "发送邮箱params=" + params);
							return params;
						}
					};
					queue.add(request);
				}

			}
		});

	}

	// ---------------------初始化控件--------------------------
	private void initView() {
		tvEmail = (TextView) findViewById(R.id.tv_bindemail_email);
		tvSendEmail = (TextView) findViewById(R.id.tv_bindemail_sendcode);
		btnBindEmail = (Button) findViewById(R.id.btn_bindemail_bindemail);
		etCode = (EditText) findViewById(R.id.et_bindemail_code);
		tvEmail.setText(email);
	}

	// ------------------------初始化头布局------------------------
	private void initheadView() {
		headView = findViewById(R.id.ic_bindemail_headview);
		ImageView ivLeft = (ImageView) headView
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headView
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("邮箱绑定");
		TextView tvRight = (TextView) headView
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers, so no further queued requests are sent after
		// the screen closes.
		queue.stop();
	}
}
