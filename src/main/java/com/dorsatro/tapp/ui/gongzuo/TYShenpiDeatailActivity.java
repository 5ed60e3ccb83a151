/*
 * Shows one approval record passed in through the launching Intent's extras and lets the user
 * approve or reject it, with an optional opinion. onCreate sets up the header and binds the views
 * before Data fills them, because Data writes into the text views that initView looks up. Each
 * button posts a form to the same audit endpoint through the activity's Volley queue. The two
 * requests differ in the auditRes value and in how many fields they send. A WaitDialog covers each
 * request until Volley reports a response or an error, and a "0" reply closes the screen.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.HashMap;
import java.util.Map;

public class TYShenpiDeatailActivity extends Activity {

	/**
	 * Kept in a field so the approve request can still read the "name" extra when its parameters
	 * are built.
	 */
	private Intent intent;
	private View headview;
	private Context context;
	private RequestQueue queue;
	/**
	 * groupid and shenpiid are copied from extras in Data and posted as groupid and auditUserId.
	 */
	private String groupid;
	private String shenpiid;
	private WaitDialog dialog;
	
	private TextView tvName,tvGender,tvMinzu,tvJiguan,tvPhone,tvBirth,tvRutuandate,tvZuzhi,tvKeshi,tvShenFenZheng;
	private EditText etShenpiyijian;
	private Button btnYes,btnNO;
	/**
	 * Holds the latest opinion text, and each request overwrites it in getParams.
	 */
	private String shenpiyijian;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tyshenpi_deatail);
		intent = getIntent();
		context = this;
		// One request queue per activity, which onDestroy stops.
		queue = Volley.newRequestQueue(this);
		dialog =new WaitDialog(this);
		initheadView();
		initView();
		Data();
	}

	/**
	 * Copies extras into fields and views, and a missing extra leaves its text view empty.
	 */
	private void Data() {
		groupid = intent.getStringExtra("groupid");
		shenpiid = intent.getStringExtra("shenpiid");
		
		tvShenFenZheng.setText(intent.getStringExtra("shenfenzheng"));
		tvName.setText(intent.getStringExtra("name"));
		tvMinzu.setText(intent.getStringExtra("minzu"));
		// Only an exact "0" picks the first label, while any other value, including a missing
		// extra, picks the second.
		if("0".equals(intent.getStringExtra("gender"))){
			tvGender.setText("男");
		}else{
			tvGender.setText("女");
		}
		tvJiguan.setText(intent.getStringExtra("jiguan"));
		tvPhone.setText(intent.getStringExtra("phone"));
		tvBirth.setText(intent.getStringExtra("birth"));
		tvRutuandate.setText(intent.getStringExtra("rutuandate"));
		tvZuzhi.setText(intent.getStringExtra("groupname"));
		// A keshi of "0" is shown as empty text, and any other value, for example "3", is shown as
		// it is.
		tvKeshi.setText("0".equals(intent.getStringExtra("keshi"))?"":intent.getStringExtra("keshi"));
	}
	
	private void initView() {
		tvKeshi = (TextView) findViewById(R.id.tv_tyshenpi_detail_keshi);
		tvName = (TextView) findViewById(R.id.tv_tyshenpi_detail_name);
		tvGender = (TextView) findViewById(R.id.tv_tyshenpi_detail_gender);
		tvMinzu = (TextView) findViewById(R.id.tv_tyshenpi_detail_minzu);
		tvJiguan = (TextView) findViewById(R.id.tv_tyshenpi_detail_jiguan);
		tvPhone = (TextView) findViewById(R.id.tv_tyshenpi_detail_phone);
		tvBirth = (TextView) findViewById(R.id.tv_tyshenpi_detail_birth);
		tvRutuandate = (TextView) findViewById(R.id.tv_tyshenpi_detail_rutuandate);
		tvZuzhi = (TextView) findViewById(R.id.tv_tyshenpi_detail_suoshuzuzhi);
		etShenpiyijian = (EditText) findViewById(R.id.et_tyshenpi_detail_shenpiyijian);
		btnYes = (Button) findViewById(R.id.btn_tyshenpi_detail_yes);
		btnNO = (Button) findViewById(R.id.btn_tyshenpi_detail_no);
		tvShenFenZheng = (TextView) findViewById(R.id.tv_tyshenpi_detail_shenfenzheng);
		
		// Approve sends auditRes "1" with the approver's id, name and role from CommonEntity.user,
		// the group, and the applicant's name from the Intent.
		btnYes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both the success and the error callback dismiss the dialog shown here.
				dialog.show();
				String url = "http://203.0.113.10:8081/javaServser//work/audit";
				StringRequest request = new StringRequest(Request.Method.POST, url, new Listener<String>() {

					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "审批同意response="+response);
						// Only two replies are acted on. "999" asks the user to log in again and
						// keeps the screen open, and "0" confirms and finishes. An empty or any
						// other reply only closes the dialog.
						if(!TextUtils.isEmpty(response)){
							if("999".equals(response)){
								Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_LONG).show();
							}else if("0".equals(response)){
								Toast.makeText(context, "审批完成", Toast.LENGTH_LONG).show();
								finish();
							}
						}
					}
				}, new ErrorListener() {
					
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						Log.i("TAG", "审批同意error="+error.getMessage());
						Toast.makeText(context,"网络繁忙，请稍后重试", Toast.LENGTH_LONG).show();
					}
				}){
					@Override
					protected Map<String, String> getParams() {
						Map<String,String> params = new HashMap<String, String>();
						shenpiyijian = etShenpiyijian.getText().toString();
						// Every ASCII comma in the opinion becomes a full-width comma before
						// sending, so "ok,done" is posted as "ok，done".
						if(shenpiyijian.contains(",")){
							shenpiyijian = shenpiyijian.replace(",", "，");
						}
						params.put("auditUserId", shenpiid);
						params.put("auditType", "1");
						params.put("auditRes", "1");
						params.put("auditContent", shenpiyijian);
						params.put("userId", CommonEntity.user.getId());
						params.put("approvalname", CommonEntity.user.getRealname());
						params.put("type", "1");
						params.put("groupid", groupid);
						params.put("roleid", CommonEntity.user.getRole());
						params.put("auditUserName", intent.getStringExtra("name"));
						params.put("userName", CommonEntity.user.getRealname());
						Log.i("TAG", "审批同意params="+params);
						return params;
					}
				};
				queue.add(request);
			}
		});
		
		
		// Reject uses the same endpoint and reply handling as approve, but posts auditRes "2" and
		// only the five fields below.
		btnNO.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.show();
				String url = "http://203.0.113.10:8081/javaServser//work/audit";
				StringRequest request = new StringRequest(Request.Method.POST, url, new Listener<String>() {

					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "审批不同意response="+response);
						if(!TextUtils.isEmpty(response)){
							if("999".equals(response)){
								Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_LONG).show();
							}else if("0".equals(response)){
								Toast.makeText(context, "审批完成", Toast.LENGTH_LONG).show();
								finish();
							}
						}
					}
				}, new ErrorListener() {
					
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						Log.i("TAG", "审批不同意error="+error.getMessage());
						Toast.makeText(context,"网络繁忙，请稍后重试", Toast.LENGTH_LONG).show();
					}
				}){
					@Override
					protected Map<String, String> getParams() {
						Map<String,String> params = new HashMap<String, String>();
						shenpiyijian = etShenpiyijian.getText().toString();
						if(shenpiyijian.contains(",")){
							shenpiyijian = shenpiyijian.replace(",", "，");
						}
						params.put("auditUserId", shenpiid);
						params.put("auditType", "1");
						params.put("auditRes", "2");
						params.put("auditContent", shenpiyijian);
						params.put("userId", CommonEntity.user.getId());
						Log.i("TAG", "审批不同意params="+params);
						return params;
					}
				};
				queue.add(request);
			}
		});
	}
	
	/**
	 * The back arrow in the shared header finishes the activity. The right-hand text is INVISIBLE,
	 * not GONE, so it still takes up its space.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_tyshenpi_detail_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("审批");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatcher threads of the queue created in onCreate.
		queue.stop();
	}
}
