/*
 * Shows one circle approval request and lets the viewer accept or reject it. onCreate reads the sp
 * and ciId extras before initView runs, because initView uses sp to decide whether the yes/no
 * button row appears. Both buttons post ciId with a res value to the same audit endpoint, 1 for
 * yes and 2 for no, and they differ only in what a 0 reply does. The Volley queue belongs to this
 * screen and is stopped in onDestroy.
 */
package com.dorsatro.tapp.fragment.re.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;

import java.util.HashMap;
import java.util.Map;

public class LXQZShenpiDeatilActivity1 extends Activity {
	private View headview;
	private LinearLayout layoutBtn;
	private Button btnYes,btnNo;
	private ImageView ivAvatar;
	private TextView tvFaqiren,tvMiaoshu,tvName,tvPhone;
	private RequestQueue queue;
	private Context context;
	private String sp="";
	/**
	 * Sent unchanged as the ciId parameter by both buttons.
	 */
	private String ciId="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzshenpi_deatil1);
		queue=Volley.newRequestQueue(this);
		context=LXQZShenpiDeatilActivity1.this;
		sp=getIntent().getStringExtra("sp");
		ciId=getIntent().getStringExtra("ciId");
		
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
	private void initData(){
		
	}
	private void initheadView(){
		headview=findViewById(R.id.ic_lx_quanzi_shenpi_detail_headview1);
		
		ImageView ivLeft=(ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle=(TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("圈子审批详情");
		TextView tvRight=(TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
	private void initView(){
		layoutBtn=(LinearLayout)findViewById(R.id.layout_lx_quanzi_shenpi_detail_btn1);
		// Only the value 0 shows the approve and reject row; any other value hides it with GONE,
		// so the row takes no space.
		if(sp.equals("0")){
			layoutBtn.setVisibility(View.VISIBLE);
		}else{
			layoutBtn.setVisibility(View.GONE);
		}
		
		ivAvatar=(ImageView)findViewById(R.id.iv_lx_quanzi_shenpi_detail_avatar1);
		tvFaqiren=(TextView)findViewById(R.id.tv_lx_quanzi_shenpi_detail_realname1);
		tvName=(TextView)findViewById(R.id.tv_lx_quanzi_shenpi_detail_name1);
		tvMiaoshu=(TextView)findViewById(R.id.tv_lx_quanzi_shenpi_detail_miaoshu1);
		
		btnYes=(Button)findViewById(R.id.btn_lx_quanzi_shenpi_detail_yes1);
		btnNo=(Button)findViewById(R.id.btn_lx_quanzi_shenpi_detail_no1);
		
		btnYes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String url = "http://203.0.113.10:8081/javaServser/connection/auditconnectiongroup";
				StringRequest req = new StringRequest(Request.Method.POST,
						url, new Listener<String>() {

							@Override
							public void onResponse(String response) {
								Log.i("TAG", "审批圈子resposne=" + response);
								// A 0 reply sends the com.refreshQuanzi broadcast, so any receiver
								// registered for that action can reload, and then closes the
								// screen; 999 shows a toast and any other reply is ignored.
								if (response.equals("0")) {
									Intent intent=new Intent("com.refreshQuanzi");
									sendBroadcast(intent);
									finish();
								} else if ("999".equals(response)) {
									Toast.makeText(context,
											"网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
								}

							}
						}, new ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Log.i("TAG", "审批圈子resposne=" + error.getMessage());
								Toast.makeText(context,
										"网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
							}
						}) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						params.put("ciId", ciId);
						// res 1 marks approval; the reject button posts the same request with res
						// 2.
						params.put("res", "1");
						Log.i("TAG", "审批圈子params=" + params);
						return params;
					}
				};
				queue.add(req);
			}
		});
		btnNo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				String url = "http://203.0.113.10:8081/javaServser/connection/auditconnectiongroup";
				StringRequest req = new StringRequest(Request.Method.POST,
						url, new Listener<String>() {

							@Override
							public void onResponse(String response) {
								Log.i("TAG", "审批圈子resposne=" + response);
								// Unlike approval, a 0 here shows a toast and finishes without
								// sending the refresh broadcast, and 999 is handled the same way
								// as on the approve button.
								if (response.equals("0")) {
									Toast.makeText(context,
											"审批成功", Toast.LENGTH_SHORT).show();
									finish();
								} else if ("999".equals(response)) {
									Toast.makeText(context,
											"网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
								}

							}
						}, new ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Log.i("TAG", "审批圈子resposne=" + error.getMessage());
								Toast.makeText(context,
										"网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
							}
						}) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						params.put("ciId", ciId);
						// res 2 marks rejection; everything else in the request matches the
						// approve button.
						params.put("res", "2");
						Log.i("TAG", "审批圈子params=" + params);
						return params;
					}
				};
				queue.add(req);
			}
		});
		
	}
}
