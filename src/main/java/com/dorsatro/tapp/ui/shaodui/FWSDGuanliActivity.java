/*
 * Shows a management menu and, for a logged-in user, shows only the entries that the user's roles
 * allow. Roles come from the shared DataTool.pioneers_Counselor_List. When that list is empty,
 * queryMyInfo fetches the records from the server, refills the list and re-checks the one entry it
 * was started for. Each entry's click handler opens its own screen, and two of them pass on the
 * "shixian" intent extra. The header is wired before the menu, and the Volley queue created in
 * onCreate is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.shaodui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.Pioneers_Counselor;
import com.dorsatro.tapp.fragment.fuwu2.HuodongFaBuActivity;
import com.dorsatro.tapp.util.DataTool;

import java.util.HashMap;
import java.util.Map;

public class FWSDGuanliActivity extends Activity {

	private Context context;
	private TextView tvZhishi;
	private TextView tvFudaoyaun;
	private TextView tvJianjie;
	private TextView tvGonggao;
	private TextView tvShenqing; 
	private TextView tvShenpi;
	private TextView tvHistory; 
	private TextView tvAddFlag; 
	/**
	 * Created in onCreate and shared by every queryMyInfo call; onDestroy stops it.
	 */
	private RequestQueue queue;
	/**
	 * The "" default is replaced in onCreate by getStringExtra, which yields null when the
	 * launching intent has no "shixian" extra; whatever is stored here is forwarded to the Jianjie
	 * and FaBu screens.
	 */
	private String shixian = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwsdguanli);
		context = this;
		queue = Volley.newRequestQueue(this);
		// Read before initView so the click handlers that forward this value see it.
		shixian=getIntent().getStringExtra("shixian");
		initheadView();
		initView();
	}

	private void initView() {
		tvZhishi = (TextView) findViewById(R.id.tv_fwsdguanli_sdzhishi);
		// With no user id, only tvZhishi is looked up: no listeners are attached and no visibility
		// is changed, so every entry keeps its layout state.
		if (TextUtils.isEmpty(CommonEntity.user.getId())) {

		} else {

			// The role string is parsed as an int, so a non-numeric role throws
			// NumberFormatException here. Visibility is only ever raised to VISIBLE, never hidden,
			// on this and every other entry.
			if (DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()),
					2)) {
				tvZhishi.setVisibility(View.VISIBLE);
			}
			tvZhishi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent(FWSDGuanliActivity.this, HuodongFaBuActivity.class);
					// The target screen receives type "20" to select its mode.
					intent.putExtra("type", "20");
					startActivity(intent);
				}
			});

			tvFudaoyaun = (TextView) findViewById(R.id.tv_fwsdguanli_fudaoyuan);
			// Every role entry's getPc_Roie() value is joined into one string and searched for the
			// letters A, B or C. For example, entries "C" and "D" give "CD", which contains C, so
			// the entry is shown.
			if (DataTool.pioneers_Counselor_List.size() > 0) {
				StringBuilder sb_Role = new StringBuilder();
				for (Pioneers_Counselor pioneers_Counselor : DataTool.pioneers_Counselor_List) {
					sb_Role.append(pioneers_Counselor.getPc_Roie());
				}

				if (sb_Role.toString().contains("A")
						|| sb_Role.toString().contains("B")
						|| sb_Role.toString().contains("C")) {
					tvFudaoyaun.setVisibility(View.VISIBLE);
				}
			}else{
				//查询用户是否管理员
				queryMyInfo("tvFudaoyuan");
			}
			tvFudaoyaun.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(FWSDGuanliActivity.this,
							FWSDGLFuDaoYuanActivity.class); 
					startActivity(intent);
				}
			});

			tvJianjie = (TextView) findViewById(R.id.tv_fwsdguanli_jianjie);
			if (DataTool.pioneers_Counselor_List.size() > 0) {
				StringBuilder sb_Role = new StringBuilder();
				for (Pioneers_Counselor pioneers_Counselor : DataTool.pioneers_Counselor_List) {
					sb_Role.append(pioneers_Counselor.getPc_Roie());
				}

				if (sb_Role.toString().contains("A")
						|| sb_Role.toString().contains("B")
						|| sb_Role.toString().contains("C")) {
					tvJianjie.setVisibility(View.VISIBLE);
				}
			}else{
				//查询用户是否管理员
				queryMyInfo("tvJianjie");
			}
			tvJianjie.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(FWSDGuanliActivity.this,
							FWSDGLJianjieActivity.class);
					intent.putExtra("shixian", shixian);
					startActivity(intent);
				}
			});

			tvGonggao = (TextView) findViewById(R.id.tv_fwsdguanli_gonggao);
			if (DataTool.pioneers_Counselor_List.size() > 0) {
				StringBuilder sb_Role = new StringBuilder();
				for (Pioneers_Counselor pioneers_Counselor : DataTool.pioneers_Counselor_List) {
					sb_Role.append(pioneers_Counselor.getPc_Roie());
				}

				if (sb_Role.toString().contains("A")
						|| sb_Role.toString().contains("B")
						|| sb_Role.toString().contains("C")) {
					tvGonggao.setVisibility(View.VISIBLE);
				}
			}else{
				//查询用户是否管理员
				queryMyInfo("tvGonggao");
			}
			tvGonggao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(FWSDGuanliActivity.this,
							FWSDGLFaBuActivity.class);
					intent.putExtra("shixian", shixian);
					startActivity(intent);
				}
			});

			// This entry has no role check; its visibility comes from the layout alone.
			tvShenqing = (TextView) findViewById(R.id.tv_fwsdguanli_shenqing);
			tvShenqing.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(FWSDGuanliActivity.this,
							FWSDGLShenQingActivity.class);
					startActivity(intent);
				}
			});

			tvShenpi = (TextView) findViewById(R.id.tv_fwsdguanli_shenpi);
			if (DataTool.pioneers_Counselor_List.size() > 0) {
				StringBuilder sb_Role = new StringBuilder();
				for (Pioneers_Counselor pioneers_Counselor : DataTool.pioneers_Counselor_List) {
					sb_Role.append(pioneers_Counselor.getPc_Roie());
				}

				if (sb_Role.toString().contains("A")
						|| sb_Role.toString().contains("B")
						|| sb_Role.toString().contains("C")) {
					tvShenpi.setVisibility(View.VISIBLE); 
				}
			}else{
				//查询用户是否管理员
				queryMyInfo("tvShenpi");
			}
			tvShenpi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(FWSDGuanliActivity.this,
							FWSDGLShenPiActivity.class);
					startActivity(intent);
				}
			});

			// Like the application entry, history is not role-gated.
			tvHistory = (TextView) findViewById(R.id.tv_fwsdguanli_history);
			tvHistory.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(FWSDGuanliActivity.this,
							FWSDGLLiShiActivity.class);
					startActivity(intent);
				}
			});
			
			tvAddFlag=(TextView)findViewById(R.id.tv_fwsdguanli_add); 
			if (DataTool.pioneers_Counselor_List.size() > 0) {
				StringBuilder sb_Role = new StringBuilder();
				for (Pioneers_Counselor pioneers_Counselor : DataTool.pioneers_Counselor_List) {
					sb_Role.append(pioneers_Counselor.getPc_Roie());
				}

				// Stricter than the other entries: C alone is not enough, only A or B shows the
				// add entry.
				if (sb_Role.toString().contains("A")
						|| sb_Role.toString().contains("B")) {
					tvAddFlag.setVisibility(View.VISIBLE);
				}
			}else{
				//查询用户是否管理员
				queryMyInfo("tvAddFlag");
			}
			tvAddFlag.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(FWSDGuanliActivity.this,
							FWSDGLAddActivity.class);
					startActivity(intent);
				}
			});
			
		}
	}

	/**
	 * Back arrow closes the activity. The right-hand header text is made INVISIBLE, which hides it
	 * but keeps its space in the layout.
	 */
	private void initheadView() {
		View headview = findViewById(R.id.ic_fwsdguanli_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView title = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		title.setText("少队工作管理");
		TextView right = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		right.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * who_clicked is a tag naming the view whose visibility is re-evaluated once the response
	 * arrives, not a real click. The response listener runs on the main thread, so it can touch
	 * views directly.
	 */
	private void queryMyInfo(final String who_clicked){
		String url="http://203.0.113.10:8081/javaServser/service/queryMyInfo";
		StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "少队工作查询个人信息response="+response);
				// "999", "0" and an empty body are treated as no data; the list and all views are
				// left unchanged.
				if ("999".equals(response) || TextUtils.isEmpty(response) || "0".equals(response)) {
		        } else {
		        	// A '[' anywhere marks a JSON array, which replaces the shared list outright.
		        	// Otherwise the body is one object, and both branches leave the list holding
		        	// exactly that single record.
		        	if (response.contains("[")) {
		        		DataTool.pioneers_Counselor_List=JSON.parseArray(response, Pioneers_Counselor.class);
		        	}else{
		        		if (DataTool.pioneers_Counselor_List.size()==0) {
		        			DataTool.pioneers_Counselor_List.add(JSON.parseObject(response, Pioneers_Counselor.class));
						}else{
							DataTool.pioneers_Counselor_List.clear();
							DataTool.pioneers_Counselor_List.add(JSON.parseObject(response, Pioneers_Counselor.class));
						}
		        	}
		        	
		        	// The role letters are rebuilt from the newly stored list, so the view shown
		        	// here reflects the server data and not the empty list seen in initView. An
		        	// unrecognised tag updates the list but no view.
		        	if ("tvJianjie".equals(who_clicked)) {
		        		StringBuilder sb_Role = new StringBuilder();
		    			for (Pioneers_Counselor pioneers_Counselor : DataTool.pioneers_Counselor_List) {
		    				sb_Role.append(pioneers_Counselor.getPc_Roie());
		    			}

		    			if (sb_Role.toString().contains("A")
		    					|| sb_Role.toString().contains("B")
		    					|| sb_Role.toString().contains("C")) {
		    				tvJianjie.setVisibility(View.VISIBLE);
		    			}
					}else if ("tvGonggao".equals(who_clicked)) {
						StringBuilder sb_Role = new StringBuilder();
		    			for (Pioneers_Counselor pioneers_Counselor : DataTool.pioneers_Counselor_List) {
		    				sb_Role.append(pioneers_Counselor.getPc_Roie());
		    			}

		    			if (sb_Role.toString().contains("A")
		    					|| sb_Role.toString().contains("B")
		    					|| sb_Role.toString().contains("C")) {
		    				tvGonggao.setVisibility(View.VISIBLE);
		    			}
					}else if ("tvShenpi".equals(who_clicked)) {
						StringBuilder sb_Role = new StringBuilder();
		    			for (Pioneers_Counselor pioneers_Counselor : DataTool.pioneers_Counselor_List) {
		    				sb_Role.append(pioneers_Counselor.getPc_Roie());
		    			}

		    			if (sb_Role.toString().contains("A")
		    					|| sb_Role.toString().contains("B")
		    					|| sb_Role.toString().contains("C")) {
		    				tvShenpi.setVisibility(View.VISIBLE); 
		    			} 
					}else if ("tvAddFlag".equals(who_clicked)) {
						StringBuilder sb_Role = new StringBuilder();
		    			for (Pioneers_Counselor pioneers_Counselor : DataTool.pioneers_Counselor_List) {
		    				sb_Role.append(pioneers_Counselor.getPc_Roie());
		    			}

		    			// Same A-or-B rule as the add entry in initView.
		    			if (sb_Role.toString().contains("A")
		    					|| sb_Role.toString().contains("B")) {
		    				tvAddFlag.setVisibility(View.VISIBLE);
		    			} 
					}else if ("tvFudaoyuan".equals(who_clicked)) {
						StringBuilder sb_Role = new StringBuilder();
		    			for (Pioneers_Counselor pioneers_Counselor : DataTool.pioneers_Counselor_List) {
		    				sb_Role.append(pioneers_Counselor.getPc_Roie());
		    			}

		    			if (sb_Role.toString().contains("A")
		    					|| sb_Role.toString().contains("B")
		    					|| sb_Role.toString().contains("C")) {
		    				tvFudaoyaun.setVisibility(View.VISIBLE);
		    			} 
					}
		        }
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Failures are only logged; the gated entry stays in its layout state and nothing
				// retries.
				Log.i("TAG", "少队工作查询个人信息error="+error.getMessage());
			}
		}){
	    	@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId()); 
				Log.i("TAG", "少队工作查询个人信息params="+params);
				return params;
			}
		};
		queue.add(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers so no further queued requests are processed after the
		// activity is gone.
		queue.stop();
	}
}
