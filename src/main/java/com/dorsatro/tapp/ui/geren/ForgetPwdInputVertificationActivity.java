/*
 * Checks the emailed verification code for the user id stored by the send step, and shows how many
 * tries remain. On entry, initNumber shows the count held in DataTool.vertification_number as it
 * is. Each OK press posts userid and code. The reply has the form "status;count": the count is
 * stored back into DataTool and shown as 5 minus the count. Any status other than "-1" opens
 * ForgetPwdResetPwdActivity and closes this screen. "999" shows a network-error toast, and replies
 * that do not split into exactly two parts are ignored.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
 * 说明：忘记密码-输入验证码界面
 */
public class ForgetPwdInputVertificationActivity extends Activity {

    private View headview;
    private EditText etVertification;
    private TextView tvNumber;
    private Button btnOk;

    private Context context;

    private RequestQueue queue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_forget_pwd_input_vertification);
        context = this;
        queue = Volley.newRequestQueue(this);
        initheadView();
        initView();
        // Runs after initView because it writes into tvNumber, which initView looks up.
        initNumber();
        initListener();
    }

    private void initNumber() {
        // Skipped when nothing has been stored yet, which leaves tvNumber's text unchanged.
        if (!TextUtils.isEmpty(DataTool.vertification_number)) {
            // Shows the stored value itself, while the reply handler below shows 5 minus it.
            tvNumber.setText("您还有" + DataTool.vertification_number + "次机会");
        }
    }

    private void initListener() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (TextUtils.isEmpty(etVertification.getText())) {
                    Toast.makeText(context, "请填写验证码", Toast.LENGTH_SHORT).show();
                } else {
                    String url = "http://203.0.113.23:8081/javaServser//userinfo/checkidentitycode";
                    StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.i("TAG", "发送验证码response=" + response);
                            // An empty reply falls through with no toast and no change.
                            if (!TextUtils.isEmpty(response)) {
                                if ("999".equals(response)) {
                                    Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT)
                                            .show();
                                } else {
                                    // For example, "-1;2" gives res[0] = "-1" and res[1] = "2", so
                                    // the label reads 3 chances left and the wrong-code toast
                                    // appears.
                                    String[] res = response.split(";");
                                    if (res.length == 2) {
                                        // Stored before parsing, so the next visit's initNumber
                                        // sees the raw count from the server.
                                        DataTool.vertification_number = res[1];
                                        // The second part must be an integer; parseInt throws
                                        // NumberFormatException on anything else, and nothing here
                                        // catches it.
                                        int num = Integer.parseInt(res[1]);
                                        // With a count of 5, 5 - 5 is 0, so the label adds the
                                        // wait-an-hour notice; a count above 5 gives a negative
                                        // number with the plain text.
                                        if (5 - num == 0) {
                                            tvNumber.setText("您还有" + (5 - num) + "次机会，请一小时后再试");
                                        } else {
                                            tvNumber.setText("您还有" + (5 - num) + "次机会");
                                        }
                                        // Any first part other than "-1" is treated as an accepted
                                        // code.
                                        if ("-1".equals(res[0])) {
                                            Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
                                        } else {
                                            startActivity(new Intent(context,
                                                    ForgetPwdResetPwdActivity.class));
                                            // Finishing takes this screen off the back stack, so
                                            // going back from the reset screen returns to
                                            // ForgetPwdActivity.
                                            finish();
                                        }
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Log.i("TAG", "发送验证码error=" + volleyError.getMessage());
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("userid", DataTool.vertification_userid);
                            params.put("code", etVertification.getText().toString());
                            // the code itself is kept out of the log
                            Log.i("TAG", "发送验证码params=" + params.keySet());
                            return params;
                        }
                    };
                    queue.add(request);
                }

            }
        });
    }

    private void initView() {
        etVertification = (EditText) this.findViewById(R.id.et_forgetpwd_inputvertification_vertification);
        tvNumber = (TextView) this.findViewById(R.id.tv_forgetpwd_inputvertification_number);
        btnOk = (Button) this.findViewById(R.id.btn_forgetpwd_inputvertification_send);
    }

    private void initheadView() {
        headview = this.findViewById(R.id.ic_forgetpwd_inputvertification_headview);
        ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("发送验证码");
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
