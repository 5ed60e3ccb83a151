/*
 * Login screen fragment that checks the typed account and password, hashes the password with MD5
 * and posts both to the server through a Volley queue. A reply of at least 12 comma-separated
 * fields either opens the activation dialog, when field 7 is "0", or saves the credentials, fills
 * CommonEntity.user and sends broadcasts for other components to react to. The activation dialog
 * stores its input in DataTool and registers the account with Openfire on a background task. If
 * that returns "1", it posts a name and password change. That request reuses the userid taken from
 * the earlier login reply, so a login must come first. The field-level WaitDialog covers the
 * registration and change steps.
 */
package com.dorsatro.tapp.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.dorsatro.tapp.RegistActivity;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.ui.geren.ForgetPwdActivity;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.Md5Util;
import com.dorsatro.tapp.util.OpenfireUtil;
import com.dorsatro.tapp.util.PreferenceUtils;
import com.dorsatro.tapp.util.SPUtil;
import com.dorsatro.tapp.util.WaitDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class GeRenFragment2 extends Fragment {

    /**
     * Root inflated in onCreateView; its context feeds the request queue, SPUtil and the wait
     * dialog in onActivityCreated.
     */
    private View view;
    private View headview;

    // 登陆页面
    private EditText etName, etPassword;
    private Button btnLogin;
    private TextView tvForgetPwd;
    private TextView tvRegist;
    private ImageView ivLogin;

    // 激活对话框
    private ImageView ivJBack;
    private EditText etJName;
    private EditText etJOldpwd;
    private EditText etJNewpwd;
    private EditText etJNewpwdagain;
    private Button btnJOk;

    private SPUtil sputil;
    private RequestQueue queue;
    /**
     * Set just before loginApp runs, because the request parameters and the success branch both
     * read it.
     */
    private String pwdmd5;// 密码转换md5
    /**
     * Filled from field 0 of any login reply with at least 12 fields, including the
     * not-yet-activated case, and sent as "userid" by jihuoUser; it stays empty until such a reply
     * arrives.
     */
    private String userid = "";

    private Context context;

    /**
     * Shown by registOpenfire and dismissed on every outcome of that task and of the jihuoUser
     * request.
     */
    private WaitDialog dialog;

    /**
     * Registered in onActivityCreated; the WeChat icon uses it to send the authorization request.
     */
    private IWXAPI api;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_geren_fragment2,
                container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = this.view.getContext();

        queue = Volley.newRequestQueue(view.getContext());
        api = WXAPIFactory.createWXAPI(view.getContext(), "YOUR_WECHAT_APP_ID", true);
        // The registration result is only logged; WeChat login is still wired up whatever it
        // returns.
        boolean a = api.registerApp("YOUR_WECHAT_APP_ID");
        Log.i("TAG", "a=" + a);

        sputil = new SPUtil(view.getContext());

        dialog = new WaitDialog(this.view.getContext());

        initheadView2();
        initView2();
    }

    private void initView2() {
        etName = (EditText) getActivity().findViewById(R.id.et_geren_login_name);
        etPassword = (EditText) getActivity().findViewById(R.id.et_geren_login_pwd);
        btnLogin = (Button) getActivity().findViewById(R.id.btn_geren_login);
        tvForgetPwd = (TextView) getActivity().findViewById(R.id.tv_geren_login_forgetpwd);
        ivLogin = (ImageView) getActivity().findViewById(R.id.iv_geren_wechatlogin);

        // Prefills the account with the name SPUtil holds; loginApp writes it there after a
        // successful login.
        etName.setText(sputil.getUsername());

        tvForgetPwd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity().getApplicationContext(), ForgetPwdActivity.class));
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in order and only the first failure shows a toast. For example, the
                // name "ab" fails the 3-character rule before the password is looked at, and a
                // 5-character password fails the 6-character rule.
                if (TextUtils.isEmpty(etName.getText())) {
                    Toast.makeText(context, "请填写账号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etPassword.getText())) {
                    Toast.makeText(context, "请填写密码", Toast.LENGTH_SHORT).show();
                } else if (etName.getText().toString().length() < 3) {
                    Toast.makeText(context, "用户名不能少于3位", Toast.LENGTH_SHORT).show();
                } else if (etPassword.getText().toString().length() < 6) {
                    Toast.makeText(context, "密码不能少于6位", Toast.LENGTH_SHORT).show();
                } else {
                    // The hash is computed here rather than in loginApp because the success branch
                    // later stores this same value.
                    pwdmd5 = Md5Util.getMd5(etPassword.getText().toString());

                    loginApp();
                }
            }
        });

        tvRegist = (TextView) getActivity().findViewById(R.id.tv_geren_regist);

        tvRegist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the typed account to the registration screen through a static DataTool
                // field.
                DataTool.ltorusername = etName.getText().toString();
                startActivity(new Intent(getActivity().getApplicationContext(), RegistActivity.class));
            }
        });

        ivLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("TAG", "WeChat Login");
                //微信登录
                SendAuth.Req req = new SendAuth.Req();
                // Asks for user-info scope; the state string is echoed back by WeChat with the
                // authorization reply.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
            }
        });

    }

    private void initheadView2() {
        headview = getActivity().findViewById(R.id.ic_geren_headview2);
        TextView tvRight = (TextView) headview
                .findViewById(R.id.tv_headview_geren_item_right1);
        // The right-hand header item is not used on the login screen.
        tvRight.setVisibility(View.INVISIBLE);
    }

    // 跳转到个人中心
    private void skipToGenRenFragment() {
        // Sends only a broadcast with a fixed action; the fragment itself does nothing more, and
        // any receiver registered for the action does the switch.
        Intent intent = new Intent(
                "com.skipToGeRenFragmentAction");
        context.sendBroadcast(intent);
    }

    // 显示工作网菜单项
    private void xianshiGongzuowang() {
        Intent intent = new Intent(
                "com.xianshiGongzuowangAction");
        context.sendBroadcast(intent);
    }

    // 通知获取昵称
    private void getNickname() {
        Intent intent = new Intent(
                "com.getNicknameAction");
        context.sendBroadcast(intent);
    }

    // 登陆成功后连接并登陆openfire
    private void connectAndLoginOpenfire() {
        Intent intent = new Intent(
                "com.connectAndLoginOpenfire");
        context.sendBroadcast(intent);
    }

    // 用户登陆功能
    private void loginApp() {
        // Posts the account and the MD5 password, then parses the reply as comma-separated fields
        // by position.
        String url = "http://203.0.113.10:8081/javaServser/userinfo/login";

        StringRequest sRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.i("TAG", "登录response=" + response);
                        // String.split drops trailing empty strings, so a reply whose last fields
                        // are empty yields fewer than 12 elements and is treated as a failed
                        // login.
                        String[] strdata = response.split(",");
                        if (strdata.length >= 12) {
                            // Field 7 is the value later stored with setJihuo; "0" opens the
                            // activation dialog without saving any credentials or user data.
                            if ("0".equals(strdata[7])) {
                                showJihuoUserDialog();
                            } else {
                                String account = etName.getText().toString();
                                DataTool.username = account;
                                sputil.setUsername(etName.getText().toString());
                                sputil.setPwd(pwdmd5);
                                // The inputs are cleared only after both values have been read and
                                // saved above.
                                etName.setText("");
                                etPassword.setText("");
                                Log.i("TAG", "etName====" + etName.getText().toString());
                                Log.i("TAG", "UserName=========" + sputil.getUsername());

                                PreferenceUtils.setPrefString(context, "account", account);
                                PreferenceUtils.setPrefString(context, "password", pwdmd5);

                                // Fields 0 to 10 map in order onto CommonEntity.user: id,
                                // nickname, logo, type, group id, group name, role, activation
                                // flag, keshi id, real name and jifen.
                                CommonEntity.user.setId(strdata[0]);
                                CommonEntity.user.setNickName(strdata[1]);
                                CommonEntity.user.setLogo(strdata[2]);
                                CommonEntity.user.setType(strdata[3]);
                                CommonEntity.user.setGroupid(strdata[4]);
                                CommonEntity.user.setGroupname(strdata[5]);
                                CommonEntity.user.setRole(strdata[6]);
                                CommonEntity.user.setJihuo(strdata[7]);
                                CommonEntity.user.setKeshiid(strdata[8]);
                                CommonEntity.user.setRealname(strdata[9]);
                                CommonEntity.user.setJifen(strdata[10]);
                                // Overwrites the "password" preference written a few lines above
                                // with field 11 of the reply, so that value is the one kept.
                                PreferenceUtils.setPrefString(context, "password", strdata[11]);
                                Log.i("TAG", "user=" + CommonEntity.user.getRole());
                                // Only a type field of "2" also sends the broadcast that shows the
                                // work menu, and it goes before the three broadcasts that every
                                // success sends.
                                if ("2".equals(strdata[3])) {
                                    //显示工作网菜单项
                                    xianshiGongzuowang();
                                }
                                skipToGenRenFragment();
                                getNickname();
                                connectAndLoginOpenfire();
                            }
                            // Set in both branches, so the activation dialog opened above can send
                            // the id when its request runs later.
                            userid = strdata[0];
                        } else {
                            // Any reply with fewer than 12 fields, such as a single word, is
                            // reported as a wrong account or password.
                            Toast.makeText(context, "用户名或密码错误", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("TAG", "登录error=" + error.getMessage());
                Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("uesrInfo_name", etName.getText().toString());
                map.put("userInfo_pwd", pwdmd5);
                Log.i("TAG", "登录params=" + map.keySet());
                return map;
            }
        };
        // The request runs asynchronously; its listeners run later, on the main thread.
        queue.add(sRequest);
    }

    /**
     * 显示激活用户对话框
     */
    public void showJihuoUserDialog() {
        Log.i("TAG", "datatool.name=" + DataTool.username);
        // The login reply can arrive after the fragment is detached, and building the dialog needs
        // the activity.
        if (getActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        // The custom layout is set on the window after show(), so it replaces the default content
        // that AlertDialog builds when shown.
        dialog.show();
        Window window = dialog.getWindow();
        // 设置内容
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_login_jihuo_user, null);
        window.setContentView(view);
        // Clearing these flags lets the dialog's EditTexts take focus and raise the soft keyboard,
        // which the next line requests on open.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        ivJBack = (ImageView) view.findViewById(R.id.iv_dialog_login_jihuo_back);
        etJName = (EditText) view.findViewById(R.id.tv_dialog_login_jihuo_name);
        etJOldpwd = (EditText) view.findViewById(R.id.tv_dialog_login_jihuo_oldpwd);
        etJNewpwd = (EditText) view.findViewById(R.id.tv_dialog_login_jihuo_newpwd);
        etJNewpwdagain = (EditText) view.findViewById(R.id.tv_dialog_login_jihuo_newpwd_again);
        btnJOk = (Button) view.findViewById(R.id.btn_dialog_login_jihuo_ok);

        ivJBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Going back clears the login password, so the user must type it again.
                etPassword.setText("");
                dialog.dismiss();
            }
        });

        btnJOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in order and the first failure wins. For example, new "abcdef" with
                // repeat "abcdeg" fails the match check, and an old password equal to the new one
                // is refused.
                if (TextUtils.isEmpty(etJName.getText())) {
                    Toast.makeText(context, "账号不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etJOldpwd.getText())) {
                    Toast.makeText(context, "旧密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etJNewpwd.getText())) {
                    Toast.makeText(context, "新密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etJNewpwdagain.getText())) {
                    Toast.makeText(context, "再次输入密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (etJName.getText().toString().length() < 3) {
                    Toast.makeText(context, "用户名不能少于3位", Toast.LENGTH_SHORT).show();
                } else if (etJNewpwd.getText().toString().length() < 6) {
                    Toast.makeText(context, "密码不能少于6位", Toast.LENGTH_SHORT).show();
                } else if (!etJNewpwd.getText().toString().equals(etJNewpwdagain.getText().toString())) {
                    Toast.makeText(context, "新密码与再次输入新密码不一致", Toast.LENGTH_SHORT).show();
                } else if (etJOldpwd.getText().toString().equals(etJNewpwd.getText().toString())) {
                    Toast.makeText(context, "旧密码与新密码一致，请修改密码", Toast.LENGTH_SHORT).show();
                } else {
                    // Saved in DataTool for the background task; only the MD5 of the new password
                    // is kept.
                    DataTool.username = etJName.getText().toString();
                    DataTool.pwd = Md5Util.getMd5(etJNewpwd.getText().toString());

                    registOpenfire(dialog);

                }
            }
        });
    }

    /**
     * dialog1 is the activation dialog, kept open until the change succeeds, while the field
     * dialog is the wait indicator. The background step returns "-1" when the server connection
     * fails.
     */
    protected void registOpenfire(final AlertDialog dialog1) {
        dialog.show();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                String result = null;
                if (OpenfireUtil.conServer()) {
                    result = OpenfireUtil.regist(DataTool.username, DataTool.pwd);
                    Log.i("TAG", "do in back@@@@@result+" + result);
                    return result;
                }
                return "-1";
            }

            @Override
            protected void onPostExecute(String result) {
                Log.i("TAG", "on post execute@@@@@@result" + result);
                // "1" goes on to the change request, "2" means the account already exists, and
                // anything else, including "-1" or null, is reported as a network problem.
                if ("1".equals(result)) {
                    jihuoUser(dialog1);
                } else if ("2".equals(result)) {
                    dialog.dismiss();
                    Toast.makeText(context, "此账号已存在", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    // 用户激活功能
    private void jihuoUser(final AlertDialog dialog1) {
        // Posts the chosen name with the old and new passwords; the wait dialog closes on any
        // reply or error.
        String url = "http://203.0.113.10:8081/javaServser/userinfo/changeNameAndPassword";

        StringRequest sRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        Log.i("TAG", "激活用户response=" + response);
                        // "0" closes the activation dialog and clears the login password, so the
                        // user logs in again with the new one; on "1" the dialog stays open for
                        // another try.
                        if ("0".equals(response)) {
                            Toast.makeText(context, "激活成功", Toast.LENGTH_SHORT).show();
                            dialog1.dismiss();
                            etPassword.setText("");
                        } else if ("1".equals(response)) {
                            Toast.makeText(context, "旧密码错误", Toast.LENGTH_SHORT).show();
                        } else if ("999".equals(response)) {
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Log.i("TAG", "激活用户error=" + error.getMessage());

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // The id comes from the login reply; both passwords are hashed the same way as at
                // login.
                map.put("userid", userid);
                map.put("username", etJName.getText().toString());
                map.put("useroldpassword", Md5Util.getMd5(etJOldpwd.getText().toString()));
                map.put("usernewpassword", Md5Util.getMd5(etJNewpwd.getText().toString()));
                Log.i("TAG", "激活用户params=" + map.keySet());
                return map;
            }
        };
        queue.add(sRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue built in onActivityCreated once the view is gone.
        queue.stop();
    }
}
