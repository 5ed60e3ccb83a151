/*
 * Adds a tag for the signed-in user. The screen has one EditText; the header's right item,
 * labelled as a confirm button, checks the text and POSTs it with the user id, and the back arrow
 * simply closes the screen. Only a "0" reply is acted on: it shows a success toast and finishes.
 * Any other reply, and any network failure, is just logged and leaves the screen open for another
 * try. The request queue is created in onCreate and stopped in onDestroy.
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

import java.util.HashMap;
import java.util.Map;

//添加标签
public class FWSDGLAddActivity extends Activity{

	private View headview;
	private Context context;
	private EditText etFlag;
	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwsdgl_add);
		context=this;
		queue=Volley.newRequestQueue(this);
		initheadView();
		// The confirm handler reads etFlag only when tapped, so initView just has to run before
		// the first tap.
		initView();
	}
	private void initView() {
		etFlag=(EditText)findViewById(R.id.et_fwsdgl_add);
	}
	private void initheadView() {
		headview=findViewById(R.id.ic_fwsdgl_add_headview);
		TextView tvTitle=(TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("添加标签");
		
		ImageView ivLeft=(ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView tvRight=(TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("确认");
		tvRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an empty field is rejected; text made only of spaces is sent.
				if (TextUtils.isEmpty(etFlag.getText())) {
					Toast.makeText(context, "请填写标签", Toast.LENGTH_SHORT).show();
				}else {
					String url = "http://203.0.113.10:8081/javaServser/service/addFlag";
					// The request is built inside the click handler, so each tap that passes the
					// check queues a new request.
					StringRequest request=new StringRequest(Request.Method.POST, url, new Listener<String>() {
						@Override
						public void onResponse(String response) {
							Log.i("TAG", "添加FLAG-response="+response);
							// Only "0" counts as success. Other replies leave the text in place
							// for editing and resubmitting.
							if ("0".equals(response)) {
								Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
								finish();
							}
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.i("TAG", "添加FLAG-error="+error.getMessage());
						}
					}){
						@Override
						protected Map<String, String> getParams() {
							Map<String,String> params=new HashMap<String,String>();
							// The tag text is read when Volley builds the request body.
							params.put("flag",etFlag.getText().toString());
							params.put("userid",CommonEntity.user.getId());
							Log.i("TAG", "添加FLAG-params="+params);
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
		queue.stop();
	}
}
