/*
 * Lists membership applications for one circle, filtered to pending or already-decided entries by
 * the "sp" extra. onCreate reads sp and ucCircleId from the launching Intent, builds a header
 * whose title depends on sp, wires the list, and then posts ucCircleId. Each matching record adds
 * a display string to list and a LXQZBean1 to listbean at the same index. A tap opens
 * LXQZCYShenpiDetailActivity1 with fields taken from the bean at that index.
 */
package com.dorsatro.tapp.fragment.re.ui;

import android.app.Activity;
import android.content.Context;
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
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.fragment.re.bean.LXQZBean1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** 
 * 成员审批
 */

public class LXQZCYShenpiActivity1 extends Activity {

	
	private ListView lv;
	private View headview;
	private ArrayAdapter<String> adapter;
	private ArrayList<String> list ;
	private ArrayList<LXQZBean1> listbean;
	private RequestQueue queue;
	/**
	 * The caller must supply this extra, because sp.equals is called on it in both initheadView
	 * and onResponse.
	 */
	private String sp = "";  // 0 = weishenpi ,1 = yishenpi
	/**
	 * This value is sent unchanged as the only request parameter.
	 */
	private String ucCircleId = "";;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzcyshenpi1);
		
		queue = Volley.newRequestQueue(this);
		context = this;
		
		Intent intent = getIntent();
		sp = intent.getStringExtra("sp");
		ucCircleId = intent.getStringExtra("ucCircleId");
		
		
		initheadView();
		
		initView();
		
		initData();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	
	private void initData() {
		list = new ArrayList<String>();
		listbean = new ArrayList<LXQZBean1>();
		
		String url = "http://203.0.113.10:8081/javaServser/connection/queryjoinCircle";
		StringRequest req = new StringRequest(Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {

				// Splitting happens before the length check. Every record is then also split on
				// commas and needs at least five fields.
				String[] res = response.split(";");
				Log.i("TAG", "审批圈子resposne=" + response);
				if(response.length()>0 && !"999".equals(response)){
					for(int i = 0;i<res.length;i++){
						String[] re = res[i].split(",");
						// The fields are read by position: re[0] applicant id (stored as sum),
						// re[1] shown in the text and stored as time, re[2] stored as id, re[3]
						// name, and re[4] status.
						if(re.length<5){
							continue;
						}
						// Status "0" is listed only when sp is "0", while status "1" and "2" are
						// listed only when sp is "1", each with its own prefix. For example,
						// "u7,Tom,c3,Run,0" with sp "0" shows text built from Tom and Run, with id
						// c3 and sum u7.
						if(re[4].equals("0") && sp.equals("0")){
							list.add(re[1]+"申请加入"+re[3]);
							LXQZBean1 bean = new LXQZBean1();
							bean.setId(re[2]);
							bean.setSum(re[0]);
							bean.setTime(re[1]);
							bean.setName(re[3]);
							
							// list and listbean grow together, so a row position indexes both.
							listbean.add(bean);
						}else if(re[4].equals("1") && sp.equals("1")){
							list.add("已同意"+re[1]+"申请加入"+re[3]);
							LXQZBean1 bean = new LXQZBean1();
							bean.setId(re[2]);
							bean.setSum(re[0]);
							bean.setTime(re[1]);
							bean.setName(re[3]);
							
							listbean.add(bean);
						}else if(re[4].equals("2") && sp.equals("1")){
							list.add("已拒绝"+re[1]+"申请加入"+re[3]);
							LXQZBean1 bean = new LXQZBean1();
							bean.setId(re[2]);
							bean.setSum(re[0]);
							bean.setTime(re[1]);
							bean.setName(re[3]);
							
							listbean.add(bean);
						}
						// The adapter is rebuilt on every record that passes the length check. The
						// last one, made after the final record, shows the whole list.
						adapter = new ArrayAdapter<String>(LXQZCYShenpiActivity1.this
								, android.R.layout.simple_list_item_1, list);
						lv.setAdapter(adapter);
					}
				}else if("999".equals(response)){
					Toast.makeText(getApplicationContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				}
				
			}
		},new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "审批圈子resposne=" + error.getMessage());
				// On a request failure the list stays empty and only a toast is shown.
				Toast.makeText(getApplicationContext(), "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}
		){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("ucCircleId", ucCircleId);
				Log.i("TAG", "审批圈子params="+params);
				
				return params;
			}
		};
		
		queue.add(req);

	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_lx_quanzi_cyshenpi1);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(getApplicationContext(), LXQZCYShenpiDetailActivity1.class);
				intent.putExtra("sp", sp);
				// These extras pass the raw re[0] and re[2] fields that were stored in sum and id.
				intent.putExtra("userid", listbean.get(position).getSum());
				intent.putExtra("ciid", listbean.get(position).getId());
				startActivity(intent);
			}
		});
		
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lx_quanzi_cyshenpi__headview1);
		
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		// Only "0" gives the pending title, and any other value gives the decided title.
		if(sp.equals("0")){
			tvTitle.setText("未审批");
		}else{
			tvTitle.setText("已审批");
		}	
		
		TextView tvRight = (TextView)  headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

}
