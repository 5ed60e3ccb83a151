/*
 * Publishes a notice with a title and body to one of two groups. onCreate reads the "shixian"
 * extra and picks the group id from DataTool once, and initFabu sends that id later. The header's
 * right-hand text triggers initFabu. It checks the title and then the content, and shows one toast
 * for the first empty field; otherwise it posts the group id, content, user id and title. A reply
 * of "0" shows success and closes the screen, any other reply shows a retry toast, and a network
 * error is only logged.
 */
package com.dorsatro.tapp.ui.gongqintuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.DataTool;

import java.util.HashMap;
import java.util.Map;

public class GQTGongGaoFaBuActivity extends Activity{

	private Context context;
	private RequestQueue queue;
	/**
	 * Starts empty and is replaced in onCreate before any request can be built.
	 */
	private String groupid="";
	private EditText etTitle;
	private EditText etContent;
	private String shixian="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gqtgong_gao_fa_bu);
		context=this;
		queue=Volley.newRequestQueue(this);
		Intent intent=getIntent();
		// The caller must supply this extra, since endsWith is called on it directly.
		shixian=intent.getStringExtra("shixian");
		// Suffix test: a value ending in "shi" selects the province group id, while "xian" or ""
		// falls through to gqt_groupid.
		if (shixian.endsWith("shi")) {
			groupid=DataTool.gqt_province_groupid;
		}else {
			groupid=DataTool.gqt_groupid;
		}
		initheadView();
		initView();
	}
	private void initView() {
		etTitle=(EditText)findViewById(R.id.et_gqtgonggao_fabu_title);
		etContent=(EditText)findViewById(R.id.et_gqtgonggao_fabu_content);
	}

	private void initheadView() {
		View headview=findViewById(R.id.ic_gqtgonggao_fabu_headview);
		TextView tvTitle=(TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("发布公告");
		
		ImageView ivLeft=(ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView tvRight=(TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("确定");
		
		tvRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				initFabu();
			}
		});
	}
	protected void initFabu() {
		// The title is checked first, so when both fields are empty only the title toast appears.
		if (TextUtils.isEmpty(etTitle.getText())) {
			Toast.makeText(context, "请填写标题", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(etContent.getText())) {
			Toast.makeText(context, "请填写公告内容", Toast.LENGTH_SHORT).show();
		}else {
		 String url="http://203.0.113.10:8081/javaServser/service/addNotify2";
		 StringRequest request=new StringRequest(Request.Method.POST, url, new Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.i("TAG", "发布公告response="+response);
					// The match is exact; "0" is the only reply treated as success.
					if ("0".equals(response)) {
						Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
						finish();
					}else {
						Toast.makeText(context, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
					}
				}
			}, new ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Unlike a non-"0" reply, a network error gives the user no toast.
					Log.i("TAG", "发布公告error="+error.getMessage());
				}
			}){
				@Override
				protected Map<String, String> getParams() {
					Map<String,String> params=new HashMap<String,String>();
					// Uses the id fixed in onCreate, not re-read from the intent.
					params.put("groupid", groupid);
					params.put("content", etContent.getText().toString());
					params.put("userid", CommonEntity.user.getId());
					params.put("title",etTitle.getText().toString());
					Log.i("TAG", "发布公告params=" + params);
					return params;
				}
			};
			queue.add(request);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatcher threads so a pending publish is not sent after the screen closes.
		queue.stop();
	}
}
