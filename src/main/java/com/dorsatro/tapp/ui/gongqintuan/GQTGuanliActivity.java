/*
 * Shows a management menu whose entries open other screens, and reveals some entries only when the
 * signed-in user's counselor records carry certain role letters. Role data comes from the shared
 * DataTool.gQT_Counselor_List. When that list is empty, each gated entry sends its own queryMyInfo
 * request, which fills the list from the server reply and then re-checks only the view named by
 * its tag. The "shixian" extra from the launching intent is passed on to the introduction and
 * announcement screens. The request queue made in onCreate is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.gongqintuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.GQT_Counselor;
import com.dorsatro.tapp.util.DataTool;

import java.util.HashMap;
import java.util.Map;

public class GQTGuanliActivity extends Activity {

	/**
	 * Replaced in onCreate by the "shixian" intent extra, so it becomes null rather than "" when
	 * the launching intent lacks that extra.
	 */
	private String shixian = "";

	private Context context;
	private RequestQueue queue;
	/**
	 * tvJianjie, tvGonggao, tvShenpi and tvAddFlag are only ever made VISIBLE by the role checks,
	 * never hidden, so their starting visibility comes from the layout; tvShenqing and tvHistory
	 * have no check at all.
	 */
	private TextView tvJianjie, tvGonggao, tvShenqing, tvShenpi, tvAddFlag, tvHistory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gqtguanli);
		context = this;
		queue = Volley.newRequestQueue(this);
		
		shixian = getIntent().getStringExtra("shixian");
		
		initheadView();
		initView();
	}

	private void initView() {
		tvJianjie = (TextView) findViewById(R.id.tv_fwgqt_guanli_jianjie);
		// Concatenates every record's role text and tests by substring, so records with roles "B"
		// and "X" give "BX" and pass; a null role appends the text "null", which matches none of
		// the letters.
		if (DataTool.gQT_Counselor_List.size() > 0) {
			StringBuilder sb_Role = new StringBuilder();
			for (GQT_Counselor gQT_Counselor : DataTool.gQT_Counselor_List) {
				sb_Role.append(gQT_Counselor.getGc_Roie());
			}
			if (sb_Role.toString().contains("A") || sb_Role.toString().contains("B") || sb_Role.toString().contains("C")) {
				tvJianjie.setVisibility(View.VISIBLE);
			}
		}else {
			// The responses arrive only after onCreate returns, so with an empty list every gated
			// entry sends its own identical request, up to four, and each reply reveals just the
			// view named by its tag.
			queryMyInfo("tvJianjie");
		}
		tvJianjie.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(GQTGuanliActivity.this, GQTGLJianjieActivity.class);
				intent.putExtra("shixian", shixian);
				startActivity(intent);
			}
		});

		tvGonggao = (TextView) findViewById(R.id.tv_fwgqt_guanli_gonggao);
		if (DataTool.gQT_Counselor_List.size() > 0) {
			StringBuilder sb_Role = new StringBuilder();
			for (GQT_Counselor gQT_Counselor : DataTool.gQT_Counselor_List) {
				sb_Role.append(gQT_Counselor.getGc_Roie());
			}
			if (sb_Role.toString().contains("A") || sb_Role.toString().contains("B") || sb_Role.toString().contains("C")) {
				tvGonggao.setVisibility(View.VISIBLE);
			}
		} else {
			queryMyInfo("tvGonggao");
		}
		tvGonggao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, GQTGongGaoFaBuActivity.class);
				intent.putExtra("shixian", shixian);
				startActivity(intent);
			}
		});

		tvShenqing = (TextView) findViewById(R.id.tv_fwgqt_guanli_shenqing);
		tvShenqing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, GQTShenQingActivity.class);
				startActivity(intent);
			}
		});

		tvShenpi = (TextView) findViewById(R.id.tv_fwgqt_guanli_shenpi);
		if (DataTool.gQT_Counselor_List.size() > 0) {
			StringBuilder sb_Role = new StringBuilder();
			for (GQT_Counselor gQT_Counselor : DataTool.gQT_Counselor_List) {
				sb_Role.append(gQT_Counselor.getGc_Roie());
			}
			if (sb_Role.toString().contains("A") || sb_Role.toString().contains("B") || sb_Role.toString().contains("C")) {
				tvShenpi.setVisibility(View.VISIBLE);
			}
		} else {
			queryMyInfo("tvShenpi");
		}
		tvShenpi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, GQTShenPiActivity.class);
				startActivity(intent);
			}
		});
		
		tvHistory = (TextView) findViewById(R.id.tv_fwgqt_guanli_history);
		tvHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, GQTLiShiActivity.class);
				startActivity(intent);
			}
		});
		
		tvAddFlag = (TextView) findViewById(R.id.tv_fwgqt_guanli_add);
		if (DataTool.gQT_Counselor_List.size() > 0) {
			StringBuilder sb_Role = new StringBuilder();
			for (GQT_Counselor gQT_Counselor : DataTool.gQT_Counselor_List) {
				sb_Role.append(gQT_Counselor.getGc_Roie());
			}
			// Unlike the other gated entries, this one needs "A" or "B"; a user whose roles
			// contain only "C" does not see it.
			if (sb_Role.toString().contains("A") || sb_Role.toString().contains("B") ) {
				tvAddFlag.setVisibility(View.VISIBLE);
			}
		}else {
			queryMyInfo("tvAddFlag");
		}
		tvAddFlag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, GQTAddFlagActivity.class);
				startActivity(intent);
			}
		});

		

	}

	private void initheadView() {
		View headview = findViewById(R.id.ic_fwgqt_guanli_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		(( TextView) headview.findViewById(R.id.tv_headview_geren_item_title)).setText("共青团管理");
		(( TextView) headview.findViewById(R.id.tv_headview_geren_item_right)).setVisibility(View.INVISIBLE);
	}
	
	
	/*
	 * 获取是否有权限的数据
	 */
	private void queryMyInfo(final String who_clicked) {
		// Posts the user id and handles the reply on the main thread: "999", an empty body or "0"
		// leave the list and views unchanged; a body containing "[" is parsed as a JSON array that
		// replaces the shared list; any other body is parsed as one object that becomes the list's
		// only element.
		String url = "http://203.0.113.10:8081/javaServser/service/queryMyInfo2";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "共青团查询个人信息response=" + response);
				if ("999".equals(response)) {
					
				} else {
					if (!TextUtils.isEmpty(response) && !"0".equals(response)) {
						if (response.contains("[")) {
							// Assigning replaces the shared reference, so any later reader of
							// DataTool.gQT_Counselor_List, here or on other screens, sees these
							// parsed records.
							DataTool.gQT_Counselor_List = JSON.parseArray(response, GQT_Counselor.class);
						} else {
							// Both branches end with the list holding only the parsed object; the
							// clear matters when entries are already present, for example from an
							// earlier reply among the parallel requests.
							if (DataTool.gQT_Counselor_List.size() == 0) {
								DataTool.gQT_Counselor_List.add(JSON.parseObject(response, GQT_Counselor.class));
							} else {
								DataTool.gQT_Counselor_List.clear();
								DataTool.gQT_Counselor_List.add(JSON.parseObject(response, GQT_Counselor.class));
							}
						}
						// Uses the same role rules as initView, so a view shows up the same
						// whether its data was cached or fetched.
						if ("tvJianjie".equals(who_clicked)) {
							StringBuilder sb_Role = new StringBuilder();
							for (GQT_Counselor gQT_Counselor : DataTool.gQT_Counselor_List) {
								sb_Role.append(gQT_Counselor.getGc_Roie());
							}
							if (sb_Role.toString().contains("A") || sb_Role.toString().contains("B")
									|| sb_Role.toString().contains("C")) {
								tvJianjie.setVisibility(View.VISIBLE);
							}
						} else if ("tvGonggao".equals(who_clicked)) {
							StringBuilder sb_Role = new StringBuilder();
							for (GQT_Counselor gQT_Counselor : DataTool.gQT_Counselor_List) {
								sb_Role.append(gQT_Counselor.getGc_Roie());
							}
							if (sb_Role.toString().contains("A") || sb_Role.toString().contains("B")
									|| sb_Role.toString().contains("C")) {
								tvGonggao.setVisibility(View.VISIBLE);
							}
						} else if ("tvShenpi".equals(who_clicked)) {
							StringBuilder sb_Role = new StringBuilder();
							for (GQT_Counselor gQT_Counselor : DataTool.gQT_Counselor_List) {
								sb_Role.append(gQT_Counselor.getGc_Roie());
							}
							if (sb_Role.toString().contains("A") || sb_Role.toString().contains("B")
									|| sb_Role.toString().contains("C")) {
								tvShenpi.setVisibility(View.VISIBLE);
							}
						} else if ("tvAddFlag".equals(who_clicked)) {
							StringBuilder sb_Role = new StringBuilder();
							for (GQT_Counselor gQT_Counselor : DataTool.gQT_Counselor_List) {
								sb_Role.append(gQT_Counselor.getGc_Roie());
							}
							if (sb_Role.toString().contains("A") || sb_Role.toString().contains("B") ) {
								tvAddFlag.setVisibility(View.VISIBLE);
							}
						}
						
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "共青团查询个人信息error=" + error.getMessage());
			}
		}) {
			// Volley calls this when it builds the request body, so CommonEntity.user must already
			// be set by the time the request is sent.
			protected java.util.Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "共青团查询个人信息params=" + params);
				return params;
			};
		};
		queue.add(request);
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers, so requests still waiting are not processed
		// once the screen is destroyed.
		queue.stop();
	}
}
