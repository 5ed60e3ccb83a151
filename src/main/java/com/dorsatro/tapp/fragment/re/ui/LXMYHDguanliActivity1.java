/*
 * Shows the activities the current user has joined: onCreate builds the header and list view, then
 * posts the user id to the server. The reply text is split on semicolons into records, and each
 * record is split on commas into a bean appended to the shared list. The adapter is built only
 * once every record is parsed. Tapping a row opens the detail screen with that bean, and the
 * request queue is stopped when the activity is destroyed.
 */
package com.dorsatro.tapp.fragment.re.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.LXHDBean;
import com.dorsatro.tapp.fragment.re.adapter.LXHDAdapter1;
import com.dorsatro.tapp.fragment.re.bean.LXHDBean1;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我参加的活动
 */

public class LXMYHDguanliActivity1 extends Activity {

    /**
     * Created in onCreate, used by the single request in initData and stopped in onDestroy.
     */
    private RequestQueue queue;
    private ListView lv;
    /**
     * Stays null until the first usable response arrives, because it is created only after the
     * whole reply is parsed.
     */
    private LXHDAdapter1 adapter;
    /**
     * Filled by initTest2 and handed to the adapter; initData replaces it with a new empty list
     * before each request.
     */
    private List<LXHDBean1> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lxmyhdguanli1);
        // Must exist before initData, which adds its request to this queue.
        queue = Volley.newRequestQueue(this);
        initheadView();
        // Runs before initData because the response callback sets the adapter on lv.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stopping halts the queue's dispatch threads before the activity is torn down.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    /**
     * finds头布局的控件
     */
    private void initheadView() {
        View headview = findViewById(R.id.ic_lxmy_hd_guanli_headview1);
        ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("我参加的活动");
        TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
        tvRight.setVisibility(View.INVISIBLE);
    }

    /**
     * 附上事件监听
     */
    private void initListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows appear only after setAdapter, so adapter is non-null whenever a row can be
                // clicked.
                LXHDBean1 bean = (LXHDBean1) adapter.getItem(position);
                Intent intent = new Intent(getApplicationContext(), LXHDDetailActivity1.class);
                intent.putExtra("lxhdbean", bean);
                // The extra's value is the literal key text; the detail screen receives it
                // alongside the serialized bean.
                intent.putExtra("isShare", "isShare");
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        lv = (ListView) findViewById(R.id.lv_lxmy_hd_guanli1);
        initListener();
    }

    /**
     * 获取网络数据
     */
    private void initData() {
        list = new ArrayList<LXHDBean1>();
        String url = "http://203.0.113.1:8081/javaServser/connection/queryuserjoinActivity";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("TAG", "联系活动我发布的response=" + response);
                // A reply of "a,...;b,..." yields two records, each parsed separately below.
                String[] res = response.split(";");
                // An empty reply or the text "999" returns before any adapter is set, so the list
                // view stays empty.
                if (TextUtils.isEmpty(response) || "999".equals(response)) {
                    return;
                }
                for (int i = 0; i < res.length; i++) {
                    initTest2(res[i]);
                }
                adapter = new LXHDAdapter1(getApplicationContext(), list);
                lv.setAdapter(adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("TAG", "联系活动我发布的error=" + error.getMessage());

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // Volley calls getParams when building the POST body, so the user id is read at
                // send time, not when the request is created.
                map.put("userid", CommonEntity.user.getId());
                return map;
            }
        };
        queue.add(request);
    }

    /**
     * 解析一条以逗号分隔的活动记录并加入列表
     */
    private void initTest2(String res) {
        // String.split drops trailing empty strings, so a record whose last fields are empty
        // yields fewer than 12 parts and is skipped.
        String re[] = res.split(",");
        String leixing = "";
        String feiyong = "";
        // Only records with exactly 12 fields are used. Index order is id, name, type code,
        // description, cost code, start, end, place, initiator, sum, creator id, avatar URL.
        if(re.length==12) {


            LXHDBean1 bean = new LXHDBean1();
            bean.setId(re[0]);
            bean.setName(re[1]);
            bean.setMiaoshu(re[3]);
            // Type codes 0 to 3 map to a label; any other code leaves leixing as an empty string.
            if ("0".equals(re[2]))
                leixing = "体育";
            if ("1".equals(re[2]))
                leixing = "户外";
            if ("2".equals(re[2]))
                leixing = "娱乐";
            if ("3".equals(re[2]))
                leixing = "其他";
            bean.setLeixing(leixing);
            bean.setSum(re[9]);
            // Cost codes 0 to 3 map the same way, and unknown codes leave feiyong empty.
            if ("0".equals(re[4]))
                feiyong = "我请客";
            if ("1".equals(re[4]))
                feiyong = "AA";
            if ("2".equals(re[4]))
                feiyong = "男AA";
            if ("3".equals(re[4]))
                feiyong = "女AA";
            bean.setFeiyong(feiyong);
            bean.setStime(re[5]);
            bean.setEtime(re[6]);

            bean.setFaqiren(re[8]);
            bean.setDidian(re[7]);
            bean.setCreatepeopleid(re[10]);
            bean.setAvatarurl(re[11]);


            list.add(bean);
        }
    }
}
