/*
 * Shows one sign-up application passed in through the intent and, in "wei" mode, lets the user
 * approve or reject it. onCreate reads the "bean" and "which" extras, then sets up the header,
 * looks up the views and copies the bean's name, phone and join content into them. The yes and no
 * buttons post the same audit request with status 1 or 0 and the bean's id. A "0" reply shows a
 * toast and closes the screen, returning to the list, which reloads on resume.
 */
package com.dorsatro.tapp.active;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.HopeProject_Apply;

import java.util.HashMap;
import java.util.Map;

public class ShenPiBaoMingDetailActivity extends Activity {

	private Context context;
	private View headview;
	private LinearLayout layoutBtn;
	private Button btnY,btnN;
	private TextView tvName,tvLianxi,tvBeizhu;
	
	private RequestQueue queue;
	private HopeProject_Apply bean;
	private String which="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shen_pi_bao_ming_detail);
		queue = Volley.newRequestQueue(this);
		context=this;
		// The caller must supply "bean"; without it bean is null and initData throws.
		bean=(HopeProject_Apply)getIntent().getSerializableExtra("bean");
		which=getIntent().getStringExtra("which");
		initheadView();
		// initView must run before initData, which writes into the TextViews it looks up.
		initView();
		initData();
	}

	private void initData() {
		tvName.setText(bean.getHa_Name());
		tvLianxi.setText(bean.getHa_Phone());
		// Null or empty join content is shown as an empty string.
		if (TextUtils.isEmpty(bean.getHa_Join_Content())) {
			tvBeizhu.setText("");
		}else {
			tvBeizhu.setText(bean.getHa_Join_Content());
		}
		
	}

	private void initheadView() {
		headview =findViewById(R.id.ic_shenpi_active_baoming_detail_headview);
		TextView tvTitle=(TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("报名审批详情");
		
		ImageView ivLeft=(ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvRight=(TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		layoutBtn=(LinearLayout)findViewById(R.id.layout_shenpi_active_baoming_detail_btn);
		tvName=(TextView)findViewById(R.id.tv_shenpi_active_baoming_detail_name);
		tvLianxi=(TextView)findViewById(R.id.tv_shenpi_active_baoming_detail_lianxi);
		tvBeizhu=(TextView)findViewById(R.id.tv_shenpi_active_baoming_detail_beizhu);
		btnY=(Button)findViewById(R.id.btn_shenpi_active_baoming_detail_yes);
		btnN=(Button)findViewById(R.id.btn_shenpi_active_baoming_detail_no);
		btnY.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Jiekou1();
			}
		});
		btnN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Jiekou2();
			}
		});
		
		// Buttons appear only when which is exactly "wei"; GONE also removes their space from the
		// layout.
		if ("wei".equals(which)) {
			layoutBtn.setVisibility(View.VISIBLE);
		}else {
			layoutBtn.setVisibility(View.GONE);
		}
	}

	private void Jiekou1() {
		String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/auditDmysticApply";
		StringRequest request = new StringRequest(Method.POST, url,new Listener<String>() {

			@Override
			public void onResponse(String s) {
				Log.i("TAG","活动审批报名response="+s);
				// "999" gives an error toast and keeps the screen open, "0" closes it, and any
				// other body is only logged.
				if ("999".equals(s)) {
					Toast.makeText(context,"网络异常，请稍后再试",Toast.LENGTH_SHORT).show();
				}else if ("0".equals(s)) {
					Toast.makeText(context,"审批成功",Toast.LENGTH_SHORT).show();
					finish();
				}
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG","活动审批报名error="+error.getMessage());
			}
		}) {

			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("status", "1");
				// applyid is the bean's id turned into text by concatenation.
				params.put("applyid", bean.getHa_Id()+"");
				Log.i("TAG","活动审批报名params="+params);
				return params;
			}
		};
		queue.add(request);
	}
	
	private void Jiekou2() {
		String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/auditDmysticApply";
		StringRequest request = new StringRequest(Method.POST, url,new Listener<String>() {

			@Override
			public void onResponse(String s) {
				Log.i("TAG","活动审批报名response="+s);
				if ("999".equals(s)) {
					Toast.makeText(context,"网络异常，请稍后再试",Toast.LENGTH_SHORT).show();
				}else if ("0".equals(s)) {
					Toast.makeText(context,"审批成功",Toast.LENGTH_SHORT).show();
					finish();
				}
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG","活动审批报名error="+error.getMessage());
			}
		}) {

			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Same request as Jiekou1 except that status is 0.
				params.put("status", "0");
				params.put("applyid", bean.getHa_Id()+"");
				Log.i("TAG","活动审批报名params="+params);
				return params;
			}
		};
		queue.add(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in onCreate, so its dispatch threads end with the activity and
		// requests not yet processed are left undone.
		queue.stop();
	}
}
