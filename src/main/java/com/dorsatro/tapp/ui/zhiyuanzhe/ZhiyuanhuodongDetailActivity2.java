/*
 * Shows the details of one volunteer activity. onCreate reads the activity id from the "hdid"
 * extra, binds the header and detail views, then posts that id to the server and fills the views
 * from the reply. The reply is split on ";": the first part is parsed as JSON into a
 * ZYHDDetailBean and the second part is shown as the sign-up count. A tap on the code row toggles
 * a panel whose two entries open ZhiYuanHDCodeActivity with the same id and a title for sign-in or
 * sign-out. The one request goes through a Volley queue owned by this screen and tagged with it.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.ZYHDDetailBean;
import com.dorsatro.tapp.util.Md5Util;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.HashMap;
import java.util.Map;

public class ZhiyuanhuodongDetailActivity2 extends Activity {
    private View headview;
    private Context context;
    private WaitDialog dialog;
    private RequestQueue queue;
    private Intent intent;
    private TextView tvMinchen;
    private TextView tvStime;
    private TextView tvEtime;
    private TextView tvZtime;
    private ImageView iv;
    private TextView tvFaqizuzhi;
    private TextView tvRenshu;
    private TextView tvLianxiren;
    private TextView tvPhone;
    private TextView tvContent;
    private TextView tvHDcode;
    private LinearLayout layoutQD;
    private TextView tvHDcode_QD;
    private TextView tvHDcode_QT;
    private ImageView ivCode;
    private TextView tvFBtime;
    private TextView tvBMrenshu;
    /**
     * Holds the parsed detail reply. It stays null until the first successful response.
     */
    private ZYHDDetailBean list;
    /**
     * Sent as "id" by the detail request and passed on as "huodongid" to the code screen. onCreate
     * overwrites the empty default with the extra, which is null if "hdid" is missing.
     */
    private String huodongid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhiyuanhuodong_detail_activity2);
        context = this;
        dialog = new WaitDialog(this);
        queue = Volley.newRequestQueue(this);
        this.intent = getIntent();
        huodongid = intent.getStringExtra("hdid");
        Log.i("TAG", "huodongid" + huodongid);
        // The views must be found before initData queues the request, because the response handler
        // writes straight into the fields that initView assigns.
        initheadView();
        initView();
        initData();

    }
//根据id查询志愿者活动

    private void initData() {
        String url = "http://203.0.113.10:8081/javaServser/volunteer/volunteeractitybyid";
        StringRequest request = new StringRequest(Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //返回两个字段一个是JSON 一个整型,剪分字符串
                Log.i("TAG", "志愿活动详情response=" + response);
                // The split runs before the empty check. An empty reply still gives one empty
                // part, so the isEmpty test below is what catches it.
                String res[] = response.split(";");
                if (TextUtils.isEmpty(response)) {
                    Toast.makeText(getApplicationContext(), "没有更多内容", Toast.LENGTH_SHORT).show();
                } else if ("999".equals(response)) {
                    Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
                } else if (res.length > 0) {
                    list = JSON.parseObject(res[0], ZYHDDetailBean.class);
                    tvMinchen.setText(list.getAnName());
                    String[] f = list.getAnReleaseDate().split(" ");
                    Log.i("TAG", "f=======" + f);
                    // Only the text before the first space is kept and split on "/". The pieces
                    // are shown third, first, second, so a value "A/B/C hh:mm" displays as
                    // "C-A-B". The start, end and recruit-end dates below use the same reordering.
                    String[] f1 = f[0].split("/");
                    tvFBtime.setText("活动发布时间：" + f1[2] + "-" + f1[0] + "-" + f1[1]);
                    tvRenshu.setText("活动招募人数：" + list.getRenNumber() + "人");
                    // The sign-up count is the raw text of the second part of the reply, not a
                    // field of the bean.
                    tvBMrenshu.setText("已报名人数：" + res[1] + "人");
                    tvFaqizuzhi.setText("活动发起组织：" + list.getAnUnit());
                    String[] s1 = list.getAnStartDate().split(" ")[0].split("/");
                    tvStime.setText("活动开始时间：" + s1[2] + "-" + s1[0] + "-" + s1[1]);
                    String[] e1 = list.getAnEndDate().split(" ")[0].split("/");
                    tvEtime.setText("活动结束时间：" + e1[2] + "-" + e1[0] + "-" + e1[1]);
                    String[] z1 = list.getAnRecruitEndDate().split(" ")[0].split("/");
                    tvZtime.setText("活动招募结束时间：" + z1[2] + "-" + z1[0] + "-" + z1[1]);
                    tvLianxiren.setText("联系人：" + list.getAnlinkUser());
                    tvPhone.setText("联系电话：" + list.getAnlinkTel());
                    // The photo path goes through Md5Util.NewUrl before Glide loads it. The same
                    // empty drawable shows while loading and on failure.
                    Glide.with(context).load(Md5Util.NewUrl(list.getAnPhoto())).placeholder(R.drawable.empty).error(R.drawable.empty).into(iv);
                    tvContent.setText("活动内容：" + list.getAnContent());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is only logged. The views keep their layout defaults and no
                // toast appears.
                Log.i("TAG", "志愿活动详情error=" + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", huodongid);
                Log.i("TAG", "志愿活动详情params=" + params);
                return params;
            }
        };
        // The tag is what lets onDestroy cancel this request with cancelAll(this).
        request.setTag(this);
        queue.add(request);

    }

    private void initheadView() {
        headview = findViewById(R.id.ic_zhiyuanhuodong_detail2_headview);
        ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("活动详情");
        TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
        tvRight.setVisibility(View.INVISIBLE);
    }

    /**
     * True means the code panel is collapsed. Each tap flips it, so the first tap shows the panel
     * with the down arrow.
     */
    private boolean Off = true;

    private void initView() {
        tvHDcode = (TextView) findViewById(R.id.tv_zhiyuanhuodong_detail2_code);
        layoutQD = (LinearLayout) findViewById(R.id.layout_zhiyuanhuodong_detail2_code);
        ivCode = (ImageView) findViewById(R.id.iv_zhiyuanhuodong_detail2_code);

        tvHDcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Off) {
                    layoutQD.setVisibility(View.VISIBLE);
                    ivCode.setImageResource(R.drawable.down22);
                    Off = false;
                } else {
                    layoutQD.setVisibility(View.GONE);
                    ivCode.setImageResource(R.drawable.right);
                    Off = true;
                }
            }
        });
        tvHDcode_QD = (TextView) findViewById(R.id.tv_zhiyuanhuodong_detail2_code_qiaodao);
        tvHDcode_QT = (TextView) findViewById(R.id.tv_zhiyuanhuodong_detail2_code_qiaotui);
        tvHDcode_QD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two entries differ only in the "mingcheng" title they pass. Both send the
                // same activity id.
                Intent intent = new Intent(ZhiyuanhuodongDetailActivity2.this, ZhiYuanHDCodeActivity.class);
                intent.putExtra("huodongid", huodongid);
                intent.putExtra("mingcheng", "签到二维码");
                startActivity(intent);
            }
        });
        tvHDcode_QT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZhiyuanhuodongDetailActivity2.this, ZhiYuanHDCodeActivity.class);
                intent.putExtra("huodongid", huodongid);
                intent.putExtra("mingcheng", "签退二维码");
                startActivity(intent);
            }
        });
        tvMinchen = (TextView) findViewById(R.id.tv_zhiyuanhuodong_detail2_minchen);
        tvContent = (TextView) findViewById(R.id.tv_zhiyuanhuodong_detail2_content);
        tvStime = (TextView) findViewById(R.id.tv_zhiyuanhuodong_detail2_start_time);
        tvEtime = (TextView) findViewById(R.id.tv_zhiyuanhuodong_detail2_end_time);
        tvZtime = (TextView) findViewById(R.id.tv_zhiyuanhuodong_detail2_zhaomu_time);
        iv = (ImageView) findViewById(R.id.iv_zhiyuanhuodong2_detail);
        tvFaqizuzhi = (TextView) findViewById(R.id.tv_zhiyuanhuodong_detail2_faqizuzhi);
        tvRenshu = (TextView) findViewById(R.id.tv_zhiyuanhuodong_detail2_renshu);
        tvFBtime = (TextView) findViewById(R.id.tv_zhiyuanhuodong_detail2_fabutime);
        tvBMrenshu = (TextView) findViewById(R.id.tv_zhiyuanhuodong_detail2_baomingrenshu);
        tvLianxiren = (TextView) findViewById(R.id.tv_zhiyuanhuodong_detail2_lianxiren);
        tvPhone = (TextView) findViewById(R.id.tv_zhiyuanhuodong_detail2_lianxidianhua);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a detail reply that comes after the screen is closed is dropped
        queue.cancelAll(this);
        // Stops the dispatcher threads of the queue this screen created in onCreate.
        queue.stop();
    }
}
