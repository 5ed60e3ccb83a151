/*
 * Shows approval records for the logged-in user's group and role, reloaded from a server each time
 * the screen returns to the foreground. The POST response is text. Records are separated by '@' or
 * ';' and fields by ','. Each record with 12 fields becomes a ShenpiBean in list, and list is
 * wrapped in a new ShenpiAdapter on the ListView. Tapping a row opens ShenpiDetailActivity with
 * that record's fields as extras. The request queue made in onCreate is used by every load and
 * stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.gongzuo;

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
import com.dorsatro.tapp.adapter.ShenpiAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.ShenpiBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShenpiActivity extends Activity{
	
	/**
	 * Replaced on every load. initTest appends to it, so initData must create it before any
	 * response is parsed.
	 */
	private List<ShenpiBean> list;
	private Context context;
	private RequestQueue queue;
	private ShenpiAdapter adapter;
	private ListView lv;
	private View headview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shenpi);
		context = this;
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}
	private void initData() {
		if(adapter != null){
			adapter.clear();
		}
		list = new ArrayList<ShenpiBean>();
		final String url = "http://203.0.113.1:8081/javaServser//work/queryworkapply";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "审批列表response");
				// For example, "r1@r2;r3" splits into "r1" and "r2;r3", and the second piece is
				// split again on ';', so initTest sees r1, r2 and r3 in turn.
				final String[] res = response.split("@");
				if(response.equals("3")){
					Toast.makeText(ShenpiActivity.this, "已审批，请返回刷新", Toast.LENGTH_SHORT).show();
				}
				// An empty response or "999" builds no adapter, so the cleared list stays empty
				// until the next load.
				if(!TextUtils.isEmpty(response)){
					if("999".equals(response)){
						Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_LONG).show();
					}else{
						for (int j = 0; j < res.length; j++) {
							final String[] res1 = res[j].split(";");
							for (int k = 0; k < res1.length; k++) {
								initTest(res1[k]);
							}
						}
						adapter = new ShenpiAdapter(context, list);
						lv.setAdapter(adapter);
					}
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "审批列表error="+error.getMessage());
				Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_LONG).show();
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Both values come from the user object held in CommonEntity.user, which must be
				// set before this screen loads.
				params.put("groupid", CommonEntity.user.getGroupid());
				params.put("roleid", CommonEntity.user.getRole());
				Log.i("TAG", "团员params="+params);
				return params;
			}
		};
		queue.add(request);

	}
	// 每条记录为12个逗号分隔的字段
	public void initTest(String res) {
		final String[] re1 = res.split(";");
		for (int i = 0; i < re1.length; i++) {
			final String[] re = res.split(",");
			// Pieces with any other field count are skipped without notice. For example, a
			// response of "3" gives one field and adds no bean.
			if (re.length == 12) {
				ShenpiBean bean = new ShenpiBean();
				bean.setShenpiid(re[0]);
				 bean.setName(re[1]);
				 bean.setMinzu(re[2]);
				 bean.setGender(re[3]);
				 bean.setJiguan(re[4]);
				 bean.setPhone(re[5]);
				 bean.setBirth(re[6]);
				 bean.setRutuandate(re[7]);
				 bean.setGroupid(re[8]);
				 bean.setGroupname(re[9]);
				 bean.setType(re[10]);
				 bean.setShenfenzheng(re[11]);
				list.add(bean);
			}
		}
	}
	private void initheadView() {
		headview = findViewById(R.id.ic_shenpi_headview);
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
		tvTitle.setText("审批");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE keeps the right-hand slot's space, so the header layout does
		// not shift.
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_shenpi);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ShenpiActivity.this,
						ShenpiDetailActivity.class);
				// Only ten fields are passed on: groupname and shenfenzheng are not put in the
				// intent.
				ShenpiBean bean = (ShenpiBean) adapter.getItem(position);
				intent.putExtra("shenpiid", bean.getShenpiid());
				intent.putExtra("name", bean.getName());
				intent.putExtra("minzu", bean.getMinzu());
				intent.putExtra("gender", bean.getGender());
				intent.putExtra("jiguan", bean.getJiguan());
				intent.putExtra("phone", bean.getPhone());
				intent.putExtra("birth", bean.getBirth());
				intent.putExtra("rutuandate", bean.getRutuandate());
				intent.putExtra("groupid", bean.getGroupid());
				intent.putExtra("type", bean.getType());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatch threads once the activity is destroyed.
		queue.stop();
	}
}
