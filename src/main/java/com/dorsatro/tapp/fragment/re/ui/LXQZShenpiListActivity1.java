/*
 * Shows a list of circle-creation approval records for the current user, filtered to either
 * pending or already-handled items by the "s" intent extra. The header title and click handling
 * depend on that mode, so it is read before any views are set up. Each onResume posts the user id
 * to the server and rebuilds both the display strings and the parallel bean list from the reply.
 * Tapping a row opens the detail screen with the mode, record id and requester taken from the bean
 * at the same position.
 */
package com.dorsatro.tapp.fragment.re.ui;

import android.app.Activity;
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
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.fragment.re.bean.LXQZBean1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LXQZShenpiListActivity1 extends Activity {

	private RequestQueue queue;
	private ListView lv;
	private View headview;
	private String sp;
	private ArrayAdapter<String> adapter;
	private ArrayList<String> list;
	private List<LXQZBean1> listbean;
	// 0表示未审批 1表示已审批

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzshenpi_list1);
		queue = Volley.newRequestQueue(this);
		// Must be assigned before initheadView, which compares it to "0" to choose the title.
		sp = getIntent().getStringExtra("s");
		initheadView();
		initListView();
	}

	@Override
	protected void onDestroy() {
		// Stops the queue's dispatchers so queued requests are not processed after the activity
		// ends.
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetching here keeps the list current after returning from the detail screen.
		initData();
	}

	// 获取所有需要处理的审批记录
	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/connection/queryauditconnectiongroup";
		final StringRequest req = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The reply is records separated by ";" with fields separated by ",".
						// Field 5 is the status; fields 0 to 4 are requester, display name, id,
						// type and circle name.
						String[] res = response.split(";");
						Log.i("TAG", "审批圈子resposne=" + response);
						// An empty reply leaves the current list unchanged, and "999" only shows a
						// toast.
						if (response.length() > 0 && !"999".equals(response)) {
							list = new ArrayList<String>();
							listbean = new ArrayList<LXQZBean1>();
							for (int i = 0; i < res.length; i++) {
								String[] re = res[i].split(",");
								// For example, "a,b,c,d,e,1" in pending mode ("0") shows "b申请创建e"
								// and stores id c and requester a. Status "0" or "2" appears only
								// in handled mode ("1").
								if (re[5].equals("1") && sp.equals("0")) {
									list.add(re[1] + "申请创建" + re[4]);
									LXQZBean1 bean = new LXQZBean1();
									bean.setId(re[2]);
									bean.setFaqiren(re[0]);
									bean.setLeixing(re[3]);
									bean.setName(re[4]);
									listbean.add(bean);
								} else if (re[5].equals("0") && sp.equals("1")) {
									list.add("已同意" + re[1] + "申请创建" + re[4]);
									LXQZBean1 bean = new LXQZBean1();
									bean.setId(re[2]);
									bean.setFaqiren(re[0]);
									bean.setLeixing(re[3]);
									bean.setName(re[4]);
									listbean.add(bean);
								} else if (re[5].equals("2") && sp.equals("1")) {
									list.add("已拒绝" + re[1] + "申请创建" + re[4]);
									LXQZBean1 bean = new LXQZBean1();
									bean.setId(re[2]);
									bean.setFaqiren(re[0]);
									bean.setLeixing(re[3]);
									bean.setName(re[4]);
									listbean.add(bean);
								}
								// The adapter is rebuilt on every loop pass, so the visible list
								// grows record by record.
								adapter = new ArrayAdapter<String>(
										LXQZShenpiListActivity1.this,
										android.R.layout.simple_list_item_1,
										list);
								lv.setAdapter(adapter);
							}
						} else {
							if ("999".equals(response)) {
								Toast.makeText(getApplicationContext(),
										"网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "审批圈子resposne=" + error.getMessage());
						Toast.makeText(getApplicationContext(), "网络繁忙，请稍后重试",
								Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// The server selects records by this user id alone; the filtering by mode happens
				// on the client.
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "审批圈子params=" + params);
				return params;
			}

		};
		queue.add(req);
	}

	private void initListView() {
		lv = (ListView) findViewById(R.id.lv_lx_quanzishenpi_list1);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(LXQZShenpiListActivity1.this,
						LXQZShenpiDeatilActivity1.class);
				intent.putExtra("sp", sp);
				// The position indexes listbean directly, because list and listbean are always
				// appended together and stay aligned.
				intent.putExtra("ciId", listbean.get(arg2).getId());
				intent.putExtra("userid", listbean.get(arg2).getFaqiren());
				startActivity(intent);
			}
		});

	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lx_quanzishenpi_list_headview1);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		if (sp.equals("0")) {
			tvTitle.setText("未审批");
		} else {
			tvTitle.setText("已审批");
		}
		TextView tv = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// Hidden rather than gone, so the header layout keeps its spacing.
		tv.setVisibility(View.INVISIBLE);
	}

}
