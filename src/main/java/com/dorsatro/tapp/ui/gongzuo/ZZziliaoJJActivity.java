/*
 * Edits one group's intro text and posts it to the server. The title and group id arrive as intent
 * extras, while the current intro is taken from the static DataTool.jianjie set by the group list
 * screen. The header's 完成 button sends the id and the content only when the text is non-empty. On
 * a '0' reply it writes the new text back to DataTool.jianjie and closes.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 组织资料编辑
 * 
 */
public class ZZziliaoJJActivity extends Activity {

	private View headview;
	private Context context;
	private ImageView ivAvatar;
	private EditText etContent;
	private WaitDialog dialog;
	private RequestQueue queue;
	private TextView tvTitle;
	private String  zuzhiid,jianjie,name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zzziliao_jj);
		dialog = new WaitDialog(this);
		queue = Volley.newRequestQueue(this);
		context = this;
		// initheadView runs first because initView writes the name into tvTitle, which
		// initheadView assigns.
		initheadView();
		initView();
	}

	private void initView() {
		ivAvatar = (ImageView) findViewById(R.id.iv_zzziliao_jj_iv);
		etContent = (EditText) findViewById(R.id.et_zzziliao_jj_content);
		Intent intent = getIntent();
		tvTitle.setText(intent.getStringExtra("name"));
		zuzhiid = intent.getStringExtra("zuzhiid");
		// Taken from shared state set when a row is tapped in ZZGuanliActivity, not from the
		// intent.
		jianjie = DataTool.jianjie;
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_zzziliao_jj_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

		tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("");

		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("完成");
		tvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// TextUtils.isEmpty on the Editable catches null or zero-length text; text made
				// only of spaces still passes.
				if(TextUtils.isEmpty(etContent.getText())){
					Toast.makeText(context, "简介不能为空", Toast.LENGTH_SHORT).show();
				}else{
					//进行请求
					dialog.show();
					String url = "http://203.0.113.1:8081/javaServser//work/modifygroup";
					StringRequest request = new StringRequest(Request.Method.POST, url,
							new Response.Listener<String>() {
								@Override
								public void onResponse(String response) {
									dialog.dismiss();
									Log.i("TAG", "资料编辑response=" + response);
									// Success is exactly '0'. '999' asks for a new login, and any
									// other reply only closes the dialog, leaving the screen open.
									if ("0".equals(response)) {
										//请求成功，实时改变当前资料数据
										Toast.makeText(context, "编辑成功",Toast.LENGTH_LONG).show();
										// Keeps the shared intro in step with the text the server
										// accepted.
										DataTool.jianjie = etContent.getText().toString();
										finish();//请求成功
									} else {
										if (!TextUtils.isEmpty(response)&& "999".equals(response)) {
											Toast.makeText(  context,"网络异常，请重新登录", Toast.LENGTH_LONG) .show();
										}
									}
								}
							},
							new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									// Network errors only dismiss the dialog and log; no message
									// is shown.
									dialog.dismiss();
									Log.i("TAG", "资料编辑error="+ error.getMessage());
								}
							}) {
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							params.put("id", zuzhiid);
							// The text is read when Volley builds the body, not at click time.
							// ASCII commas become the full-width '，' because list replies split
							// fields on ','. ZZGuanliActivity drops records that lack exactly
							// three fields, so an intro containing "a,b" would hide that group.
							jianjie = etContent.getText().toString();
							if(jianjie.contains(",")){
								jianjie = jianjie.replace(",", "，");
							}
							params.put("content", jianjie);
							Log.i("TAG", "资料编辑params=" + params);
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
