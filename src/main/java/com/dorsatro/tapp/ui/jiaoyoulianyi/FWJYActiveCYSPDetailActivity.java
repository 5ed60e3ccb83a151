/*
 * Loads one member's real-name details for an activity and lets an auditor approve or reject that
 * member. onCreate reads "id" and "activityId" from the launching Intent, creates one Volley
 * queue, wires the header and detail views, then posts the real-name lookup. The approve and
 * reject buttons post to the same audit endpoint with identical fields except "status", and close
 * the screen only when the reply is exactly "0". The shared queue is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.jiaoyoulianyi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 交友联谊参与审批详情
 */
public class FWJYActiveCYSPDetailActivity extends Activity {
	private View headview;
	private TextView tvMinzu, tvBirth, tvJiguan;
	private TextView tvRealname, tvShenfenzheng;
	private Button btnY, btnN;
	private RequestQueue queue;
	private String activityId;
	/**
	 * Member's user id from the Intent, sent as "userid" to both endpoints; getStringExtra returns
	 * null when the extra is absent, replacing the empty default.
	 */
	private String id = "";
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyactive_cyspdetail);
		queue = Volley.newRequestQueue(this);
		id = getIntent().getStringExtra("id");
		activityId = getIntent().getStringExtra("activityId");
		// initView must assign the text view fields before the lookup response arrives, because
		// initReal's listener writes into them.
		initheadView();
		initView();
		initReal();
	}

	private void initView() {
		tvMinzu = (TextView) findViewById(R.id.tv_fwjy_cyshenpi_detail_minzu);
		tvBirth = (TextView) findViewById(R.id.tv_fwjy_cyshenpi_detail_birth);
		tvJiguan = (TextView) findViewById(R.id.tv_fwjy_cyshenpi_detail_jiguan);
		tvRealname = (TextView) findViewById(R.id.tv_fwjy_cyshenpi_detail_realname);
		tvShenfenzheng = (TextView) findViewById(R.id.tv_fwjy_cyshenpi_detail_shenfenzheng);
		btnY = (Button) findViewById(R.id.btn_fwjy_cyshenpi_deatil_yes);
		btnN = (Button) findViewById(R.id.btn_fwjy_cyshenpi_deatil_no);
		btnY.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "http://203.0.113.1:8081/javaServser/TownAndCountry/auditMember";
				StringRequest request = new StringRequest(Method.POST, url,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								Log.i("TAG", "交友联谊成员审批response=" + response);
								// Success requires the whole body to equal "0"; any other reply
								// leaves the screen open with only the log line.
								if("0".equals(response)){
									Toast.makeText(FWJYActiveCYSPDetailActivity.this, "审批成功", Toast.LENGTH_SHORT).show();
									finish();
								}else if("999".equals(response)){
									
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Log.i("TAG", "交友联谊成员审批error=" + error.getMessage());
							}
						}) {
					protected Map<String, String> getParams()
							throws com.android.volley.AuthFailureError {
						Map<String, String> params = new HashMap<String, String>();
						params.put("activityId", activityId);
						params.put("userid", id);
						// The auditor id comes from the logged-in user in CommonEntity and is read
						// when Volley requests the body, not when the button is clicked.
						params.put("auditid", CommonEntity.user.getId());
						// Status "1" marks approval; the reject handler sends "0", and "advance"
						// is "0" in both.
						params.put("status", "1");
						params.put("advance", "0");
						Log.i("TAG", "交友联谊成员审批params=" + params);
						return params;
					};
				};
				queue.add(request);
			}
		});
		btnN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "http://203.0.113.1:8081/javaServser/TownAndCountry/auditMember";
				StringRequest request = new StringRequest(Method.POST, url,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								Log.i("TAG", "交友联谊成员审批response=" + response);
								if("0".equals(response)){
									Toast.makeText(FWJYActiveCYSPDetailActivity.this, "审批成功", Toast.LENGTH_SHORT).show();
									finish();
								}else if("999".equals(response)){
									
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Log.i("TAG", "交友联谊成员审批error=" + error.getMessage());
							}
						}) {
					protected Map<String, String> getParams()
							throws com.android.volley.AuthFailureError {
						Map<String, String> params = new HashMap<String, String>();
						params.put("activityId", activityId);
						params.put("userid", id);
						params.put("auditid", CommonEntity.user.getId());
						// The only field that differs from the approve request.
						params.put("status", "0");
						params.put("advance", "0");
						Log.i("TAG", "交友联谊成员审批params=" + params);
						return params;
					};
				};
				queue.add(request);
			}
		});
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fwjy_cyshenpi_detail);
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		// The left icon just closes the screen; the right header text is made INVISIBLE, so it
		// keeps its layout space.
		tvTitle.setText("成员审批");
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 查询实名信息
	 */
	private void initReal() {
		String url = "http://203.0.113.1:8081/javaServser/volunteer/queryrealuserinfo";
		StringRequest req = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// The reply is comma-separated and read by position: 0 real name, 2
						// tvMinzu, 3 tvJiguan, 5 birth, 6 tvShenfenzheng; parts 1 and 4 are not
						// shown. For "A,b,C,D,e,F,G" the split gives 7 parts, so tvRealname shows
						// "A" and tvShenfenzheng shows "G".
						String[] res = response.split(",");
						Log.i("TAG", "交友联谊成员审批真实信息resposne");
						// At least 7 parts are needed so that res[6] exists; a shorter reply is
						// only compared with "999", so a reply like "0" leaves every field
						// unchanged without any message.
						if(res.length>6){
							// A part equal to "0" is shown as empty text rather than the literal
							// zero; the same rule applies to each displayed field.
							if("0".equals(res[0])){
								tvRealname.setText("");
							}else {
								tvRealname.setText(res[0]);
							}
							if("0".equals(res[2])){
								tvMinzu.setText("");
							}else {
								tvMinzu.setText(res[2]);
							}
							if("0".equals(res[3])){
								tvJiguan.setText("");
							}else {
								tvJiguan.setText(res[3]);
							}
							if("0".equals(res[6])){
								tvShenfenzheng.setText("");
							}else {
								tvShenfenzheng.setText(res[6]);
							}
							if("0".equals(res[5])){
								tvBirth.setText("");
							}else{
								tvBirth.setText(res[5]);
							}
						}else if("999".equals(response)){
							Toast.makeText(FWJYActiveCYSPDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "交友联谊成员审批真实信息resposne=" + error.getMessage());
					}
				}) {
			// The lookup needs just the member's id; the activity id is not sent.
			protected Map<String, String> getParams()
					throws com.android.volley.AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", id);
				Log.i("TAG", "交友联谊成员审批真实信息params=" + params);
				return params;
			};
		};
		queue.add(req);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers so requests still queued are not processed after the
		// screen is destroyed.
		queue.stop();
	}
}
