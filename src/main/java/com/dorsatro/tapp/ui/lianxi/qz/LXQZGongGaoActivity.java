/*
 * Lets the user write an announcement for one activity and posts it to the server with the text,
 * the activity id and the current user id. The activity id comes from the launching intent under
 * "activityid". onCreate builds the Volley queue and reads that id before it wires the header and
 * the input views. onDestroy stops the queue, so no pending reply is handled after the screen
 * closes.
 */
package com.dorsatro.tapp.ui.lianxi.qz;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;

import java.util.HashMap;
import java.util.Map;

public class LXQZGongGaoActivity extends Activity {
	private RequestQueue queue;
	private Context context;
	private EditText et;
	private Button btn;

	private View headview;

	private String activityid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzgong_gao);
		queue = Volley.newRequestQueue(this);
		context = this;
		// This is null if the caller sets no such extra, and it then goes into the request map
		// unchanged.
		activityid = getIntent().getStringExtra("activityid");
		initheadView();
		initView();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lxqz_gonggao_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title)).setText("发布公告");
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_right)).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		et = (EditText) findViewById(R.id.et_lxqz_gonggao);
		btn = (Button) findViewById(R.id.btn_lxqz_gonggao);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initOK();
			}
		});
	}

	private void initOK() {
		// The check is on the raw text, so input made only of spaces passes and is posted.
		if(TextUtils.isEmpty(et.getText().toString())){
			Toast.makeText(context, "未填写内容", Toast.LENGTH_SHORT).show();
		}else{
			String url = "http://203.0.113.10:8081/javaServser/connection/publishActivityNotify";
			StringRequest request = new StringRequest(StringRequest.Method.POST, url, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.i("TAG", "圈子活动发布公告response="+response);
					// Only the exact bodies "999" and "0" give the user feedback, and "0" also
					// closes the screen. Any other body is only logged.
					if ("999".equals(response)) {
						Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
					} else if ("0".equals(response)) {
						Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
						finish();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Network failures are only logged, so the user sees no message and stays on
					// the screen.
					Log.i("TAG", "圈子活动发布公告error="+error.getMessage());
				}
			}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("userid",CommonEntity.user.getId());
					params.put("activityid", activityid);
					params.put("content", et.getText().toString());
					Log.i("TAG", "圈子活动发布公告params="+params);
					return params;
				}
			};
			queue.add(request);
		}
	}
}
