/*
 * Lets a user fill in and submit personal details to sign up for an activity whose id and name
 * arrive in the launching Intent. On start it posts the user id and prefills the form from a
 * comma-separated reply. Ethnicity comes back from a picker activity through onActivityResult, and
 * the birth date comes from a date dialog. The header's right text view checks the five fields,
 * asks for confirmation, then posts them joined by commas with the activity id and name. One
 * Volley queue, created in onCreate and stopped in onDestroy, carries both requests.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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
 * 我要报名详细信息填写
 */
public class WoyaobaomingActivity extends Activity {

	private View headview;
	private EditText etRealname;
	private TextView tvBirth;
	private Context context;
	private int year;
	private int month;
	private int day;
	private TextView tvMinzu;
	private EditText etJiguan;
	private EditText etShenfenzheng;
	private TextView tvRight;
	private RequestQueue queue;
	/**
	 * These defaults are overwritten in onCreate by getStringExtra, which yields null when the
	 * launching Intent lacks the extra.
	 */
	private String huodongid = "";
	private String huodongname = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_woyaobaoming);
		context = this;
		queue = Volley.newRequestQueue(this);
		//通过intent获取活动的id和名称
		Intent intent = getIntent();
		huodongid = intent.getStringExtra("huodongid");
		huodongname = intent.getStringExtra("huodongname");
		// initheadView must run before initView, because initView attaches the submit listener to
		// tvRight, which is only assigned in initheadView.
		initheadView();
		initView();
		initData();
		
	}
	
	private void initData() {
		String url ="http://203.0.113.1:8081/javaServser/volunteer/queryrealuserinfo";
		StringRequest req = new StringRequest(Method.POST, url, new Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				String[] res = response.split(",");
				Log.i("TAG", "我要报名resposne");
				// The reply must have at least seven fields, since index 6 is read; indices 1 and
				// 4 are ignored, and a field equal to "0" blanks its view. For example,
				// "Li,x,Han,Beijing,y,1990-1-2,123" fills name Li, ethnicity Han, native place
				// Beijing, birth 1990-1-2 and id 123.
				if(res.length>6){
					//判断真实姓名
					if("0".equals(res[0])){
						etRealname.setText("");
					}else{
						etRealname.setText(res[0]);
					}
					//判断民族
					if("0".equals(res[2])){
						tvMinzu.setText("");
					}else{
						tvMinzu.setText(res[2]);
					}
					//判断籍贯
					if("0".equals(res[3])){
						etJiguan.setText("");
					}else{
						etJiguan.setText(res[3]);
					}
					//判断证件号
					if("0".equals(res[6])){
						etShenfenzheng.setText("");
					}else{
						etShenfenzheng.setText(res[6]);
					}
					//判断出生日期
					if("0".equals(res[5])){
						tvBirth.setText("");
					}else{
						tvBirth.setText(res[5]);
					}
					
				}else{
					// A shorter reply only shows a toast when the whole reply is "999"; any other
					// short reply leaves the form empty.
					if("999".equals(response)){
						Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// Request failures are only logged, so the user sees no message.
				Log.i("TAG", "我要报名resposne="+error.getMessage());
			}
		}){
			protected java.util.Map<String,String> getParams(){
				Map<String, String> params = new HashMap<String,String>();
				params.put("userid",CommonEntity.user.getId());
				Log.i("TAG", "创建组织params="+params);
				return params;
			};
		};
		queue.add(req);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_woyaobaoming_headview);
		ImageView ivLeft = (ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("我要报名");
		tvRight = (TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("提交");
	}

	private void initView() {
		etRealname = (EditText)findViewById(R.id.et_woyaobaoming_realname);
		tvMinzu = (TextView)findViewById(R.id.tv_woyaobaoming_minzu);
		tvMinzu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(), SetMinzuActivity.class);
				// Request code 200 is the value onActivityResult matches to take the chosen
				// ethnicity.
				startActivityForResult(intent, 200);
			}
		});
		etJiguan = (EditText)findViewById(R.id.et_woyaobaoming_jiguan);
		etShenfenzheng = (EditText)findViewById(R.id.et_woyaobaoming_shenfenzheng);
		tvBirth = (TextView)findViewById(R.id.tv_woyaobaoming_birth);
		tvBirth.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				// These are reset to today on every click, so the picker always opens on the
				// current date rather than on the previous choice.
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				day = c.get(Calendar.DAY_OF_MONTH);
				DatePickerDialog dd = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
					
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						//将选中的日期显示到textview上
						String s = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
						// monthOfYear is zero-based, hence the +1; picking 5 March 2000 gives
						// "2000-3-5", with no zero padding.
						tvBirth.setText(s);
					}
				}, year, month, day);
				dd.show();
			}
		});
		//实现提交功能，提交前需要对输入的内容进行判断
		tvRight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Fields are checked in this order, and only the first empty one gets a toast; the
				// confirm dialog appears only when all five are non-empty, and text made only of
				// spaces counts as filled.
				if(TextUtils.isEmpty(etRealname.getText())){
					Toast.makeText(context, "姓名不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(tvMinzu.getText())){
					Toast.makeText(context, "民族不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etJiguan.getText())){
					Toast.makeText(context, "籍贯不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etShenfenzheng.getText())){
					Toast.makeText(context, "身份证不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(tvBirth.getText())){
					Toast.makeText(context, "出生日期不能为空", Toast.LENGTH_SHORT).show();
				}else{
					AlertDialog.Builder builder= new AlertDialog.Builder(context);
					builder.setTitle("提示");
					builder.setMessage("请确认您输入的信息真实无误？");
					// With a null listener the button just closes the dialog and nothing is
					// submitted.
					builder.setNegativeButton("再想想", null);
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							tijiaoData();
						}

						
					});
					builder.create().show();
				}
			}
			//实现信息的提交
			private void tijiaoData() {
//				key:userid,activityid,userinfo,activityname
				String url = "http://203.0.113.1:8081/javaServser/volunteer/applyactivity";
				StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "活动报名response="+response);
						// Replies "0", "1" and "2" close the screen; "999" keeps it open so the
						// user can try again; any other reply does nothing.
						if("0".equals(response)){
							Toast.makeText(context, "报名成功", Toast.LENGTH_SHORT).show();
							finish();
						}else if("1".equals(response)){
							Toast.makeText(context, "已经参加该活动", Toast.LENGTH_SHORT).show();
							finish();
						}else if("2".equals(response)){
							Toast.makeText(context, "已报名，请勿重复报名", Toast.LENGTH_SHORT).show();
							finish();
						}else if("999".equals(response)){
							Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						}
						
					}
				}, new Response.ErrorListener() {
					
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "活动报名error="+error.getMessage());
					}
				}){
					protected java.util.Map<String,String> getParams(){
						Map<String, String> params = new HashMap<String,String>();
						params.put("userid",CommonEntity.user.getId());
						params.put("activityid", huodongid);
						//将真实名字、民族 、籍贯、身份证、出生日期使用，分隔
						String s = etRealname.getText().toString().replace(",", "，")+","+tvMinzu.getText().toString()+","+etJiguan.getText().toString().replace(",", "，")+","+etShenfenzheng.getText().toString()
								+","+tvBirth.getText().toString();
						// Only the name and native place have ASCII commas swapped for full-width
						// ones; the other three are sent as shown. The server receives name,
						// ethnicity, native place, id and birth in that fixed order.
						params.put("userinfo", s);
						params.put("activityname", huodongname);
						// Only the keys are logged here, not the submitted values.
						Log.i("TAG", "活动报名params="+params.keySet());
						return params;
					};
				};
				queue.add(request);
				
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so the ethnicity text keeps its earlier value; on success
        // the picker's "minzu" extra replaces it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //民族 从result中获得民族并改变民族文本显示
	        case 200:
	        	tvMinzu.setText(data.getStringExtra("minzu"));
	        	break;
            default:
            	break;
            }
        }
}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers, so no further requests from this screen are
		// processed once it is destroyed.
		queue.stop();
	}
}
