/*
 * Shows a pull-to-refresh list of news items fetched from a server with a Volley POST, and opens a
 * detail screen when an item is tapped. onCreate builds the header bar, then the list and its
 * listeners, then starts the first load. Each pull-to-refresh runs the same load again. The
 * request sends the "type" string from the launching intent, and each array response replaces the
 * list adapter with newly parsed items. The request queue is created in onCreate and stopped in
 * onDestroy.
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

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.FWNewsAdapter;
import com.dorsatro.tapp.bean.Html_FocusNew;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 更多的新闻
 */
public class FWNewsMoreActivity extends Activity
{
    /**
     * Created in onCreate before the first load. initNews adds every request to it, and onDestroy
     * stops it.
     */
    private RequestQueue queue;
    private Context context;
    private PullToRefreshListView ptRefreshListView;
    private ListView lvNews;
    /**
     * Null until the first array response arrives, and replaced by a new adapter on each later
     * one. The empty or "0" branch clears it only when it already exists.
     */
    private FWNewsAdapter fWNewsAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fwnews_more);
        queue = Volley.newRequestQueue(this);
        context = this;
        initheadView();
        initPtrefresh();
        // Runs last because the response callbacks use ptRefreshListView and lvNews, which
        // initPtrefresh assigns.
        initNews();
    }
    
    @Override
    protected void onDestroy()
    {
        // Stops the queue's dispatchers so it processes no more requests once the screen is gone.
        queue.stop();
        super.onDestroy();
    }
    
    /**
     * 加载新闻
     */
    private void initNews()
    {
        // Every load, the first one and each refresh, posts to this one endpoint with the same
        // type, so a refresh fetches the whole list again.
        String url = "http://203.0.113.10:8081/javaServser/service/queryFocusNew";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>()
        {
            
            @Override
            public void onResponse(String response)
            {
                // Called first in both callbacks so the refresh indicator stops whatever the
                // outcome, even on the first load, which no pull started.
                ptRefreshListView.onRefreshComplete();
                
                Log.i("TAG", "培训新闻查询response=" + response);
                // An empty body or "0" means no news, so existing rows are cleared. If no adapter
                // exists yet, the list just stays empty.
                if (TextUtils.isEmpty(response) || "0".equals(response))
                {
                    if(fWNewsAdapter!=null)
                    {
                        fWNewsAdapter.clear();
                    }
                    
                } else if (!"999".equals(response))
                {
                    // Any response other than empty, "0" or "999" is parsed as a JSON array of
                    // Html_FocusNew and shown through a new adapter. A "999" response leaves the
                    // current rows unchanged and shows nothing.
                    fWNewsAdapter =  new FWNewsAdapter(context, JSON.parseArray(response, Html_FocusNew.class));
                    lvNews.setAdapter(fWNewsAdapter);
                }
                
            }
        }, new Response.ErrorListener()
        {
            
            @Override
            public void onErrorResponse(VolleyError error)
            {
                ptRefreshListView.onRefreshComplete();
                
                Log.i("TAG", "培训新闻查询error=" + error.getMessage());
            }
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                
                Map<String, String> params = new HashMap<String, String>();
                
                // Read from the launching intent on each request, so every refresh sends the same
                // type the screen was opened with.
                params.put("type", getIntent().getStringExtra("type"));
                
                Log.i("TAG", "培训新闻查询params=" + params);
                return params;
            }
        };
        queue.add(request);
    }
    
    /**
     * 
     * 
     * @Description 功能描述：下拉刷新的初始化
     */
    private void initPtrefresh()
    {
        
        ptRefreshListView = (PullToRefreshListView)findViewById(R.id.ptrsw_fw_newsmore_list);
        lvNews = ptRefreshListView.getRefreshableView();
        /**
         * 显示上次刷新的时间
         */
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(),
            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // The time is formatted once here, so the label shows when the list was set up, not when
        // it was last refreshed.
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
                // A pull reruns the full load, and the response then replaces the adapter, not
                // appends to it.
                initNews();
            }
        });
        
        ptRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                
                Intent intent = new Intent(context, FWNewsDetailActivity.class);
                // The pull-to-refresh list puts its loading header at position 0, so list position
                // 1 maps to adapter item 0. The chosen item is passed to the detail screen under
                // "bean".
                intent.putExtra("bean", fWNewsAdapter.getItem(position-1));
                startActivity(intent);
            }
        });
    }
    
    /**
     * 关联布局和头布局的事件
     */
    private void initheadView()
    {
        // The left image closes the screen and the title is set to news. The right image is hidden
        // with INVISIBLE, so it still takes up its space in the header.
        View headview = findViewById(R.id.ic_fw_newsmore_headview);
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
        tvTitle.setText("新闻");
        ImageView ivRight = (ImageView)headview.findViewById(R.id.iv_headview_left_right_image_right);
        ivRight.setVisibility(View.INVISIBLE);
        
    }
    
    
    
}
