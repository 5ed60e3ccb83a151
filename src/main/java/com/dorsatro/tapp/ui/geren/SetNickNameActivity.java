/*
 * Lets the user edit their nickname and post it to the server. onCreate pre-fills the field from
 * DataTool.mynickname, sets up the header and wires save. Save rejects an empty field, shows the
 * progress dialog and posts the text. On a "0" reply the new name goes back to the caller under
 * "NickName" and is written into the shared CommonEntity.user. A broadcast with action
 * "com.getNicknameAction" is then sent. The queue is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.DataTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 该界面用于设置别名
 */
public class SetNickNameActivity extends Activity{

	private Context context;
	private View headview;
	private EditText etNickName;
	private ProgressDialog dialog;
	private RequestQueue queue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_nick_name);
		context = this;
		queue = Volley.newRequestQueue(this);
		dialog = new ProgressDialog(this);
		dialog.setMessage("加载中...");
		dialog.setCanceledOnTouchOutside(false);
		etNickName = (EditText)findViewById(R.id.et_setnickname);
		// The field starts with the name held in DataTool.mynickname, so saving without editing
		// posts that same name again.
		etNickName.setText(DataTool.mynickname);
		//头部初始化
		headview = findViewById(R.id.ic_setnickname_headview);
		ImageView ivBack = (ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SetNickNameActivity.this.finish();
			}
		});
		TextView tvtitle = (TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tvtitle.setText("设置昵称");
		TextView tvRight = (TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("保存");
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//tvRight提交设置昵称
				if(TextUtils.isEmpty(etNickName.getText())){
					Toast.makeText(context, "昵称不能为空", Toast.LENGTH_SHORT).show();
				}else{
					// Shown before the request is queued, and both the success and error listeners
					// dismiss it.
					dialog.show();
					//定义提交地址
					String url = "http://203.0.113.10:8081/javaServser/userinfo/modifyuser";
					StringRequest request = new StringRequest(Method.POST, url, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							dialog.dismiss();
							Log.i("TAG", "昵称resposne="+response);
							// Replies other than "0" and "999" only dismiss the dialog and keep
							// the screen open.
							if("0".equals(response)){
								Intent intent = new Intent();
								intent.putExtra("NickName", etNickName.getText().toString());
								setResult(RESULT_OK, intent);
								// finish() only asks for the activity to close, so the lines after
								// it still run and the field text is still readable.
								SetNickNameActivity.this.finish();
								CommonEntity.user.setNickName(etNickName.getText().toString());
								sendBroadcast(new Intent("com.getNicknameAction"));
							}else if("999".equals(response)){
								Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							dialog.dismiss();
							Log.i("TAG", "昵称error="+error.getMessage());
							Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}){
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							params.put("id", CommonEntity.user.getId());
							params.put("type", "0");
							//保存前将英文逗号替换为中文逗号
							String value = etNickName.getText().toString();
							if(value.contains(",")){
								value = value.replace(",", "，");
							}
							params.put("value", value);
							params.put("table", "1");
							Log.i("TAG", "昵称params="+params);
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
		// Stops the dispatchers of the queue created in onCreate.
		queue.stop();
	}
}
