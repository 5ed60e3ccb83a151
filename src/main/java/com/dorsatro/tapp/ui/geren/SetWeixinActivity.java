/*
 * Works like the Weibo screen but edits a different profile field. Tapping the header's right-hand
 * text requires a non-empty input, then POSTs it with the current user's id to the modify-user
 * endpoint. A "0" reply returns the text to the caller as the "weixin" extra with RESULT_OK and
 * finishes. The reply "999", any other reply, and a Volley error each show a different toast and
 * leave the screen open. The Volley queue belongs to this activity: it is created in onCreate and
 * stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;

import java.util.HashMap;
import java.util.Map;

public class SetWeixinActivity extends Activity {
	/**
	 * Read when the request body is built and again on success, so both uses see the field's
	 * contents at those two moments.
	 */
	private EditText etWeixin;
	private View headview;
	private RequestQueue queue;
	private Context context;
	private ProgressDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_weixin);
		context=this;
		// Created before the save listener is wired, because the listener adds requests to it.
		queue=Volley.newRequestQueue(this);
		dialog=new ProgressDialog(this);
		dialog.setMessage("加载中...");
		dialog.setCanceledOnTouchOutside(false);
		etWeixin=(EditText) findViewById(R.id.et_setweixin);
		headview=findViewById(R.id.ic_setweixin_headview);
		ImageView left=(ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();// 返回键
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("设置微信");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("保存");
		tvRight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Only a zero-length string blocks the request; whitespace is not trimmed first.
				if (etWeixin.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "请填写微信", Toast.LENGTH_SHORT).show();
				} else {
					// 请求修改个人信息
			    	String upUrl="http://203.0.113.10:8081/javaServser/userinfo/modifyuser";
			    	// Overriding getParams makes Volley encode the map below as the POST form
			    	// body.
			    	StringRequest strUp=new StringRequest(Request.Method.POST,upUrl, 
				    		new Response.Listener<String>() {
				    	@Override
				    	public void onResponse(String response) {
				    		Log.i("TAG", "签名resposne="+response);
				    		// "0" is the only reply treated as success; "999" and every other
				    		// string, including an empty body, keep the user on this screen.
				    		if("0".equals(response)){
				    			// 保存成功，把信息返回
				                Intent i = new Intent();
				                // The key "weixin" is the name the calling screen must read from
				                // the result intent.
				                i.putExtra("weixin", etWeixin.getText().toString());
				                // Setting the result before finish is what lets the caller's
				                // onActivityResult receive RESULT_OK with this extra.
				                setResult(Activity.RESULT_OK, i);
				                // 关闭该页面
				                finish();
				    		}else if ("999".equals(response)) {
								Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
							}else {
								Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
							}
				    	}
				    		},
					    	new Response.ErrorListener() {
					    		//请求数据失败回调方法
				    	@Override
				    	public void onErrorResponse(VolleyError error) {
				    		dialog.dismiss();
				    		Log.i("TAG", "签名error="+error.getMessage());
				    		Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
				    	}
					    	}) {
				    		//添加请求参数
				    		@Override
				    		protected Map<String, String> getParams() {
				    			Map<String, String> maps=new HashMap<String, String>();
				    			// Calls getId on CommonEntity.user directly, so a user must be
				    			// stored there before saving.
				    			maps.put("id", CommonEntity.user.getId());
				    			// "3" selects this field on the shared modify-user endpoint; the
				    			// Weibo screen sends "2" with the same "table" value.
				    			maps.put("type", "3");
				    			maps.put("value",etWeixin.getText().toString());
				                maps.put("table","2"); 
				    			Log.i("TAG", "签名params="+maps);
				    			return maps;
				    		}
			    	};
				    		
			    	queue.add(strUp);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Halts the queue's dispatchers so a late reply is not processed after the activity is
		// gone.
		queue.stop();
	}
}
