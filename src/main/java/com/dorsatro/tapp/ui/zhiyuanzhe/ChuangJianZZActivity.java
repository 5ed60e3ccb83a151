/*
 * Activity screen that collects a new group's details together with the current user's personal
 * details and submits them to the server. On start, initData POSTs the user id and fills five
 * personal fields from the comma-separated reply. The user can also set tvMinzu through a selector
 * activity (request code 200) and tvBirth through a date picker. The confirm button checks nine
 * fields in order, then POSTs them, packing the personal fields into one comma-separated
 * "userinfo" value. A "0" reply closes the screen and sends a refresh broadcast. One Volley queue,
 * created in onCreate and stopped in onDestroy, carries both requests.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.dorsatro.tapp.ui.geren.SetMinzuActivity;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ChuangJianZZActivity extends Activity {
	private RequestQueue queue;
	private View headview;
	private Context context;
	private EditText etName;
	private EditText etLeibie;
	private EditText etMiaoshu;
	private EditText etFuzeren;
	private Button btn;
	private EditText etRealname;
	private TextView tvMinzu;
	private EditText etJiguan;
	private EditText etShenfenzheng;
	private TextView tvBirth;
	/**
	 * Shown only around the submit request and dismissed in both its success and error listeners;
	 * the initial fetch runs without it.
	 */
	private WaitDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chuang_jian_zz);
		context=this;
		queue=Volley.newRequestQueue(this);
		dialog=new WaitDialog(this);
		initheadView();
		initView();
		// initView must run before initData, because the fetch's response listener writes into
		// view fields that initView assigns.
		initData();
	}

	private void initData() {
		String url="http://203.0.113.1:8081/javaServser/volunteer/queryrealuserinfo";
		StringRequest req=new StringRequest(Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// Only parts 0, 2, 3, 5 and 6 are read, so the reply must split into at least
				// seven parts; e.g. "A,x,B,C,y,2000-3-5,123" sets etRealname A, tvMinzu B,
				// etJiguan C, tvBirth 2000-3-5 and etShenfenzheng 123, while x and y are ignored.
				final String[] res = response.split(",");
				Log.i("TAG", "创建社会组织resposne");
				// An empty reply fills nothing and shows no message, and "999" shows a toast
				// instead of filling; any other reply is treated as data.
				if(response.length()>0 && !"999".equals(response)){
					etRealname.setText(res[0]);
					tvMinzu.setText(res[2]);
					etJiguan.setText(res[3]);
					etShenfenzheng.setText(res[6]);
					tvBirth.setText(res[5]);
				}else if("999".equals(response)){
					Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "创建社会组织resposne="+error.getMessage());
				Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}){

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params=new HashMap<String, String>();
				// The id of the user held in CommonEntity.user is the only parameter, so that user
				// must be set before this screen opens.
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "创建社会组织params="+params);
				return params;
			}
			
		};
		queue.add(req);
		
	}

	private void initheadView() {
		headview=findViewById(R.id.ic_chuangjianzz_headview);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("创建社会组织");
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE, unlike GONE, keeps the right view's space, so the header layout stays the
		// same while the view is hidden.
		tvRight.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only a RESULT_OK reply to request code 200, the code used by the tvMinzu click below,
		// changes the field; a cancelled pick leaves the old value.
		if(resultCode==RESULT_OK){
			if(requestCode==200){
				String minzu = data.getStringExtra("minzu");
				tvMinzu.setText(minzu);
			}
		}
	}

	private void initView() {
		etName=(EditText) findViewById(R.id.et_chuangjianzz_name);
		etLeibie=(EditText) findViewById(R.id.et_chuangjianzz_leibie);
		etMiaoshu=(EditText) findViewById(R.id.et_chuangjianzz_miaoshu);
		etFuzeren=(EditText) findViewById(R.id.et_chuangjianzz_fuzeren);
		btn=(Button) findViewById(R.id.btn_chuangjianzz_ok);
		
		etRealname=(EditText) findViewById(R.id.et_chuangjianzz_realname);
		tvMinzu = (TextView) findViewById(R.id.et_chuangjianzz_minzu);
		tvMinzu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(getApplicationContext(), SetMinzuActivity.class);
				startActivityForResult(intent, 200);
			}
		});
		etJiguan=(EditText) findViewById(R.id.et_chuangjianzz_jiguan);
		etShenfenzheng=(EditText) findViewById(R.id.et_chuangjianzz_shenfenzheng);
		tvBirth = (TextView) findViewById(R.id.et_chuangjianzz_birth);
		tvBirth.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Calendar c=Calendar.getInstance();//返回一个对象，此时代表当前系统时间，再获取年月日
				// The date-set listener is null because the positive button below reads the picker
				// directly; the dialog opens on today's date.
				final DatePickerDialog dpdialog=new DatePickerDialog(context, null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
				dpdialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DatePicker picker = dpdialog.getDatePicker();

						int year = picker.getYear();

						int month = picker.getMonth();

						int day = picker.getDayOfMonth();
						
						// DatePicker months are zero-based, hence the +1; e.g. 5 March 2000 gives
						// month 2 and the text "2000-3-5", without zero padding.
						String s=year+"-"+(month+1)+"-"+day;
						
						tvBirth.setText(s);
					}
				});
				dpdialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dpdialog.dismiss();
					}
				});
				dpdialog.show();
				
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks run in on-screen order, and only the first empty field is reported; the
				// request is sent only when all nine pass.
				if(TextUtils.isEmpty(etName.getText())){
					Toast.makeText(context, "协会名称不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etLeibie.getText())){
					Toast.makeText(context, "协会类别不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etMiaoshu.getText())){
					Toast.makeText(context, "协会描述不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etFuzeren.getText())){
					Toast.makeText(context, "负责人不能为空", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(etRealname.getText())){
					Toast.makeText(context, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(tvMinzu.getText())){
					Toast.makeText(context, "民族不能为空", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(etJiguan.getText())){
					Toast.makeText(context, "籍贯不能为空", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(etShenfenzheng.getText()) || "0".equals(etShenfenzheng.getText().toString())){
					Toast.makeText(context, "身份证不能为空", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(tvBirth.getText())) {
					Toast.makeText(context, "出生日期不能为空", Toast.LENGTH_SHORT).show();
				} else{
					dialog.show();
					String url="http://203.0.113.1:8081/javaServser/volunteer/volunteerGroupaddunauthority";
					StringRequest req=new StringRequest(Method.POST, url, new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							dialog.dismiss();
							Log.i("TAG", "创建协会resposne="+response);
							// Only "0" counts as success. Any reply other than "0" or "999" just
							// dismisses the wait dialog and shows nothing.
							if("0".equals(response)){
								Toast.makeText(context, "创建协会成功", Toast.LENGTH_SHORT).show();
								finish();
								// The action string is broadcast so that any receiver registered
								// for it can react to the new entry; it is sent after finish(),
								// which only schedules the close.
								final Intent intent=new Intent("com.refreshZYZZShehuiFragment");
								sendBroadcast(intent);
							}else if("999".equals(response)){
								Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							dialog.dismiss();
							Log.i("TAG", "创建协会resposne="+error.getMessage());
							Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}){

						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params=new HashMap<String, String>();
							params.put("name", etName.getText().toString());
							params.put("type", etLeibie.getText().toString());
							params.put("content", etMiaoshu.getText().toString());
							params.put("username", etFuzeren.getText().toString());
							params.put("id", CommonEntity.user.getId());
							// Commas in the real name and etJiguan become full-width commas so
							// they cannot add separators, but the other three fields are joined as
							// typed. E.g. "Li,Wei", M, J, 123 and 2000-3-5 give
							// "Li，Wei,M,J,123,2000-3-5": five parts in an order unlike the fetched
							// reply's.
							String s = etRealname.getText().toString().replace(",", "，") + "," + tvMinzu.getText().toString() + "," + etJiguan.getText().toString().replace(",", "，") + ",";
							s = s + etShenfenzheng.getText().toString() + "," + tvBirth.getText().toString();
							params.put("userinfo", s);
							// Only the keys are logged, so the typed values stay out of the log.
							Log.i("TAG", "创建组织params="+params.keySet());
							return params;
						}
						
					};
					queue.add(req);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue on destroy halts its dispatchers, so queued requests are not
		// processed after the screen is gone.
		queue.stop();
	}
}
