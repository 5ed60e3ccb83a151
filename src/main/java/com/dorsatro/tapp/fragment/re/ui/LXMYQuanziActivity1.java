/*
 * Shows the circles the current user has joined. onCreate builds the header bar, wires the list
 * and then posts the id from CommonEntity.user through Volley. The reply is split on semicolons
 * into records, and initTest turns each comma-separated record into a LXQZBean1 in list. Only
 * after every record is parsed is a new LXQZAdapter1 attached. Tapping a row sends that bean to
 * LXQZDetailActivity1, and the request queue made in onCreate is stopped in onDestroy.
 */
package com.dorsatro.tapp.fragment.re.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.fragment.re.adapter.LXQZAdapter1;
import com.dorsatro.tapp.fragment.re.bean.LXQZBean1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 我加入的圈子
 */

public class LXMYQuanziActivity1 extends Activity {

	private View headview;
	private ListView lv;
	private LXQZAdapter1 adapter;
	private List<LXQZBean1> list;
	private RequestQueue queue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxmyquanzi1);
		
		// The queue must exist before initData runs, because initData adds its request to it
		// straight away.
		queue = Volley.newRequestQueue(this);
		
		initheadView();
		
		// initView has to run before initData so that lv is set when onResponse calls setAdapter.
		initView();
		
		initData();
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatchers, so queued requests are no longer processed
		// once the activity is gone.
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	
	private void initData() {
		list = new ArrayList<LXQZBean1>();
		
		String url = "http://203.0.113.10:8081/javaServser/connection/queryuserjoinCircle";
		StringRequest req = new StringRequest(Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG" , "联系圈子管理response="+response);
				// An empty reply does nothing. The literal "999" is handled as a failure and shows
				// a toast. Any other text is parsed, so "a;b" gives two records.
				if(!TextUtils.isEmpty(response)){
					if(!"999".equals(response)){
						String[] res = response.split(";");
						for(int i =0;i<res.length;i++){
							initTest(res[i]);
						}
						// The adapter is created only here, after list is complete, and the item
						// click listener reads rows through it.
						adapter = new LXQZAdapter1(getApplicationContext(), list);
						lv.setAdapter(adapter);
					}else{
						Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Failures are only logged, so the list stays empty.
				Log.i("TAG" , "联系圈子管理error="+error.getMessage());
			}
		}
		){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// The user id is read when Volley asks for the body, not when the request is
				// built.
				params.put("userid", CommonEntity.user.getId());
				return params;
			}
		};
		
		queue.add(req);
	}


	private void initTest(String res) {
		// Records with any field count other than 10 are dropped without notice. The fields are
		// taken by position: id, name, description, type code, count, time, initiator, avatar url,
		// organizer and creator id.
		String[] re = res.split(",");
		String leixing = "";
		if(re.length == 10){
			LXQZBean1 bean = new LXQZBean1();
			bean.setId(re[0]);
			bean.setName(re[1]);
			bean.setMiaoshu(re[2]);
			// Type codes "0" to "5" map to fixed labels. Any other code leaves leixing as the
			// empty string.
			if("0".equals(re[3])){
				leixing = "体育";
			}
			if("1".equals(re[3])){
				leixing = "游戏";
			}
			if("2".equals(re[3])){
				leixing = "生活";
			}
			if("3".equals(re[3])){
				leixing = "户外";
			}
			if("4".equals(re[3])){
				leixing = "娱乐";
			}
			if("5".equals(re[3])){
				leixing = "其他";
			}
			bean.setLeixing(leixing);
			bean.setSum(re[4]);
			bean.setTime(re[5]);
			bean.setFaqiren(re[6]);
			bean.setAvatarurl(re[7]);
			bean.setFaqizuzhi(re[8]);
			bean.setCreatepeopleid(re[9]);
			
			
			list.add(bean);
		}
	}


	private void initheadView() {
		headview = findViewById(R.id.ic_lxmy_qz_headview1);
		
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("我加入的圈子");	
		
		TextView tvRight = (TextView)  headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_lxmy_qz1);
		initListener();
	}


	private void initListener() {
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The header is part of the layout and is not added with addHeaderView, so the row
				// position indexes the adapter's list directly.
				LXQZBean1 bean = (LXQZBean1) adapter.getItem(position);
				Intent intent = new Intent(getApplicationContext(), LXQZDetailActivity1.class);
				intent.putExtra("lxqzbean", bean);
				intent.putExtra("sss", "999");
				startActivity(intent);
			}
		});
	}

}
