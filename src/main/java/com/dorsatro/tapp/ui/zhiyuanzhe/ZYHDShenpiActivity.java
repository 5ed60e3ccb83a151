/*
 * Lists volunteer-activity applications fetched from the server and opens a detail screen for the
 * tapped one. onCreate reads the "sp" extra and wires the header and the list, and onResume then
 * sends the POST again each time the screen comes to the foreground. The response handler filters
 * records by "sp" and fills a row-text list and a bean list in step. It then swaps both lists into
 * the fields before binding the adapter, and the click handler relies on that shared index to pick
 * the bean for a row.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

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

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.ZYhuodongBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ZYHDShenpiActivity extends Activity {

	private View headview;
	private Context context;
	private ListView lv;
	private Intent intent;
	/**
	 * Mode chosen by the caller: "0" shows only pending records (status "0"), "1" shows decided
	 * ones (status "1" or "2"), and any other value shows no rows.
	 */
	private String sp = "";
	/**
	 * Row texts shown in the list; index i here matches index i in listbean.
	 */
	private ArrayList<String> list;
	private RequestQueue queue ;
	private ArrayAdapter<String> adapter; 
	/**
	 * Beans behind each row, read on click; stays null until the first non-empty, non-"999"
	 * response has been parsed.
	 */
	private ArrayList<ZYhuodongBean> listbean ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zyhdshenpi);
		queue = Volley.newRequestQueue(this);
		context = this;
		intent = getIntent();
		sp = intent.getStringExtra("sp");
		
		initheadView();
		initView();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate rebuilds the list whenever the screen returns, for
		// example after the detail screen closes.
		initData();
		
	}
	
	private void initData() {
		// Fresh local lists for each request; they replace the fields only once parsing is
		// complete.
		final ArrayList<String> list = new ArrayList<String>();
		final ArrayList<ZYhuodongBean> listbean = new ArrayList<ZYhuodongBean>();
		String url = "http://203.0.113.1:8081/javaServser//volunteer/queryapplyactivity";
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "志愿活动审批response="+response);
				// An empty reply or the "999" marker skips parsing, so the previous rows stay on
				// screen; only "999" shows the busy notice.
				if (!response.equals("999") && response.length()>0) {
					// Example with sp "0": "7,A,3,X,0;8,B,3,X,1" yields one row "A申请参加X" and one
					// bean with STime "7" and ETime "3", while the second record is skipped.
					String[] res = response.split(";");
					for (int i = 0; i < res.length; i++) {
						// fields: id, applicant, activity id, activity name, status
						String[] re = res[i].split(",");
						ZYhuodongBean bean = new ZYhuodongBean();
						if (sp.equals("0")&&re[4].equals("0")) {
							list.add(re[1]+"申请参加"+re[3]);
							bean.setMincheng(re[3]);
							bean.setBaoming(re[1]);
							// The record id and the activity id are kept in the STime and ETime
							// slots, and the click handler reads them back through those getters.
							bean.setSTime(re[0]);
							bean.setETime(re[2]);
							listbean.add(bean );
						}
						// At most one of the three conditions can hold for a record, so each
						// record adds at most one row and one bean.
						if (sp.equals("1")&&re[4].equals("1")) {
							list.add("已同意"+re[1]+"申请参加"+re[3]);
							bean.setMincheng(re[3]);
							bean.setBaoming(re[1]);
							bean.setSTime(re[0]);
							bean.setETime(re[2]);
							listbean.add(bean );
						}
						if (sp.equals("1")&&re[4].equals("2")) {
							list.add("已拒绝"+re[1]+"申请参加"+re[3]);
							bean.setMincheng(re[3]);
							bean.setBaoming(re[1]);
							bean.setSTime(re[0]);
							bean.setETime(re[2]);
							listbean.add(bean );
						}
					}
					ZYHDShenpiActivity.this.list = list;
					ZYHDShenpiActivity.this.listbean = listbean;
					// A new adapter on each response replaces the old rows wholesale.
					adapter = new ArrayAdapter<String>(ZYHDShenpiActivity.this, android.R.layout.simple_list_item_1, list);
					lv.setAdapter(adapter);
				}else if("999".equals(response)){
					Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
				}
				
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "志愿活动审批error="+error);
				
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// The query sends no form parameters.
				Map<String, String> params = new HashMap<String, String>();
				
				Log.i("TAG", "志愿活动审批params="+params);
				return params;
			}
		};
		queue.add(request);
		
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_zyhd_shenpi_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("活动审批");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
		
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_zyhd_shenpi);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ZYHDShenpiActivity.this,ZYHDSPDetail.class);
				// position indexes listbean directly, which matches the row because both lists
				// were appended in the same order.
				intent.putExtra("id", listbean.get(position).getSTime());
				intent.putExtra("name", listbean.get(position).getBaoming());
				intent.putExtra("hdid", listbean.get(position).getETime());
				intent.putExtra("hdname", listbean.get(position).getMincheng());
				// Passing sp on tells the detail screen which mode this list was in.
				intent.putExtra("sp", sp);
				startActivity(intent);
				
			}
		});
		
	}
	
}
