/*
 * Shows the details of a member who applied to an activity, passed in as the "bean" extra.
 * onCreate wires the header and looks up the views, then initCha posts the member's user id
 * through a Volley queue that onDestroy stops. The reply is a "#"-separated string whose first
 * part holds comma-separated fields. initTest0 reads the avatar, the nickname and the gender field
 * from that part into the views.
 */
package com.dorsatro.tapp.ui.lianxi.hd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.lianxi.Circle_ActivityApply;
import com.dorsatro.tapp.util.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 联系活动界面成员详情页
 */
public class LXHDCYDetailActivity extends Activity {

    private Context context;
    private View headview;
    private TextView tvName;
    private TextView tvLianxi;
    private TextView tvBeizhu;
    /**
     * Applicant record from the intent; only its user id is read, as the parameter of the lookup
     * request.
     */
    private Circle_ActivityApply bean;
    private RequestQueue queue;
    private TextView tvNickName;
    private TextView tvGender;
    private ImageView ivAvatar;
    private Button btnFaxiaoxi;
    private Button btnAdd;
    private LinearLayout layoutXinxi;
    private LinearLayout layoutBaoMin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lxhdcydetail);
        queue = Volley.newRequestQueue(this);
        context = this;
        bean = (Circle_ActivityApply) getIntent().getSerializableExtra("bean");
        initheadView();
        initView();
        // The lookup is started after initView, so the callback that fills ivAvatar, tvNickName
        // and tvGender finds those fields assigned.
        initCha();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads so a pending lookup does not keep running after the
        // screen closes.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    private void initCha() {
        String url = "http://203.0.113.1:8081/javaServser/userinfo/queryuser";
        StringRequest request = new StringRequest(Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.i("TAG", "联系活动查询个人信息resposne=" + response);
                        // An empty reply is ignored, "999" shows a network toast, and any other
                        // reply is parsed.
                        if (!TextUtils.isEmpty(response)) {
                            if ("999".equals(response)) {
                                Toast.makeText(context, "网络异常，请稍后重试",
                                        Toast.LENGTH_LONG).show();
                            } else {
                                // Only the part before the first "#" is used; for example,
                                // "u,n,x,0,a,b,c#more" gives res[0] = "u,n,x,0,a,b,c". A reply
                                // with no "#" yields a single element, so res[0] is the whole
                                // reply.
                                String[] res = response.split("#");
                                Log.i("TAG", "res.length=" + res.length);
                                initTest0(res[0]);
                            }
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged, leaving the profile views as the layout defines
                        // them.
                        Log.i("TAG", "联系活动查询个人信息error=" + error.getMessage());
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The user id is turned into its string form through StringBuilder; a missing
                // "bean" extra would leave bean null at this point.
                params.put("id", new StringBuilder().append(
                        bean.getAa_UserId()).toString());
                Log.i("TAG", "联系活动查询个人信息params=" + params);
                return params;
            }
        };
        queue.add(request);
    }

    private void initTest0(String string) {
        // String.split drops trailing empty strings, so "0,nick,,0,,," splits into 4 parts and
        // fails the length check. Only a part with exactly seven fields, the last one non-empty,
        // updates the views; otherwise nothing changes.
        String re[] = string.split(",");
        if (re.length == 7) {
            // A first field of "0" shows the bundled user drawable; any other value is handed to
            // ImageLoader as the image source.
            if ("0".equals(re[0])) {
                ivAvatar.setImageResource(R.drawable.user);
            } else {
                ImageLoader.loadImage(re[0], ivAvatar);
            }
            // A nickname of "0" is shown as an empty label rather than the literal text.
            if ("0".equals(re[1])) {
                tvNickName.setText("");
            } else {
                tvNickName.setText(re[1]);
            }
            // Field 3 equal to "0" or empty sets the gender label to 男; any other value sets 女.
            if (re[3].equals("0") || re[3].equals("")) {
                tvGender.setText("男");
            } else {
                tvGender.setText("女");
            }
        }
    }

    private void initData() {
    }

    private void initheadView() {
        // Sets the header title, then makes the left icon finish the screen and hides the
        // right-hand text.
        headview = findViewById(R.id.ic_lxhd_cydetail_headview);
        ((TextView) headview.findViewById(R.id.tv_headview_geren_item_title))
                .setText("活动成员详情");
        ImageView ivLeft = ((ImageView) headview
                .findViewById(R.id.iv_headview_geren_item_left));
        ivLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) headview.findViewById(R.id.tv_headview_geren_item_right))
                .setVisibility(View.INVISIBLE);
    }

    private void initView() {
        tvName = (TextView) findViewById(R.id.tv_lxhd_cydetail_name);
        tvLianxi = (TextView) findViewById(R.id.tv_lxhd_cydetail_lianxi);
        tvBeizhu = (TextView) findViewById(R.id.tv_lxhd_cydetail_beizhu);
        btnAdd = (Button) findViewById(R.id.btn_lxhd_cydetail_addfriends_add);
        btnFaxiaoxi = (Button) findViewById(R.id.btn_lxhd_cydetail_addfriends_faxiaoxi);
        tvNickName = (TextView) findViewById(R.id.tv_lxhd_cydetail_addfriends_nickname);
        tvGender = (TextView) findViewById(R.id.tv_lxhd_cydetail_addfriends_gender);
        ivAvatar = (ImageView) findViewById(R.id.iv_lxhd_cydetail_addfriends_avatar);
        layoutBaoMin = (LinearLayout) findViewById(R.id.layout_lxhd_cydetail_baomingxinxi);
        layoutXinxi = (LinearLayout) findViewById(R.id.layout_lxhd_cydetail_addfriends_xinxi);
    }

}
