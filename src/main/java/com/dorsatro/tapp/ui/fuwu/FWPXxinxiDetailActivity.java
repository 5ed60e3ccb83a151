/*
 * Shows one training entry passed in through the intent extra "peixun", lets a logged-in user open
 * the sign-up screen or, with the right role, stop the entry, and offers sharing. onCreate reads
 * the entry first, then looks up the views, fills them, and only then posts a request for the
 * sign-up count, because both the fill and the count callback write into views that initView
 * finds. Both server calls send the entry id as form field "id" through one Volley queue, which is
 * created in onCreate and stopped in onDestroy. A successful stop sends refresh broadcasts to the
 * lists that show the entry and closes the screen. Login state comes from the shared
 * CommonEntity.user, where an empty id means no one is logged in.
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
import com.dorsatro.tapp.bean.servicetraintable;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.Md5Util;

import java.util.HashMap;
import java.util.Map;

public class FWPXxinxiDetailActivity extends Activity {

	View headview;
	TextView tvTitle, tvJubanzuzhi, tvContent, tvDidian, tvBegintime,
			tvEndtime, tvRenshuxianzhi;
	TextView tvYibaominrenshu;
	private ImageView ivAvatar;
	private Button btnApply;
	private RequestQueue queue;
	/**
	 * initData, both requests and the share sheet all dereference this, so the "peixun" extra is
	 * required.
	 */
	private servicetraintable bean_from_JiaoDian;
	private Context context;
	private Button btnStop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwpxxinxi_detail);
		queue = Volley.newRequestQueue(this);
		context = this;
		// Read before initView runs, because initView compares the entry's creator id with the
		// logged-in user.
		bean_from_JiaoDian = (servicetraintable) getIntent().getSerializableExtra("peixun");
		ShareSDK.initSDK(this);
		initheadView();
		initView();
		// Runs after initView, since the text views it fills are null until initView looks them
		// up.
		initData();
		//查询以报名人数
		queryJoinTrainNumber();
		// Listeners are attached last, once btnStop and btnApply have been found.
		initStop();
		initApply();
	}

	private void initData() {
			tvTitle.setText(bean_from_JiaoDian.getTiTitle());
			tvJubanzuzhi.setText(bean_from_JiaoDian.getTiNumberNow());
			tvContent.setText(bean_from_JiaoDian.getTiContent());
			tvDidian.setText(bean_from_JiaoDian.getTiAddress());
			tvBegintime.setText(bean_from_JiaoDian.getTiStartDate());
			tvEndtime.setText(bean_from_JiaoDian.getTiEndDate());
			// Only the limit gets a label prefix; the other fields show the raw values.
			tvRenshuxianzhi.setText("人数限制："+bean_from_JiaoDian.getTiNumberLimit());
			// The photo goes through Md5Util.NewUrl before loading, and the empty drawable shows
			// both while loading and on failure.
			if (!TextUtils.isEmpty(bean_from_JiaoDian.getTiPhoto())) {
			Glide.with(this).load(Md5Util.NewUrl(bean_from_JiaoDian.getTiPhoto())).placeholder(R.drawable.empty)
				.error(R.drawable.empty).into(ivAvatar);
			}
	}
	
	private void queryJoinTrainNumber() {
		String url = "http://203.0.113.10:8081/javaServser/service/queryJoinTrainNumber";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "查询已报名人数response="+response);
						// An empty or "0" reply clears the label, "999" leaves it unchanged, and
						// any other reply such as "12" shows as "报名人数：12". A network error is only
						// logged, so the label keeps its layout text.
						if(!TextUtils.isEmpty(response) && !"0".equals(response)){
							if(!"999".equals(response)){
								tvYibaominrenshu.setText("报名人数："+response);
							}
						}else{
							//没有人报
							tvYibaominrenshu.setText("");
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "查询已报名人数="+error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Appending to "" turns the id into the string form field the server reads.
				params.put("id", bean_from_JiaoDian.getTiId()+"");
				Log.i("TAG", "查询已报名人数params="+params);
				return params;
			}
		};
		queue.add(request);
		
	}

	 //点击报名，跳转到报名页面
	private void initApply() {
		btnApply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A guest only gets a toast and stays on this screen.
				if(TextUtils.isEmpty(CommonEntity.user.getId())){
					Toast.makeText(context, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent = new Intent(context, FWWoyaobaominActivity.class);
					// The whole entry is passed on under "bean", the same Serializable object this
					// screen received.
					intent.putExtra("bean", bean_from_JiaoDian);
					startActivity(intent);
				}
			}
		});
	}

	private void initStop() {
		btnStop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String url = "http://203.0.113.10:8081/javaServser/service/deleteservicetrain";
				StringRequest request = new StringRequest(Request.Method.POST, url,new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "叫停response="+response);
						// Only "0" counts as success: it sends both refresh broadcasts, then
						// closes. "999" shows a re-login toast, and any other reply, an empty
						// reply or a network error changes nothing visible.
						if(!TextUtils.isEmpty(response)){
							if("999".equals(response)){
								Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
							}else if("0".equals(response)){
								refresh_JiaoDianFragment_PeiXun();
								refreshPeiXunFragment();
								Toast.makeText(context, "叫停成功", Toast.LENGTH_SHORT).show();
								// Closing comes after the broadcasts, so the lists are already
								// told to reload when the user returns to them.
								finish();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "叫停error="+error.getMessage());
					}
				}) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						params.put("id", bean_from_JiaoDian.getTiId()+"");
						Log.i("TAG", "叫停params="+params);
						return params;
					}
				};
				queue.add(request);
			}
		});
		
	}

	private void initView() {
		
		tvTitle = (TextView) findViewById(R.id.tv_fwpxxinxi_detail_name);
		tvJubanzuzhi = (TextView) findViewById(R.id.tv_fwpxxinxi_detail_jubanzuzhi);
		tvContent = (TextView) findViewById(R.id.tv_fwpxxinxi_detail_content);
		tvDidian = (TextView) findViewById(R.id.tv_fwpxxinxi_detail_didian);
		tvBegintime = (TextView) findViewById(R.id.tv_fwpxxinxi_detail_begintime);
		tvEndtime = (TextView) findViewById(R.id.tv_fwpxxinxi_detail_endtime);
		tvRenshuxianzhi = (TextView) findViewById(R.id.tv_fwpxxinxi_detail_renshuxianzhi);
		tvYibaominrenshu = (TextView) findViewById(R.id.tv_fwpxxinxi_detail_yibaominrenshu);
		ivAvatar = (ImageView) findViewById(R.id.iv_fwpxxinxi_detail_avatar);
		btnApply = (Button) findViewById(R.id.btn_fwpxxinxi_detail_apply);
		btnStop = (Button) findViewById(R.id.btn_fwpxxinxi_detail_stop);
 		
 		//只有登录且有管理权限的用户能看到叫停
		if(TextUtils.isEmpty(CommonEntity.user.getId())){
			btnStop.setVisibility(View.GONE);
		}else{
			if(!DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 2)){
				btnStop.setVisibility(View.GONE);
			}
		}
		
		//教点进来的不能报名
		if("isFrom_Jiaodian".equals(getIntent().getStringExtra("isFrom_Jiaodian"))){
			btnApply.setVisibility(View.GONE);
		}
		
		//创建人看不到报名按钮
		if(!TextUtils.isEmpty(CommonEntity.user.getId())){
			// The creator id is turned into a string so it can be compared with the user id
			// string.
			if(CommonEntity.user.getId().equals(bean_from_JiaoDian.getCreateUserId()+"")){
				btnApply.setVisibility(View.GONE);
			}
		}
 		
		
		//从我参加的课程知道这个详情，不显示报名按钮
		if("isWoCanJiaDe".equals(getIntent().getStringExtra("isWoCanJiaDe"))){
			btnApply.setVisibility(View.GONE);
		}
		
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fwpxxinxi_detail_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		// This local shadows the field of the same name, so the field still points to the detail
		// title found in initView.
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		final TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvTitle.setText("信息详情");
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The share label is shown only for logged-in users. INVISIBLE rather than GONE keeps its
		// space in the header layout.
		tvRight.setVisibility(View.INVISIBLE);
		tvRight.setText("分享");
		if(TextUtils.isEmpty(CommonEntity.user.getId())){
			tvRight.setVisibility(View.INVISIBLE);
		}else{
			tvRight.setVisibility(View.VISIBLE);
		}
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare();
			}
		});
	}
	
	private void showShare() {
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize(); 
		// title标题，微信、QQ和QQ空间等平台使用
		oks.setTitle(""+bean_from_JiaoDian.getTiTitle());
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp");
		// text是分享文本，所有平台都需要这个字段
		oks.setText("共青团西安资讯分享，快来围观吧~");
		// imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
		 oks.setImageUrl(Md5Util.NewUrl(bean_from_JiaoDian.getTiPhoto()));
		 
        // url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp");
		
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment(" ");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(" ");
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp");
		
		// 启动分享GUI
		oks.show(this);
	}
	
	//按培训类型通知对应列表刷新
	private void refreshPeiXunFragment() {
		// Types 0 to 3 each send an action ending in that digit, for example type 2 sends
		// "com.refreshPeixun2". Any other type sends nothing.
		if(bean_from_JiaoDian.getTiType() == 0){
			Intent intent = new Intent("com.refreshPeixun0");
			sendBroadcast(intent);
		}else if(1 == bean_from_JiaoDian.getTiType()){
			Intent intent = new Intent("com.refreshPeixun1");
			sendBroadcast(intent);
		}else if(2 == bean_from_JiaoDian.getTiType()){
			Intent intent = new Intent("com.refreshPeixun2");
			sendBroadcast(intent);
		}else if(3 == bean_from_JiaoDian.getTiType()){
			Intent intent = new Intent("com.refreshPeixun3");
			sendBroadcast(intent);
		} 
	}
	
	private void refresh_JiaoDianFragment_PeiXun() {
		// Sent on every successful stop, whatever the entry type.
		Intent intent = new Intent("com.refresh_JiaoDianFragment_PeiXun");
		sendBroadcast(intent);
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers, so requests still waiting are not run after the screen is
		// gone.
		queue.stop();
	}
}
