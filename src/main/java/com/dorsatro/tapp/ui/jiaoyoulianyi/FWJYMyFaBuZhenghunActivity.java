/*
 * Shows the current user's published marriage-seeking listings in a list. onCreate builds the
 * header bar and the list, then posts a Volley request. A successful JSON reply becomes the list's
 * adapter. Tapping a row opens the detail activity with that row's item under the extra
 * "hunlianzhenghun". The request queue created in onCreate is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.jiaoyoulianyi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.FWhunlianZhenghunAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.TownAndCountry_MarryAndReal;

import java.util.HashMap;
import java.util.Map;

public class FWJYMyFaBuZhenghunActivity extends Activity {
    private View headview;
    private ListView lv;
    private RequestQueue queue;
    private FWhunlianZhenghunAdapter fwhlzhenghunAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fwjymy_fa_bu_zhenghun);
        // The queue has to exist before initData runs, because initData adds its request to it
        // straight away.
        queue = Volley.newRequestQueue(this);
        initheadView();
        initView();
        initData();
    }

    private void initData() {
        String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/queryMyMarry";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("TAG", "交友联谊征婚查询response=" + response);
                // Any reply other than the two sentinel strings is parsed as a JSON array of
                // TownAndCountry_MarryAndReal. If either sentinel comes back, no adapter is set
                // and the list stays empty.
                if (!"0".equals(response) && !"999".equals(response)) {
                    fwhlzhenghunAdapter = new FWhunlianZhenghunAdapter(FWJYMyFaBuZhenghunActivity.this, JSON.parseArray(response, TownAndCountry_MarryAndReal.class));
                    lv.setAdapter(fwhlzhenghunAdapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("TAG", "交友联谊征婚查询error=" + error.getMessage());
            }
        }) {
            // Volley calls getParams when it builds the POST form body. The user id is therefore
            // read at send time, and CommonEntity.user must be non-null by then.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                //userid当前userid
                params.put("userid", CommonEntity.user.getId());
                // The status filter is always the fixed value "1".
                params.put("status", "1");
                Log.i("TAG", "交友联谊征婚查询params="+params);
                return params;
            }
        };
        queue.add(request);
    }


    private void initView() {
        lv = (ListView) findViewById(R.id.lv_fwjy_myfabu_zhenghun);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(FWJYMyFaBuZhenghunActivity.this,FWJYZhenghunDeatilActivity.class);
                // The adapter field is assigned only in onResponse, and the list has no rows to
                // tap until then, so it is set whenever this runs.
                intent.putExtra("hunlianzhenghun", fwhlzhenghunAdapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    private void initheadView() {
        headview = findViewById(R.id.ic_fwjy_myfabu_zhenghun_headview);
        TextView tv = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tv.setText("我发布的征婚信息");
        ImageView iv_headview_geren_item_left = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        iv_headview_geren_item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FWJYMyFaBuZhenghunActivity.this.finish();
            }
        });
        TextView tv_headview_geren_item_right = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
        // INVISIBLE hides the right-hand header text but keeps its space in the layout.
        tv_headview_geren_item_right.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatcher threads started by Volley.newRequestQueue in onCreate, so no
        // further queued request is processed after the screen is gone.
        queue.stop();
    }
}
