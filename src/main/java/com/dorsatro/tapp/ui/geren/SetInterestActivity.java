/*
 * Lets the user pick interests from nine checkboxes and save them to the server. onCreate builds
 * the request queue and progress dialog. initHeadview then wires the back and save buttons, and
 * initView pre-checks boxes whose keyword appears in the caller's "interest" extra. Saving joins
 * the checked labels into one string held in the interest field and posts it. On a "0" reply that
 * same string goes back to the caller under "Interest" and the screen closes.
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
import android.widget.CheckBox;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 用户修改兴趣爱好界面
 */
public class SetInterestActivity extends Activity{

	/**
	 * Activity reference that the anonymous callbacks use as the Context for their toasts.
	 */
	private Context context;
	private View headview;
	private ProgressDialog dialog;
	/**
	 * Set on each save click and read later by both getParams and onResponse, so the value posted
	 * and the value returned to the caller are the same string.
	 */
	private String interest;
	private RequestQueue queue;
	
	/**
	 * cb1 to cb9 pair with the keywords tested in initView, and their order sets the order of
	 * labels in the saved string.
	 */
	private CheckBox cb1,cb2,cb3,cb4,cb5,cb6,cb7,cb8,cb9;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_interest);
		context = this;
		queue = Volley.newRequestQueue(this);
		dialog = new ProgressDialog(this);
		dialog.setMessage("加载中...");
		dialog.setCanceledOnTouchOutside(false);
		initHeadview();//初始化头部
		initView();//初始化数据
	}

	private void initView() {
		cb1 = (CheckBox)findViewById(R.id.cb_setinterest_cb1);
		cb2 = (CheckBox)findViewById(R.id.cb_setinterest_cb2);
		cb3 = (CheckBox)findViewById(R.id.cb_setinterest_cb3);
		cb4 = (CheckBox)findViewById(R.id.cb_setinterest_cb4);
		cb5 = (CheckBox)findViewById(R.id.cb_setinterest_cb5);
		cb6 = (CheckBox)findViewById(R.id.cb_setinterest_cb6);
		cb7 = (CheckBox)findViewById(R.id.cb_setinterest_cb7);
		cb8 = (CheckBox)findViewById(R.id.cb_setinterest_cb8);
		cb9 = (CheckBox)findViewById(R.id.cb_setinterest_cb9);
		
		// This local hides the field and is used only to pre-check boxes. Matching is a substring
		// test, so "爬山 足球 " checks cb1 and cb3 and leaves the rest unchecked.
		String interest = this.getIntent().getStringExtra("interest");
		if(interest.contains("爬山")){//换行符空格之类的有待考量
			cb1.setChecked(true);
		}
		if(interest.contains("滑雪")){
			cb2.setChecked(true);
		}
		if(interest.contains("足球")){
			cb3.setChecked(true);
		}
		if(interest.contains("篮球")){
			cb4.setChecked(true);
		}
		if(interest.contains("游泳")){
			cb5.setChecked(true);
		}
		if(interest.contains("唱歌")){
			cb6.setChecked(true);
		}
		if(interest.contains("音乐")){
			cb7.setChecked(true);
		}
		if(interest.contains("电影")){
			cb8.setChecked(true);
		}
		if(interest.contains("其他")){
			cb9.setChecked(true);
		}
	}

	//初始化头部
	private void initHeadview(){
		headview = findViewById(R.id.ic_setinterest_headview);
		ImageView ivLeft = (ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SetInterestActivity.this.finish();
			}
		});
		TextView tvTitle = (TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("选择兴趣爱好");
		TextView tvRight = (TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("保存");
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each checked label is followed by one space. Checking the first and third boxes
				// gives "<label1> <label3> " with a trailing space, and with nothing checked the
				// string stays empty.
				StringBuilder sb = new StringBuilder();
				if(cb1.isChecked()){
					sb.append(cb1.getText().toString()).append(" ");
				}
				if(cb2.isChecked()){
					sb.append(cb2.getText().toString()).append(" ");
				}
				if(cb3.isChecked()){
					sb.append(cb3.getText().toString()).append(" ");
				}
				if(cb4.isChecked()){
					sb.append(cb4.getText().toString()).append(" ");
				}
				if(cb5.isChecked()){
					sb.append(cb5.getText().toString()).append(" ");
				}
				if(cb6.isChecked()){
					sb.append(cb6.getText().toString()).append(" ");
				}
				if(cb7.isChecked()){
					sb.append(cb7.getText().toString()).append(" ");
				}
				if(cb8.isChecked()){
					sb.append(cb8.getText().toString()).append(" ");
				}
				if(cb9.isChecked()){
					sb.append(cb9.getText().toString()).append(" ");
				}
				interest = sb.toString();
				if(TextUtils.isEmpty(interest)){
					Toast.makeText(context, "还没有选择兴趣", Toast.LENGTH_SHORT).show();
				}else{
					dialog.show();
					String url = "http://203.0.113.10:8081/javaServser/userinfo/modifyuser";
					StringRequest request = new StringRequest(Method.POST, url, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							dialog.dismiss();
							Log.i("TAG", "兴趣resposne="+response);
							// Only the bodies "0" and "999" are handled. Any other reply just
							// dismisses the dialog and leaves the screen open.
							if("0".equals(response)){
								Intent intent = new Intent();
								intent.putExtra("Interest", interest);
								setResult(RESULT_OK, intent);
								SetInterestActivity.this.finish();
							}else if("999".equals(response)){
								Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							dialog.dismiss();
							Log.i("TAG", "兴趣error="+error.getMessage());
						}
					}){
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							params.put("id", CommonEntity.user.getId());
							params.put("type", "5");
							params.put("value", interest);
							params.put("table", "1");
							Log.i("TAG", "兴趣params="+params);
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
		// Stops the dispatchers of the queue this activity created in onCreate.
		queue.stop();
	}
}
