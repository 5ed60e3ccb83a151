/*
 * Loads training sign-up approval records from the server each time the screen resumes and shows
 * either the pending or the approved ones, depending on the "s" extra in the launching intent. The
 * flow is onResume, then initData, which sends a Volley POST; its reply is split into records, and
 * initTest turns each record into a bean in list1 or list2. A new adapter is then built over one
 * of those lists. Tapping a row opens FWPeixunShenpiDetailActivity with that row's bean. The
 * request queue is created in onCreate and stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.dorsatro.tapp.adapter.PeixunShenpiAdapter;
import com.dorsatro.tapp.bean.PeixunShenpiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 培训报名审批列表activity
 */
public class FWBaominShenpiListActivity extends Activity {

	private View headview;
	private RequestQueue queue;
	private Context context;
	private ListView lv;
	/**
	 * Holds the "s" extra: "0" selects list1, and any other value, null included, selects list2.
	 */
	private String sp;//0为未审批；1为已审批
	private PeixunShenpiAdapter adapter;
	private List<PeixunShenpiBean> list1;//未审批
	private List<PeixunShenpiBean> list2;//已审批
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwbaomin_shenpi_list);
		
		// Read once here, before the first initData call from onResume, so the same list is chosen
		// on every reload.
		sp=getIntent().getStringExtra("s");
		
		queue = Volley.newRequestQueue(this);
		context=this;
		
		initheadView();
		initListView();
		initListener();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume makes a return from the detail screen show the current
		// statuses.
		initData();
		
	}
	private void initListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent=new Intent(context,FWPeixunShenpiDetailActivity.class);
				// The head view is a separate layout view, not a list header, so the clicked
				// position indexes the adapter directly.
				PeixunShenpiBean bean=adapter.getItem(arg2);
				intent.putExtra("bean", bean);
				startActivity(intent);
			}
		});
	}
	private void initData() {
		// New lists on each load keep the records from an earlier resume from being added twice.
		list1=new ArrayList<PeixunShenpiBean>();
		list2=new ArrayList<PeixunShenpiBean>();
		String url="http://203.0.113.10:8081/javaServser/service/queryjoinservicetrain";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {

						Log.i("TAG", "培训报名审批response="+ arg0);
						// An empty reply or "0" means there is nothing to show, so only an
						// existing adapter is cleared.
						if (TextUtils.isEmpty(arg0)||"0".equals(arg0)) {
							if(adapter!=null){
								adapter.clear();
							}
						} else {
							if (!"999".equals(arg0)) {
								// For example, "12,Li,3,Art,0;13,Wang,3,Art,1" gives two records;
								// the first goes to list1 and the second to list2.
								String[] res=arg0.split(";");
								for (int i=0;i<res.length;i++){
									initTest(res[i]);
								}
								// A fresh adapter is built on each successful load, so the list
								// shows exactly the records just parsed.
								if("0".equals(sp)){
									adapter=new PeixunShenpiAdapter(context, list1);
									lv.setAdapter(adapter);
								}else{
									adapter=new PeixunShenpiAdapter(context, list2);
									lv.setAdapter(adapter);
								}
							} else {
								Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
							}
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// Failures are only logged, and the list keeps whatever it showed before.
						Log.i("TAG", "培训报名审批error="+ arg0.getMessage());
					}
				});
		
		queue.add(request);	
	}
	public void initTest(String res) {
		String[] re= res.split(",");
		// Any record without exactly five fields is skipped without notice; a name containing a
		// comma gives six fields, so that record is dropped too.
		if(re.length==5){
			PeixunShenpiBean bean=new PeixunShenpiBean();
			bean.setApplyid(re[0]);
			bean.setApplyname(re[1]);
			bean.setPeixunid(re[2]);
			bean.setPeixunname(re[3]);
			bean.setStatus(re[4]);
			// Status "0" counts as not yet approved, and every other status counts as approved.
			if("0".equals(re[4])){
				list1.add(bean);
			}else{
				list2.add(bean);
			}
		}
	}
	private void initListView() {
		lv=(ListView) findViewById(R.id.lv_fuwu_baominshenpi_list);
		
	}
	private void initheadView() {
		headview = findViewById(R.id.ic_fuwu_baominshenpi_list_headview);
		ImageView iv_left = (ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tv_title = (TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		tv_title.setText("报名审批");
		ImageView iv_search = (ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		// The search icon is hidden and its listener does nothing.
		iv_search.setVisibility(View.INVISIBLE);
		iv_search.setOnClickListener(new View.OnClickListener() {//点击搜索
			@Override
			public void onClick(View arg0) {
			}
		});
		TextView tv_right = (TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		tv_right.setVisibility(View.INVISIBLE);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatcher threads of the queue made in onCreate.
		queue.stop();
	}
}
