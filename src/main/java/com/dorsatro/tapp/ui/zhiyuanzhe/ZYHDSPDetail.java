/*
 * Shows one activity and one applicant's details so an approver can pass or reject that
 * applicant's request to join. onCreate reads the extras sp, id and hdid, builds the header and
 * views, then posts userid and activityid to load the details. The reply is split on "@": part 0
 * fills the activity fields through initRes0 and part 1, when present, fills the applicant fields
 * through initRes1. The two buttons post the same ids with res "1" or "2"; a "0" reply to the pass
 * request sends a refresh broadcast and closes the screen. When the sp extra is "1" the button row
 * is hidden.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.Md5Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 志愿者_活动_审批详细
 *
 */
public class ZYHDSPDetail extends Activity {
	// 请求队列
	private RequestQueue queue;
	// headview
	private View headview;
	// 上下文
	private Context context;
	// 是否审批
	private String sp = "";
	// 活动主题
	private TextView tvMinchen;
	// 活动内容
	private TextView tvContent;
	// 活动开始时间
	private TextView tvStime;
	// 活动结束时间
	private TextView tvEtime;
	// 活动报名结束时间
	private TextView tvZtime;
	// 活动状态
	private TextView tvZhuangtai;
	// 活动发起组织
	private TextView tvFaqizuzhi;
	// 活动招聘人数
	private TextView tvRenshu;
	// 活动发表时间
	private TextView tvFBtime;
	// 活动已报名人数
	private TextView tvBMrenshu;
	// 联系人
	private TextView tvLianxiren;
	// 联系人电话
	private TextView tvPhone;
	// 拒绝按钮
	private Button btnN;
	// 通过按钮
	private Button btnY;
	// 用户姓名
	private TextView tvRealname;
	// 用户身份证
	private TextView tvShenfenzheng;
	// 用户出生日期
	private TextView tvBirth;
	// 用户民族
	private TextView tvMinzu;
	// 用户籍贯
	private TextView tvJiguan;
	// 头像
	private ImageView ivAvatar;
	private String name = "";
	private String hdname = "";
	// 活动id
	private String hdid = "";
	// 志愿者id
	private String id = "";
	// btn布局
	private LinearLayout layoutBtn;
	// 意图
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zyhdspdetail);
		intent = getIntent();
		queue = Volley.newRequestQueue(this);
		context = this;
		// The extras are read before initView and initData, because initView checks sp and both
		// request builders read id and hdid from these fields.
		sp = intent.getStringExtra("sp");
		id = intent.getStringExtra("id");
		hdid = intent.getStringExtra("hdid");
		initheadView();
		// initView must run before initData so the text views are looked up before the response
		// fills them.
		initView();
		initData();
	}

	// 数据
	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/volunteer/queryactivityanduser";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "志愿活动人员审核response");
						// For example "x,...@y,..." gives res[0] with the activity record and
						// res[1] with the applicant record.
						String[] res = response.split("@");
						// 如果返回内容为空时toast提示无内容

						if (TextUtils.isEmpty(response)) {
							Toast.makeText(getApplicationContext(), "没有更多内容",
									Toast.LENGTH_SHORT).show();

							// 如果返回内容为特定数字时
						} else if ("999".equals(response)) {
							Toast.makeText(getApplicationContext(), "网络异常，请重新登录",
									Toast.LENGTH_SHORT).show();

							// 如果返回内容不为空时
						} else if (res.length > 0) {

							// The first part is always parsed; the applicant part is parsed only
							// when the reply contains an "@".
							initRes0(res[0]);
							if (res.length>1) {
								initRes1(res[1]);
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "志愿活动人员审核error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();

				// getParams runs when Volley builds the request body, so it sends the id and hdid
				// read from the intent in onCreate.
				params.put("userid", id);
				params.put("activityid", hdid);
				Log.i("TAG", "志愿活动人员审核params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	// 填充数据
	private void initRes0(String info) {
		// Fields map by position: 1 title, 2 publish time, 3 recruit count, 4 signed-up count, 5
		// organiser, 6 start, 7 signup end, 8 end, 10 contact, 11 phone, 12 image, 13 content;
		// fields 0 and 9 are not shown, and the record needs at least 14 fields.
		String re[] = info.split(",");

		tvMinchen.setText(re[1]);
		tvFBtime.setText("活动发布时间：" + re[2]);
		tvRenshu.setText("活动招募人数：" + re[3] + "人");
		tvBMrenshu.setText("已报名人数：" + re[4] + "人");
		tvFaqizuzhi.setText("活动发起组织：" + re[5]);
		tvStime.setText("活动开始时间：" + re[6]);
		tvEtime.setText("活动结束时间：" + re[8]);
		tvZtime.setText("活动报名结束时间：" + re[7]);
		tvLianxiren.setText("联系人：" + re[10]);
		tvPhone.setText("联系电话：" + re[11]);

		// A non-empty field 12 is turned into a URL by Md5Util.NewUrl and loaded into the avatar;
		// an empty one shows the default volunteer logo.
		if (re[12].length() > 0) {

			ImageLoader.loadImage(Md5Util.NewUrl(re[12]),
					ivAvatar);
		} else {
			ivAvatar.setImageResource(R.drawable.zhiyuanlogo);
		}
		tvContent.setText("活动内容："+re[13]);

	}
	private void initRes1(String info) {
		// Applicant fields by position: 0 real name, 1 ethnicity, 2 native place, 3 ID number, 4
		// birth date; at least five fields are needed.
		String[] re = info.split(",");
		tvRealname.setText(re[0]);
		tvMinzu.setText(re[1]);
		tvJiguan.setText(re[2]);
		// An ID field of exactly "0" is shown as a blank text.
		if (re[3].equals("0")) {
			tvShenfenzheng.setText("");
		} else {
			tvShenfenzheng.setText(re[3]);
		}
		
		tvBirth.setText(re[4]);
	}
	// 加载布局
	private void initView() {
		/** 布局_0 */
		layoutBtn = (LinearLayout) findViewById(R.id.layout_zyhdsp_detail_btn);

		// With sp equal to "1" the button row is hidden as INVISIBLE, so neither button can be
		// tapped but the layout keeps its space.
		if (sp.equals("1")) {
			layoutBtn.setVisibility(View.INVISIBLE);
		}
		// 活动主题
		tvMinchen = (TextView) findViewById(R.id.tv_zyhdsp_detail_minchen);
		// 活动内容
		tvContent = (TextView) findViewById(R.id.tv_zyhdsp_detail_content);
		// 活动开始时间
		tvStime = (TextView) findViewById(R.id.tv_zyhdsp_detail_start_time);
		// 活动结束时间
		tvEtime = (TextView) findViewById(R.id.tv_zyhdsp_detail_end_time);
		// 活动报名结束时间
		tvZtime = (TextView) findViewById(R.id.tv_zyhdsp_detail_zhaomu_time);
		// 活动状态
		tvZhuangtai = (TextView) findViewById(R.id.tv_zyhdsp_detail_zhuangtai);
		// 头像
		ivAvatar = (ImageView) findViewById(R.id.iv_zyhdsp_detail);
		// 活动发起组织
		tvFaqizuzhi = (TextView) findViewById(R.id.tv_zyhdsp_detail_faqizuzhi);
		// 活动总人数
		tvRenshu = (TextView) findViewById(R.id.tv_zyhdsp_detail_renshu);
		// 活动发表时间
		tvFBtime = (TextView) findViewById(R.id.tv_zyhdsp_detail_fabutime);
		// 活动已报名人数
		tvBMrenshu = (TextView) findViewById(R.id.tv_zyhdsp_detail_baomingrenshu);
		// 联系人
		tvLianxiren = (TextView) findViewById(R.id.tv_zyhdsp_detail_lianxiren);
		// 联系人电话
		tvPhone = (TextView) findViewById(R.id.tv_zyhdsp_detail_lianxidianhua);
		// 申请通过按钮
		btnY = (Button) findViewById(R.id.btn_zyhdsp_detail_yes);
		// Passing posts the applicant and activity ids with res set to "1".
		btnY.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String url = "http://203.0.113.10:8081/javaServser/volunteer/audituserjoinactivity";
				StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "志愿活动人员审核response=" + response);
						
						// 如果返回的内容为空时弹出提示
						if (TextUtils.isEmpty(response)) {
							Toast.makeText(getApplicationContext(), "没有更多内容", Toast.LENGTH_SHORT).show();
							// 如果返回的内容不为空时
						}else if(response.equals("0")) {
							// On the reply "0" a toast is shown, a broadcast with the action
							// "com.refreshZhiYuanZhehongdong" is sent so listening screens can
							// reload, and this screen closes.
							Toast.makeText(getApplicationContext(), "审批成功", Toast.LENGTH_SHORT).show();
							// 创建意图
							Intent intent = new Intent("com.refreshZhiYuanZhehongdong");
							// 发送广播
							sendBroadcast(intent);
							finish();
							
							// 如果返回的内容为特定数字时
						}else if ("999".equals(response)) {
							Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
							
						}
					}
					
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "志愿活动人员审核error=" + error.getMessage());
						
					}
				}) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						
						params.put("userid", id);
						params.put("activityid", hdid);
						// res "1" marks the pass request; the reject button sends "2" to the same
						// address.
						params.put("res", "1");
						Log.i("TAG", "志愿活动人员审核params=" + params);
						return params;
					}
				};
				
				queue.add(request);
			}
		});
		// 申请拒绝按钮
		btnN = (Button) findViewById(R.id.btn_zyhdsp_detail_no);
		// Rejecting posts the same ids with res set to "2"; a "0" reply only shows a toast, with
		// no broadcast, and the screen stays open.
		btnN.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String url = "http://203.0.113.10:8081/javaServser/volunteer/audituserjoinactivity";
				StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "志愿活动人员审核response=" + response);
						String[] res = response.split("@");
						// 如果返回内容为空时toast提示无内容
						
						if (TextUtils.isEmpty(response)) {
							Toast.makeText(getApplicationContext(), "没有更多内容",
									Toast.LENGTH_SHORT).show();
							
							// 如果返回内容不为空时
						} else if (response.equals("0")) {
							Toast.makeText(getApplicationContext(), "审批成功",
									Toast.LENGTH_SHORT).show();
							// 如果返回内容为特定数字时
						} else if ("999".equals(response)) {
							Toast.makeText(getApplicationContext(), "网络异常，请重新登录",
									Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "志愿活动人员审核error=" + error.getMessage());
						
					}
				}) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						
						params.put("userid", id);
						params.put("activityid", hdid);
						// This value is the only difference from the pass request's parameters.
						params.put("res", "2");
						Log.i("TAG", "志愿活动人员审核params=" + params);
						return params;
					}
				};
				
				queue.add(request);
			}
		});

		/** 布局_1 */
		// 用户姓名
		tvRealname = (TextView) findViewById(R.id.tv_zyhdsp_detail_realname);
		// 用户民族
		tvMinzu = (TextView) findViewById(R.id.tv_zyhdsp_detail_minzu);
		// 用户籍贯
		tvJiguan = (TextView) findViewById(R.id.tv_zyhdsp_detail_jiguan);
		// 用户身份证号
		tvShenfenzheng = (TextView) findViewById(R.id.tv_zyhdsp_detail_shenfenzheng);
		// 用户生日
		tvBirth = (TextView) findViewById(R.id.tv_zyhdsp_detail_birth);

		
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_zyhdsp_detail_headview);
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("志愿活动人员审批");

		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// Hides the unused right-hand header text while keeping its space.
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue that onCreate created for the detail and approval requests.
		queue.stop();
	}
}
