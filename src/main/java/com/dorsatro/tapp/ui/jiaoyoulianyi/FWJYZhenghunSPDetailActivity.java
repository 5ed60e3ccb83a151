/*
 * Shows one marriage-application record for review, taken from the Intent extra "bean", and lets
 * the reviewer approve or reject it. onCreate reads the extras, creates the request queue, builds
 * the header and body views, then starts an asynchronous POST that fills media or sets mediaid to
 * "0". Both the play dialog and the approve/reject buttons rely on that result, so they refuse to
 * act until it has arrived. Approve and reject send the same audit POST with status "1" or "0"
 * plus the video id, and close the screen on a "0" reply. onDestroy stops the queue.
 */
package com.dorsatro.tapp.ui.jiaoyoulianyi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.Media;
import com.dorsatro.tapp.bean.TownAndCountry_MarryAndReal;
import com.dorsatro.tapp.util.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class FWJYZhenghunSPDetailActivity extends Activity {
	/**
	 * 被审批人的信息
	 */
	private TownAndCountry_MarryAndReal bean;
	/**
	 * 标识界面的类型：未/已
	 */
	private String sp="";
	/**
	 * 头布局
	 */
	private View headview;
	/**
	 * 个人基本信息布局
	 */
	private LinearLayout layout;
	/**
	 * 标识审批状态的button
	 */
	private Button btn;
	/**
	 * 同意/拒绝
	 */
	private Button btnY;
	private Button btnN;
	
	private TextView tvMinzu;
	private TextView tvBirth;
	private TextView tvRealname;
	private TextView tvGender;
	private TextView tvShengao;
	private TextView tvTizhong;
	private TextView tvJiguan;
	private TextView tvJianjie;
	private TextView tvYaoqiu;
	private TextView tvPhone;
	private TextView tvAge;
	
	/**
	 * 个人照片
	 */
	private ImageView ivImg;
	/**
	 * 个人视频
	 */
	private ImageView ivVideo;
	/**
	 * Created in onCreate and shared by the video query and both audit requests.
	 */
	private RequestQueue queue;
	/**
	 * Text form of the record's TCM_Status, sent as the "status" parameter of the video query.
	 */
	private String status="";
	/**
	 * Set to "0" only when the video query answers "0", meaning no video; otherwise it stays
	 * empty.
	 */
	private String mediaid="";
	/**
	 * Stays null until a video response other than "0" or "999" is parsed; the play dialog and
	 * audit buttons check it.
	 */
	private Media media;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyzhenghun_spdetail);
		// The extra "bean" must be present, since bean is dereferenced right away and in every
		// request.
		bean=(TownAndCountry_MarryAndReal) getIntent().getSerializableExtra("bean");
		sp=getIntent().getStringExtra("sp");
		status=bean.getTCM_Status()+"";
		// The queue must exist before initVideo, which adds its request to it.
		queue=Volley.newRequestQueue(this);
		initheadView();
		// initView must run before the listener below, because it assigns ivVideo.
		initView();
		initVideo();
		
		ivVideo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder=new AlertDialog.Builder(FWJYZhenghunSPDetailActivity.this);
				builder.setTitle("提示");
				builder.setMessage("您确定要播放视频吗？");
				builder.setNegativeButton("取消", null);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The video query is asynchronous, so the user can confirm before it
						// returns, or it may never fill media.
						if(media==null){
							Toast.makeText(FWJYZhenghunSPDetailActivity.this, "视频信息未加载，请稍后重试", Toast.LENGTH_SHORT).show();
							return;
						}
						Uri uri=Uri.parse(media.getTACM_URL());
						// A VIEW intent typed as video/mp4 hands the media URL to whatever
						// installed app can play it.
						Intent it = new Intent("android.intent.action.VIEW");
						Log.v("URI:::::::::",uri.toString());
						it.setDataAndType(uri, "video/mp4");
						startActivity(it);
					}
				});
				builder.create().show();
			}
		});
	}

	/**
	 * POSTs status and userid, then branches on the body: "0" hides the video thumbnail, "999"
	 * changes nothing, and any other body is parsed as a Media JSON object.
	 */
	private void initVideo() {
		String url="http://203.0.113.10:8081/javaServser/TownAndCountry/queryVideo";
		StringRequest request=new StringRequest(Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "交友联谊征婚审批视频response="+response);
				if("0".equals(response)){
					ivVideo.setVisibility(View.GONE);
					// Marking "0" lets the audit buttons proceed without a media object and send
					// videoid "0".
					mediaid="0";
				}
				else if("999".equals(response)){
					
				}
				else{
					media=JSON.parseObject(response,Media.class);
				}
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure media stays null and mediaid stays empty, so both audit buttons keep
				// showing the retry toast.
				Log.i("TAG", "交友联谊征婚审批视频error="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String,String> params=new HashMap<String,String>();
				params.put("status", status);
				params.put("userid", bean.getUR_Id()+"");
				Log.i("TAG", "交友联谊征婚审批视频params="+params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initView() {
		layout=(LinearLayout) findViewById(R.id.layout_fwjy_zhenghun_shenpi_detail);
		tvMinzu=(TextView) findViewById(R.id.tv_fwjy_zhenghun_shenpi_detail_minzu);
		tvBirth=(TextView) findViewById(R.id.tv_fwjy_zhenghun_shenpi_detail_birth);
		tvRealname=(TextView) findViewById(R.id.tv_fwjy_zhenghun_shenpi_detail_realname);
		tvGender=(TextView) findViewById(R.id.tv_fwjy_zhenghun_shenpi_detail_gender);
		tvShengao=(TextView) findViewById(R.id.tv_fwjy_zhenghun_shenpi_detail_shengao);
		tvTizhong=(TextView) findViewById(R.id.tv_fwjy_zhenghun_shenpi_detail_tizhong);
		tvJiguan=(TextView) findViewById(R.id.tv_fwjy_zhenghun_shenpi_detail_jiguan);
		tvJianjie=(TextView) findViewById(R.id.tv_fwjy_zhenghun_shenpi_detail_gerenjianjie);
		tvYaoqiu=(TextView) findViewById(R.id.tv_fwjy_zhenghun_shenpi_detail_yaoqiu);
		tvPhone=(TextView) findViewById(R.id.tv_fwjy_zhenghun_shenpi_detail_phone);
		tvAge=(TextView) findViewById(R.id.tv_fwjy_zhenghun_shenpi_detail_age);
		ivImg=(ImageView) findViewById(R.id.iv_fwjy_zhenghun_shenpi_detail_img);
		ivVideo=(ImageView) findViewById(R.id.iv_fwjy_zhenghun_shenpi_detail_video);
		btnY=(Button) findViewById(R.id.btn_fwjy_zhenghun_shenpi_deatil_yes);
		btnN=(Button) findViewById(R.id.btn_fwjy_zhenghun_shenpi_deatil_no);
		btn=(Button) findViewById(R.id.btn_fwjy_zhenghun_shenpi_deatil_btn);
		if("wei".equals(sp)){
			
		}
		// In "yi" mode the record is already reviewed: the layout is hidden and btn shows the
		// outcome, "1" meaning agreed and "0" meaning rejected. Any other status leaves the layout
		// visible.
		if("yi".equals(sp)&&"1".equals(bean.getTCM_Status()+"")){
			layout.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);
			btn.setText("已同意");
		}
		if("yi".equals(sp)&&"0".equals(bean.getTCM_Status()+"")){
			layout.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);
			btn.setText("已拒绝");
		}
		
		tvAge.setText(bean.getTCM_Age()+"岁");
		tvMinzu.setText(bean.getUR_Nation());
		tvBirth.setText(bean.getUR_BithDate());
		tvRealname.setText(bean.getUR_Name());
		// Only gender code "0" shows male; every other value, including an unset one, shows
		// female.
		if("0".equals(bean.getUR_Gender()+"")){
			tvGender.setText("男");
		}
		else{
			tvGender.setText("女");
		}
		tvShengao.setText(bean.getTCM_Higer()+"");
		tvTizhong.setText(bean.getTCM_Weight()+"");
		tvJiguan.setText(bean.getUR_Nat());
		tvJianjie.setText(bean.getTCM_Other());
		tvYaoqiu.setText(bean.getTCM_Require());
		tvPhone.setText(bean.getUR_Tel());
		// The photo is loaded only when the string has at least 10 characters; shorter values
		// leave the layout's default image.
		if(bean.getTCM_Photo().length()>=10){
			ImageLoader.loadImage(bean.getTCM_Photo(), ivImg);
		}
		
		
		btnY.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Proceeds only if media was parsed or the server reported no video. For example,
				// before the video response arrives, media is null and mediaid is "", so the toast
				// appears and nothing is sent.
				if(media==null&&!"0".equals(mediaid)){
					Toast.makeText(FWJYZhenghunSPDetailActivity.this, "视频信息未加载，请稍后重试", Toast.LENGTH_SHORT).show();
					return;
				}
				String url="http://203.0.113.10:8081/javaServser/TownAndCountry/auditMaryyApply";
				StringRequest request=new StringRequest(Method.POST,url,new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "交友联谊征婚审批response="+response);
						// Only a "0" reply closes the screen; any body other than "0" or "999"
						// gives no feedback.
						if("0".equals(response)){
							Toast.makeText(FWJYZhenghunSPDetailActivity.this, "审批成功", Toast.LENGTH_SHORT).show();
							finish();
						}
						else if("999".equals(response)){
							Toast.makeText(FWJYZhenghunSPDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "交友联谊征婚审批error="+error.getMessage());
					}
				}){
					@Override
					protected Map<String, String> getParams() {
						Map<String,String> params=new HashMap<String,String>();
						// "1" marks approval; the reject handler sends "0" with otherwise
						// identical parameters.
						params.put("status","1");
						params.put("id", bean.getTCM_Id()+"");
						// The reviewer's id and name come from the global CommonEntity.user, which
						// must already be set.
						params.put("auditid", CommonEntity.user.getId());
						params.put("auditname", CommonEntity.user.getRealname());
						// The else branch needs media to be non-null, which the guard in onClick
						// ensures when mediaid is not "0".
						if("0".equals(mediaid)){
							params.put("videoid","0");
						}
						else{
							params.put("videoid", media.getTACM_Id()+"");
						}
						Log.i("TAG", "交友联谊征婚审批params="+params);
						return params;
					}
				};
				queue.add(request);
			}
		});
		btnN.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same guard as approve: media must be loaded or mediaid must be "0" before a
				// request is sent.
				if(media==null&&!"0".equals(mediaid)){
					Toast.makeText(FWJYZhenghunSPDetailActivity.this, "视频信息未加载，请稍后重试", Toast.LENGTH_SHORT).show();
					return;
				}
				String url="http://203.0.113.10:8081/javaServser/TownAndCountry/auditMaryyApply";
				StringRequest request=new StringRequest(Method.POST,url,new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "交友联谊征婚审批response="+response);
						if("0".equals(response)){
							Toast.makeText(FWJYZhenghunSPDetailActivity.this, "审批成功", Toast.LENGTH_SHORT).show();
							finish();
						}
						else if("999".equals(response)){
							Toast.makeText(FWJYZhenghunSPDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "交友联谊征婚审批error="+error.getMessage());
					}
				}){
					@Override
					protected Map<String, String> getParams() {
						Map<String,String> params=new HashMap<String,String>();
						// Rejection differs from approval only in this status value.
						params.put("status","0");
						params.put("id", bean.getTCM_Id()+"");
						params.put("auditid", CommonEntity.user.getId());
						params.put("auditname", CommonEntity.user.getRealname());
						if("0".equals(mediaid)){
							params.put("videoid","0");
						}
						else{
							params.put("videoid", media.getTACM_Id()+"");
						}
						Log.i("TAG", "交友联谊征婚审批params="+params);
						return params;
					}
				};
				queue.add(request);
			}
		});
	}

	/**
	 * Sets the shared header's title, makes the left arrow close the screen, and hides the
	 * right-hand text.
	 */
	private void initheadView() {
		headview=findViewById(R.id.ic_fwjy_zhenghun_shenpi_detail);
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("征婚信息详情");
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers so requests still queued are not processed after the
		// activity is destroyed.
		queue.stop();
	}
}
