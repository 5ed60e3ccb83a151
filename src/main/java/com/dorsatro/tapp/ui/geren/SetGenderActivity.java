/*
 * Edits the signed-in user's gender through a radio group and posts the choice to the same
 * modify-user endpoint the email screen uses. The radio listener keeps a numeric code for the
 * request and a label for the caller in step. The header's save text shows a progress dialog and
 * sends the code. On a "0" reply it returns RESULT_OK with the label in the "Gender" extra. Both
 * the reply and error listeners dismiss the dialog before reacting.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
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

/**
 * 修改个人信息---->性别设置
 *
 */
public class SetGenderActivity extends Activity {

	private View headview;
	private ProgressDialog dialog;
	private RequestQueue queue;
	private RadioGroup rgGender;
	private Context context;
	/**
	 * These defaults match the first option, so saving without touching the group sends code 0 and
	 * returns "男".
	 */
	String genderLabel = "男";
	private int genderCode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_gender);
		context = this;
		queue = Volley.newRequestQueue(this);
		dialog = new ProgressDialog(this);
		dialog.setMessage("加载中...");
		dialog.setCanceledOnTouchOutside(false);// 设置点击对话框以外区域 ，对话框不消失

		headview = findViewById(R.id.ic_setgender_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetGenderActivity.this.finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("设置性别");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("保存");

		rgGender = (RadioGroup) findViewById(R.id.rg_setgender);

		rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only rb_setgender_nan maps to 0. Every other id, including -1 when the group is
				// cleared, maps to 1 and "女".
				if (checkedId == R.id.rb_setgender_nan) {
					genderCode = 0;
					genderLabel = "男";
				} else {
					genderCode = 1;
					genderLabel = "女";
				}
			}
		});

		/**
		 * 保存修改的性别，type 2 表示修改性别，返回 0 为保存成功
		 */
		tvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Shown before the request is queued and dismissed in both callbacks. Because
				// outside touches don't cancel it, it stays up until then.
				dialog.show();
				String url = "http://203.0.113.10:8081/javaServser/userinfo/modifyuser";
				StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "性别resposne=" + response);
						if ("0".equals(response)) {
							Intent intent = new Intent();
							intent.putExtra("Gender", genderLabel);
							SetGenderActivity.this.setResult(RESULT_OK, intent);
							SetGenderActivity.this.finish();
						} else if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						Log.i("TAG", "性别error=" + error.getMessage());
						Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						params.put("id", CommonEntity.user.getId());
						params.put("type", "2");
						// type "2" marks a gender change, and the code is sent as text, e.g. 1
						// becomes "1". table "1" differs from the email screen's "2".
						params.put("value", genderCode + "");
						params.put("table", "1");
						Log.i("TAG", "性别params=" + params);
						return params;
					}
				};
				queue.add(request);

			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatcher threads so waiting requests are not sent.
		queue.stop();
	}
}
