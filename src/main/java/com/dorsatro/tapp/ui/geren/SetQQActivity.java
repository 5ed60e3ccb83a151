/*
 * Lets the user enter a QQ number and posts it to the same user-modify endpoint that the other
 * profile setters use. In onCreate, the back image in the shared header finishes the screen, and
 * the "保存" text sends the value. An empty field only raises a toast. Otherwise a form POST is
 * queued, and its reply body is compared as a string. A reply of "0" hands the value back to the
 * caller under the "qq" extra with RESULT_OK and finishes the activity, while other replies and
 * transport errors keep the user on the screen with a message.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

public class SetQQActivity extends Activity{

	private Context context;
	private View headview;
	private EditText etQQ;
	private ProgressDialog dialog;
	private RequestQueue queue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_qq);
		context=this;
	
		// The queue is owned by this activity: it is created here, used by the save listener and
		// stopped in onDestroy.
		queue=Volley.newRequestQueue(this);
		dialog=new ProgressDialog(this);
		dialog.setMessage("加载中...");
		dialog.setCanceledOnTouchOutside(false);
		
		etQQ=(EditText) findViewById(R.id.et_setqq);
		headview=findViewById(R.id.ic_setqq_headview);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("设置QQ");
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("保存");
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Checks only for a zero-length string, so a value of spaces is accepted as typed.
				if (etQQ.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "请填写QQ", Toast.LENGTH_SHORT).show();
				}else {
					String url="http://203.0.113.10:8081/javaServser/userinfo/modifyuser";
					StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							Log.i("TAG","签名resposne="+response);
							// Exact match on the body: "0" means saved, "999" gets its own network
							// message, and every other body, including an empty one, counts as a
							// failed save.
							if("0".equals(response)){
								Intent data1=new Intent();
								// The parent activity must read the new value from the "qq" key of
								// the result intent.
								data1.putExtra("qq", etQQ.getText().toString());
								setResult(RESULT_OK, data1);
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
							// Volley routes timeouts, missing connections and non-2xx statuses
							// here; the toast is the only feedback and the screen stays open for
							// another try.
							dialog.dismiss();
							Log.i("TAG","签名error="+error.getMessage());
							Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}){
						@Override
						protected Map<String, String> getParams() {
							// Built when Volley serializes the body, so later edits to the field
							// up to that point are included; "type" is "4" and "table" is "2", and
							// CommonEntity.user must be non-null or the request fails with an
							// exception.
							Map<String, String> params=new HashMap<String, String>();
							params.put("id", CommonEntity.user.getId());
							params.put("type", "4");
							params.put("value", etQQ.getText().toString());
							params.put("table", "2");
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
		// Shuts down the queue's worker threads when the activity is destroyed.
		queue.stop();
	}
}
