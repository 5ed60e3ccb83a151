/*
 * Lists join requests for one activity, filtered by the sp extra: "0" shows entries whose status
 * field is "0", and "1" shows those with status "1" or "2", each with a prefix. onCreate reads sp
 * and ucCircleId, builds the header, hooks up the list, then posts ucCircleId and parses the
 * reply. Display strings go into list and matching beans into listbean at the same positions. A
 * tap opens LXHDCYShenpiDetailActivity1 with the bean at the tapped position.
 */
package com.dorsatro.tapp.fragment.re.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.dorsatro.tapp.fragment.re.bean.LXQZBean1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LXHDCYShenpiActivity1 extends Activity {

	/**
	 * Kept index-aligned with listbean: every branch that adds a line here adds its bean there, so
	 * list position arg2 maps to the right bean.
	 */
	private ArrayList<String> list ;
	private ArrayList<LXQZBean1> listbean;
	private Context context;
	private ArrayAdapter<String> adapter;
	private ListView lv;
	private View headview;
	private String sp = "";
	private RequestQueue queue ;
	private String ucCircleId = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxhdcyshenpi1);
		queue = Volley.newRequestQueue(this);
		context = this;
		Intent intent = getIntent();
		// sp is read before initheadView, which picks the title from it.
		sp = intent.getStringExtra("sp");
		ucCircleId = intent.getStringExtra("ucCircleId");
		initheadView();
		// initView runs before initData so lv exists when the response arrives and an adapter is
		// attached.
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
		String url = "http://203.0.113.1:8081/javaServser/connection/queryjoinActivity";
		StringRequest req = new StringRequest(Request.Method.POST,url ,new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// records are separated by ';', fields within a record by ','
				String []res = response.split(";");
				Log.i("TAG", "审批圈子resposne="+response);
				// An empty reply or "999" skips parsing; only "999" shows a toast, so an empty
				// reply leaves the list blank without notice.
				if(response.length() > 0 && !"999".equals(response)){
					for(int i = 0 ;i<res.length;i++){
						String []  re = res[i].split(",");
						// Records with fewer than five fields are skipped, which also drops an
						// empty segment; e.g. "7,a,9,b,0" with sp "0" adds a row built from a and
						// b and a bean with sum 7, time a, id 9, name b.
						if(re.length < 5){
							continue;
						}
						if(re[4].equals("0") && sp.equals("0")){
							list.add(re[1]+"申请加入"+re[3]);
							LXQZBean1 bean = new LXQZBean1();
							bean.setId(re[2]);
							// Field 0 goes into sum, which onItemClick later sends as the userid
							// extra; field 2 becomes the id sent as ciid.
							bean.setSum(re[0]);
							bean.setTime(re[1]);
							bean.setName(re[3]);
							listbean.add(bean);
						}else if(re[4].equals("1") && sp.equals("1")){//已同意
							list.add("已同意"+re[1]+"申请加入"+re[3]);
							LXQZBean1 bean = new LXQZBean1();
							bean.setId(re[2]);
							bean.setSum(re[0]);
							bean.setTime(re[1]);
							bean.setName(re[3]);
							listbean.add(bean);
						}else if(re[4].equals("2") && sp.equals("1")){//已拒绝
							list.add("已拒绝"+re[1]+"申请加入"+re[3]);
							LXQZBean1 bean = new LXQZBean1();
							bean.setId(re[2]);
							bean.setSum(re[0]);
							bean.setTime(re[1]);
							bean.setName(re[3]);
							listbean.add(bean);
						}
						adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, list);
						lv.setAdapter(adapter);
					}
				}else{
					if("999".equals(response)){
						Toast.makeText(getApplicationContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}
			}
			
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "审批圈子resposne="+error.getMessage());	
				Toast.makeText(getApplicationContext(), "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String , String > map = new HashMap<String, String>();
				// Posts the ucCircleId extra under the key uaActivityId; a missing extra makes the
				// value null.
				map.put("uaActivityId", ucCircleId);
				Log.i("TAG", "审批圈子params="+map);
				return map;
			}
		};
		queue.add(req);
	}

	private void initView() {
		lv = (ListView)findViewById(R.id.lv_lx_hd_cyshenpi1);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(getApplicationContext(), LXHDCYShenpiDetailActivity1.class);
				intent.putExtra("sp", sp);
				// arg2 indexes listbean directly, relying on its alignment with list.
				intent.putExtra("userid", listbean.get(arg2).getSum());
				intent.putExtra("ciid", listbean.get(arg2).getId());
				startActivity(intent);
			}
			
		});
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lx_hd_cyshenpi__headview1);
		ImageView iv = (ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		iv.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvTitle = (TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		// sp equal to "0" selects the pending title and any other value the approved one; sp must
		// be non-null here, since equals is called on it.
		if(sp.equals("0")){
			tvTitle.setText("未审批");
		}else{
			tvTitle.setText("已审批");
		}
		TextView tvRight = (TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
}
