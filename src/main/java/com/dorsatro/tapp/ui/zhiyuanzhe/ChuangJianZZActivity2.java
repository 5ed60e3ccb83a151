/*
 * Lets the user fill in four text fields and submit them to a server as one new organization,
 * through a Volley POST. onCreate creates the request queue and the wait dialog before
 * initheadView and initView, because the submit listener uses both. onDestroy stops that same
 * queue. On a click, the fields are checked in order and joined into one comma-separated content
 * value. A "0" reply closes the screen and sends a refresh broadcast.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.dorsatro.tapp.util.WaitDialog;

import java.util.HashMap;
import java.util.Map;

public class ChuangJianZZActivity2 extends Activity {
	private RequestQueue queue;
	private View headview;
	private Context context;
	private EditText etName;
	private EditText etLeibie;
	private EditText etMiaoshu;
	private EditText etFuzeren;
	private Button btn;
	private WaitDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chuang_jian_zzactivity2);
		context=this;
		queue=Volley.newRequestQueue(this);
		dialog=new WaitDialog(this);
		initheadView();
		initView();
	}

	/**
	 * The left icon closes the screen. The right text is INVISIBLE rather than GONE, so it keeps
	 * its space in the header.
	 */
	private void initheadView() {
		headview=findViewById(R.id.ic_chuangjianzz_headview2);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("创建官方组织");
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
	

	private void initView() {
		etName=(EditText) findViewById(R.id.et_chuangjianzz_name2);
		etLeibie=(EditText) findViewById(R.id.et_chuangjianzz_leibie2);
		etMiaoshu=(EditText) findViewById(R.id.et_chuangjianzz_miaoshu2);
		etFuzeren=(EditText) findViewById(R.id.et_chuangjianzz_fuzeren2);
		btn=(Button) findViewById(R.id.btn_chuangjianzz_ok2);
		
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the first empty field gets a toast, in the order name, category,
				// description, person in charge. TextUtils.isEmpty counts only zero length as
				// empty, so a field holding just spaces passes.
				if(TextUtils.isEmpty(etName.getText())){
					Toast.makeText(context, "协会名称不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etLeibie.getText())){
					Toast.makeText(context, "协会类别不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etMiaoshu.getText())){
					Toast.makeText(context, "协会描述不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etFuzeren.getText())){
					Toast.makeText(context, "负责人不能为空", Toast.LENGTH_SHORT).show();
				}else{
					// The dialog stays up until one of the two listeners below dismisses it.
					dialog.show();
					String url="http://203.0.113.1:8081/javaServser/volunteer/addvolunteergroup";
					StringRequest req=new StringRequest(Method.POST, url, new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							dialog.dismiss();
							Log.i("TAG", "创建官方组织resposne="+response);
							// A reply other than "0" or "999" only dismisses the dialog and shows
							// no message.
							if("0".equals(response)){
								Toast.makeText(context, "创建成功", Toast.LENGTH_SHORT).show();
								finish();
								// finish() only marks the activity to close, so the broadcast is
								// still sent after it.
								final Intent intent=new Intent("com.refreshZYZZTuanweiFragment");
								sendBroadcast(intent);
							}else if("999".equals(response)){
								Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							dialog.dismiss();
							Log.i("TAG", "创建官方组织resposne="+error.getMessage());
						}
					}){

						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params=new HashMap<String, String>();
							// The values are joined with half-width commas in a fixed order, so
							// field() first swaps any commas inside each value. For example, name
							// "A,B" and category "C" give "A，B,C,…", which still splits into four
							// parts.
							String content=field(etName.getText())+","+field(etLeibie.getText())+","+field(etMiaoshu.getText())+","+field(etFuzeren.getText());
							params.put("content", content);
							params.put("userid", CommonEntity.user.getId());
							Log.i("TAG", "创建官方组织params="+params);
							return params;
						}
						
					};
					queue.add(req);
				}
			}
		});
	}

	// 用户输入中的半角逗号替换为全角逗号，避免与字段分隔符混淆
	private static String field(CharSequence s) {
		return s.toString().replace(",", "，");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in onCreate so its worker threads end with the screen.
		queue.stop();
	}
}
