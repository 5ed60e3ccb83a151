/*
 * Shows a list of news items. On create, it posts a query with type "5" and parses the JSON array
 * reply into Html_FocusNew items for an FWNewsAdapter. Tapping a row opens FWJYNewsDetailActivity
 * with that row's item as the "hunliannews" extra.
 */
package com.dorsatro.tapp.ui.jiaoyoulianyi;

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

import java.util.HashMap;
import java.util.Map;

public class FWJYNewsListActivity extends Activity{
	private View headview;
	private RequestQueue queue;
	private FWNewsAdapter fWNewsAdapter;
	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjynews_list);
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		initData();
	}

	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/service/queryFocusNew";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "交友联谊新闻查询response="+response);
				// An empty reply or "0" clears any current adapter. "999" leaves the list as it
				// is. Any other reply is parsed as the item array.
				if(TextUtils.isEmpty(response)||"0".equals(response)){
					if(fWNewsAdapter!=null){
						fWNewsAdapter.clear();
					}
				}else if("999".equals(response)){
					
				}else{
					// Each successful reply builds a new adapter and replaces the old one, rather
					// than adding to it.
					fWNewsAdapter = new FWNewsAdapter(FWJYNewsListActivity.this, JSON.parseArray(response, Html_FocusNew.class));
					lv.setAdapter(fWNewsAdapter);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "交友联谊新闻查询error="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String>  params = new HashMap<String, String>();
				params.put("type", "5");
				Log.i("TAG", "交友联谊新闻查询params="+params);
				return params;
			}
		};
		queue.add(request);
	}
	
	private void initView() {
		lv = (ListView) findViewById(R.id.lv_fwjy_news_list);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(FWJYNewsListActivity.this,FWJYNewsDetailActivity.class);
				intent.putExtra("hunliannews", fWNewsAdapter.getItem(position));
				startActivity(intent);
			}
		});
	}
	
	private void initheadView() {
		headview = findViewById(R.id.ic_fwjy_news_list);
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("新闻列表");
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				FWJYNewsListActivity.this.finish();
			}
		});
		// The right-hand header button is not used on this screen.
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue keeps a pending query from being processed after the activity is
		// destroyed.
		queue.stop();
	}
}
