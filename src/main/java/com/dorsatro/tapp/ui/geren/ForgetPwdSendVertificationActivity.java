/*
 * First step of password recovery: asks for an account name and an email, posts them, and on
 * success keeps the reply as the user id for the later steps. Checks run in order: account filled,
 * email filled, then email format through DataTool.isEmail, with one toast for the first check
 * that fails. Reply "999" shows a network-error toast and "-1" says the user does not exist. Any
 * other non-empty reply is saved in DataTool.vertification_userid before the screen closes. That
 * saved id unlocks the input button on ForgetPwdActivity and is the userid the code-check and
 * reset requests send.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.dorsatro.tapp.util.DataTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：忘记密码-发送验证码界面
 */
public class ForgetPwdSendVertificationActivity extends Activity {

    private View headview;
    private EditText etUsername, etEmail;
    private Button btnOk;

    private Context context;

    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_forget_pwd_send_vertification);
        context = this;
        queue = Volley.newRequestQueue(this);
        initheadView();
        initView();
        initListener();
    }

    private void initListener() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etUsername.getText())) {
                    Toast.makeText(context, "请填写账号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etEmail.getText())) {
                    Toast.makeText(context, "请填写邮箱", Toast.LENGTH_SHORT).show();
                } else if (!DataTool.isEmail(etEmail.getText().toString())) {
                    Toast.makeText(context, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
                } else {
                    String url = "http://203.0.113.23:8081/javaServser//userinfo/inputidentitycode";
                    StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.i("TAG", "验证码response=" + response);
                            // An empty reply shows no toast, stores nothing and leaves the screen
                            // open.
                            if (!TextUtils.isEmpty(response)) {
                                if ("999".equals(response)) {
                                    Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT)
                                            .show();
                                } else if ("-1".equals(response)) {
                                    Toast.makeText(context, "该用户不存在", Toast.LENGTH_SHORT).show();
                                } else {
                                    DataTool.vertification_userid = response;
                                    // Closing returns to ForgetPwdActivity, where the input button
                                    // now passes its userid check.
                                    finish();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Log.i("TAG", "验证码error=" + volleyError.getMessage());
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("username", etUsername.getText().toString());
                            params.put("email", etEmail.getText().toString());
                            Log.i("TAG", "验证码params=" + params);
                            return params;
                        }
                    };
                    queue.add(request);
                }

            }
        });
    }

    private void initView() {
        etUsername = (EditText) this.findViewById(R.id.et_forgetpwd_sendvertification_username);
        etEmail = (EditText) this.findViewById(R.id.et_forgetpwd_sendvertification_email);
        btnOk = (Button) this.findViewById(R.id.btn_forgetpwd_sendvertification_send);
    }

    private void initheadView() {
        headview = this.findViewById(R.id.ic_forgetpwd_sendvertification_headview);
        ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("邮箱找回");
        TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
        tvRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers when the screen is destroyed.
        queue.stop();
    }
}
