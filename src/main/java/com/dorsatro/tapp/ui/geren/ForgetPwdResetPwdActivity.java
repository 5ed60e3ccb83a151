/*
 * Lets the user set a new password after the code check, then closes the whole recovery flow. The
 * OK handler checks, in order, that both boxes are filled, that the first has at least 6
 * characters and that both match, and shows one toast for the first check that fails. Only then
 * does it post the userid from DataTool.vertification_userid and the MD5 of the new password from
 * Md5Util. A reply of "0" finishes ForgetPwdActivity through its static instance and then this
 * screen; "999" shows a network-error toast, and other replies and errors are only logged.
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
import com.dorsatro.tapp.util.Md5Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：重置密码-忘记密码填写验证码后进入此页面
 */
public class ForgetPwdResetPwdActivity extends Activity {

    private View headview;
    private EditText etNewPwd, etNewPwdAgain;
    private Button btnOk;

    private Context context;

    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_forget_pwd_reset_pwd);
        context = this;
        queue = Volley.newRequestQueue(this);
        initheadView();
        initView();
        initListener();
    }

    private void initListener() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The checks run in this order, so with both boxes empty only the first toast
                // appears.
                if (TextUtils.isEmpty(etNewPwd.getText())) {
                    Toast.makeText(context, "新密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etNewPwdAgain.getText())) {
                    Toast.makeText(context, "再次填写新密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (etNewPwd.getText().length() < 6) {
                    Toast.makeText(context, "密码不能少于6位", Toast.LENGTH_SHORT).show();
                } else if (!etNewPwd.getText().toString().equals(etNewPwdAgain.getText().toString())) {
                    Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    String url = "http://203.0.113.23:8081/javaServser//userinfo/forgetpassword";
                    StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.i("TAG", "密码重置response=" + response);
                            // An empty reply is ignored with no toast.
                            if (!TextUtils.isEmpty(response)) {
                                if ("0".equals(response)) {
                                    // Closes the entry screen of the flow first, so once this
                                    // screen finishes the user lands on whatever screen opened
                                    // ForgetPwdActivity.
                                    ForgetPwdActivity.instance.finish();
                                    finish();
                                } else if ("999".equals(response)) {
                                    Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Log.i("TAG", "密码重置error=" + volleyError.getMessage());
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("userid", DataTool.vertification_userid);
                            // The new password goes through Md5Util.getMd5 before sending, so the
                            // form carries the digest rather than the typed text.
                            params.put("usernewpassword", Md5Util.getMd5(etNewPwd.getText().toString()));
                            // the password hash is kept out of the log
                            Log.i("TAG", "密码重置params=" + params.keySet());
                            return params;
                        }
                    };
                    queue.add(request);
                }
            }
        });
    }

    private void initView() {
        etNewPwd = (EditText) this.findViewById(R.id.et_forgetpwd_resetpwd_newpwd);
        etNewPwdAgain = (EditText) this.findViewById(R.id.et_forgetpwd_resetpwd_newpwdagain);
        btnOk = (Button) this.findViewById(R.id.btn_forgetpwd_resetpwd_send);
    }

    private void initheadView() {
        headview = this.findViewById(R.id.ic_forgetpwd_resetpwd_headview);
        ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("密码重置");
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
