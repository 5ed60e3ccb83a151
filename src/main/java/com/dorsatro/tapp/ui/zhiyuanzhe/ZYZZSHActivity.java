/*
 * Lists requests to create a volunteer group for approval and reloads them from the server each
 * time the screen resumes. initData posts with no parameters, splits the body into ';' records of
 * ',' fields, and keeps those matching the "zzsh" extra: "wei" keeps status 1, and "yi" keeps
 * statuses 0 and 2. Text lines and beans are built in local lists and swapped into the fields
 * together before a new adapter is set. This lets the click handler index listbean by row position
 * and pass the chosen record's ids and names, with zzsh, to ZYZZSHDetailActivity.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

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
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.ZYZZSHBean;

import java.util.ArrayList;

/**
 * 组织审批
 */
public class ZYZZSHActivity extends Activity {
	private ListView lv;
	private ArrayList<String> list;
	private ArrayList<ZYZZSHBean> listbean;
	private ArrayAdapter<String> adapter;
	private RequestQueue queue;
	private Context context;
	private Intent intent;
	/**
	 * Copy of the "zzsh" extra; it picks which statuses are listed and is passed on to the detail
	 * screen.
	 */
	private String zzsh = "";//审核状态
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zyzzsh);
		queue = Volley.newRequestQueue(ZYZZSHActivity.this);
        context = ZYZZSHActivity.this;
        intent = getIntent();
        zzsh = intent.getStringExtra("zzsh");
        initView();
        initheadview();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Fetching in onResume rather than onCreate reloads the list when the user returns from
		// the detail screen, since this activity stays open.
		initData();
	}

	private void initData() {
		// Fresh lists for each request replace the fields only after parsing, so a reload never
		// appends to earlier results.
		final ArrayList<String> list = new ArrayList<String>();
		final ArrayList<ZYZZSHBean> listbean = new ArrayList<ZYZZSHBean>();
		String url = "http://203.0.113.23:8081/javaServser/volunteer/queryauditVolunteerGroupInfo";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, 
				url, 
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "志愿组织管理response="+response);
						String[] res = response.split(";");
						if (TextUtils.isEmpty(response)) {
							Toast.makeText(getApplicationContext(), "没有更多内容", Toast.LENGTH_SHORT).show();
						}else{
							// A body of exactly "999" shows a re-login toast instead of a list.
							if (res.length > 0 && !"999".equals(response)) {
								for (int i = 0; i < res.length; i++) {
									String[] re = res[i].split(",");
									// Status codes here differ from the member screen: 1 is listed
									// as pending, 0 as approved and 2 as rejected. Example:
									// zzsh="wei" and the record "5,B,9,H,1" give the text "B申请创建H"
									// and a bean holding 5, B, 9 and H.
									if (zzsh.equals("wei") && re[4].equals("1")) {//未审核的组织
										list.add(re[1]+"申请创建"+re[3]);	
										ZYZZSHBean bean = new ZYZZSHBean();
										bean.setSHuserid(re[0]);
										bean.setShusername(re[1]);
										bean.setSHzzid(re[2]);
										bean.setSHzzname(re[3]);
										listbean.add(bean);
									}
									if (zzsh.equals("yi") && re[4].equals("0")) {//已审核的组织
										list.add("已同意"+re[1]+"创建"+re[3]+"的申请");	
										ZYZZSHBean bean = new ZYZZSHBean();
										bean.setSHuserid(re[0]);
										bean.setShusername(re[1]);
										bean.setSHzzid(re[2]);
										bean.setSHzzname(re[3]);
										listbean.add(bean);
									}
									if (zzsh.equals("yi") && re[4].equals("2")) {//已审核的组织
										list.add("已拒绝"+re[1]+"创建"+re[3]+"的申请");	
										ZYZZSHBean bean = new ZYZZSHBean();
										bean.setSHuserid(re[0]);
										bean.setShusername(re[1]);
										bean.setSHzzid(re[2]);
										bean.setSHzzname(re[3]);
										listbean.add(bean);
									}									
								}
								// Both fields are assigned together, before the adapter exists, so
								// positions in list and listbean always match.
								ZYZZSHActivity.this.list = list;
								ZYZZSHActivity.this.listbean = listbean;
								adapter = new ArrayAdapter<String>(context, 
										android.R.layout.simple_list_item_1, list);
								lv.setAdapter(adapter);
							}
							else if ("999".equals(response)) {
								Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();							
							}						
						}
					}
				}, 
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only logged, and the previous list and adapter stay in
						// place.
						Log.i("TAG", "志愿组织管理error="+error.getMessage());
					}
				}
		);
		queue.add(stringRequest);
	}

	private void initView() {
		lv = (ListView)findViewById(R.id.lv_zyzzsh);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getApplicationContext(), ZYZZSHDetailActivity.class);
				// The bean at the clicked position supplies the applicant and group ids and names.
				intent.putExtra("shuserid", listbean.get(position).getSHuserid());
				intent.putExtra("shusername", listbean.get(position).getShusername());
				intent.putExtra("shzzid", listbean.get(position).getSHzzid());
				intent.putExtra("shzzname", listbean.get(position).getSHzzname());
				intent.putExtra("zzsh", zzsh);
				// Unlike the member screen, this one is not finished, and onResume refreshes it on
				// return.
				startActivity(intent);
			}
		});
	}
	private View headview;
	private void initheadview() {
		headview = findViewById(R.id.ic_zyzzsh_headview);
		TextView tv = (TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tv.setText("组织审批");
		ImageView ivLeft = (ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		TextView tvRight = (TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE keeps the header's layout space for the hidden right text.
		tvRight.setVisibility(View.INVISIBLE);
	}
}
