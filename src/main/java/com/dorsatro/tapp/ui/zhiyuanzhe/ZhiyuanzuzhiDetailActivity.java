/*
 * Shows a volunteer organization whose text fields all arrive as intent extras, so nothing is
 * fetched to display it. When CommonEntity.user has an id, the header's "关注" text and the apply
 * button each post that user id and the "zuzhiid" extra to their own endpoint. The wait dialog
 * stays up until a reply or an error arrives. With an empty id, both controls are hidden. onCreate
 * must call initheadView before initView, because initView hides tvRight, which only initheadView
 * assigns.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.HashMap;
import java.util.Map;

public class ZhiyuanzuzhiDetailActivity extends Activity {
    private View headview;
    private WaitDialog dialog;
    private RequestQueue queue;
    private Intent intent;
    private Context context;
    private TextView tvName;
    private TextView tvFuzeren;
    private TextView tvLianxi;
    private TextView tvJieshao;
    private TextView tvLishi;
    private Button btnApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhiyuanzuzhi_detail);
        intent = getIntent();
        context = this;
        queue = Volley.newRequestQueue(this);
        dialog = new WaitDialog(this);
        initheadView();
        initView();
        // Runs after initView so the text fields already exist.
        Data();
    }

    private void Data() {
        // The name is shown bare. The other fields get a label, and a missing extra is
        // concatenated as the text "null", for example "负责人：null".
        tvName.setText(intent.getStringExtra("name"));
        tvJieshao.setText("组织简介：" + intent.getStringExtra("jieshao"));
        tvLianxi.setText("联系方式：" + intent.getStringExtra("lianxi"));
        tvFuzeren.setText("负责人：" + intent.getStringExtra("fuzeren"));
        tvLishi.setText("组织历史：" + intent.getStringExtra("lishi"));
    }

    private void initView() {
        tvName = (TextView) findViewById(R.id.tv_zhiyuanzuzhi_detail_name);
        tvFuzeren = (TextView) findViewById(R.id.tv_zhiyuanzuzhi_detail_fuzeren);
        tvLianxi = (TextView) findViewById(R.id.tv_zhiyuanzuzhi_detail_phone);
        tvJieshao = (TextView) findViewById(R.id.tv_zhiyuanzuhzi_detail_jieshao);
        tvLishi = (TextView) findViewById(R.id.tv_zhiyuanzuzhi_detail_lishi);
        btnApply = (Button) findViewById(R.id.btn_zhiyuanzuzhi_detail_aplly);
        // TextUtils.isEmpty treats both a null id and "" as no user. CommonEntity.user itself must
        // already be set, because getId is called on it directly.
        if (TextUtils.isEmpty(CommonEntity.user.getId())) {
            // INVISIBLE keeps the header's space for the follow text, while GONE removes the apply
            // button from the layout entirely.
            tvRight.setVisibility(View.INVISIBLE);
            btnApply.setVisibility(View.GONE);
        } else {
            btnApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //传入志愿者id和组织id申请加入组织（返回值可能为三种
                    // 申请成功 = 0
                    //已申请过 = 1
                    //网络异常 = 999）
                    dialog.show();
                    String url = "http://203.0.113.10:8081/javaServser/volunteer/volunteerjoinroup";
                    StringRequest request = new StringRequest(Method.POST, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The dialog is dismissed before the reply is checked. A reply
                            // matching none of the three codes closes it without any toast.
                            dialog.dismiss();
                            Log.i("TAG", "组织申请加入response=" + response);
                            if ("0".equals(response)) {
                                Toast.makeText(context, "申请成功", Toast.LENGTH_SHORT).show();
                            } else if ("1".equals(response)) {
                                Toast.makeText(context, "已申请成功，请不要重复申请", Toast.LENGTH_SHORT).show();
                            } else if ("999".equals(response)) {
                                Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dialog.dismiss();
                            Log.i("TAG", "组织申请加入error=" + error.getMessage());
                            // A transport failure gets its own retry toast, separate from the
                            // server's 999 reply.
                            Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("userid", CommonEntity.user.getId());
                            params.put("groupid", intent.getStringExtra("zuzhiid"));
                            Log.i("TAG", "组织申请加入params=" + params);
                            return params;
                        }
                    };
                    // Each tap queues a fresh request. A repeat for the same user and group is
                    // answered with 1.
                    queue.add(request);

                }
            });
        }
    }

    /**
     * Assigned only in initheadView and read in initView, which is why onCreate calls them in that
     * order.
     */
    private TextView tvRight;

    private void initheadView() {
        headview = findViewById(R.id.ic_zhiyuanzuzhi_detail_headview);
        ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("组织详情");
        tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
        tvRight.setText("关注");
        // The listener is attached even when initView later hides this view. An invisible view
        // receives no taps, so it only acts for a signed-in user.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传入志愿者id和组织id关注组织（返回值可能为三种
                // 关注成功 = 0
                // 已关注过 = 1
                //网络异常 = 999）
                dialog.show();
                String url = "http://203.0.113.10:8081/javaServser/volunteer/volunteerattentiongroup";
                // This follow request mirrors the apply request: same parameters and same reply
                // codes, but a different endpoint and different messages.
                StringRequest request = new StringRequest(Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // As with the apply request, any reply closes the dialog, and only 0, 1
                        // and 999 produce a toast.
                        dialog.dismiss();
                        Log.i("TAG", "组织关注response=" + response);
                        if ("0".equals(response)) {
                            Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                        } else if ("1".equals(response)) {
                            Toast.makeText(context, "已关注成功，请不要重复关注", Toast.LENGTH_SHORT).show();
                        } else if ("999".equals(response)) {
                            Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Log.i("TAG", "组织关注error=" + error.getMessage());
                        Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("userid", CommonEntity.user.getId());
                        // The same "zuzhiid" extra is used as the group id here and in the apply
                        // request, so both act on the same organization.
                        params.put("groupid", intent.getStringExtra("zuzhiid"));
                        Log.i("TAG", "组织关注params=" + params);
                        return params;
                    }
                };
                queue.add(request);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatcher threads of the queue this screen created in onCreate. Requests
        // still waiting in it are not dispatched after this.
        queue.stop();
    }
}
