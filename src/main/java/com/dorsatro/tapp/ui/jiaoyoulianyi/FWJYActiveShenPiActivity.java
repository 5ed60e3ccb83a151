/*
 * Lists approval requests, either friendship activities or marriage-seeking posts, in either the
 * pending or the approved state. The "which" and "shenpi" intent extras read in onCreate choose
 * the case. initView runs one of four loaders. Each loader posts a status value through the shared
 * Volley queue, parses the JSON array reply into list or listZhenghun, and adds one text row per
 * bean to alist, which backs the ArrayAdapter. A tapped row's position picks the bean at that same
 * index, because rows and beans are added in the same order. The bean and the sp value go to a
 * detail screen.
 */
package com.dorsatro.tapp.ui.jiaoyoulianyi;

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

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.TownAndCountry_Activity;
import com.dorsatro.tapp.bean.TownAndCountry_MarryAndReal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 服务交友联谊审批通用界面
 * 
 * 这是活动审批还是征婚审批，要根据which来判断
 * 
 */
public class FWJYActiveShenPiActivity extends Activity {

	/**
	 * Kept so the Volley callbacks can build the ArrayAdapter with this activity as its context.
	 */
	private Context context;
	private Intent intent;

	// 头部view
	private View headview;

	/**
	 * Created in onCreate, so no loader may run before then.
	 */
	private RequestQueue queue;

	/**
	 * Filled only by initData1 and initData2. The item click handler reads it only in "active"
	 * mode.
	 */
	private List<TownAndCountry_Activity> list;// 活动集合
	/**
	 * Filled only by initData3 and initData4, and read only in "zhenghun" mode.
	 */
	private List<TownAndCountry_MarryAndReal> listZhenghun;// 征婚集合
	/**
	 * Created in the constructor so that a response callback can append rows even though no
	 * adapter exists yet.
	 */
	private ArrayList<String> alist;// 展示条目集合
	private ArrayAdapter<String> adapter;

	private ListView lv;

	// 判断是从哪个点进来的，这个字符串有两个值：active活动,zhenghun征婚
	private String which = "";
	// 判断是通过审批还是未通过，这个字符串有两个值：wei和yi
	private String sp = "";

	/**
	 * which and sp start as empty strings here, but onCreate overwrites both with the intent
	 * extras.
	 */
	public FWJYActiveShenPiActivity() {
		super();
		alist = new ArrayList<String>();
		sp = "";
		which = "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyactive_shen_pi);
		queue = Volley.newRequestQueue(this);
		context = this;
		// 获取sp和which的值
		intent = getIntent();
		// getStringExtra returns null for an absent extra. Every comparison below puts the literal
		// first, so a null value matches no branch.
		sp = intent.getStringExtra("shenpi");
		which = intent.getStringExtra("which");

		// Must run after which is read, because the title text depends on it.
		initheadView();
		initView();

	}

	/*
	 * 初始化头部控件
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwjy_active_shenpi);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				FWJYActiveShenPiActivity.this.finish();

			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		// Any value other than "active", including null, gets the marriage-post title.
		if ("active".equals(which)) {
			tvTitle.setText("活动审批");
		} else {
			tvTitle.setText("征婚信息审批");
		}

		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right-hand text but keeps its layout space.
		tvRight.setVisibility(View.INVISIBLE);

	}

	/*
	 * 初始化其他控件
	 */
	private void initView() {
		lv = (ListView) findViewById(R.id.lv_fwjy_active_shenpi);
		// The four conditions exclude one another, so at most one request is sent. If which or sp
		// has any other value, no request is sent and the list stays empty.
		if ("active".equals(which) && "wei".equals(sp)) {
			initData1();
		}
		if ("active".equals(which) && "yi".equals(sp)) {
			initData2();
		}
		if ("zhenghun".equals(which) && "wei".equals(sp)) {
			initData3();
		}
		if ("zhenghun".equals(which) && "yi".equals(sp)) {
			initData4();
		}

		// Registered at once, but rows exist only after a loader's reply has set the adapter.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if ("active".equals(which) && "wei".equals(sp)) {
					Intent intent = new Intent(FWJYActiveShenPiActivity.this,
							FWJYActiveSPDetailActivity.class);
					// The cast chooses the Serializable overload of putExtra. The detail screen
					// receives the bean and also the sp value, which tells it the approval state.
					intent.putExtra("bean", (Serializable) list.get(position));
					intent.putExtra("sp", "wei");
					startActivity(intent);
					// Finishing here means pressing back on the detail screen does not return to
					// this list.
					FWJYActiveShenPiActivity.this.finish();
				}
				if ("active".equals(which) && "yi".equals(sp)) {
					Intent intent = new Intent(FWJYActiveShenPiActivity.this,
							FWJYActiveSPDetailActivity.class);
					intent.putExtra("bean", (Serializable) list.get(position));
					intent.putExtra("sp", "yi");
					startActivity(intent);
					FWJYActiveShenPiActivity.this.finish();
				}
				if ("zhenghun".equals(which) && "wei".equals(sp)) {
					Intent intent = new Intent(FWJYActiveShenPiActivity.this,
							FWJYZhenghunSPDetailActivity.class);
					intent.putExtra("bean", (Serializable) listZhenghun.get(position));
					intent.putExtra("sp", "wei");
					startActivity(intent);
					FWJYActiveShenPiActivity.this.finish();
				}
				if ("zhenghun".equals(which) && "yi".equals(sp)) {
					Intent intent = new Intent(FWJYActiveShenPiActivity.this,
							FWJYZhenghunSPDetailActivity.class);
					intent.putExtra("bean", (Serializable) listZhenghun.get(position));
					intent.putExtra("sp", "yi");
					startActivity(intent);
					FWJYActiveShenPiActivity.this.finish();
				}
			}
		});

	}

	/*
	 * 联谊活动，审批未通过
	 */
	private void initData1() {
		String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/queryActivity";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "交友联谊活动查询response=" + response);
						// "0" and "999" are handled as replies with no data: nothing is parsed and
						// no adapter is set, so the list stays blank.
						if ("0".equals(response) || "999".equals(response)) {

						} else {
							list = JSON.parseArray(response,
									TownAndCountry_Activity.class);
							// For example, a bean with name "A" and title "B" gives the row
							// "A申请发布B活动".
							for (int i = 0; i < list.size(); i++) {
								alist.add(list.get(i).getTACA_Name() + "申请发布"
										+ list.get(i).getTACA_Title() + "活动");
							}

							// A new adapter is built for each successful reply, wrapping the same
							// alist.
							adapter = new ArrayAdapter<String>(context,
									android.R.layout.simple_list_item_1, alist);
							lv.setAdapter(adapter);
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "交友联谊活动查询error=" + error.getMessage());

					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// This pending-activity query sends status "2". initData2 is the same except that
				// it sends "3".
				params.put("status", "2");
				Log.i("TAG", "交友联谊活动查询params=" + params);
				return params;
			}

		};
		queue.add(request);
	}

	/*
	 * 联谊活动，审批已通过
	 */
	private void initData2() {
		String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/queryActivity";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "交友联谊活动查询response=" + response);
						if ("0".equals(response) || "999".equals(response)) {

						} else {
							list = JSON.parseArray(response,
									TownAndCountry_Activity.class);
							for (int i = 0; i < list.size(); i++) {
								alist.add(list.get(i).getTACA_Name() + "申请发布"
										+ list.get(i).getTACA_Title() + "活动");
							}

							adapter = new ArrayAdapter<String>(context,
									android.R.layout.simple_list_item_1, alist);
							lv.setAdapter(adapter);
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "交友联谊活动查询error=" + error.getMessage());

					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// The only difference from initData1 is this status value, "3".
				params.put("status", "3");
				Log.i("TAG", "交友联谊活动查询params=" + params);
				return params;
			}

		};
		queue.add(request);
	}

	/*
	 * 联谊征婚，审批未通过
	 */
	private void initData3() {
		// Same flow as the activity loaders, but it uses the marriage-application endpoint and
		// parses into listZhenghun.
		String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/queryMarryApply";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "交友联谊征婚查询response=" + response);
						if ("0".equals(response) || "999".equals(response)) {

						} else {
							listZhenghun = JSON.parseArray(response,
									TownAndCountry_MarryAndReal.class);
							for (int i = 0; i < listZhenghun.size(); i++) {
								// The marriage row shows only the applicant's name, for example
								// "A申请发布征婚信息".
								alist.add(listZhenghun.get(i).getUR_Name()
										+ "申请发布征婚信息");
							}

							adapter = new ArrayAdapter<String>(context,
									android.R.layout.simple_list_item_1, alist);
							lv.setAdapter(adapter);
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "交友联谊征婚查询error=" + error.getMessage());

					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// This pending marriage query sends status "2", the same value that initData1
				// sends for activities.
				params.put("status", "2");
				Log.i("TAG", "交友联谊征婚查询params=" + params);
				return params;
			}

		};
		queue.add(request);
	}

	/*
	 * 联谊征婚，审批已通过
	 */
	private void initData4() {
		String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/queryMarryApply";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "交友联谊征婚查询response=" + response);
						if ("0".equals(response) || "999".equals(response)) {

						} else {
							listZhenghun = JSON.parseArray(response,
									TownAndCountry_MarryAndReal.class);
							for (int i = 0; i < listZhenghun.size(); i++) {
								alist.add(listZhenghun.get(i).getUR_Name()
										+ "申请发布征婚信息");
							}

							adapter = new ArrayAdapter<String>(context,
									android.R.layout.simple_list_item_1, alist);
							lv.setAdapter(adapter);
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "交友联谊征婚查询error=" + error.getMessage());

					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Same as initData3 except that it sends status "3".
				params.put("status", "3");
				Log.i("TAG", "交友联谊征婚查询params=" + params);
				return params;
			}

		};
		queue.add(request);
	}
}
