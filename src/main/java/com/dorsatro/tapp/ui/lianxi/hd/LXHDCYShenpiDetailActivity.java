/*
 * Shows one activity-signup applicant's name, phone and remark, and offers approve and reject
 * buttons only when opened with sp equal to "wei". The applicant comes from the "bean" intent
 * extra and the approver comes from CommonEntity.user. Each button builds a single Audit record,
 * serializes it with Gson into a JSON array and posts it as the "audit" form field through this
 * screen's Volley queue. A "0" reply closes the screen, and the queue is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.lianxi.hd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorsatro.tapp.bean.lianxi.Audit;
import com.dorsatro.tapp.bean.lianxi.Circle_ActivityApply;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *圈子活动的成员审批详情界面
 */
public class LXHDCYShenpiDetailActivity extends Activity {

	private View headview;
	/**
	 * Approval mode taken from the "sp" extra; only the value "wei" shows the decision buttons.
	 */
	private String sp="";
	
	private RequestQueue queue;
	private Circle_ActivityApply bean;
	private Context context;
	
	private LinearLayout layoutBtn;
	private TextView tvName;
	private TextView tvLianxi;
	private TextView tvBeizhu;
	private Button btnY;
	private Button btnN;
	
	/**
	 * Reused by both buttons: it is cleared and refilled so each post carries exactly one Audit,
	 * sent as a one-element JSON array.
	 */
	private List<Audit> list = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxhdcyshenpi_detail);
		
		queue = Volley.newRequestQueue(LXHDCYShenpiDetailActivity.this);
		context = LXHDCYShenpiDetailActivity.this;
		
		sp = getIntent().getStringExtra("sp");
		bean = (Circle_ActivityApply) getIntent().getSerializableExtra("bean");
		
		// initView must run before initData, because initData writes into the text views that
		// initView looks up.
		initheadView();
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			// Stopping the queue halts its dispatchers, so requests still waiting are not
			// processed after the screen closes.
			queue.stop();
		}
		super.onDestroy();
	}

	/**
	 * 给界面赋值
	 */
	private void initData() {
		tvName.setText(bean.getAa_UserName());
		tvLianxi.setText(bean.getAa_Phone());
		tvBeizhu.setText(bean.getAa_Other());
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lxhd_shenpi_detail_headview);
		
		TextView title = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		title.setText("报名审批详情");
		
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LXHDCYShenpiDetailActivity.this.finish();
			}
		});
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		layoutBtn = (LinearLayout) findViewById(R.id.layout_lxhd_shenpi_detail_btn);
		tvName = (TextView) findViewById(R.id.tv_lxhd_shenpi_detail_name);
		tvLianxi = (TextView) findViewById(R.id.tv_lxhd_shenpi_detail_lianxi);
		tvBeizhu = (TextView) findViewById(R.id.tv_lxhd_shenpi_detail_beizhu);
		btnY = (Button) findViewById(R.id.btn_lxhd_shenpi_detail_yes);
		btnN = (Button) findViewById(R.id.btn_lxhd_shenpi_detail_no);
		btnY.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Jiekou1();
			}
		});
		btnN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Jiekou2();
			}
		});
		// equals is called on the literal, so a missing extra (null) simply hides the buttons.
		if ("wei".equals(sp)) {
			layoutBtn.setVisibility(View.VISIBLE);
		} else {
			layoutBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 审批接口  同意
	 */
	private void Jiekou1() {
		
		Audit audit = new Audit();
		audit.setId(bean.getAa_Id());
		// Status 1 marks approval. Jiekou2 sends 0 for rejection and is otherwise the same
		// request.
		audit.setStatus(1);
		// The logged-in user's id must be a decimal integer string; otherwise parseInt throws
		// NumberFormatException before any request is queued.
		audit.setAuditid(Integer.parseInt(CommonEntity.user.getId()));
		list.clear();
		list.add(audit);
		
		Gson gson = new Gson();
		// Serialized once here and kept final so the anonymous request can return it from
		// getParams when Volley builds the POST body.
		final String auditJson = gson.toJson(list);
		
		String url = "http://203.0.113.1:8081/javaServser/connection/auditCircleApplyList";
		StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "圈子活动成员审批详情-同意response="+response);
				// Only "999" and "0" are handled; any other reply is just logged and the screen
				// stays open.
				if ("999".equals(response)) {
					Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
				} else if ("0".equals(response)) {
					Toast.makeText(context, "审批成功", Toast.LENGTH_SHORT).show();
					
					finish();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "圈子活动成员审批详情-同意error="+error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("audit", auditJson);
				Log.i("TAG", "圈子活动成员审批详情-同意params="+params);
				return params;
			}
		};
		queue.add(req);
	}
	
	/**
	 * 审批接口  拒绝
	 */
	private void Jiekou2() {
		
		Audit audit = new Audit();
		audit.setId(bean.getAa_Id());
		// Status 0 marks rejection.
		audit.setStatus(0);
		audit.setAuditid(Integer.parseInt(CommonEntity.user.getId()));
		list.clear();
		list.add(audit);
		
		Gson gson = new Gson();
		final String auditJson = gson.toJson(list);
		
		String url = "http://203.0.113.1:8081/javaServser/connection/auditCircleApplyList";
		StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "圈子活动成员审批详情-拒绝response="+response);
				if ("999".equals(response)) {
					Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
				} else if ("0".equals(response)) {
					Toast.makeText(context, "审批成功", Toast.LENGTH_SHORT).show();
					
					finish();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "圈子活动成员审批详情-拒绝error="+error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("audit", auditJson);
				Log.i("TAG", "圈子活动成员审批详情-拒绝params="+params);
				return params;
			}
		};
		queue.add(req);
	}
	
}
