/*
 * Shows one marriage-seeking record handed over by the list screen and lets the user play its
 * video. onCreate reads the record from the intent, copies its status into a string, creates a
 * Volley queue, fills the header and fields, and then posts a video query keyed by that status and
 * the record's user id. The reply decides the video state: "0" hides the play image, "999" changes
 * nothing, and any other body is parsed into media. The play dialog reads media to start an
 * external viewer, and the queue is stopped in onDestroy.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.Media;
import com.dorsatro.tapp.bean.TownAndCountry_MarryAndReal;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.Md5Util;

import java.util.HashMap;
import java.util.Map;

public class FWJYZhenghunDeatilActivity extends Activity {

	private View headview;
	private TextView tvGender;
	private TextView tvAge;
	private TextView tvPhone;
	/**
	 * 	民族
	 */
	private TextView tvMinzu;
	/**
	 * 	出生
	 */
	private TextView tvBirth;
	/**
	 * 	真实姓名
	 */
	private TextView tvRealname;
	/**
	 * 	身高
	 */
	private TextView tvShengao;
	/**
	 * 	体重
	 */
	private TextView tvTizhong;
	/**
	 * 	籍贯
	 */
	private TextView tvJiguan;
	/**
	 * 	简介
	 */
	private TextView tvJianjie;
	/**
	 * 	要求
	 */
	private TextView tvYaoqiu;
	private ImageView ivImg;
	private ImageView ivVideo;
	private Button btn;
	// 请求队列
	private RequestQueue queue;
	/**
	 * 	详细的信息
	 */
	private TownAndCountry_MarryAndReal bean;
	/**
	 * 	视频
	 */
	private Media media;
	/**
	 * Holds the record's status as text for getParams; onCreate sets it before initVideo queues
	 * the request, so the empty default is never sent.
	 */
	private String status="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyzhenghun_deatil);
		// The key must match the one the list screen uses with putExtra; initView and initVideo
		// both read bean, so it is loaded before either runs.
		bean = (TownAndCountry_MarryAndReal) getIntent().getSerializableExtra("hunlianzhenghun");
		status=bean.getTCM_Status()+"";
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		initVideo();
	}
	private void initVideo() {
 
		String url="http://203.0.113.10:8081/javaServser/TownAndCountry/queryVideo";
		StringRequest sr=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "交友联谊征婚审批视频response="+response);
				// The body is either a plain code or JSON; only the last branch fills media, so
				// after a "0" or "999" reply, or a failed request, confirming playback does
				// nothing.
				if ("0".equals(response)){
					ivVideo.setVisibility(View.GONE);
				}
				else if ("999".equals(response)){
					
				}
				else {
					media = JSON.parseObject(response, Media.class);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "交友联谊征婚审批视频error="+error.getMessage());
				
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				// Volley calls this when it builds the POST body, which here carries the copied
				// status and the record's user id converted to text.
				Map<String, String> map=new HashMap<String,String>();
				map.put("status", status);
				map.put("userid", bean.getUR_Id()+"");
				Log.i("TAG", "交友联谊征婚审批视频params="+map);
				return map;
			}
		};
		queue.add(sr);
	}

	private void initView() {
		tvMinzu = (TextView) findViewById(R.id.tv_fwjy_fabu_zhenghun_detail_minzu);
		tvBirth = (TextView) findViewById(R.id.tv_fwjy_fabu_zhenghun_detail_birth);
		tvRealname = (TextView) findViewById(R.id.tv_fwjy_fabu_zhenghun_detail_realname);
		tvGender = (TextView) findViewById(R.id.tv_fwjy_fabu_zhenghun_detail_gender);
		tvShengao = (TextView) findViewById(R.id.tv_fwjy_fabu_zhenghun_detail_shengao);
		tvTizhong = (TextView) findViewById(R.id.tv_fwjy_fabu_zhenghun_detail_tizhong);
		tvJiguan = (TextView) findViewById(R.id.tv_fwjy_fabu_zhenghun_detail_jiguan);
		tvJianjie = (TextView) findViewById(R.id.tv_fwjy_fabu_zhenghun_detail_gerenjianjie);
		tvYaoqiu = (TextView) findViewById(R.id.tv_fwjy_fabu_zhenghun_detail_yaoqiu);
		tvAge = (TextView) findViewById(R.id.tv_fwjy_fabu_zhenghun_detail_age);
		tvPhone = (TextView) findViewById(R.id.tv_fwjy_fabu_zhenghun_detail_phone);
		ivImg = (ImageView) findViewById(R.id.iv_fwjy_fabu_zhenghun_detail_img);
		ivVideo = (ImageView) findViewById(R.id.iv_fwjy_fabu_zhenghun_detail_video);
		/*
		 * 播放
		 */
		ivVideo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(FWJYZhenghunDeatilActivity.this);
				builder.setTitle("提示");
				builder.setMessage("您确定要播放视频吗？");
				builder.setNegativeButton("取消", null);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 视频信息尚未加载
						if (media == null) {
							return;
						}
						
						// 调用系统的播放器播放视频
						Uri uri = Uri.parse(media.getTACM_URL());
						Intent intent = new Intent(Intent.ACTION_VIEW);
						Log.v("URI:::::::::", uri.toString());
						intent.setDataAndType(uri, "video/mp4");
						startActivity(intent);
						
					}
				});
				builder.create().show();
			}
		});
		btn = (Button) findViewById(R.id.btn_fwjy_fabu_zhenghun_detail);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}

		});
		// The unit is appended to the number, so an age of 25 shows as 25岁.
		tvAge.setText(bean.getTCM_Age()+"岁");
		tvMinzu.setText(bean.getUR_Nation());
		tvBirth.setText(bean.getUR_BithDate());
		tvRealname.setText(bean.getUR_Name());
		// The gender is turned into text before comparing, so only a value that prints as 0 shows
		// 男, and any other value shows 女.
		if ("0".equals(bean.getUR_Gender()+"")) {
			tvGender.setText("男");
		} else {
			tvGender.setText("女");
		}
		// Appending an empty string turns these values into text; an int passed straight to
		// setText would be looked up as a string resource id instead.
		tvShengao.setText(bean.getTCM_Higer()+"");
		tvTizhong.setText(bean.getTCM_Weight()+"");
		tvJiguan.setText(bean.getUR_Nat());
		tvJianjie.setText(bean.getTCM_Other());
		tvYaoqiu.setText(bean.getTCM_Require());
		tvPhone.setText(bean.getUR_Tel());
		// Only a photo value of at least 10 characters is loaded, and it goes through
		// Md5Util.NewUrl first; shorter values leave ivImg as the layout defines it.
		if (bean.getTCM_Photo().length() >= 10) {
			ImageLoader.loadImage(Md5Util.NewUrl(bean.getTCM_Photo()), ivImg);
		}
	}
	/*
	 * headview
	 */
	private void initheadView() {
		// The header is an included layout, so its children are found through headview rather than
		// the activity.
		headview = findViewById(R.id.ic_fwjy_fabu_zhenghun_detail_headview);
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("征婚信息详情");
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
		// INVISIBLE keeps the right-hand view's space, so the title stays where the shared header
		// layout puts it.
		tvRight.setVisibility(View.INVISIBLE);
	}
	 

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers once the screen is gone.
		queue.stop();
	}
}
