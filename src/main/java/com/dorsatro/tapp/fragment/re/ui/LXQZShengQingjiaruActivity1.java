/*
 * Collects a user's profile details for a request to join a circle, prefills them from the server
 * and sends them back as comma-joined strings. onCreate reads the id, cid and cname extras, wires
 * the header and the form, then initData posts the current user's id and fills the fields from the
 * comma-separated reply. Minzu comes from SetMinzuActivity through onActivityResult and Birth from
 * a date dialog. The submit button checks all five fields before posting, and one Volley queue
 * serves both requests until onDestroy stops it.
 */
package com.dorsatro.tapp.fragment.re.ui;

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

import com.android.volley.Request;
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

public class LXQZShengQingjiaruActivity1 extends Activity {
	/**
	 * Minzu, Jiguan and Birth lose their key listeners in initView, so their text only comes from
	 * the server reply, the Minzu screen or the date dialog.
	 */
	private EditText etRealname,etMinzu,etJiguan,etShenfenzheng,etBirth;
	private Button btn;
	private View headview;
	/**
	 * Reset to today on each Birth click so the dialog opens there; the listener's own year
	 * parameter shadows this field.
	 */
	private int year;
	private int month;
	private int day;
	private RequestQueue queue;
	private Context context;
	private Intent intent;
	/**
	 * Filled from the launching intent's extras and joined, with cname, into the content parameter
	 * on submit; each is null if its extra is missing.
	 */
	private String id="";
	private String cid="";
	private String cname="";
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzsheng_qingjiaru1);
		
		context=LXQZShengQingjiaruActivity1.this;
		// A queue per activity, so stopping it in onDestroy only affects this screen's requests.
		queue=Volley.newRequestQueue(this);
		
		intent=getIntent();
		id=intent.getStringExtra("id");
		cid=intent.getStringExtra("cid");
		cname=intent.getStringExtra("cname");
		
		initheadView();
		initView();
		initData();
	
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}
	private void initData(){
				String url="http://203.0.113.10:8081/javaServser/volunteer/queryrealuserinfo";
				StringRequest req=new StringRequest(Request.Method.POST,url,new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The reply is positional: index 0 goes to Realname, 2 to Minzu, 3 to
						// Jiguan, 5 to Birth and 6 to Shenfenzheng, and nothing here reads 1 or 4.
						// For a reply a,b,c,d,e,0,f, Birth is cleared and Shenfenzheng shows f.
						String[] res=response.split(",");
						Log.i("TAG", "我要报名resposne");
						// 999 gets its own branch with a toast; an empty reply matches neither
						// branch and leaves the form blank.
						if(response.length()>0 && !"999".equals(response)){
							etRealname.setText(res[0]);
							etMinzu.setText(res[2]);
							etJiguan.setText(res[3]);
							
							// A 0 in either slot is shown as an empty field rather than as the
							// digit.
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
						
						}else if("999".equals(response)){
							Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
					}, new ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Log.i("TAG", "我要报名resposne="+error.getMessage());
							Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}){
						// Volley calls this when it builds the POST body, so the user id is read
						// from CommonEntity.user at send time.
						protected Map<String, String> getParams() {
							Map<String, String> params=new HashMap<String, String>();
							params.put("userid", CommonEntity.user.getId());
							Log.i("TAG", "创建组织params="+params);
							return params;
						}
	
				};queue.add(req);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result is used; 200 is the request code the Minzu field passes to
		// startActivityForResult, and the chosen value arrives in the minzu extra.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case 200:
				etMinzu.setText(data.getStringExtra("minzu"));
				break;
			default:
				break;
			}
		}
	}
	private void initheadView(){
		headview=findViewById(R.id.ic_shenqingjiaruzygfzz_headview1);
		ImageView ivLeft=(ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle=(TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("加入圈子");
		TextView tvRight=(TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
	private void initView(){
		etRealname=(EditText)findViewById(R.id.et_shanjizuzhi_detail2_realname1);
		etShenfenzheng=(EditText)findViewById(R.id.et_shanjizuzhi_detail2_shenfenzheng1);
		
		etMinzu=(EditText)findViewById(R.id.et_shanjizuzhi_detail2_minzu1);
		// With no key listener the keyboard cannot type here, so the value only comes from
		// SetMinzuActivity through the click below.
		etMinzu.setKeyListener(null);
		etMinzu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),SetMinzuActivity.class);
				startActivityForResult(intent, 200);
			}
		});
		
		etJiguan=(EditText)findViewById(R.id.et_shanjizuzhi_detail2_jiguan1);
		etJiguan.setKeyListener(null);
		
		etBirth=(EditText)findViewById(R.id.et_shanjizuzhi_detail2_birth1);
		etBirth.setKeyListener(null);
		etBirth.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Calendar calendar=Calendar.getInstance();
				year=calendar.get(Calendar.YEAR);
				month=calendar.get(Calendar.MONTH);
				day=calendar.get(Calendar.DAY_OF_MONTH);
				new DatePickerDialog(context, new OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {
						// monthOfYear is zero-based, hence the +1; nothing is zero-padded, so
						// month index 2 and day 5 give year-3-5.
						String s=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
						etBirth.setText(s);
					}
				}, year, month, day).show();
			}
		});

		btn = (Button) findViewById(R.id.btn_shenqingjiaruzygfzz1);
		btn.setText("申请加入圈子");
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checks run in field order and stop at the first empty field, showing its
				// toast; the request is only built when all five have text.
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
				} else {
					String url = "http://203.0.113.10:8081/javaServser/connection/joinCircle";
					StringRequest request = new StringRequest(Request.Method.POST,
							url, new Listener<String>() {

								@Override
								public void onResponse(String response) {
									Log.i("TAG", "加入联系圈子response=" + response);
									// An empty reply, or any code other than 999, 0, 1 or 2, gives
									// no feedback; only 0 closes the screen.
									if (!TextUtils.isEmpty(response)) {
										if ("999".equals(response)) {
											Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT)
													.show();
										} else if ("0".equals(response)) {
											Toast.makeText(context, "加入成功", Toast.LENGTH_SHORT).show();
											finish();
										} else if ("1".equals(response)) {
											Toast.makeText(context, "你已经加入成功，请不要重复加入", Toast.LENGTH_SHORT).show();
										}else if ("2".equals(response)) {
											Toast.makeText(context, "不能重复报名", Toast.LENGTH_SHORT).show();
										}
									}

								}
							}, new ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									Log.i("TAG", "志愿申请组织error=" + error.getMessage());
									Toast.makeText(LXQZShengQingjiaruActivity1.this,
											"网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
								}
							}) {
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							// Commas in the name become full-width commas so it cannot add a
							// field; for id 7, cid 3 and name A,B the content begins 7,3,A，B,
							// followed by cname.
							String content=id+","+cid+","+etRealname.getText().toString().replace(",", "，")+","+cname;
							params.put("content", content);
							// Same five-field order as the form: Realname, Minzu, Jiguan,
							// Shenfenzheng, Birth.
							String userReal=etRealname.getText().toString().replace(",", "，")+","+
											etMinzu.getText().toString().replace(",", "，")+","+
											etJiguan.getText().toString().replace(",", "，")+","+
											etShenfenzheng.getText().toString()+","+
											etBirth.getText().toString();
							params.put("userReal", userReal);
							// Only the parameter names are logged, not the profile values.
							Log.i("TAG", "志愿申请组织params=" + params.keySet());
							return params;
						}

					};
					queue.add(request);
				}
			}
		});
		
	}

}
