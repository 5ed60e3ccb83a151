/*
 * Lists an activity's member applications for one of two approval modes. onCreate reads the
 * "shenpi" mode and the serialized activity from the Intent, then sets up the header, the list and
 * the request. The request posts the activity id and a status chosen by the mode. The JSON reply
 * is parsed into apply records, and each matching record becomes one text row shown through an
 * ArrayAdapter. In "wei" mode, listId gathers each shown row's user id in the same order, so a
 * tapped position maps to the user passed to the detail screen.
 */
package com.dorsatro.tapp.ui.jiaoyoulianyi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.TownAndCountry_Activity;
import com.dorsatro.tapp.bean.TownAndCountry_ActivityApply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交友联谊活动成员审批
 */
public class FWJYActiveCYShenPiActivity extends Activity {
	private View headview;
	private ListView lv;
	private RequestQueue queue;
	private TownAndCountry_Activity bean;
	private List<TownAndCountry_ActivityApply> list;
	/**
	 * Holds the mode. "wei" selects one branch everywhere; any other value, including null when
	 * the extra is absent, selects the other.
	 */
	private String shenpi = "";
	/**
	 * Runs parallel to the adapter rows: it is filled only in "wei" mode, with one id for each row
	 * added, so listId.get(position) matches the tapped row.
	 */
	private ArrayList<String> listId = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyactive_cyshen_pi);
		queue = Volley.newRequestQueue(this);
		// Must be read before initheadView and initData, because both branch on it.
		shenpi = getIntent().getStringExtra("shenpi");
		bean = (TownAndCountry_Activity) getIntent().getSerializableExtra("bean");
		initheadView();
		initView();
		initData();
		
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_fwjy_activecy_shenpi);
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps do nothing outside "wei" mode, where listId stays empty. In "wei" mode the
				// row list and listId have the same size, so the position is in range.
				if("wei".equals(shenpi)){
					Intent intent=new Intent(FWJYActiveCYShenPiActivity.this,FWJYActiveCYSPDetailActivity.class);
					intent.putExtra("id", listId.get(position));
					intent.putExtra("activityId", bean.getTACA_Id()+"");
					startActivity(intent);
				}
			}
		});
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fwjy_activecy_shenpi);
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		if("wei".equals(shenpi)){
			tvTitle.setText("未审批");			
		}else {
			tvTitle.setText("已审批");
		}
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
	
	private void initData() {
		String url = "http://203.0.113.1:8081/javaServser/TownAndCountry/queryMemberApply";
		StringRequest request = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "交友联谊成员审批response=" + response);
						// For the replies "0" and "999" no adapter is set, so the list stays
						// empty.
						if ("0".equals(response)) {
						} else if ("999".equals(response)) {
						} else {
							list = JSON.parseArray(response,TownAndCountry_ActivityApply.class);
							ArrayList<String> alist=new ArrayList<String>();
							for(int i=0;i<list.size();i++){
								if("wei".equals(shenpi)){
									// The status is concatenated with "" so that a numeric or null
									// field compares as text; a null becomes "null" and matches no
									// branch.
									if("2".equals(list.get(i).getTACAA_Status()+"")){
										alist.add(list.get(i).getTACAA_Name()+"申请参加"+ bean.getTACA_Title()+"活动");
										listId.add(list.get(i).getTACAA_UserId()+"");
									}
								}else{
									// In this mode only records with status "0" or "1" produce a
									// row; any other status is skipped.
									if("0".equals(list.get(i).getTACAA_Status()+"")){
										alist.add("已拒绝"+list.get(i).getTACAA_Name()+"参加"+bean.getTACA_Title()+"活动");
									}
									if("1".equals(list.get(i).getTACAA_Status()+"")){
										alist.add("已同意"+list.get(i).getTACAA_Name()+"参加"+bean.getTACA_Title()+"活动");
									}
								}
							}
							// The adapter is built once, after the loop, so the kept records
							// appear in the order the server sent them.
							ArrayAdapter<String> adapter=new ArrayAdapter<String>(FWJYActiveCYShenPiActivity.this, android.R.layout.simple_list_item_1, alist);
							lv.setAdapter(adapter);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "交友联谊成员审批error=" + error.getMessage());
					}
				}) {
			protected Map<String, String> getParams()
					throws com.android.volley.AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("activityId", bean.getTACA_Id()+"");
				// For example, shenpi "wei" sends status "2", which matches the filter in
				// onResponse; any other mode sends "3", while rows are then kept for "0" and "1".
				if("wei".equals(shenpi)){
					params.put("status", "2");
				}else{
					params.put("status", "3");
				}
				Log.i("TAG", "交友联谊成员审批params=" + params);
				return params;
			};
		};
		queue.add(request);
	}
}
