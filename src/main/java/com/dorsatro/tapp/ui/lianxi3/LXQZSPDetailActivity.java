/*
 * Shows the details of a circle that is up for approval and lets the reviewer approve or reject
 * it. The Circle arrives as the "bean" extra and fills the text fields and the avatar, and the
 * "sp" extra decides whether the approve and reject buttons are shown. Each button fills the
 * shared audit object with the circle id, a status and the current user's id, and wraps it in a
 * one-element list. That list is serialized with Gson and posted as the "audit" form field, and a
 * "0" reply closes the screen.
 */
package com.dorsatro.tapp.ui.lianxi3;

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

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.lianxi.Audit;
import com.dorsatro.tapp.bean.lianxi.Circle;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审批详情
 *
 */
public class LXQZSPDetailActivity extends Activity {


	private View headview;
	private TextView tvName,tvFaqiren,tvPhone,tvContent;
	private Button btnY,btnN;
	private Context context;
	private Circle bean;
	private RequestQueue queue;
	/**
	 * Only the value "wei" shows the button row; null or any other value hides it.
	 */
	private String sp="";
	private LinearLayout layoutBtn;
	/**
	 * Both buttons reuse this list and clear it before each request, so it holds exactly the one
	 * audit being sent.
	 */
	private List<Audit> list =new ArrayList<Audit>();
	/**
	 * Both buttons share this single instance; each click overwrites its id, status and reviewer
	 * before it is serialized, so no value carries over from an earlier click.
	 */
	private Audit audit=new Audit();
	private ImageView ivAvatar;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzspdetail);
		queue = Volley.newRequestQueue(this);
		context=this;
		bean =(Circle) getIntent().getSerializableExtra("bean");
		sp=getIntent().getStringExtra("sp");

		initheadView();
		initView();
		// initData only attaches click handlers, so it needs the buttons that initView finds
		// first.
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

		btnY.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				audit.setId(bean.getCa_Id());
				// The yes button sends status 1 and the no button sends status 0; apart from that
				// and the log text, the two handlers are the same.
				audit.setStatus(1);
				// The user id string is parsed to an int; a non-numeric id throws
				// NumberFormatException before any request is queued.
				audit.setAuditid(Integer.parseInt(CommonEntity.user.getId()));
				list.clear();
				list.add(audit);
				Gson gson =new Gson();
				// The form field holds a JSON array even though it only ever contains one audit.
				final String s =gson.toJson(list);
				String url ="http://203.0.113.10:8081/javaServser/connection/auditCircle";
				StringRequest req =new StringRequest(Method.POST, url, new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "圈子审批详情-同意resposne=" +response);
						// Only "0" counts as success; "999" shows a retry toast, and any other
						// reply leaves the screen open with no message.
						if("0".equals(response)){
							//成功
							Toast.makeText(context, "审批成功", Toast.LENGTH_SHORT).show();
							finish();
						}else if("999".equals(response)){
							Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						}

					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "圈子审批详情-同意resposne=" +error.getMessage());
						// Unlike the response path, a transport failure always shows a
						// busy-network toast.
						Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}){
					protected Map<String, String> getParams(){
						Map<String, String> params =new HashMap<String, String>();
						params.put("audit", s);
						Log.i("TAG", "圈子审批详情-同意params="+params);
						return params;
					};
				};
				queue.add(req);
			}
		});
		btnN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				audit.setId(bean.getCa_Id());
				// A rejection goes to the same endpoint and gets the same success toast as an
				// approval.
				audit.setStatus(0);
				audit.setAuditid(Integer.parseInt(CommonEntity.user.getId()));
				list.clear();
				list.add(audit);
				Gson gson =new Gson();
				final String s =gson.toJson(list);
				String url ="http://203.0.113.10:8081/javaServser/connection/auditCircle";
				StringRequest req =new StringRequest(Method.POST, url, new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "圈子审批详情-拒绝resposne=" +response);
						if("0".equals(response)){
							//成功
							Toast.makeText(context, "审批成功", Toast.LENGTH_SHORT).show();
							finish();
						}else if("999".equals(response)){
							Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						}

					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "圈子审批详情-拒绝resposne=" +error.getMessage());
						Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}){
					protected Map<String, String> getParams(){
						Map<String, String> params =new HashMap<String, String>();
						params.put("audit", s);
						Log.i("TAG", "圈子审批详情-拒绝params="+params);
						return params;
					};
				};
				queue.add(req);
			}
		});
	}

	private void initView() {
		layoutBtn=(LinearLayout) findViewById(R.id.layout_lxqzspdetail_layout);
		tvName=(TextView) findViewById(R.id.tv_lxqzspdetail_name);
		tvFaqiren=(TextView) findViewById(R.id.tv_lxqzspdetail_faqiren);
		tvPhone=(TextView) findViewById(R.id.tv_lxqzspdetail_phone);
		tvContent=(TextView) findViewById(R.id.tv_lxqzspdetail_content);
		btnY=(Button) findViewById(R.id.btn_lxqzspdetail_yes);
		btnN=(Button) findViewById(R.id.btn_lxqzspdetail_no);
		ivAvatar =(ImageView) findViewById(R.id.iv_lxqzspdetail_avatar);
		if("wei".equals(sp)){
			layoutBtn.setVisibility(View.VISIBLE);
		}else{
			// GONE rather than INVISIBLE, so the hidden button row takes no space.
			layoutBtn.setVisibility(View.GONE);
		}
		tvName.setText(bean.getCa_Title());
		tvFaqiren.setText(bean.getCa_UserName());
		tvPhone.setText(bean.getCa_Phone());
		tvContent.setText(bean.getCa_Content());
		// Glide loads the photo asynchronously and shows the empty drawable while it loads and if
		// loading fails.
		Glide.with(context).load(bean.getCa_Photo())
		.placeholder(R.drawable.empty)
		.error(R.drawable.empty)
		.into(ivAvatar);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lxqzspdetail_headview);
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
		tvTitle.setText("审批详情");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

}
