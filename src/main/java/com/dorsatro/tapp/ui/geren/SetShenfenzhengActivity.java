/*
 * Posts an ID card number that the user types to the user-modify endpoint, then closes the screen
 * once the server confirms. onCreate builds a private Volley queue and a progress dialog, and then
 * binds the header's back and save controls. Save refuses an empty field. Otherwise it queues a
 * form POST whose fields getParams assembles from the logged-in user's id and the typed text. A
 * reply of exactly "0" finishes the activity without a toast or result data. "999", any other
 * body, or a network error shows a toast and keeps the user here.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

public class SetShenfenzhengActivity extends Activity{
	
	private Context context;
	private View headview;
	private EditText etShenfenzheng;
	private ProgressDialog dialog;
	private RequestQueue queue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_shenfenzheng);
		context=this;
		
		//获取网络请求
		queue=Volley.newRequestQueue(this);
		// Cannot be closed by an outside touch, so only code can dismiss it.
		dialog=new ProgressDialog(this);
		dialog.setMessage("加载中...");
		dialog.setCanceledOnTouchOutside(false);
		
		
		etShenfenzheng=(EditText) findViewById(R.id.et_setshenfenzheng);
		headview=findViewById(R.id.ic_setshenfenzheng_headview);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("设置身份证");
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("保存");
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only an exactly empty string is stopped; no format or length check is made on
				// the number before it is sent.
				if (etShenfenzheng.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "请填写身份证", Toast.LENGTH_SHORT).show();
				}else {
					String url="http://203.0.113.10:8081/javaServser/userinfo/modifyuser";
					StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							Log.i("TAG","签名resposne="+response);
							// A plain string match: "0" is success, "999" is reported as a network
							// problem, and all other bodies are reported as a failed save.
							if("0".equals(response)){
								// Finishes without setResult, so a caller started for a result
								// gets RESULT_CANCELED and no data.
								finish();
							}else if("999".equals(response)){
								//网络异常
								Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
							}else {
								Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Timeouts, missing connections and non-2xx statuses arrive here
							// instead of onResponse.
							dialog.dismiss();
							Log.i("TAG","签名error="+error.getMessage());
							Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}){
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params=new HashMap<String, String>();
							params.put("id", CommonEntity.user.getId());
							// type "3" and table "3" are fixed codes sent as-is; CommonEntity.user
							// has to be non-null when Volley calls this, or building the body
							// throws.
							params.put("type", "3");
							params.put("value", etShenfenzheng.getText().toString());
							params.put("table", "3");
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
		// Stops the queue's dispatcher threads along with the activity.
		queue.stop();
	}
}
