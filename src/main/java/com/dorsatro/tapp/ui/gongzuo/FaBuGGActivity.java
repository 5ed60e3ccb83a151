/*
 * Lets the user post an announcement with a title and content. Tapping the header's confirm text
 * checks that both fields are non-empty, shows a wait dialog and posts the title, the content and
 * the current user's nickname. The reply "0" shows a success toast and closes the screen. Any
 * other reply shows a retry toast and keeps the screen open, and a request error only dismisses
 * the dialog and logs. The Volley queue is created in onCreate and stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dorsatro.tapp.util.WaitDialog;

import java.util.HashMap;
import java.util.Map;

public class FaBuGGActivity extends Activity {

	private EditText etTitle, etContent;
	private RequestQueue queue;
	/**
	 * Kept so the toasts inside the anonymous listeners can reach the activity, since `this` there
	 * is the listener.
	 */
	private Context context;
	private WaitDialog dialog;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_fa_bu_gg);
		context = this;
		// Shown before each send and dismissed in both the response and error callbacks, so it
		// never stays up after a reply or failure.
		dialog = new WaitDialog(this);
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
	}
	
	private View headview;
	private void initheadView() {
		headview = findViewById(R.id.ic_gz_fabugg_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("发布公告");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("确认发布");
		tvRight.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// TextUtils.isEmpty rejects only zero-length text, so whitespace-only input
				// passes. The title is checked first, so when both fields are empty only the title
				// message appears.
				if(TextUtils.isEmpty(etTitle.getText())) {
					Toast.makeText(context, "公告标题不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etContent.getText())) {
					Toast.makeText(context, "公告内容不能为空", Toast.LENGTH_SHORT).show();
				}else {
					dialog.show();
					String url = "http://203.0.113.1:8081/javaServser//work/addAnnouncement";
					StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							// Dismissed first, so the dialog closes whatever the reply is.
							dialog.dismiss();
							Log.i("TAG", "发布公告response=" + response);
							// Only the exact string "0" counts as success. "999" and every other
							// reply show the same toast and leave the input in place for a retry.
							if("0".equals(response)) {
								Toast.makeText(context, "公告发布成功", Toast.LENGTH_LONG).show();
								finish();
							}else if("999".equals(response)){
								Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_LONG).show();
							}else {
								Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_LONG).show();
							}
						}}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								dialog.dismiss();
								Log.i("TAG", "发布公告error=" + error);
							}
						}){

							@Override
							protected Map<String, String> getParams() {
								Map<String, String> params = new HashMap<>();
								
								// Read when Volley builds the request body, so the values are the
								// field contents at that moment. The keys are case-sensitive
								// ("Content" is capitalised).
								params.put("name", etTitle.getText().toString());
								params.put("Content", etContent.getText().toString());
								// Calls a method on CommonEntity.user, so a logged-in user must be
								// set before posting.
								params.put("nickname", CommonEntity.user.getNickName());
								Log.i("TAG", "发布公告params=" + params);
								return params;
							}
					};
					queue.add(request);
				}
			}
		});
	}
	
	/**
	 * Runs after initheadView, which is fine because the confirm listener reads these fields only
	 * when tapped.
	 */
	private void initView() {
		etTitle = (EditText) findViewById(R.id.et_gz_fabugg_title);
		etContent = (EditText) findViewById(R.id.et_gz_fabugg_content);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
	}
}
