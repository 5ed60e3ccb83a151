/*
 * Shows the circles of one type, passed in the launching intent's "i" extra, in a pull-to-refresh
 * list. initData posts the type to the server, parses the JSON reply into Circle objects, reverses
 * their order and installs a new adapter; pulling the list down runs the same request again.
 * Tapping a row opens the detail screen with that Circle, but only when the current user has a
 * non-empty id.
 */
package com.dorsatro.tapp.fragment.re.ui;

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
import com.dorsatro.tapp.adapter.LXQZAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.lianxi.Circle;
import com.dorsatro.tapp.ui.lianxi3.LXQZDetailActivity3;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LXQZListActivity1 extends Activity {
	
	private View headview;
	/**
	 * Category type from the "i" extra, sent unchanged as the "type" parameter on every load.
	 */
	private String circleType="";
	private RequestQueue queue;
	
	private PullToRefreshListView ptRefreshListView;
	private List<Circle> list;
	private LXQZAdapter adapter;
	private Intent intent;
	private Context context;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lxqzlist1);
        queue=Volley.newRequestQueue(this);
        context=this;
        intent=getIntent();
        circleType=intent.getStringExtra("i");
		initheadView();
		initPtrefresh();
		initData(circleType);
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }
    private void initPtrefresh() {
    	ptRefreshListView=(PullToRefreshListView)findViewById(R.id.ptrlv_lxqz_list1);
    	
        // The "last updated" label is computed once here, so later refreshes keep showing the time
        // the screen was set up.
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // 显示最后更新的时间
        ptRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        ptRefreshListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        ptRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
        ptRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放立即刷新");
        ptRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				
				// Refresh repeats the initial request for the same type, replacing the whole list.
				initData(circleType);
			}
		});
        
        ptRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// An empty user id is taken to mean the user is not logged in.
				if(TextUtils.isEmpty(CommonEntity.user.getId())){
					Toast.makeText(context, "您尚未登录，请先登录", Toast.LENGTH_SHORT).show();
				}else {
					Intent intent=new Intent(context, LXQZDetailActivity3.class);
					// The pull-to-refresh list counts its own header row, so list position 1 is
					// adapter item 0.
					intent.putExtra("bean", adapter.getItem(position-1));
					startActivity(intent);
				}
			}
		});
	}
	private void initheadView() {
		headview=findViewById(R.id.ic_lxqz_list_headview1);
        ImageView ivLeft=(ImageView)headview.findViewById(R.id.iv_headview_left_right_image_back);
        ivLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 finish(); 
			}
		});
        TextView tvTitle=(TextView)headview.findViewById(R.id.tv_headview_left_right_image_title);
        tvTitle.setText("圈子");
        ImageView ivRight=(ImageView)headview.findViewById(R.id.iv_headview_left_right_image_right);
        ivRight.setVisibility(View.INVISIBLE);
	}
	
	private void initData(final String circleType){
		// A new list is created on every load; the adapter keeps the old list until a successful
		// reply replaces it.
		list=new ArrayList<Circle>();
		String url="http://203.0.113.10:8081/javaServser/connection/queryCircle";
		StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				
				// Called on both the success and the error path so the refresh indicator always
				// stops.
				ptRefreshListView.onRefreshComplete();
				Log.i("TAG", "联系网圈子listresponse="+response);
				if(TextUtils.isEmpty(response)){
					
				}else if("0".equals(response)||"999".equals(response)) {
					
				}else {
					// Reverses the server order, e.g. [A, B, C] is shown as C, B, A.
					list = JSON.parseArray(response, Circle.class);
					Collections.reverse(list);
					// A new adapter is set each time, which also resets the scroll position.
					adapter=new LXQZAdapter(context, list);
					ptRefreshListView.setAdapter(adapter);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				ptRefreshListView.onRefreshComplete();
				Log.i("TAG", "联系网圈子listerror="+error.getMessage());
				
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params=new HashMap<String, String>();
				params.put("type", circleType);
				Log.i("TAG", "联系网圈子listparam"+params);
				return params;
			}
		};
		queue.add(request);
	}

}
