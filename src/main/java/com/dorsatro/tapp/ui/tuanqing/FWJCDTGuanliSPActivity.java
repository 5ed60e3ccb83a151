/*
 * Lists group applications, either pending or already decided, as chosen by the "sp" extra. Each
 * load POSTs a status value to the `queryApply` endpoint through Volley and parses the JSON array
 * reply into `Group_Apply` objects. It then builds one display string per row and installs a fresh
 * `ArrayAdapter`. Tapping a row passes the matching `Group_Apply` and the same "sp" value to the
 * detail screen. `onResume` reloads as well, so the list is fetched again whenever the screen
 * returns to the foreground, for example after an approval.
 */
package com.dorsatro.tapp.ui.tuanqing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.dorsatro.tapp.bean.Group_Apply;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//审批列表画面（未审批/已审批）
public class FWJCDTGuanliSPActivity extends Activity{
	private View headview;
	private ListView lv;	
	/**
	 * Replaced wholesale by each successful parse. Row taps index into whichever list the latest
	 * response produced.
	 */
	private List<Group_Apply> list;
	private ArrayAdapter<String> adapter;
	
	private Context context;
	private RequestQueue queue;//请求队列
	/**
	 * `getStringExtra` returns null when the extra is absent, which overwrites the "" default.
	 * Because comparisons use `"wei".equals(sp)`, null safely falls into the decided branch.
	 */
	private String sp="";//管理申批画面区分
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjcdtguanli_sp);
		queue = Volley.newRequestQueue(this);
		context=this;
		sp=getIntent().getStringExtra("sp");
		initheadView();
		initView();		
	}
	
	private void initView() {
		lv=(ListView)findViewById(R.id.lv_fw_jcdt_guanli_sp);
		initData();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(android.widget.AdapterView<?> arg0,
					View view, int position, long arg3) {
				Intent intent=new Intent(FWJCDTGuanliSPActivity.this,FWJCDTGuanliSPDetailActivity.class);
				// The tapped row's position is used directly as an index into `list`. The cast to
				// `Serializable` selects the `putExtra` overload that carries the whole bean.
				intent.putExtra("bean", (Serializable)list.get(position));
				intent.putExtra("sp", sp);
				startActivity(intent);
			}
		});
	}
	
	private void initData() {
		// "wei" loads pending applications; anything else, including null, loads decided ones.
		if ("wei".equals(sp)) {
			initWei();
		}else {
			initYi();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the same branch as `initData` so the list refreshes each time the activity
		// resumes.
		if ("wei".equals(sp)) {
			initWei();
		}else {
			initYi();
		}
	};
	
	//初始化未审批                                                              
	private void initWei() {
		// Ensures `list` is non-null before any reply arrives, since a tap may read it before the
		// first response.
		if (list==null) {
			list=new ArrayList<Group_Apply>();
		}
		String url="http://203.0.113.10:8081/javaServser/group/queryApply";
		StringRequest request=new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "创建基层团组织response="+response);
						//网络异常时不处理
						if ("999".equals(response)) {
						}else {
							// An empty reply or "0" means no rows. The current adapter is cleared
							// if one exists, but `list` keeps its old contents.
							if (TextUtils.isEmpty(response)||"0".equals(response)) {
								//没有数据
								if(adapter!=null){
									adapter.clear();
								}
							}else {
								// The reply must be a JSON array of `Group_Apply` objects. A
								// malformed body makes fastjson throw inside the Volley callback.
								list=JSON.parseArray(response, Group_Apply.class);
								ArrayList<String> listString=new ArrayList<String>(); 
								for(int i=0;i<list.size();i++){
									// Each row is the group name plus a fixed suffix. For example,
									// a group named A shows as "A申请成为基层组织".
									listString.add(list.get(i).getGa_GroupName()+"申请成为基层组织");
								}
								// A new adapter is built on every reply instead of updating the
								// old one, so the previous rows are fully replaced.
								adapter=new ArrayAdapter<String>(context, 
										android.R.layout.simple_list_item_1,listString);
								lv.setAdapter(adapter);
								
								
							}					
						}
					}
				},
              new Response.ErrorListener() {					
					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only logged; the list and adapter stay as they were.
						Log.i("TAG", "创建基层团组织error="+error.getMessage());
					} }){
				//设置请求参数
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					 // Status "2" is the filter sent for the pending list.
					 params.put("status", "2");
					 Log.i("TAG", "创建基层团组织params="+params);
				        return params;
				}
		};
		//把请求添加到请求队列
		queue.add(request);
	}

	//初始化已审批                                                              
	private void initYi() {
		if (list==null) {
			list=new ArrayList<Group_Apply>();
		}
		String url="http://203.0.113.10:8081/javaServser/group/queryApply";
		StringRequest request=new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "基层动态审批组织response="+response);
						//网络异常时不处理
						if ("999".equals(response)) {
						}else {
							if (TextUtils.isEmpty(response)||"0".equals(response)) {
								//没有数据
								if(adapter!=null){
									adapter.clear();
								}
							}else {
								list=JSON.parseArray(response, Group_Apply.class);
								ArrayList<String> listSting=new ArrayList<String>();
								for(int i=0;i<list.size();i++){
									// Only `Ga_Status` 1 (approved) and 0 (rejected) produce a
									// row. Entries with any other status are skipped, so the row
									// count can be smaller than `list.size()`.
									if(list.get(i).getGa_Status()==1){
										listSting.add("已同意"+list.get(i).getGa_GroupName()+"成为基层组织");
									}
									if(list.get(i).getGa_Status()==0){
										listSting.add("已拒绝"+list.get(i).getGa_GroupName()+"成为基层组织");
									}																				
									
								}
								adapter=new ArrayAdapter<String>(context, 
										android.R.layout.simple_list_item_1,listSting);
								lv.setAdapter(adapter);
								
								
							}					
						}
					}
				},
              new Response.ErrorListener() {					
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "基层动态审批组织error="+error.getMessage());
					} }){
				//设置请求参数
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					 // Status "3" is the filter sent for the decided list, which covers both
					 // approved and rejected applications.
					 params.put("status", "3");
					 Log.i("TAG", "基层动态审批组织params="+params);
				        return params;
				}
		};
		//把请求添加到请求队列
		queue.add(request);
	}
	
	/**
	 * 标题
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fw_jcdt_guanli_sp_headview);
		//标题
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		// The title follows the same "wei" test as the data load, so header and contents always
		// describe the same list.
		if ("wei".equals(sp)) {
			tvTitle.setText("未审批");
		}else {
			tvTitle.setText("已审批");
		}
		//返回按钮
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				FWJCDTGuanliSPActivity.this.finish();
			}
		});
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
	
	
}
