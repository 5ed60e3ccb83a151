/*
 * Lists activities for the flag passed in the intent extra "bean" and the group id in "pg_Id", and
 * opens a detail screen for a tapped row. onCreate reads the flag first, because the header title
 * and the request parameters both use it. It then builds a Volley queue, finds the list view and
 * posts the query. The listener parses a usable response with fastjson into Pioneers_Activity
 * objects and wraps them in an adapter. The queue is created for this activity and stopped in
 * onDestroy.
 */
package com.dorsatro.tapp.ui.shaodui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dorsatro.tapp.adapter.Pioneers_ActivityAdapter;
import com.dorsatro.tapp.bean.Pioneers_Activity;
import com.dorsatro.tapp.bean.Pioneers_Flag;

import java.util.HashMap;
import java.util.Map;

public class SXDSchoolHDActivity extends Activity {
    private View headview;
    private Pioneers_Flag pioneers_Flag;
    private ListView lv;
    private Pioneers_ActivityAdapter adapter;
    private RequestQueue queue;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sxdschool_hd);
        // If the extra is missing, the flag is null and initheadView throws on it.
        pioneers_Flag = (Pioneers_Flag) getIntent().getSerializableExtra("bean");
        context = this;
        queue = Volley.newRequestQueue(this);
        initheadView();
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The adapter is set only after a successful response. Until then the list has no
                // rows to tap, so adapter is not null here.
                Intent intent = new Intent(context, SXDSchoolHDDetailActivity.class);
                intent.putExtra("bean",adapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    private void initData() {
        String url = "http://203.0.113.23:8081/javaServser/service/queryAllActivity";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("TAG","少队查询所有活动response="+response);
                // Only a non-empty body other than "999" or "0" is parsed. Any other body leaves
                // the list without an adapter, so it stays empty.
                if (!"999".equals(response)&&!TextUtils.isEmpty(response)&&!"0".equals(response)){
                    // Each parsed response creates a new adapter that replaces the one before.
                    adapter = new Pioneers_ActivityAdapter(context, JSON.parseArray(response, Pioneers_Activity.class));
                    lv.setAdapter(adapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // An error is only logged: the user gets no message and the list stays empty.
                Log.i("TAG","少队查询所有活动error="+volleyError.getMessage());

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Appending "" turns the flag id into text; for example, an id of 5 is sent as
                // "5".
                params.put("flagid",pioneers_Flag.getPf_Id()+"");
                params.put("groupid",getIntent().getStringExtra("pg_Id"));
                Log.i("TAG","少队查询所有活动params="+params);
                return params;
            }
        };
        queue.add(request);
    }

    private void initView() {
        lv = (ListView)findViewById(R.id.lv_sxdschool_hd);
    }

    private void initheadView() {
        headview = findViewById(R.id.ic_sxdschool_hd_headview);
        TextView tvTitle = (TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
        // The title comes from the flag object, which is why onCreate must read the extra before
        // calling this method.
        tvTitle.setText(pioneers_Flag.getPf_Flag());
        ImageView ivLeft = (ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tv_right = (TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
        tv_right.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers when the screen is destroyed, since no other
        // screen uses this queue.
        queue.stop();
    }
}
