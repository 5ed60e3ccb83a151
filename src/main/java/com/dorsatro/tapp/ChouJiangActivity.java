/*
 * Runs the prize-draw screen. On creation it sets up the header and the wheel, opens a modal
 * dialog asking for name and phone, and fetches the winners list, all through one Volley queue. A
 * successful contact submission stores the response body in userid and closes the dialog. Tapping
 * the wheel spins it for 3000 ms, and 2800 ms in it posts userid to the draw endpoint. The numeric
 * reply is mapped to a prize message shown in an alert. The draw therefore depends on the
 * submission having run first, since userid starts empty.
 */
package com.dorsatro.tapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.bean.Lucky_UserInfo;
import com.dorsatro.tapp.util.ListViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//抽奖界面
public class ChouJiangActivity extends Activity  {

	private View headView;
	private EditText etName,etPhone,etContent;
	private ImageView ivPan;
	private ImageView ivClick;
	private ListView lv;
	private AlertDialog dialog;
	private Context context;
	private Animation rotateAnimation;
	private Handler handler;
	/**
	 * Starts empty and is replaced only by the body of a successful contact submission; the draw
	 * request sends whatever it holds at send time.
	 */
	private String userid="";
	/**
	 * Message for the result alert, overwritten by each recognised draw code.
	 */
	private String done="";
	
	private List<Lucky_UserInfo> bean;
	/**
	 * Display lines built from bean, one per shown winner.
	 */
	private ArrayList<String>  array;
	private RequestQueue queue;
	/**
	 * Number of winners displayed: the smaller of bean.size() and 8.
	 */
	private int list_size;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chou_jiang);
		// This single queue carries all three requests made by the activity.
		queue = Volley.newRequestQueue(this);
		// Set before initDialog and initLuckUser because the dialog builder and every toast use
		// it.
		context = this;
		handler = new Handler();
		initheadView();
		initView();
		initDialog();
		initLuckUser();
	}

	//抽到奖的人信息
	private void initLuckUser() {
		// Both lists are recreated here; array is then filled only inside the success callback.
		bean = new ArrayList<Lucky_UserInfo>();
		array = new ArrayList<String>();
		String url = "http://203.0.113.10:8081/javaServser/group/luckyList";
		StringRequest request =new StringRequest(Method.POST, url,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "抽奖获奖人员resposne="+response);
						// An empty body, "0" or "999" counts as failure; any other body is parsed
						// as a JSON array of winners.
						if (TextUtils.isEmpty(response)||"0".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
						}else if("999".equals(response)){
							Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
						}else{
							bean = JSON.parseArray(response, Lucky_UserInfo.class);
							
							// Caps the list at eight rows, e.g. 12 winners give 8 lines and 5
							// winners give 5.
							if(bean.size() > 8){
								list_size = 8;
							}else{
								list_size = bean.size();
							}
							
							for(int i=0;i<list_size;i++){
								array.add("  恭喜   "+bean.get(i).getLu_UserName()+" 中奖");
							}
							ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,android.R.layout.simple_list_item_1, array);
							lv.setAdapter(adapter);
							// Runs after setAdapter so the helper sees the filled adapter.
							ListViewUtil.setListViewHeightBasedOnChildren(lv,adapter);
							lv.setFocusable(false); 
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}) {
			// Returns an empty map, so the request posts no form fields.
			protected java.util.Map<String, String> getParams()
					throws AuthFailureError {
				Map<String , String> params = new HashMap<String, String>();
				return params;
			};
		};
		queue.add(request);
	}

	//提交个人信息dialog
	private void initDialog() {
		Builder builder=new Builder(context);
		// The dialog is created empty and shown, then its window content is replaced with the
		// custom layout, so the builder adds no title or buttons of its own.
		dialog=builder.create();
		dialog.show();
		// With cancel disabled, the back key and outside touches don't close it; only ivBack
		// (which also finishes the activity) or a successful submission dismisses it.
		dialog.setCancelable(false);
		Window win=dialog.getWindow();
		View view=getLayoutInflater().inflate(R.layout.layout_choujiang_dailog, null);
		ImageView ivBack=(ImageView) view.findViewById(R.id.iv_choujiang_dialog_back);
		etName=(EditText) view.findViewById(R.id.et_choujiang_dialog_name);
		etPhone=(EditText) view.findViewById(R.id.et_choujiang_dialog_phone);
		etContent=(EditText) view.findViewById(R.id.et_choujiang_dialog_content);
		Button btnOk=(Button) view.findViewById(R.id.btn_choujiang_dialog_ok);
		
		win.setContentView(view);
		// Clearing these window flags lets the dialog's EditTexts take focus and raise the soft
		// keyboard, and the soft input mode shows the keyboard when the dialog opens.
		win.clearFlags(LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		win.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		ivBack.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
				finish();
			}
		});
		btnOk.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				TiJiao();
			}
		});
	}

	private void initView() {
		ivPan=(ImageView) findViewById(R.id.iv_choujiang_zhuanpan);
		ivClick=(ImageView) findViewById(R.id.iv_choujiang_zhuanpan_click);
		lv=(ListView) findViewById(R.id.lv_choujiang_lv);
		
		ivClick.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Blocks repeat taps while spinning; both draw callbacks re-enable it, except that
				// code "-2" disables it again.
				ivClick.setEnabled(false);
				// 360*10 = 3600 degrees about the image centre over 3000 ms at constant speed,
				// i.e. ten full turns at 1200 degrees per second; fillAfter keeps the end angle,
				// which looks the same as the start.
				rotateAnimation = new RotateAnimation(0f, 360f*10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setFillAfter(true);
				rotateAnimation.setDuration(3000);
				rotateAnimation.setRepeatCount(0);
				rotateAnimation.setInterpolator(new LinearInterpolator());
				ivPan.startAnimation(rotateAnimation);
				// The draw request goes out 2800 ms after the spin starts, 200 ms before the 3000
				// ms animation ends.
				handler.postDelayed(new Runnable() {
					public void run() {
						ChouJiang();
					}
				}, 2800);
			}
		});
	}
	
	//抽检
	private void ChouJiang(){
		String url = "http://203.0.113.10:8081/javaServser/group/startLucky";
		StringRequest request =new StringRequest(Method.POST, url,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "抽检resposne="+response);
						// Re-enabled before the reply is checked, so even the early-return
						// branches leave the wheel tappable.
						ivClick.setEnabled(true);
						if (TextUtils.isEmpty(response)) {
							Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
							return;
						}else if("999".equals(response)){
							Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
							return;
						}else if("0".equals(response)){
							done = "恭喜您，获得特等奖";
						}else if("1".equals(response)){
							done = "恭喜您，获得一等奖";
						}else if("2".equals(response)){
							done = "恭喜您，获得二等奖";
						}else if("3".equals(response)){
							done = "恭喜您，获得三等奖";
						}else if("4".equals(response)){
							done = "恭喜您，获得幸运奖";
						}else if("-1".equals(response)){
							done = "很遗憾，您未中奖";
						}else if("-2".equals(response)){
							done = "很抱歉，您没有抽奖机会了";
							ivClick.setEnabled(false);
						}else{
							Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
							return;
						}
						//弹出抽奖结果
						Builder builder=new Builder(context);
						builder.setTitle("温馨提示");
						builder.setMessage(done);
						builder.setCancelable(false);
						builder.setPositiveButton("OK", null);
						builder.create().show();
						
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
						ivClick.setEnabled(true);
					}
				}) {
			protected java.util.Map<String, String> getParams()
					throws AuthFailureError {
				Map<String , String> params = new HashMap<String, String>();
				// Sends an empty string if no contact submission has succeeded yet.
				params.put("userid", userid);
				return params;
			};
		};
		queue.add(request);
	}
	
	//提交个人信息
	private void TiJiao(){
		// Name and phone are required and checked in that order; content is optional.
		if (TextUtils.isEmpty(etName.getText())) {
			Toast.makeText(context, "请填写姓名", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(etPhone.getText())) {
			Toast.makeText(context, "请填写电话", Toast.LENGTH_SHORT).show();
		}else{
			String url = "http://203.0.113.10:8081/javaServser/group/uploadLuckyInfo";
			StringRequest request =new StringRequest(Method.POST, url,
					new Listener<String>() {
						@Override
						public void onResponse(String response) {
							Log.i("TAG", "抽检提交信息resposne="+response);
							if (TextUtils.isEmpty(response)||"0".equals(response)) {
								Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
							}else if("-1".equals(response)){
								Toast.makeText(context, "对不起，该手机号已经抽过奖啦~", Toast.LENGTH_SHORT).show();
							}else if("999".equals(response)){
								Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
								// Any other non-empty body is taken as the user id used by later
								// draws.
								userid = response;
								dialog.dismiss();
							}
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}) {
				// Volley calls this when the request is sent, so the fields are read at that
				// moment, not when TiJiao was called.
				protected java.util.Map<String, String> getParams()
						throws AuthFailureError {
					Map<String , String> params = new HashMap<String, String>();
					params.put("name", etName.getText().toString());
					params.put("phone",etPhone.getText().toString());
					if (TextUtils.isEmpty(etContent.getText())) {
						// An empty content field is sent as "无" rather than an empty value.
						params.put("content", "无");
					} else {
						params.put("content", etContent.getText().toString());
					}
					return params;
				};
			};
			queue.add(request);
		}
		
	}

	private void initheadView() {
		headView=findViewById(R.id.ic_choujiang_headview);
		TextView tvTitle=(TextView) headView.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("幸运抽奖");
		ImageView ivLeft=(ImageView) headView.findViewById(R.id.iv_headview_geren_item_left);
		// The header's left icon closes the screen without touching the dialog state.
		ivLeft.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
