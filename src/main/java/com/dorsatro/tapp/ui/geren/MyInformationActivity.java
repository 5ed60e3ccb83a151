/*
 * Shows and edits the signed-in user's profile on one screen. Each onResume posts two Volley
 * requests, and their comma- and '#'-separated string replies fill the profile, contact and
 * private-info text views. The private-info reply also sets BianJi, which decides whether the
 * private rows and the birthday can be edited. Tapping a row starts an editor activity with a
 * request code, and onActivityResult copies the returned extra into the matching TextView. A new
 * avatar from the camera or gallery is uploaded as a string, then the logo value from the reply is
 * shown and broadcast.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.Md5Util;
import com.dorsatro.tapp.util.SPUtil;
import com.dorsatro.tapp.view.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the click listener for the seven basic-info rows registered in initView; every other
 * clickable view uses its own anonymous listener.
 */
public class MyInformationActivity extends Activity implements View.OnClickListener{
	private Context context;
	private View headView;
	
	private ImageView iv1, iv2, iv3;
	/**
	 * All three start true in onCreate, so the first tap on each section header expands that
	 * section.
	 */
	private boolean zcCollapsed, lxCollapsed, ysCollapsed;//三个是否收缩
	
	private TextView tvZCXX, tvLXXX, tvYSXX;
	private LinearLayout layoutZC, layoutLX, layoutYS;
	private TextView tvUsername,tvNickname,tvQianming, tvGender, tvBirth, tvInterest, tvQQ, tvWeibo, tvWeixin, tvPhone, tvEmail, tvEmailType;
	private LinearLayout layoutNickname, layoutQianming, layoutGender, layoutBirth, layoutArea, layoutCode, layoutInterest;
	private LinearLayout layoutQQ, layoutWeibo, layoutWeinxi, layoutPhone, layoutEmail;
	
	private TextView tvRealname, tvMinzu, tvJiguan, tvShenfenzheng;
	private LinearLayout layoutRaelname, layoutMinzu, layoutJiguan, layoutShenfenzheng;
	/**
	 * Stays null until the private-info reply arrives, and "0".equals(null) is false, so private
	 * rows and the birthday ignore taps until then.
	 */
	private String BianJi;//能否编辑的状态，为0时可编辑
	
	private CircleImageView  ivAvatar;
	/**
	 * Replaced by BitmapUtil.bitmapToString output when a picture is chosen; tijiaoAvatar sends
	 * whatever it holds as the upload value.
	 */
	private String avatarString = "0";
	
	private SPUtil sputil;
	
	/**
	 * Created in onCreate and shared by every request on this screen; stopped in onDestroy.
	 */
	private RequestQueue queue;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_information);
		context = this;
		queue = Volley.newRequestQueue(this);
		
		zcCollapsed = true;
		lxCollapsed = true;
		ysCollapsed = true;
		
		sputil = new SPUtil(this);
		
		// initView calls initAvatar, which assigns ivAvatar, so every view exists before onResume
		// starts the requests whose callbacks write into them.
		initheadView();
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onActivityResult runs before onResume, so a value returned by an editor is shown at once
		// and then overwritten when these server replies arrive.
		initData();//个人信息
		initData2();//隐私信息
	}

	/**
	 * Any value containing "http" is passed through Md5Util.NewUrl and loaded by Glide; anything
	 * else, such as "0", shows the default user drawable. The argument must be non-null.
	 */
	private void getAvatar(String image) {
		if(image.contains("http")){
			Glide.with(this).load(Md5Util.NewUrl(image)).into(ivAvatar);			
		}else{
			ivAvatar.setImageResource(R.drawable.user);
		}
	}
	
	/**
	 * Posts the user id. An empty reply is ignored, "999" shows a network-error toast, and errors
	 * are only logged. Any other reply is split on '#': the first part goes to initTest0 and a
	 * second part, if present, to initTest1.
	 */
	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/userinfo/queryuser";
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "个人信息resposne=" + response);
				if(!TextUtils.isEmpty(response)){
					if("999".equals(response)){
						Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_LONG).show();						
					}else{
						// For example, "u,n,s,0,x,y,i#p,e,w,c,q,-1" gives two parts and fills both
						// sections, while a reply with no '#' only fills the profile fields.
						String[] res = response.split("#");
						Log.i("TAG", "res.length=" + res.length);
						initTest0(res[0]);
						if(res.length==2){
							initTest1(res[1]);												
						}
					}
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "个人信息error=" + error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("id", CommonEntity.user.getId());
				Log.i("TAG", "个人信息params=" + parmas);
				return parmas;
			}
		};
		queue.add(request);
	}

	/**
	 * Applies the profile part only when it has exactly seven comma fields. Index 0 is the avatar,
	 * 1 the nickname, 2 the signature, 3 the gender and 6 the interests; indexes 4 and 5 are read
	 * by nothing here. Java's split drops trailing empty strings, so an empty last field makes the
	 * length fall short and nothing is applied.
	 */
	private void initTest0(String string) {
		
		String[] re = string.split(",");
		Log.i("TAG", "Gender===" + re[3]);
		if(re.length==7){
			getAvatar(re[0]);
			// A field of "0" stands for an empty value throughout these parsers and clears the
			// view.
			if("0".equals(re[1]))	tvNickname.setText("");
			else	tvNickname.setText(re[1]);
			
			if("0".equals(re[2]))	tvQianming.setText("");
			else	tvQianming.setText(re[2]);
			
			// "0" or an empty field shows 男, and every other value shows 女.
			if(re[3].equals("0") || re[3].equals(""))	tvGender.setText("男");
			else	tvGender.setText("女");
			
			if("0".equals(re[6]))	tvInterest.setText("");
			else	tvInterest.setText(re[6]);
		}
	}
	
	/**
	 * Needs exactly six fields in this order: phone, email, weibo, weixin, QQ, then the
	 * email-binding status.
	 */
	private void initTest1(String string) {
		
		String[] re = string.split(",");
		if(re.length==6){
			if("0".equals(re[0]))	tvPhone.setText("");
			else	tvPhone.setText(re[0]);
			
			if("0".equals(re[1]))	tvEmail.setText("");
			else	tvEmail.setText(re[1]);
			
			if("0".equals(re[2]))	tvWeibo.setText("");
			else	tvWeibo.setText(re[2]);
			
			if("0".equals(re[3]))	tvWeixin.setText("");
			else	tvWeixin.setText(re[3]);
			
			if("0".equals(re[4]))	tvQQ.setText("");
			else	tvQQ.setText(re[4]);
			
			// "-1" shows 未绑定 and any four-character value shows 已绑定; any other value leaves the
			// label as it was.
			if("-1".equals(re[5]))	tvEmailType.setText("未绑定");
			else if(re[5].length()==4)	tvEmailType.setText("已绑定");
			
		}
	}

	/**
	 * Posts the user id and type. "999" and "1" each show their own toast. Any other reply is read
	 * by comma index: 1 birthday, 2 ID number, 5 real name, 6 native place, 7 ethnicity and 9 the
	 * edit flag. Indexes 0, 3, 4 and 8 are not read, so the reply must split into at least ten
	 * fields.
	 */
	private void initData2() {
		String url = "http://203.0.113.10:8081/javaServser//userinfo/getrealinfo";
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "隐私信息resposne");
				if(!TextUtils.isEmpty(response)){
					if("999".equals(response)){
						Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();						
						
					}else if("1".equals(response)){
						Toast.makeText(context, "没有内容", Toast.LENGTH_SHORT).show();
						
					}else{
						String[] res = response.split(",");
						if("0".equals(res[1]))	tvBirth.setText("");
						else	tvBirth.setText(res[1]);
						
						if("0".equals(res[2]))	tvShenfenzheng.setText("");
						else	tvShenfenzheng.setText(res[2]);
						
						if("0".equals(res[5]))	tvRealname.setText("");
						else	tvRealname.setText(res[5]);
						
						if("0".equals(res[6]))	tvJiguan.setText("");
						else	tvJiguan.setText(res[6]);
						
						if("0".equals(res[7]))	tvMinzu.setText("");
						else	tvMinzu.setText(res[7]);
						
						// Kept for the private-row and birthday listeners, which open editors only
						// when this is "0".
						BianJi = res[9];
					}
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "隐私信息error=" + error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("userid", CommonEntity.user.getId());
				parmas.put("type", CommonEntity.user.getType());
				Log.i("TAG", "隐私信息params=" + parmas);
				return parmas;
			}
		};
		queue.add(request);
		
	}

	private void initView() {
		
		iv1 = (ImageView) findViewById(R.id.iv_myinformation_iv1);
		iv2 = (ImageView) findViewById(R.id.iv_myinformation_iv2);
		iv3 = (ImageView) findViewById(R.id.iv_myinformation_iv3);
		
		tvZCXX = (TextView) findViewById(R.id.tv_myinformation_zhucexinxi);
		// Toggles the section: when collapsed it becomes VISIBLE with the down arrow, otherwise
		// GONE with the right arrow, and the flag is flipped to match.
		tvZCXX.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(zcCollapsed){
					layoutZC.setVisibility(View.VISIBLE);
					iv1.setImageResource(R.drawable.down22);
					zcCollapsed = false;
				}else{
					layoutZC.setVisibility(View.GONE);
					iv1.setImageResource(R.drawable.right22);
					zcCollapsed = true;
				}
			}
		});
		
		tvLXXX = (TextView) findViewById(R.id.tv_myinformation_lianxixinxi);
		tvLXXX.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(lxCollapsed){
					layoutLX.setVisibility(View.VISIBLE);
					iv2.setImageResource(R.drawable.down22);
					lxCollapsed = false;
				}else{
					layoutLX.setVisibility(View.GONE);
					iv2.setImageResource(R.drawable.right22);
					lxCollapsed = true;
				}
			}
		});
		

		tvYSXX = (TextView) findViewById(R.id.tv_myinformation_yinsixinxi);
		tvYSXX.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(ysCollapsed){
					layoutYS.setVisibility(View.VISIBLE);
					iv3.setImageResource(R.drawable.down22);
					ysCollapsed = false;
				}else{
					layoutYS.setVisibility(View.GONE);
					iv3.setImageResource(R.drawable.right22);
					ysCollapsed = true;
				}
			}
		});
		
		// These are assigned after the header listeners that use them. That works because those
		// listeners only run on a user tap, after initView has returned.
		layoutZC = (LinearLayout) findViewById(R.id.layout_myinformation_zhucexinxi);
		layoutLX = (LinearLayout) findViewById(R.id.layout_myinformation_lianxixinxi);
		layoutYS = (LinearLayout) findViewById(R.id.layout_myinformation_yinsixinxi);

		
		layoutNickname = (LinearLayout) findViewById(R.id.layout_myinformation_nickname);
		layoutQianming = (LinearLayout) findViewById(R.id.layout_myinformation_qianming);
		layoutGender = (LinearLayout) findViewById(R.id.layout_myinformation_gender);
		layoutBirth = (LinearLayout) findViewById(R.id.layout_myinformation_birthday);
		layoutArea = (LinearLayout) findViewById(R.id.layout_myinformation_area);
		layoutCode = (LinearLayout) findViewById(R.id.layout_myinformation_code);
		layoutInterest = (LinearLayout) findViewById(R.id.layout_myinformation_interest);
		
		// All seven rows are dispatched by view id in this activity's onClick.
		layoutNickname.setOnClickListener(this);
		layoutQianming.setOnClickListener(this);
		layoutGender.setOnClickListener(this);
		layoutBirth.setOnClickListener(this);
		layoutArea.setOnClickListener(this);
		layoutCode.setOnClickListener(this);
		layoutInterest.setOnClickListener(this);
		
		tvUsername = (TextView) findViewById(R.id.tv_myinformation_username);
		// The username comes from locally stored preferences, not from either server reply.
		tvUsername.setText(sputil.getUsername());
		tvNickname = (TextView) findViewById(R.id.tv_myinformation_nickname);
		tvQianming = (TextView) findViewById(R.id.tv_myinformation_qianming);
		tvGender = (TextView) findViewById(R.id.tv_myinformation_gender);
		tvBirth = (TextView) findViewById(R.id.tv_myinformation_birthday);
		// Replaces only a literal "0" that the view holds at this point; the later private-info
		// reply sets the text again.
		if(tvBirth.getText().toString().equals("0"))	tvBirth.setText("点击选择日期");
		tvInterest = (TextView) findViewById(R.id.tv_myinformation_interest);
		tvQQ = (TextView) findViewById(R.id.tv_myinformation_qq);
		tvWeibo = (TextView) findViewById(R.id.tv_myinformation_weibo);
		tvWeixin = (TextView) findViewById(R.id.tv_myinformation_weixin);
		tvPhone = (TextView) findViewById(R.id.tv_myinformation_phone);
		tvEmail = (TextView) findViewById(R.id.tv_myinformation_email);
		tvEmailType = (TextView) findViewById(R.id.tv_myinformation_email_type);
		
		tvRealname = (TextView) findViewById(R.id.tv_myinformation_realname);
		tvMinzu = (TextView) findViewById(R.id.tv_myinformation_minzu);
		tvShenfenzheng = (TextView) findViewById(R.id.tv_myinformation_shenfenzheng);
		tvJiguan = (TextView) findViewById(R.id.tv_myinformation_jiguan);
		
		
		layoutQQ = (LinearLayout) findViewById(R.id.layout_myinformation_qq);
		layoutQQ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MyInformationActivity.this, SetQQActivity.class);
				// Codes 1007 to 1011 select which extra onActivityResult reads back. They must
				// stay distinct from 1 and 2, which the avatar flow uses.
				startActivityForResult(intent, 1007);
			}
		});
		
		layoutWeibo = (LinearLayout) findViewById(R.id.layout_myinformation_weibo);
		layoutWeibo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MyInformationActivity.this, SetWeiboActivity.class);
				startActivityForResult(intent, 1008);
			}
		});
		
		layoutWeinxi = (LinearLayout) findViewById(R.id.layout_myinformation_weixin);
		layoutWeinxi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MyInformationActivity.this, SetWeixinActivity.class);
				startActivityForResult(intent, 1009);
			}
		});
		
		layoutPhone = (LinearLayout) findViewById(R.id.layout_myinformation_phone);
		layoutPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MyInformationActivity.this, SetPhoneActivity.class);
				startActivityForResult(intent, 1010);
			}
		});
		
		
		layoutEmail = (LinearLayout) findViewById(R.id.layout_myinformation_email);
		layoutEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MyInformationActivity.this, SetEmailActivity.class);
				startActivityForResult(intent, 1011);
			}
		});
		
		// With no email set, tapping shows a prompt. With 未绑定 it opens the binding screen with the
		// current email, and code 1012 later flips the label. With 已绑定 a tap does nothing.
		tvEmailType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(tvEmail.getText()))	Toast.makeText(context, "请先设置邮箱", Toast.LENGTH_SHORT).show();
				else if("未绑定".equals(tvEmailType.getText().toString())){
					Intent i = new Intent(context, BindEmailActivity.class);
					i.putExtra("email", tvEmail.getText().toString());
					startActivityForResult(i, 1012);
				}
			}
		});
		
		layoutRaelname = (LinearLayout) findViewById(R.id.layout_myinformation_realname);
		layoutRaelname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.i("TAG", "BianJi==" + BianJi);
				// Started without a result code, so the new value appears only after initData2
				// runs again in onResume.
				if("0".equals(BianJi))	startActivity(new Intent(MyInformationActivity.this, SetRealnameActivity.class));
			}
		});
		
		layoutMinzu = (LinearLayout) findViewById(R.id.layout_myinformation_minzu);
		layoutMinzu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if("0".equals(BianJi))	startActivity(new Intent(MyInformationActivity.this, SetMinzuActivity.class));
			}
		});
		
		layoutJiguan = (LinearLayout) findViewById(R.id.layout_myinformation_jiguan);
		layoutJiguan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if("0".equals(BianJi))	startActivity(new Intent(MyInformationActivity.this, SetJiguanActivity.class));
			}
		});
		
		layoutShenfenzheng = (LinearLayout) findViewById(R.id.layout_myinformation_shenfenzheng);
		layoutShenfenzheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if("0".equals(BianJi))	startActivity(new Intent(MyInformationActivity.this, SetShenfenzhengActivity.class));
			}
		});
		
		
		// Runs last, so ivAvatar is assigned before onResume can call getAvatar.
		initAvatar();
		
	}

	/**
	 * The left icon finishes the activity. INVISIBLE hides the right-hand text but keeps its space
	 * in the header layout.
	 */
	private void initheadView() {
		headView = findViewById(R.id.ic_geren_myinformation_headview);
		ImageView ivLeft = (ImageView) headView.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headView.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("个人信息");
		TextView tvRight = (TextView) headView.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.layout_myinformation_nickname://昵称
			// The current text is handed to the editor through DataTool's static field rather than
			// an Intent extra.
			DataTool.mynickname = tvNickname.getText().toString();
			startActivityForResult(new Intent(MyInformationActivity.this, SetNickNameActivity.class), 1001);
			break;
		case R.id.layout_myinformation_qianming://签名
			DataTool.myqianming = tvQianming.getText().toString();
			startActivityForResult(new Intent(MyInformationActivity.this, SetQianMingActivity.class), 1002);
			break;
		case R.id.layout_myinformation_gender://性别
			startActivityForResult(new Intent(this, SetGenderActivity.class), 1003);
			break;
		case R.id.layout_myinformation_area://地区
			Toast.makeText(context, "目前只支持“西安市”", Toast.LENGTH_SHORT).show();
			break;
		case R.id.layout_myinformation_code://查看我的二维码
			// A blank or whitespace-only nickname blocks the QR-code screen.
			if(tvNickname.getText().toString().trim().equals("")){
				Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(this, MyCodeActivity.class);
			intent.putExtra("id", CommonEntity.user.getId());
			intent.putExtra("nickname", tvNickname.getText().toString());
			startActivity(intent);
			break;
		case R.id.layout_myinformation_interest://个人兴趣
			Intent i = new Intent(this, SetInterestActivity.class);
			// Splits on runs of whitespace and joins the pieces with no separator, so "读书 音乐" is
			// sent as "读书音乐". Empty text or leading whitespace makes interest[0] empty, so an
			// empty string is sent.
			String[] interest = tvInterest.getText().toString().split("\\s+");
			StringBuilder sb = new StringBuilder();
			if(!TextUtils.isEmpty(interest[0])){
				for(int j=0;j<interest.length;j++){
					sb.append(interest[j]);
				}
			}
			i.putExtra("interest", sb.toString());
			startActivityForResult(i, 1006);
			break;
		case R.id.layout_myinformation_birthday://生日
			// When editable, setBirthday only installs a listener on the birthday text, so the
			// date dialog opens on a later tap of that text.
			if("0".equals(BianJi))	setBirthday();
			break;
			
		default:
			break;
		}
	}
	
	// 为生日文本设置点击事件：弹出日期选择框，确定后提交到服务器
	private void setBirthday() {
		// Captured once when the listener is installed, so the dialog always opens on that day,
		// not on the birthday currently shown.
		final Calendar c = Calendar.getInstance();
		tvBirth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// No date-set callback is passed; the positive button reads the picker itself
				// instead.
				final DatePickerDialog dpDialog = new DatePickerDialog(context, null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
				dpDialog.setCanceledOnTouchOutside(false);
				dpDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
					private String birth;
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DatePicker datePicker = dpDialog.getDatePicker();
						int year = datePicker.getYear();
						int monthOfYear = datePicker.getMonth();
						int dayOfMonth = datePicker.getDayOfMonth();
						// DatePicker months are zero-based, hence the +1. Year 2000, month 0, day
						// 5 gives "2000-1-5", with no zero padding.
						birth = new StringBuilder().append(year).append("-").append((monthOfYear + 1)).append("-").append(dayOfMonth).toString();
						
						String urlBirth = "http://203.0.113.10:8081/javaServser/userinfo/modifyuser";
						StringRequest req = new StringRequest(Method.POST, urlBirth, new Listener<String>() {
							@Override
							public void onResponse(String response) {
								Log.i("TAG", "出生日期resposne=" + response);
								// The text changes only on a "0" reply, and "999" shows a toast.
								// Any other reply is dropped, leaving the old date.
								if("0".equals(response)){
									tvBirth.setText(birth);
								}else if("999".equals(response)){
									Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();						
								}
							}
						}, new ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Log.i("TAG", "出生日期error=" + error.getMessage());
								Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();						
							}
						}){
							// Volley calls getParams when it sends the request, after birth has
							// been set above, so the chosen date is what gets posted.
							@Override
							protected Map<String, String> getParams() {
								Map<String, String> parmas = new HashMap<String, String>();
								parmas.put("id", CommonEntity.user.getId());
								parmas.put("type", "4");
								parmas.put("value", birth);
								parmas.put("table", "3");
								Log.i("TAG", "签名params=" + parmas);
								return parmas;
							}
						};
						queue.add(req);						
					}
				});
				dpDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dpDialog.dismiss();
					}
				});
				dpDialog.show();
			}
    	});
	}
	
	/**
	 * Only RESULT_OK is handled, so a cancelled editor leaves the current text untouched. Each
	 * request code reads its own extra key.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case 1: //从相册选择
				// If data is null this block is skipped, yet tijiaoAvatar still runs with the
				// previous avatarString. A null picture path breaks out before any upload.
				if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}
					avatarString = BitmapUtil.bitmapToString(picturePath);
	                ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
				}
				tijiaoAvatar();
				break;
			case 2: //拍照
				// This is the same fixed file that cameraMethod recreated before launching the
				// camera. If it is missing, the upload still proceeds with the previous
				// avatarString.
				File file = new File(saveDir, "temp1.jpg");
				if (file != null) {
					if (file.exists()) {
						avatarString = BitmapUtil.bitmapToString(file.getPath());
						ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(file.getPath()));
					}
				}
				tijiaoAvatar();
				break;
			case 1001://昵称设置页面返回
				tvNickname.setText(data.getStringExtra("NickName"));
				// The nickname is also written to CommonEntity.user, so code that reads that
				// shared object sees the change.
				CommonEntity.user.setNickName(data.getStringExtra("NickName"));
				break;
			case 1002://签名设置页面返回
				tvQianming.setText(data.getStringExtra("QianMing"));
				break;
			case 1003://性别设置页面返回
				tvGender.setText(data.getStringExtra("Gender"));
				Log.i("TAG", "Gender======" + data.getStringExtra("Gender"));
				break;
			case 1006://个人兴趣设置界面返回
				tvInterest.setText(data.getStringExtra("Interest"));
				break;
			case 1007://QQ设置界面返回
				tvQQ.setText(data.getStringExtra("qq"));
				break;
			case 1008://微博设置界面返回
				tvWeibo.setText(data.getStringExtra("weibo"));
				break;
			case 1009://微信设置界面返回
				tvWeixin.setText(data.getStringExtra("weixin"));
				break;
			case 1010://手机设置界面返回
				tvPhone.setText(data.getStringExtra("phone"));
				break;
			case 1011://邮箱设置界面返回
				tvEmail.setText(data.getStringExtra("email"));
				break;
			case 1012://绑定邮箱界面返回
				// No extra is read; a successful return alone marks the email as bound.
				tvEmailType.setText("已绑定");
				break;
				
			default:
				break;
			}
		}
	}
	
	/**
	 * Posts the id with type "-1", table "1" and avatarString as the value. Any non-empty reply
	 * other than "999" is stored as the user's logo and drawn through getAvatar. The broadcast
	 * then announces the avatar change to any registered receiver.
	 */
	private void tijiaoAvatar() {
		String urlAvatar = "http://203.0.113.10:8081/javaServser/userinfo/modifyuser";
		StringRequest req = new StringRequest(Method.POST, urlAvatar, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "上传头像resposne=" + response);
				if(!TextUtils.isEmpty(response)){
					if("999".equals(response)){
						Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();						
					}else{
						CommonEntity.user.setLogo(response);
						getAvatar(CommonEntity.user.getLogo());
						sendBroadcast(new Intent("com.refreshGeRenFragmentAvatar"));
					}
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "上传头像error=" + error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("id", CommonEntity.user.getId());
				Log.i("TAG", "type头像");
				parmas.put("type", "-1");
				parmas.put("value", avatarString);
				parmas.put("table", "1");
				Log.i("TAG", "上传头像params=" + parmas);
				return parmas;
			}
		};
		queue.add(req);	
	}
	
	/**
	 * Computed once when the class loads. temp1.jpg in this directory is shared by cameraMethod
	 * and the camera branch of onActivityResult.
	 */
	private static String saveDir = Environment.getExternalStorageDirectory()+"";
	/**
	 * Holds the same value 1 that the gallery pick and onActivityResult use as literals.
	 */
	private static final int galleryRequestCode = 1;
	
	/**
	 * Tapping the avatar offers two sources: item 0 launches the camera with code 2, and any other
	 * item starts a gallery pick with code 1.
	 */
	private void initAvatar() {
		ivAvatar = (CircleImageView) findViewById(R.id.iv_myinformation_avatar);
		
		ivAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final CharSequence[] items = { "相机", "相册" };
				AlertDialog.Builder builder = new AlertDialog.Builder(MyInformationActivity.this);
				builder.setTitle("选择图片来源");
				builder.setItems(items, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int item) {
							if(item==0){
								//拍照
								cameraMethod(2);
							}else{
								//相册获取图片
								Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								startActivityForResult(i, 1);
							}
						}
					});
				builder.create().show();
			}
		});
	}
	
	/**
	 * Creates the directory if needed and deletes, then recreates, an empty temp1.jpg. Its file
	 * Uri goes to the camera as EXTRA_OUTPUT. The request code equals path, so 2 routes the result
	 * to the camera case. If createNewFile throws, the camera is not launched.
	 */
	private void cameraMethod(int path) {
		File dir = new File(saveDir);
		if(!dir.exists())	dir.mkdir();
		
		File file = null;
		if(path==2)	file = new File(saveDir, "temp1.jpg");
		
		file.delete();
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(file));
		startActivityForResult(intent, path);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Stopping the shared queue halts its dispatchers, so requests still waiting are not sent
	 * after the screen is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
	}
}
