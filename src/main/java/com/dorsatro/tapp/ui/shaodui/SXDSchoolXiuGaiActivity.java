/*
 * Edits the school group's instruction text. The group id always comes from
 * DataTool.sd_school_groupid, and the header's right-hand text validates the single field and
 * posts it with Volley. A reply of exactly "0" shows a success toast and closes the screen. Other
 * replies show the retry toast, and transport errors are only logged. The queue lives from
 * onCreate until onDestroy.
 */
package com.dorsatro.tapp.ui.shaodui;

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

//修改学校简介
public class SXDSchoolXiuGaiActivity extends Activity{

	private Context context;
	private RequestQueue queue;
	private EditText etJianjie;
	/**
	 * Set once in onCreate and read by getParams when the request body is built.
	 */
	private String groupid="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sxdschool_xiu_gai);
		context=this;
		queue=Volley.newRequestQueue(this);
		// No intent extra is consulted; this screen always targets the school group id.
		groupid=DataTool.sd_school_groupid;
		initheadView();
		etJianjie=(EditText)findViewById(R.id.et_sxdschool_xiugai_text);
	}

	private void initheadView() {
		View headview=findViewById(R.id.ic_sxdschool_xiugai_headview);
		TextView tvTitle=(TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("修改学校简介");
		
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
				// Empty text shows the reminder toast and sends nothing.
				if (TextUtils.isEmpty(etJianjie.getText())) {
					Toast.makeText(context, "请填写简介", Toast.LENGTH_SHORT).show();
				}else {
					String url = "http://203.0.113.10:8081/javaServser/service/changeInstruction";
					StringRequest request=new StringRequest(Request.Method.POST, url, new Listener<String>() {
						@Override
						public void onResponse(String response) {
							Log.i("TAG", "修改简介-response="+response);
							// Any body other than exactly "0", including an empty string, is
							// treated as failure.
							if ("0".equals(response)) {
								Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
								finish();
							}else {
								Toast.makeText(context, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
							}
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Errors are logged only; the user gets no toast and stays on the
							// screen.
							Log.i("TAG", "修改简介-error="+error.getMessage());
						}
					}){
						@Override
						protected Map<String, String> getParams() {
							Map<String,String> params=new HashMap<String,String>();
							params.put("groupid",groupid);
							params.put("instruction",etJianjie.getText().toString());
							params.put("userid",CommonEntity.user.getId());
							Log.i("TAG", "修改简介-params="+params);
							return params;
						}
					};
					queue.add(request);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in onCreate.
		queue.stop();
	}
}
