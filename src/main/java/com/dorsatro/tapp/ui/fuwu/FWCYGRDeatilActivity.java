/*
 * Shows the details of one personal startup project passed in with the launching Intent, and lets
 * users whose role allows it stop that project. onCreate sets up the header, looks up the views,
 * fills them from the serialized bean and then attaches the stop handler. initData must run after
 * initView because it writes into the views found there, and the share and stop handlers read the
 * bean that initData stores. Stopping posts the project id through this activity's Volley queue: a
 * reply of "0" sends two refresh broadcasts and closes the screen, and "999" asks the user to log
 * in again.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.service_startbusiness_personalprojecttable;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.Md5Util;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 服务->创业->个人项目详情
 */
public class FWCYGRDeatilActivity extends Activity {

	private View headview;
	private Intent intent;
	/**
	 * Set once in initData and read later by showShare and by the stop request's parameters.
	 */
	private service_startbusiness_personalprojecttable bean;
	/**
	 * Each screen creates its own queue, and onDestroy stops it.
	 */
	private RequestQueue queue;
	private Context context;
	
	private TextView tvName, tvLeixing, tvyongtu, tvMiaoshu, tvFaqiren, tvLianxi,
	tvFabutime;
	private ImageView ivAvatar;
	private Button btnStop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwcygrdeatil);
		intent = getIntent();
		queue = Volley.newRequestQueue(this);
		context = this;
		// Initialized here, before the share item in the header can call showShare.
		ShareSDK.initSDK(this);
		
		initheadView();
		initView();
		initData();
		initStop();

	}

	private void initData() {
		
		// There is no null check, so whoever starts this screen must put the project under the key
		// "gerenxiangmu".
		bean = (service_startbusiness_personalprojecttable) intent
				.getSerializableExtra("gerenxiangmu");
		tvName.setText(bean.getPpProjectName());
		tvLeixing.setText(bean.getPpProjectType());
		tvyongtu.setText(bean.getPpProjectUse());
		tvMiaoshu.setText(bean.getPpDescription());
		tvFaqiren.setText(bean.getCreateUserName());
		tvLianxi.setText(bean.getPpResearcerPhone());
		tvFabutime.setText(bean.getPpDate());
		
		// The photo path goes through Md5Util.NewUrl, and showShare uses the same result as its
		// image. The empty drawable is shown while the image loads and if loading fails.
		Glide.with(this).load(Md5Util.NewUrl(bean.getPpPhoto()))
		.placeholder(R.drawable.empty)
		.error(R.drawable.empty).into(ivAvatar);
		
	}

	private void initStop() {
		btnStop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = "http://203.0.113.1:8081/javaServser/service/deleteuserproject";
				StringRequest request = new StringRequest(Method.POST,url, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "叫停response=" + response);
						// An empty reply is ignored. Only "999" and "0" lead to an action, and any
						// other reply is only logged.
						if (!TextUtils.isEmpty(response)) {
							// 如果现在出现999的问题，就是登录异常了，需要重新登录
							if ("999".equals(response)) {
								Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
							}else if("0".equals(response)){//成功
								
								//刷新首页和创业里的个人项目
								refresh_JiaoDianFragment_GeRen();
								refreshChuangyeFragment_GeRen();
								
								Toast.makeText(context, "叫停成功", Toast.LENGTH_SHORT).show();
								finish();
							}
						}
					}
				}, new Response.ErrorListener() {

					// A failed request is only logged. The screen stays open and the user sees no
					// message.
					@Override
					public void onErrorResponse(VolleyError error) {
						// 请求失败时调用
						Log.i("TAG", "叫停error=" + error.getMessage());
					}
				}) {

					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						// Appending "" turns the id into a String, so an id of 42 is sent as "42".
						// Volley calls getParams when it builds the POST body.
						params.put("ppId", bean.getPpId()+"");
						Log.i("TAG", "叫停params=" + params);
						return params;
					}
				};
				queue.add(request);
				
			}

			
		});
		
	}

	private void initView() {
		tvName = (TextView) findViewById(R.id.tv_fwcy_gr_detail_name);
		tvLeixing = (TextView) findViewById(R.id.tv_fwcy_gr_detail_leixing);
		tvyongtu = (TextView) findViewById(R.id.tv_fwcy_gr_detail_yongtu);
		tvMiaoshu = (TextView) findViewById(R.id.tv_fwcy_gr_detail_miaoshu);
		tvFaqiren = (TextView) findViewById(R.id.tv_fwcy_gr_detail_faqiren);
		tvLianxi = (TextView) findViewById(R.id.tv_fwcy_gr_detail_lianxifangshi);
		tvFabutime = (TextView) findViewById(R.id.tv_fwcy_gr_detail_fabutime);
		ivAvatar = (ImageView) findViewById(R.id.iv_fwcy_gr_detail_avatar);
		btnStop = (Button) findViewById(R.id.btn_fwcy_gr_detail_stop);

		// 先判断是否登录
		if (TextUtils.isEmpty(CommonEntity.user.getRole())) {
			btnStop.setVisibility(View.GONE);// 需要隐藏的
		} else {
			if (!DataTool
					.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 2)) {
				btnStop.setVisibility(View.GONE);// 需要隐藏的
			}
		}
	}


	private void initheadView() {
		headview = findViewById(R.id.ic_fwcy_gr_detail_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvTitle.setText("个人项目详情");

		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		tvRight.setVisibility(View.INVISIBLE);
		tvRight.setText("分享");

		// 游客隐藏右上角
		if (TextUtils.isEmpty(CommonEntity.user.getId())) {
			tvRight.setVisibility(View.INVISIBLE);
		} else {
			tvRight.setVisibility(View.VISIBLE);
		}
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showShare();
			}

		});
	}


	private void showShare() {
		OnekeyShare oks = new OnekeyShare();
		// 关闭SSO授权
		oks.disableSSOWhenAuthorize();

		// Concatenating with "" always gives a String, so a null name becomes the text "null".
		oks.setTitle("" + bean.getPpProjectName());
		oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp");
		oks.setText("共青团西安资讯分享，快来围观吧~");
		oks.setImageUrl(Md5Util.NewUrl(bean.getPpPhoto()));  // 网络地址

		oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp");
		oks.setComment(" ");
		oks.setSite(" ");
		oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp");

		oks.show(this);

	}

	
	/**
	 * 
	 * 刷新创业里个人项目
	 */
	private void refreshChuangyeFragment_GeRen(){
		// Every receiver registered for this exact action string is notified. The Intent carries
		// no extras.
		Intent intent = new Intent("com.refreshGeren");
		sendBroadcast(intent);
	}
	/**
	 * 
	 * 刷新首页个人项目
	 */
	private void refresh_JiaoDianFragment_GeRen(){
		Intent intent = new Intent("com.refresh_JiaoDianFragment_GeRen");
		sendBroadcast(intent);
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers, so requests still waiting are not sent after the screen
		// is destroyed.
		queue.stop();
	}
}
