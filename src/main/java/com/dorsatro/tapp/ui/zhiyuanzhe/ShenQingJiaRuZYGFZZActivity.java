/*
 * Shows a form for applying to join a volunteer group, prefills it from a server lookup of the
 * signed-in user, and posts it back once every field is filled. onCreate reads name and groupid
 * from the launching Intent, builds the views, then sends the lookup; its reply fills the
 * EditTexts that the submit handler later reads. etMinzu is filled by a picker screen returned
 * through onActivityResult, and etBirth by a date dialog. Both requests share one Volley queue,
 * which is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.ui.geren.SetMinzuActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 志愿者-申请加入志愿者官方组织
 */
public class ShenQingJiaRuZYGFZZActivity extends Activity {
	
	private Context context;
	private RequestQueue queue;
	private Intent intent;
	/**
	 * Overwritten from the launching Intent, where getStringExtra yields null if an extra is
	 * absent; both values are sent unchanged with the submit request.
	 */
	private String name="";
	private String groupid="";
	private EditText etRealname;
	private EditText etShenfenzheng;
	private EditText etMinzu;
	private EditText etJiguan;
	private EditText etBirth;
	private View headview;
	private Button btn;
	/**
	 * Used only to seed the date dialog, and reset to today's date on every tap of etBirth.
	 */
	private int year;
	private int month;
	private int day;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shen_qing_jia_ru_zygfzz);
		context = this;
		queue = Volley.newRequestQueue(this);
		intent = getIntent();
		name = intent.getStringExtra("name");
		groupid = intent.getStringExtra("groupid");
		// initView must run before initData so the EditTexts exist when the lookup reply writes
		// into them.
		initheadView();
		initView();
		initData();
	}

	/**
	 * Asks the server for the current user's stored details, keyed only by CommonEntity.user's id,
	 * and copies them into the form. The reply is a plain comma-separated line, not JSON.
	 */
	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/volunteer/queryrealuserinfo";
		StringRequest req = new StringRequest(Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "我要报名resposne");
				if(!TextUtils.isEmpty(response)){
					if("999".equals(response)){
						Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
					}else {
						String[] res = response.split(",");
						// Only a reply with exactly seven fields is used, and fields 1 and 4 are
						// ignored; any other length leaves the form untouched. For example
						// "A,x,B,C,y,0,123" sets etRealname to A, etMinzu to B and etJiguan to C,
						// clears etBirth and sets etShenfenzheng to 123.
						if(res.length==7){
							etRealname.setText(res[0]); 
							etMinzu.setText(res[2]);
							etJiguan.setText(res[3]);
							// A stored value of 0 means nothing is on file, so the field is
							// cleared instead of showing 0.
							if("0".equals(res[6])){
								etShenfenzheng.setText("");
							}else{
								etShenfenzheng.setText(res[6]);
							}
							if("0".equals(res[5])){
								etBirth.setText("");
							}else{
								etBirth.setText(res[5]);
							}
						}
					}
				}
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Failures are only logged, and the form stays empty for manual entry.
				Log.i("TAG", "我要报名resposne="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "创建组织params="+params);
				return params;
			}
		};
		queue.add(req);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_shenqingjiaruzygfzz_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("加入志愿组织");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 200, the one used when etMinzu is tapped, is handled; a cancelled
		// picker leaves the field unchanged.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case 200:
				etMinzu.setText(data.getStringExtra("minzu"));
				break;
			}
		}
	};

	private void initView() {
		etRealname = (EditText)findViewById(R.id.et_shanjizuzhi_detail2_realname);
		etShenfenzheng = (EditText)findViewById(R.id.et_shanjizuzhi_detail2_shenfenzheng);
		etMinzu = (EditText) findViewById(R.id.et_shanjizuzhi_detail2_minzu);
		// etMinzu is not typed into directly; tapping opens SetMinzuActivity, whose result arrives
		// in onActivityResult.
		etMinzu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), SetMinzuActivity.class);
				startActivityForResult(intent, 200);
			}
		});
		etJiguan = (EditText)findViewById(R.id.et_shanjizuzhi_detail2_jiguan);
		etBirth = (EditText)findViewById(R.id.et_shanjizuzhi_detail2_birth);
		etBirth.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
        		// Each tap restarts the dialog at today's date, so it does not reopen on a date
        		// picked earlier.
        		Calendar c = Calendar.getInstance();  
                year = c.get(Calendar.YEAR);   
                
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH); 
                new DatePickerDialog(context,new OnDateSetListener() {
                   
                    @Override
                    public void onDateSet(DatePicker view, int year,
                            int monthOfYear, int dayOfMonth) {
                        //此处得到选择的日期，填入出生日期
                    	StringBuilder sb = new StringBuilder();
                    	// monthOfYear is zero-based, hence the +1; picking 5 March 2001 gives
                    	// "2001-3-5", with no zero padding.
                    	sb.append(year).append("-").append(monthOfYear+1).append("-").append(dayOfMonth);
                    	etBirth.setText(sb.toString());
                    }
                }
                , year, month, day)//初始化日期
                 .show(); 
			}
		});
		btn = (Button) findViewById(R.id.btn_shenqingjiaruzygfzz);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Fields are checked in this order and only the first empty one is reported; the
				// request is sent only when all five hold text.
				if(TextUtils.isEmpty(etRealname.getText())){
					Toast.makeText(context, "姓名不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etMinzu.getText())){
					Toast.makeText(context, "民族不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etJiguan.getText())){
					Toast.makeText(context, "籍贯不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etShenfenzheng.getText())){
					Toast.makeText(context, "身份证不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etBirth.getText())){
					Toast.makeText(context, "出生日期不能为空", Toast.LENGTH_SHORT).show();
				}else {
					String url = "http://203.0.113.10:8081/javaServser/volunteer/aplygroup";
					StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {

						@Override
						public void onResponse(String response) {
							Log.i("TAG", "志愿申请组织response="+response);
							// Reply 0 closes the screen after success, 1 and 2 report an existing
							// application or membership, and 999 asks the user to log in again;
							// any other reply is only logged.
							if("0".equals(response)){
								Toast.makeText(ShenQingJiaRuZYGFZZActivity.this, "申请成功", Toast.LENGTH_SHORT).show();
								finish();
							}else if("1".equals(response)){
								Toast.makeText(ShenQingJiaRuZYGFZZActivity.this, "已经申请了，请勿重复申请", Toast.LENGTH_SHORT).show();
							}else if("2".equals(response)){
								Toast.makeText(ShenQingJiaRuZYGFZZActivity.this, "已经是该组织成员了", Toast.LENGTH_SHORT).show();
							}else if("999".equals(response)){
								Toast.makeText(ShenQingJiaRuZYGFZZActivity.this, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
							}
						}
					}, new ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Log.i("TAG", "志愿申请组织error="+error.getMessage());
							Toast.makeText(ShenQingJiaRuZYGFZZActivity.this, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}) {
						// Volley calls this when it builds the request body, so the EditText
						// values are read at that moment, not when the button was pressed.
						protected java.util.Map<String, String> getParams() {
							Map<String, String> map = new HashMap<String, String>();
							map.put("groupid", groupid);
							map.put("userid", CommonEntity.user.getId());
							map.put("type", "0");
							map.put("name", name);
							map.put("username", etRealname.getText().toString());
							// content joins the five form fields with commas. Commas typed into
							// the first three fields become full-width commas, so for example a
							// name "A,B" is sent as "A，B" and does not add an extra part.
							StringBuilder sb = new StringBuilder();
							sb.append(etRealname.getText().toString().replace(",", "，")).append(",");
							sb.append(etMinzu.getText().toString().replace(",", "，")).append(",");
							sb.append(etJiguan.getText().toString().replace(",", "，")).append(",");
							sb.append(etShenfenzheng.getText().toString()).append(",");
							sb.append(etBirth.getText().toString());
							map.put("content", sb.toString());
							// Only the keys are logged, not the submitted values.
							Log.i("TAG", "志愿申请组织params="+map.keySet());
							return map;
						};
					};
					queue.add(request);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers, so requests still waiting are not processed
		// after the screen is gone.
		queue.stop();
	}
}
