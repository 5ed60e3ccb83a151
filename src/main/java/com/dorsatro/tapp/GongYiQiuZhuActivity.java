/*
 * Collects a help request's title, name, contact and content from four text fields and posts them,
 * with the current user's id, to the server through a Volley queue. The header's right text button
 * starts validation, and the back icon closes the screen. Fields are checked in a fixed order, and
 * the first empty one shows a toast and stops the submit. A response body of exactly "0" shows a
 * success toast and closes the screen. Any other body, or a network error, shows a retry toast.
 * The queue is created in onCreate and stopped in onDestroy.
 */
package com.dorsatro.tapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.bean.CommonEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 公益求助
 */
public class GongYiQiuZhuActivity extends Activity {
	
	private View headview;
	private Context context;
	private EditText etTitle,etName,etPhone,etContent;
	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gong_yi_qiu_zhu);
		// The queue must exist before the submit button can be tapped, because initOk adds the
		// request to it.
		queue = Volley.newRequestQueue(this);
		context = this;
		// The submit listener set here calls initOk, which reads the EditTexts that initView
		// assigns. Both calls finish in onCreate, before any click can arrive.
		initheadView();
		initView();
	}
	private void initheadView() {
		headview = findViewById(R.id.ic_gongyiqiuzhu_headview);
		TextView title = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		title.setText("求助");
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			public void onClick(android.view.View v) {
				finish();
			}
		});
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("提交");
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				initOk();
			}
		});
	}
	private void initView() {
		etTitle = (EditText) findViewById(R.id.et_gongyiqiuzhu_title);
		etName = (EditText) findViewById(R.id.et_gongyiqiuzhu_name);
		etPhone = (EditText) findViewById(R.id.et_gongyiqiuzhu_phone);
		etContent = (EditText) findViewById(R.id.et_gongyiqiuzhu_content);
	}
	/**
	 * Only the first empty field in the order title, name, phone, content gets a toast, and
	 * nothing is sent until all four are non-empty. TextUtils.isEmpty checks length only, so text
	 * made of spaces passes.
	 */
	private void initOk() {
		if(TextUtils.isEmpty(etTitle.getText())){
			Toast.makeText(context, "请填写标题", Toast.LENGTH_SHORT).show();
		}else{
			if(TextUtils.isEmpty(etName.getText())){
				Toast.makeText(context, "请填写姓名", Toast.LENGTH_SHORT).show();
			}else{
				if(TextUtils.isEmpty(etPhone.getText())){
					Toast.makeText(context, "请填写联系方式", Toast.LENGTH_SHORT).show();
				}else{
					if(TextUtils.isEmpty(etContent.getText())){
						Toast.makeText(context, "请填写内容", Toast.LENGTH_SHORT).show();
					}else{
						String url = "http://203.0.113.10:8081/javaServser/group/publishHelp";
						StringRequest request = new StringRequest(Request.Method.POST, url,
								new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								Log.i("TAG", "求助resposne="+response);
								// Success depends on the body being exactly "0". Any other body,
								// including an empty one, falls to the retry toast, and the screen
								// stays open.
								if("0".equals(response)){
									Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
									finish();
								}else{
									Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
							}
						}) {
							@Override
							protected Map<String, String> getParams() {
								Map<String, String> params = new HashMap<String, String>();
								params.put("title", etTitle.getText().toString());
								params.put("name", etName.getText().toString());
								params.put("phone", etPhone.getText().toString());
								params.put("content", etContent.getText().toString());
								params.put("userid", CommonEntity.user.getId());
								return params;
							}
						};
						queue.add(request);
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in onCreate once the screen is destroyed.
		queue.stop();
	}
}
