/*
 * Lists training records of one type in a pull-to-refresh list, fetched from a server with a
 * Volley POST, and opens a detail screen for a tapped record. The type is an int read once in
 * onCreate from the intent extra "i" and kept in trainType. onCreate only sets up the header and
 * the list. The load runs in onResume and again on each pull, so coming back from the detail
 * screen reloads the list. Each array response replaces the adapter, and the request queue lives
 * from onCreate to onDestroy.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.JiaoDian_PeixunAdapter;
import com.dorsatro.tapp.bean.servicetraintable;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务中，培训信息列表,点击相应的item跳转到相应的详情
 */
public class FWPXListActivity extends Activity
{
    private View headview;
    
    private ListView lv;
    private JiaoDian_PeixunAdapter jiaoDian_PeixunAdapter;
    protected Context context;
    private PullToRefreshListView ptRefreshListView;
    private RequestQueue queue;
    private Intent intent;
    /**
     * Set once in onCreate and passed to initData on every load, where it is sent as its decimal
     * string.
     */
    private int trainType;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fwpxlist);
        queue = Volley.newRequestQueue(this);
        context = this;
        
        intent = getIntent();
        // If the caller leaves out "i", 999 is sent as the type.
        trainType = intent.getIntExtra("i", 999);
        initheadView();
        
        // Must run before onResume's load, because the response callback uses ptRefreshListView
        // and lv, which this method assigns.
        initPtrefresh();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        
        // Loading here instead of in onCreate means the list is fetched on first display and again
        // each time the screen comes back to the front, for example on return from
        // FWPXxinxiDetailActivity.
        initData(trainType);
    }
    
    private void initPtrefresh()
    {
        
        ptRefreshListView = (PullToRefreshListView)findViewById(R.id.ptrsw_fwpx_list);
        lv = ptRefreshListView.getRefreshableView();
        /**
         * 显示上次刷新的时间
         */
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(),
            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        ptRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // 设置下拉时显示的内容
        ptRefreshListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        // 设置正在刷新时显示的内容
        ptRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
        // 设置释放刷新时显示的内容
        ptRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放立即刷新");
        
        // 刷新时的回调方法
        ptRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // A pull reloads with the same trainType the screen was opened with.
                initData(trainType);
            }
        });
        
        ptRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                
                Intent intent = new Intent(FWPXListActivity.this, FWPXxinxiDetailActivity.class);
                // The list's loading header takes position 0, so subtracting one gives the adapter
                // index. The record goes to the detail screen under "peixun".
                intent.putExtra("peixun", jiaoDian_PeixunAdapter.getItem(position-1));
                startActivity(intent);
                
            }
        });
    }
    
    private void initheadView()
    {
        headview = findViewById(R.id.ic_fwpx_list_headview);
        ImageView ivLeft = (ImageView)headview.findViewById(R.id.iv_headview_left_right_image_back);
        ivLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        TextView tvTitle = (TextView)headview.findViewById(R.id.tv_headview_left_right_image_title);
        tvTitle.setText("培训信息");
        ImageView ivRight = (ImageView)headview.findViewById(R.id.iv_headview_left_right_image_right);
        // INVISIBLE, not GONE, so the hidden right image still keeps its space and the title stays
        // where it is.
        ivRight.setVisibility(View.INVISIBLE);
        
    }
    
    // 根据type进行培训信息查询
    private void initData(final int trainType)
    {
        // The parameter shadows the field of the same name. It is final so that getParams in the
        // anonymous request can read it.
        String url = "http://203.0.113.10:8081/javaServser/service/servicetrain";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>()
        {
            
            @Override
            public void onResponse(String response)
            {
                // Stops the refresh indicator first in both callbacks, whether the load came from
                // onResume or from a pull.
                ptRefreshListView.onRefreshComplete();
                Log.i("TAG", "创业培训信息" + "response=" + response);
                // An empty body or "0" means no records, so existing rows are cleared. With no
                // adapter yet, the list stays empty.
                if (TextUtils.isEmpty(response) || "0".equals(response))
                {
                    if (jiaoDian_PeixunAdapter != null)
                    {
                        jiaoDian_PeixunAdapter.clear();
                    }
                    
                } else if ("999".equals(response))
                {
                    // For "999", the current rows stay as they are and a short toast asks the user
                    // to log in again because of a network problem.
                    Toast.makeText(FWPXListActivity.this, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
                } else
                {
                    // Any other response is parsed as a JSON array of servicetraintable, and a new
                    // adapter replaces the old one.
                    jiaoDian_PeixunAdapter =
                        new JiaoDian_PeixunAdapter(context, JSON.parseArray(response, servicetraintable.class));
                    lv.setAdapter(jiaoDian_PeixunAdapter);
                }
                
            }
        }, new Response.ErrorListener()
        {
            
            @Override
            public void onErrorResponse(VolleyError error)
            {
                ptRefreshListView.onRefreshComplete();
                
                Log.i("TAG", "创业培训信息error=" + error.getMessage());
            }
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                
                Map<String, String> params = new HashMap<String, String>();
                
                // trainType + "" turns, for example, 3 into "3", the form value Volley encodes
                // into the POST body.
                params.put("type", trainType+"");
                
                return params;
            }
        };
        queue.add(request);
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so requests added to it are no longer processed after the
        // screen closes.
        queue.stop();
    }
}
