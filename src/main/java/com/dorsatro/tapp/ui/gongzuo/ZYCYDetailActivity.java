/*
 * Shows one member's profile as read-only text, loaded from a server and grouped into three
 * sections that can be expanded and collapsed. onCreate reads the "id" extra, creates the Volley
 * queue and binds every view field. Each onResume sends two POST requests whose plain-text replies
 * are split on "#" and "," and written into those fields. Both callbacks write tvGender and
 * tvPhone, so whichever reply arrives last decides what those two rows show. Tapping the code row
 * opens MyCodeActivity, and onDestroy stops the queue.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.ui.geren.MyCodeActivity;
import com.dorsatro.tapp.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class ZYCYDetailActivity extends Activity implements OnClickListener{

	private Intent intent;
	
	private View headView;
	
	/**
	 * Replaced in onCreate by the "id" extra, which is null if the caller sent none; it is posted
	 * as "id" by initData and as "userid" by initData2.
	 */
	private String id="";

	private ImageView iv1, iv2, iv3;
	/**
	 * True means the matching section is treated as hidden, so the next tap on its title shows it;
	 * onCreate sets all three to true.
	 */
	private boolean zcCollapsed, lxCollapsed, ysCollapsed;
	private TextView tvZCXX, tvLXXX, tvYSXX;
	private LinearLayout layoutZC, layoutLX, layoutYS;
	private TextView tvGender, tvBirth, tvNickname, tvQianming, tvArea, tvInterest,
	tvQQ, tvWeibo, tvWeixin, tvPhone, tvEmail,tvRealname, tvShenfenzheng, tvMinzu, tvJiguan;
	private LinearLayout layoutNickname, layoutQianming, layoutGender, layoutBirth, layoutArea, layoutInterest,
	layoutCode, layoutQQ, layoutWeibo, layoutWeinxi, layoutPhone, layoutEmail,layoutRaelname,layoutShenfenzheng, layoutMinzu, layoutJiguan;
	
	/**
	 * Holds field index 9 of the getrealinfo reply.
	 */
	private String BianJi;

	private CircleImageView ivAvatar;
	
	private RequestQueue queue;
	
	/**
	 * Kept so the Volley callbacks, which are anonymous classes, can build toasts.
	 */
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zycydetail);
		intent = getIntent();
		id = intent.getStringExtra("id");
		context=this;
		// The queue must exist before onResume runs initData and initData2, which add requests to
		// it.
		queue = Volley.newRequestQueue(this);
		zcCollapsed = true;
		lxCollapsed = true;
		ysCollapsed = true;
		
		initheadView();
		// Assigns every view field the response callbacks write to; Volley delivers responses on
		// the main thread only after onCreate has finished.
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every return to the foreground, for example after MyCodeActivity closes, so both
		// requests are sent again and any edits shown locally are overwritten by server data.
		initData();
		initData2();
	}

	private void getAvatar(String url) {
		// Any value containing "http" is loaded by Glide; anything else, such as the placeholder
		// "0", shows the default user drawable.
		if (url.contains("http")) {
			Glide.with(this).load(url).into(ivAvatar);
		}else {
			ivAvatar.setImageResource(R.drawable.user);
		}
		
	}

	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/userinfo/queryuser";
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.i("TAG", "个人信息resposne="+response);
					if (!TextUtils.isEmpty(response)) {
						// "999" is the server's error reply and becomes a network-error toast.
						if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_LONG).show();	
						}else {
							// 基本信息与联系信息以"#"分隔
							String [] res=response.split("#");
							Log.i("TAG", "res.length="+res.length);
							// split always returns at least one element, so res[0] is safe even
							// when the reply has no "#".
							initTest0(res[0]);
							// split drops trailing empty strings, so "a,b,c,d,e,f,g#" yields
							// length 1 and the contact row values stay unchanged.
							if (res.length==2) {
								initTest1(res[1]);	
							}				
						}						
					}				
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.i("TAG", "个人信息error="+error.getMessage());
				}
			}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				// Volley form-encodes this map as the POST body.
				params.put("id", id);
				Log.i("TAG", "个人信息params="+params);
				return params;
			}		
		};
		queue.add(request);
	}
	/**
	 * Expects exactly seven fields, read by position: avatar, nickname, signature, gender at index
	 * 3, and interest at index 6; indexes 4 and 5 are ignored.
	 */
	private void initTest0(String string) {
		String []re=string.split(",");
		// Any other count leaves every view unchanged. Because trailing empty fields are dropped,
		// a reply whose interest is empty splits to six parts and is skipped entirely.
		if (re.length==7) {
			getAvatar(re[0]);
			// "0" is the server's placeholder for an unset value and is shown as blank.
			if ("0".equals(re[1])) {
				tvNickname.setText("");
			}else {
				tvNickname.setText(re[1]);
			}
			
			if ("0".equals(re[2])) {
				tvQianming.setText("");
			}else {
				tvQianming.setText(re[2]);
			}
			
			// "0" or empty shows 男; every other value shows 女.
			if(re[3].equals("0")||re[3].equals("")){
				tvGender.setText("男");
			}else{
				tvGender.setText("女");
			}
			if ("0".equals(re[6])) {
				tvInterest.setText("");
			}else {
				tvInterest.setText(re[6]);
			}	
			
			
		}
	}
	/**
	 * Expects exactly five fields, in this order: phone, email, weibo, weixin, qq; any other count
	 * changes nothing.
	 */
	private void initTest1(String string) {
		String [] re=string.split(",");
		if (re.length==5) {
			if ("0".equals(re[0])) {
				tvPhone.setText("");
			}else {
				tvPhone.setText(re[0]);
			}		
			
			if ("0".equals(re[1])) {
				tvEmail.setText("");
			}else {
				tvEmail.setText(re[1]);
			}
			
			if ("0".equals(re[2])) {
				tvWeibo.setText("");
			}else {
				tvWeibo.setText(re[2]);
			}
			
			if ("0".equals(re[3])) {
				tvWeixin.setText("");
			}else {
				tvWeixin.setText(re[3]);
			}
			
			if ("0".equals(re[4])) {
				tvQQ.setText("");
			}else {
				tvQQ.setText(re[4]);
			}			
		}
	}
	private void initData2() {
		String url = "http://203.0.113.10:8081/javaServser//userinfo/getrealinfo";
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.i("TAG", "隐私信息resposne");
					if (!TextUtils.isEmpty(response)) {
						if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();		
						}else if("1".equals(response)) {
							Toast.makeText(context, "没有内容", Toast.LENGTH_SHORT).show();
						}else {
							// No length check follows, so the reply must carry at least ten
							// fields, because index 9 is read. Indexes 0 and 3 are not used.
							String [] res=response.split(",");
							if ("0".equals(res[1])) {
								tvBirth.setText("");
							}else {
								tvBirth.setText(res[1]);
							}
							
							if ("0".equals(res[2])) {
								tvShenfenzheng.setText("");
							}else {
								tvShenfenzheng.setText(res[2]);
							}
							
							// Overwrites the gender set by initTest0 if this reply arrives later;
							// "0" maps to 男, as it does there.
							if ("0".equals(res[4])) {
								tvGender.setText("男");
							}else {
								tvGender.setText("女");
							}
							
							if ("0".equals(res[5])) {
								tvRealname.setText("");
							}else {
								tvRealname.setText(res[5]);
							}
							// Native place and ethnicity are shown as received, without the
							// "0"-to-blank mapping used for the other fields.
							tvJiguan.setText(res[6]);
							tvMinzu.setText(res[7]);
							if ("0".equals(res[8])) {
								tvPhone.setText("");
							}else {
								// The same view initTest1 fills from the contact part, so the
								// later reply wins.
								tvPhone.setText(res[8]);
							}
							
							BianJi=res[9];
							
						}						
					}			
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.i("TAG", "隐私信息error="+error.getMessage());
				}
			}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", id);
				// The request also sends type "1" alongside the user id.
				params.put("type", "1");
				Log.i("TAG", "隐私信息params="+params);
				return params;
			}		
		};
		queue.add(request);
	}

	private void initView() {
		
		iv1 = (ImageView) findViewById(R.id.iv_gongzuo_zzcy_detail_iv1);
		iv2 = (ImageView) findViewById(R.id.iv_gongzuo_zzcy_detail_iv2);
		iv3 = (ImageView) findViewById(R.id.iv_gongzuo_zzcy_detail_iv3);
		
		tvZCXX = (TextView) findViewById(R.id.tv_gongzuo_zzcy_detail_zhucexinxi);
		// Each title toggles its section: VISIBLE with the down arrow, or GONE with the right
		// arrow, flipping its flag to match.
		tvZCXX.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (zcCollapsed) {
					layoutZC.setVisibility(View.VISIBLE);
					iv1.setImageResource(R.drawable.down22);
					zcCollapsed = false;
				} else {
					layoutZC.setVisibility(View.GONE);
					iv1.setImageResource(R.drawable.right22);
					zcCollapsed = true;
				}
			}
		});
		
		tvLXXX = (TextView) findViewById(R.id.tv_gongzuo_zzcy_detail_lianxixinxi);
		tvLXXX.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				if (lxCollapsed) {
					layoutLX.setVisibility(View.VISIBLE);
					iv2.setImageResource(R.drawable.down22);
					lxCollapsed = false;
				} else {
					layoutLX.setVisibility(View.GONE);
					iv2.setImageResource(R.drawable.right22);
					lxCollapsed = true;
				}
			}
		});
		
		tvYSXX = (TextView) findViewById(R.id.tv_gongzuo_zzcy_detail_yinsixinxi);
		tvYSXX.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if (ysCollapsed) {
					layoutYS.setVisibility(View.VISIBLE);
					iv3.setImageResource(R.drawable.down22);
					ysCollapsed = false;
				} else {
					layoutYS.setVisibility(View.GONE);
					iv3.setImageResource(R.drawable.right22);
					ysCollapsed = true;
				}
			}
		});
		
		
		
		// These are assigned after the listeners are set; that works because the listeners only
		// read them when a click happens.
		layoutZC = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_zhucexinxi);
		layoutLX = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_lianxixinxi);
		layoutYS = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_yinsixinxi);
		layoutNickname = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_nickname);
		layoutQianming = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_qianming);
		layoutGender = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_gender);
		layoutBirth = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_birthday);
		layoutArea = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_area);
		layoutCode = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_code);
		layoutInterest = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_interest);
		// The code row is the only view routed to this activity's onClick.
		layoutCode.setOnClickListener(this);
		
		tvNickname = (TextView) findViewById(R.id.tv_gongzuo_zzcy_detail_nickname);
		// Clears a layout default of "0" so an unset placeholder never shows before data arrives.
		if (tvNickname.getText().toString().equals("0")) {
			tvNickname.setText("");
		}		
		tvQianming = (TextView) findViewById(R.id.tv_gongzuo_zzcy_detail_qianming);
		if (tvQianming.getText().toString().equals("0")) {
			tvQianming.setText("");
		}
			
		tvGender = (TextView) findViewById(R.id.tv_gongzuo_zzcy_detail_gender);
		if (tvGender.getText().toString().equals("0")) {
			tvGender.setText("");
		}
		
		tvBirth = (TextView) findViewById(R.id.tv_gongzuo_zzcy_detail_birthday);
		if (tvBirth.getText().toString().equals("0")) {
			tvBirth.setText("");
		}
		tvArea = (TextView) findViewById(R.id.tv_gongzuo_zzcy_detail_area);
			
		tvInterest = (TextView) findViewById(R.id.tv_gongzuo_zzcy_detail_interest);
		
		tvQQ = (TextView) findViewById(R.id.tv_gongzuo_zzcy_detail_qq);
		tvWeibo = (TextView) findViewById(R.id.tv_gongzuo_zzcy_detail_weibo);
		tvWeixin = (TextView) findViewById(R.id.tv_gongzuo_zzcy_detail_weixin);
		tvPhone = (TextView) findViewById(R.id.tv_gongzuo_zzcy_detail_phone);
		tvEmail = (TextView) findViewById(R.id.tv_gongzuo_zzcy_detail_email);
		
		tvRealname = (TextView) findViewById(R.id.tv_gongzuo_zzcy_detail_realname);
		tvMinzu = (TextView) findViewById(R.id.tv_gongzuo_zzcy_detail_minzu);
		tvShenfenzheng = (TextView) findViewById(R.id.tv_gongzuo_zzcy_detail_shenfenzheng);
		tvJiguan = (TextView) findViewById(R.id.tv_gongzuo_zzcy_detail_jiguan);
		
		layoutQQ = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_qq);
		layoutWeibo = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_weibo);
		layoutWeinxi = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_weixin);
		layoutPhone = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_phone);
		layoutEmail = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_email);
		
		layoutRaelname = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_realname);
		layoutMinzu = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_minzu);
		layoutJiguan = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_jiguan);
		layoutShenfenzheng = (LinearLayout) findViewById(R.id.layout_gongzuo_zzcy_detail_shenfenzheng);
		ivAvatar = (CircleImageView) findViewById(R.id.iv_gongzuo_zzcy_detail_avatar);
		
		
	}
	private void initheadView() {
		headView = findViewById(R.id.ic_gongzuo_zzcy_detail_headview);
		ImageView ivLeft = (ImageView) headView.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The back icon in the header closes this screen.
				ZYCYDetailActivity.this.finish();
			}
		});
		TextView textTitle = (TextView) headView.findViewById(R.id.tv_headview_geren_item_title);
		textTitle.setText("个人信息");
		TextView textRight = (TextView) headView.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE keeps the header's right-hand slot, so the title stays in
		// place.
		textRight.setVisibility(View.INVISIBLE);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_gongzuo_zzcy_detail_code:
			// A blank nickname, for example when the server sent "0" or initTest0 skipped the
			// reply, blocks opening the code page.
			if(tvNickname.getText().toString().trim().equals("")){
				Toast.makeText(ZYCYDetailActivity.this, "请输入昵称", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent=new Intent(ZYCYDetailActivity.this,MyCodeActivity.class);
			intent.putExtra("id", id);
			// Passes the displayed nickname, not a value re-read from the server.
			intent.putExtra("nickname", tvNickname.getText().toString());
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Maps request codes 1001 to 1011 to single rows; 1004 and 1005 have no case and are
		// ignored. Only 1001 also updates the shared CommonEntity.user nickname.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1001:
				tvNickname.setText(data.getStringExtra("NickName"));
				CommonEntity.user.setNickName(data.getStringExtra("NickName"));
				break;
			case 1002:
				tvQianming.setText(data.getStringExtra("QianMing"));
				break;
			case 1003:
				tvGender.setText(data.getStringExtra("Gender"));
				break;

			case 1006:
				tvInterest.setText(data.getStringExtra("Interest"));
				break;
			case 1007:
				tvQQ.setText(data.getStringExtra("qq"));
				break;
			case 1008:
				tvWeibo.setText(data.getStringExtra("weibo"));
				break;
			case 1009:
				tvWeixin.setText(data.getStringExtra("weixin"));
				break;
			case 1010:
					tvPhone.setText(data.getStringExtra("phone"));
				break;
			case 1011:
				tvEmail.setText(data.getStringExtra("email"));
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatcher threads of the queue created in onCreate.
		queue.stop();
	}
}
