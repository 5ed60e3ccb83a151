/*
 * Screen where the user signs up for one activity. onCreate reads the activity id and name from
 * the launching Intent and wires a back arrow and a submit button. The button checks that name and
 * contact are filled, then posts a form with Volley. The server's plain-text reply decides the
 * outcome: "0" shows success and closes the screen, "999" shows a network error toast. The request
 * queue lives as long as the screen and is stopped in onDestroy.
 */
package com.dorsatro.tapp.fragment.re.ui;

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

public class BaoMingActiveActivity1 extends Activity {

	private View headview;
	private EditText etName;
	private EditText etLianxi;
	private EditText etBeizhu;
	private Button btn;
	private Context context;
	/**
	 * Both default to empty but are overwritten in onCreate by getStringExtra, which yields null
	 * when the launcher did not put that extra.
	 */
	private String activityid = "";
	private String activityname = "";
	private RequestQueue queue ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bao_ming_active1);
		// Queue and context are set before the views are wired, because the submit handler uses
		// both.
		queue = Volley.newRequestQueue(this);
		context = this;
		Intent intent = getIntent();
		activityid = intent.getStringExtra("activityid");
		activityname = intent.getStringExtra("activityname");
		initheadView();
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatcher threads, so requests still queued are not
		// processed after the screen is gone.
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	private void initData() {
		
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_publish_active_baoming_headview1);
		TextView tvTitle = (TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("报名活动");
		TextView tvRight = (TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
		ImageView iv = (ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
	}

	private void initView() {
		etName = (EditText)findViewById(R.id.et_publish_active_baoming_name1);
		etLianxi = (EditText)findViewById(R.id.et_publish_active_baoming_lianxi1);
		etBeizhu = (EditText)findViewById(R.id.et_publish_active_baoming_beizhu1);
		btn = (Button)findViewById(R.id.btn_publish_active_baoming_ok1);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initBaoMing();
			}

		});
	}

	private void initBaoMing() {
		// Name is checked first, then contact, so with both blank only the name prompt shows; the
		// note field is optional and may be sent empty.
		if(TextUtils.isEmpty(etName.getText())){
			Toast.makeText(context, "请填写姓名", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(etLianxi.getText())){
			Toast.makeText(context, "请填写联系方式", Toast.LENGTH_SHORT).show();
		}else{
			String url = "http://203.0.113.1:8081/javaServser/TownAndCountry/applyDmysticActivity";
			StringRequest request = new StringRequest(Request.Method.POST,url,new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.i("TAG", "报名活动response="+response);
					// Only "999" and "0" are handled; any other reply is just logged and the
					// screen stays open, as happens on a transport failure in the error listener.
					if("999".equals(response)){
						Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
					}else if("0".equals(response)){
						Toast.makeText(context, "报名成功", Toast.LENGTH_SHORT).show();
						finish();
					}
				}
			},new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.i("TAG", "报名活动error="+error.getMessage());
				}
			}){
				@Override
				protected Map<String, String> getParams() {
					Map<String ,String> map = new HashMap<String, String>();
					// Reads the user id from the static CommonEntity.user, which must be non-null
					// when the request is sent.
					map.put("userid", CommonEntity.user.getId());
					map.put("activityid", activityid);
					map.put("bat", etBeizhu.getText().toString());
					map.put("name", etName.getText().toString());
					map.put("phone", etLianxi.getText().toString());
					map.put("activityname", activityname);
					Log.i("TAG", "报名活动params="+map);
					return map;
				}
			};
			queue.add(request);
		}
	}

}
