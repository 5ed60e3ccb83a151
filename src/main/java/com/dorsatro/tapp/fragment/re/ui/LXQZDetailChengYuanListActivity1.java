/*
 * Shows a group's members in a list. On creation it reads the "id" and "name" intent extras, sets
 * up the header bar, then posts the id to a server and fills the list from the reply. The Volley
 * queue made in onCreate carries the one request sent by initView and is stopped in onDestroy. The
 * reply is a plain string: "0" and "999" show a toast, and anything else is parsed as a JSON array
 * of UserInfo2.
 */
package com.dorsatro.tapp.fragment.re.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.UserInfo2;
import com.dorsatro.tapp.fragment.re.adapter.ChengYuanAdapter1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LXQZDetailChengYuanListActivity1 extends Activity{
	private View headview;
	private ListView lv;
	private List<UserInfo2> list;
	private ChengYuanAdapter1 adapter;
	private RequestQueue queue;
	private String id="";
	private String name="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzdetail_cheng_yuan_list1);
		// The queue must exist before initView runs, because that method adds its request to it.
		queue = Volley.newRequestQueue(this);
		// If the extra is absent this is null, and that null is what getParams puts into the body.
		id = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		initheadView();
		initView();
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatchers once the screen is closing.
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}
	private void initheadView() {
		headview = findViewById(R.id.ic_lxqz_chengyuanlist_headview1);
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("圈子成员列表");
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right text but, unlike GONE, keeps its space in the header.
		tvRight.setVisibility(View.INVISIBLE);
	}
	private void initView() {
		lv = (ListView) findViewById(R.id.lv_lxqz_chengyuanlist1);
		final String url = "http://203.0.113.10:8081/javaServser/connection/queryPeopleFromGroup";
		StringRequest request = new StringRequest(StringRequest.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "圈子成员response="+response);
				// The codes are matched as exact strings, so a reply with whitespace falls through
				// to JSON parsing.
				if("0".equals(response)){
					Toast.makeText(LXQZDetailChengYuanListActivity1.this, "还未有人参与该圈子", Toast.LENGTH_SHORT).show();
				}else if("999".equals(response)){
					Toast.makeText(LXQZDetailChengYuanListActivity1.this, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
				}else{
					list = JSON.parseArray(response, UserInfo2.class);
					adapter = new ChengYuanAdapter1(LXQZDetailChengYuanListActivity1.this, list);
					lv.setAdapter(adapter);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Failures are only logged, so the list keeps no adapter and stays empty.
				Log.i("TAG", "圈子成员error="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String,String> params = new HashMap<String,String>();
				params.put("id", id);
				Log.i("TAG", "圈子成员params="+params);
				return params;
			}
			
		};
		queue.add(request);
	}
}
