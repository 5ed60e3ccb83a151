/*
 * Lets the signed-in user view and change two on/off switches and open the password and general
 * settings screens. On creation it builds a Volley queue and wires the header and rows. It then
 * posts the user id to the query endpoint and sets both toggles from the comma-separated reply.
 * Each toggle's listener keeps a "0"/"1" string field in step with its state, and the header's
 * save text sends the user id and both strings together. The queue is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.Request;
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
 * 个人信息---->设置
 *
 */
public class MySettingActivity extends Activity {

	/**
	 * Assigned the newest created instance in onCreate and never cleared here.
	 */
	public static MySettingActivity instance;
	private LinearLayout layoutSetting, layoutGerenshezhi;
	private View headview;
	private Context context;
	private RequestQueue queue;
	private ToggleButton tbYanzhen,tbRealname;
	
	/**
	 * Flag strings sent on save. Both start at "0", so if the query fails and the user changes
	 * nothing, both are saved as off.
	 */
	private String yanzhen = "0",realname = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_setting);

		instance = this;
		context = this;
		// One queue per activity, shared by the settings query and the save request.
		queue = Volley.newRequestQueue(this);

		initheadView();
		initView();
	}

	private void initView() {
		tbYanzhen = (ToggleButton) findViewById(R.id.tb_my_setting_yanzhen);
		tbRealname = (ToggleButton) findViewById(R.id.tb_my_setting_realname);
		layoutSetting = (LinearLayout) findViewById(R.id.layout_my_setting_setting);
		layoutGerenshezhi = (LinearLayout) findViewById(R.id.layout_my_setting_gerenshezhi);

		layoutGerenshezhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MySettingActivity.this, ChangePwdActivity.class));
			}
		});
		layoutSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MySettingActivity.this,SettingActivity.class));
			}
		});
		/**
		 * 验证消息
		 */
		tbYanzhen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					yanzhen = "1";
				} else {
					yanzhen = "0";
				}
			}
		});
		
		/**
		 * 显示真实姓名
		 */
		tbRealname.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					realname = "1";
				} else {
					realname = "0";
				}
			}
		});
		
		//获取设置
		String url = "http://203.0.113.10:8081/javaServser/userinfo/queryset";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "联网获取设置保存response=" + response);
						// 返回的内容：验证消息是否需要你的同意,是否显示真实姓名，为0表示否，其他表示是
						String[] res = response.split(",");
						// Only a reply with exactly two fields is applied. For example, "1,0"
						// checks the verification toggle and unchecks the real-name one; any other
						// shape leaves the toggles and flags as they were.
						if(res.length==2){
							// Any field other than "0", not just "1", turns the matching switch
							// on.
							if("0".equals(res[0])){
								tbYanzhen.setChecked(false);
								yanzhen="0";
							}else{
								tbYanzhen.setChecked(true);
								yanzhen="1";
							}
							if("0".equals(res[1])){
								tbRealname.setChecked(false);
								realname="0";
							}else{
								tbRealname.setChecked(true);
								realname="1";
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "联网获取设置保存error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// Volley calls getParams when the request is sent, so the current user id is read
				// at that moment, not when the request is built.
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", CommonEntity.user.getId());
				Log.i("TAG", "联网获取设置params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_geren_mysetting_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MySettingActivity.this.finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("设置");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("保存");
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveShezhi();
			}
		});
	}

	/**
	 * 保存设置，提交内容为：用户id,验证消息,显示真实姓名
	 */
	private void saveShezhi() {
		String url = "http://203.0.113.10:8081/javaServser/userinfo/set";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "设置保存response=" + response);
						// 返回的内容：0 为设置成功，999 为网络异常
						if ("0".equals(response)) {
							Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
						} else if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "设置保存error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Sends a single "content" field instead of separate parameters: user id,
				// verification flag and real-name flag joined by commas, e.g. "42,1,0".
				params.put("content", CommonEntity.user.getId() + "," + yanzhen + "," + realname);
				Log.i("TAG", "设置params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatcher threads so requests still waiting are not sent.
		queue.stop();
	}
}
