/*
 * Lists requests to join a volunteer group, fetched by one POST and filtered by the "sh" extra:
 * "wei" keeps records with status 0, and "yi" keeps statuses 2 and 1. onCreate reads the extras,
 * wires the row click and the header, then initData sends the request. The response callback fills
 * list (display text) and listbean (records) together, so a row's position selects its matching
 * bean. Tapping a row passes that bean's group, person and type, plus the sh filter, to
 * ZYCYSHDetailActivity and closes this screen.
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
import com.dorsatro.tapp.bean.ZYCYSHBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 成员审核
 */
public class ZYZZGLSHActivity extends Activity {
	private ListView lv;
	private ArrayList<String> list;
	/**
	 * Parsed records in the same order as list, so an adapter position selects its bean; both are
	 * filled only in the response callback.
	 */
	private ArrayList<ZYCYSHBean> listbean;
	private ArrayAdapter<String> adapter;
	private RequestQueue queue;
	private Context context;
	private Intent intent;
	/**
	 * Read from the "zzid" extra in onCreate; the request sends the "groupid" extra instead.
	 */
	private String zzid = "";//组织id
	private String ryid = "";//人员id
	private String zztype = "";//组织对应的按钮显示状态
	/**
	 * Copy of the "sh" extra, forwarded unchanged to the detail screen.
	 */
	private String sp = "";//审核状态
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zyzzglsh);
		queue = Volley.newRequestQueue(ZYZZGLSHActivity.this);
        context = ZYZZGLSHActivity.this;
        intent = getIntent();
        this.zzid = intent.getStringExtra("zzid");
        this.sp = getIntent().getStringExtra("sh");
        // initView must run before initData, because the response callback sets an adapter on lv.
        initView();
        initheadview();
        initData();
	}

	private void initView() {
		lv = (ListView)findViewById(R.id.lv_zyzzglsh);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Until the response arrives the ListView has no adapter and so no rows, so every
				// click has a matching listbean entry.
				Intent intent = new Intent(getApplicationContext(), ZYCYSHDetailActivity.class);
				intent.putExtra("zzid", listbean.get(position).getZzid());
				intent.putExtra("userid", listbean.get(position).getRyid());
				intent.putExtra("type", listbean.get(position).getType());
				intent.putExtra("sh", sp);
				startActivity(intent);
				// Finishing here means going back from the detail screen does not return to this
				// list.
				finish();
			}
		});
	}
	private View headview;
	private void initheadview() {
		headview = findViewById(R.id.ic_zyzzglsh);
		TextView tv = (TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tv.setText("成员审核");
		ImageView ivLeft = (ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		TextView tvRight = (TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE keeps the header's layout space for the hidden right text.
		tvRight.setVisibility(View.INVISIBLE);
	}
	private void initData() {
		list = new ArrayList<String>();
		listbean = new ArrayList<ZYCYSHBean>();
		String url = "http://203.0.113.23:8081/javaServser/volunteer/queryauditVolunteerjoingroup";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, 
				url, 
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "志愿组织管理response="+response);
						// Records are separated by ';' and fields by ','; each record is read as
						// at least six fields: person id, person name, group id, group name,
						// status and type.
						String[] res = response.split(";");
						if (TextUtils.isEmpty(response)) {
							Toast.makeText(getApplicationContext(), "没有更多内容", Toast.LENGTH_SHORT).show();
						}else{
							// A body of exactly "999" shows a re-login toast instead of a list.
							if (res.length > 0 && !"999".equals(response)) {
								for (int i = 0; i < res.length; i++) {
									String[] re = res[i].split(",");
									// Example: with sh="wei", the record "7,A,3,G,0,1" yields the
									// text "A发起了向G的加入申请" and a bean; with sh="yi" the same record
									// is skipped.
									if (intent.getStringExtra("sh").equals("wei") && re[4].equals("0")) {//没有审批的
										list.add(re[1]+"发起了向"+re[3]+"的加入申请");
										ZYCYSHBean bean = new ZYCYSHBean();
										bean.setRyid(re[0]);//人员id
										bean.setRyname(re[1]);//人员姓名
										bean.setZzid(re[2]);//组织id
										bean.setZzname(re[3]);//组织名
										bean.setStatus(re[4]);//同意是1 不同意是2 未审核是0
										bean.setType(re[5]);
										listbean.add(bean);										
									}
									if (intent.getStringExtra("sh").equals("yi") && re[4].equals("2")) {//已拒绝
										list.add("已拒绝"+re[1]+"向"+re[3]+"的加入申请");
										ZYCYSHBean bean = new ZYCYSHBean();
										bean.setRyid(re[0]);//人员id
										bean.setRyname(re[1]);//人员姓名
										bean.setZzid(re[2]);//组织id
										bean.setZzname(re[3]);//组织名
										bean.setStatus(re[4]);//同意是1 不同意是2 未审核是0
										bean.setType(re[5]);
										listbean.add(bean);	
									}
									// This branch adds the bean before the text, but both lists
									// still grow by one each, so rows and beans stay aligned.
									if (intent.getStringExtra("sh").equals("yi") && re[4].equals("1")) {//已经同意的
										ZYCYSHBean bean = new ZYCYSHBean();
										bean.setRyid(re[0]);//人员id
										bean.setRyname(re[1]);//人员姓名
										bean.setZzid(re[2]);//组织id
										bean.setZzname(re[3]);//组织名
										bean.setStatus(re[4]);//同意是1 不同意是2 未审核是0
										bean.setType(re[5]);
										listbean.add(bean);	
										list.add("已同意"+re[1]+"向"+re[3]+"的加入申请");
									}															
								}
								// A new adapter is built over the filled list; if no record
								// matches, the list shows empty.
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
						// Failures are only logged, and the list is left without an adapter.
						Log.i("TAG", "志愿组织管理error="+error.getMessage());
					}
				}
		){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// The only parameter is the "groupid" extra from the launching intent.
				params.put("groupid", intent.getStringExtra("groupid"));//协会id
				Log.i("TAG", "志愿活动详情params="+params);
				return params;
			}
		};
		queue.add(stringRequest);
	}
}
