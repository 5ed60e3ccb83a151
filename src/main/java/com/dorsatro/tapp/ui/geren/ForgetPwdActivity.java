/*
 * Entry screen of the password-recovery flow, with one button for each step: sending a code by
 * email and entering a received code. The send button opens ForgetPwdSendVertificationActivity.
 * The input button opens ForgetPwdInputVertificationActivity only once
 * DataTool.vertification_userid is filled, which the send screen does on a successful reply. The
 * static instance lets the reset screen close this one when the flow ends.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.util.DataTool;

/**
 * 说明：忘记密码
 */
public class ForgetPwdActivity extends Activity {

    /**
     * Set in onCreate. ForgetPwdResetPwdActivity calls finish on it after a successful reset, so
     * it must point to this screen by then.
     */
    public static ForgetPwdActivity instance;

    private View headview;
    private Button btnSend, btnInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_forget_pwd);
        instance = this;
        initheadView();
        initView();
        initListener();
    }

    private void initListener() {
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // This step is always reachable, so a user can ask for a new code at any time.
                startActivity(new Intent(ForgetPwdActivity.this,
                        ForgetPwdSendVertificationActivity.class));
            }
        });
        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A null or empty userid means the send step has not yet succeeded, so the user is
                // told to send a code first instead of opening the input screen.
                if (TextUtils.isEmpty(DataTool.vertification_userid)) {
                    Toast.makeText(ForgetPwdActivity.this, "请先发送验证码", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(ForgetPwdActivity.this,
                            ForgetPwdInputVertificationActivity.class));
                }

            }
        });
    }

    private void initView() {
        btnSend = (Button) this.findViewById(R.id.btn_forgetpwd_send);
        btnInput = (Button) this.findViewById(R.id.btn_forgetpwd_input);

    }

    private void initheadView() {
        headview = this.findViewById(R.id.ic_forgetpwd_headview);
        ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("忘记密码");
        TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
        tvRight.setVisibility(View.INVISIBLE);
    }

}
