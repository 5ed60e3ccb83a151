/*
 * Shows an e-commerce product record passed in the intent under "dianshangad". Users with a
 * suitable role can stop it through a server POST, and logged-in users can share it with
 * OnekeyShare. onCreate must run initView before initData and initStop, because both of those use
 * the view fields it fills. The bean loaded by initData is read later by the share dialog and by
 * the stop request. On a "0" reply, two broadcasts go out so other lists can refresh, and then the
 * screen closes.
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.service_startbusiness_personaleecttable;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.Md5Util;

import java.util.HashMap;
import java.util.Map;

public class FWCYDSDetailActivity extends Activity {

	/**
	 * Set in initData and read later by showShare and by the stop request's parameters.
	 */
	private service_startbusiness_personaleecttable bean;//个人创业带过来的
	private Intent intent;
	private Context context;
	private RequestQueue queue;
	private TextView tvName;
	private TextView tvLeixing;
	private TextView tvyongtu;
	private TextView tvMiaoshu;
	private TextView tvFaqiren;
	private TextView tvLianxi;
	private TextView tvFabutime;
	private ImageView ivAvatar;
	private Button btnStop;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwcydsdetail);
		
		intent=getIntent();
		queue = Volley.newRequestQueue(this);
		context=this;
		// ShareSDK has to be initialized before showShare opens the share menu.
		ShareSDK.initSDK(this);
		// Order matters: the views must be found before initData fills them and before initStop
		// attaches its click listener.
		initheadView();
		initView();
		initData();
		initStop();
	}
	
	private void initData() {
		// The extra must hold a service_startbusiness_personaleecttable, and every text field is
		// shown as received.
		bean=(service_startbusiness_personaleecttable) intent.getSerializableExtra("dianshangad");
		tvName.setText(bean.getPeProductName());
		tvLeixing.setText(bean.getPeProductType());
		tvyongtu.setText(bean.getPeProductUser());
		tvMiaoshu.setText(bean.getPeDescription());
		tvFaqiren.setText(bean.getCreateUserName());
		tvLianxi.setText(bean.getPeResearcerPhone());
		tvFabutime.setText(bean.getPeDate());
		// The photo path is turned into a full URL by Md5Util.NewUrl, and the "empty" drawable is
		// shown while the image loads and if it fails.
		Glide.with(this).load(Md5Util.NewUrl(bean.getPePhoto())).placeholder(R.drawable.empty)
		.error(R.drawable.empty).into(ivAvatar);
	}

	private void initStop() {
		btnStop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String url="http://203.0.113.10:8081/javaServser/service/deleteuserprojectdct";
				StringRequest request = new StringRequest(Request.Method.POST, url,
						new Response.Listener<String>() {

							@Override
							public void onResponse(String arg0) {

								Log.i("TAG", "叫停response="+ arg0);
								// An empty reply is ignored, "999" shows a toast asking the user
								// to log in again, "0" counts as success, and any other reply does
								// nothing.
								if (!TextUtils.isEmpty(arg0)) {
									if(!"999".equals(arg0)){
										if("0".equals(arg0)){
											// Both refresh broadcasts are sent before finish so
											// the other screens can reload the list without this
											// product.
											refresh_JiaoDianFragment_DianShang();
											refreshChuangyeFragment_DianShang();
											Toast.makeText(context, "叫停成功", Toast.LENGTH_SHORT).show();
											finish();
										}
										
									}else{
										Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
									}
									
								}

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError arg0) {
								Log.i("TAG", "叫停error="+ arg0.getMessage());
							}
						})
				{
					@Override
					protected Map<String, String> getParams()
					{
						Map<String, String> list = new HashMap<String, String>();
						// Appending "" converts the id to text, so a null id is sent as the string
						// "null".
						list.put("id", bean.getPeId()+"");
						Log.i("TAG", "叫停params="+ list);
						return list;
					}
				};
				queue.add(request);	
			}
		});
		
	}

	private void initView() {
		tvName=(TextView) findViewById(R.id.tv_fwcy_ds_detail_name);
		tvLeixing=(TextView) findViewById(R.id.tv_fwcy_ds_detail_leixing);
		tvyongtu=(TextView) findViewById(R.id.tv_fwcy_ds_detail_yongtu);
		tvMiaoshu=(TextView) findViewById(R.id.tv_fwcy_ds_detail_miaoshu);
		tvFaqiren=(TextView) findViewById(R.id.tv_fwcy_ds_detail_faqiren);
		tvLianxi=(TextView) findViewById(R.id.tv_fwcy_ds_detail_lianxifangshi);
		tvFabutime=(TextView) findViewById(R.id.tv_fwcy_ds_detail_fabutime);
		ivAvatar=(ImageView) findViewById(R.id.iv_fwcy_ds_detail_avatar);
		
		btnStop=(Button) findViewById(R.id.btn_fwcy_ds_detail_stop);
		// The stop button stays visible only when the user's role is non-empty and
		// DataTool.GetRole returns true for that role number and 2.
		if(TextUtils.isEmpty(CommonEntity.user.getRole())){
			btnStop.setVisibility(View.GONE);
		}else{
			if(!DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 2)){
				btnStop.setVisibility(View.GONE);
			}
		}
		
	}

	private void initheadView() {
		View headview=findViewById(R.id.ic_fwcy_ds_detail_headview);
		ImageView iv_left=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		TextView tv_title=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		TextView tv_right=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tv_title.setText("电商产品详情");
		iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		// Sharing is offered only to a user with a non-empty id; otherwise the right-hand text
		// stays hidden.
		tv_right.setVisibility(View.INVISIBLE);
		
		tv_right.setText("分享");
		if(TextUtils.isEmpty(CommonEntity.user.getId())){
			tv_right.setVisibility(View.INVISIBLE);
		}else{
			tv_right.setVisibility(View.VISIBLE);
		}
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showShare();
			}
		});
		
	}
	private void showShare() {
		// The title is the product name, the image is its photo URL, and the title link, the
		// target URL and the site URL all point to the app's download page; the comment and site
		// name are single spaces.
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize(); 

		// title标题
		oks.setTitle(bean.getPeProductName()+"");
		// titleUrl跳转链接
		oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp");
		// text是分享文本
		oks.setText("共青团西安资讯分享，快来围观吧~");
		
		// imageUrl是图片的网络路径
		oks.setImageUrl(Md5Util.NewUrl(bean.getPePhoto()));
		oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp");
		
		// comment是我对这条分享的评论
		oks.setComment(" ");
		// site是分享此内容的网站名称
		oks.setSite(" ");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp");

		// 启动分享GUI
		oks.show(this);
	}
	// 更新创业
	private void refreshChuangyeFragment_DianShang() {
		// The action string must match the one the receiving side registers for, and no extras are
		// attached.
		Intent intent = new Intent(
				"com.refreshDianShang");
		sendBroadcast(intent);
	}
	//更新交点广告电商list
	private void refresh_JiaoDianFragment_DianShang() {
		// Same pattern as the broadcast above, using a second action string for another list.
		Intent intent = new Intent(
				"com.refresh_JiaoDianFragment_DianShang");
		sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatcher threads of the queue made in onCreate.
		queue.stop();
	}
}
