/*
 * Shows the details of one volunteer activity whose id arrives in the "huodongid" extra. onCreate
 * reads the extras, creates a Volley queue, wires the header and detail views, then initData posts
 * the id and fills the views from the server reply. The activity name and photo URL from that
 * reply are kept in fields so the header's share button can pass them, with the id and
 * "activitytype", to ShareZyHDtoDongtaiActivity. The queue is stopped when the screen is
 * destroyed.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.ActivityNesTable;
import com.dorsatro.tapp.util.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class WoCanJiaDeHDdetailActivity extends Activity{
	private Context context;
	private Intent intent;
	private String huodongid = "";
	private String activitytype;
	
	private TextView tvMinchen,tvFaqizuzhi,tvContent,tvStime,tvEtime,tvZtime,tvZhuangtai,
	tvRenshu,tvFBtime,tvBMrenshu,tvLianxiren,tvPhone;
	private RequestQueue queue;
	private View headview;
	
	private ImageView ivAvatar;
	/**
	 * Set only by the detail response; the share click reads both, so they stay null if sharing is
	 * tapped before the reply arrives, and avatarurl also stays null when the activity has no
	 * photo.
	 */
	private String name;
	private String avatarurl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wo_can_jia_de_hddetail);
		intent=getIntent();
		// getStringExtra returns null when the extra is absent, replacing the empty default, and
		// getParams sends whatever value ends up here under "id".
		huodongid = intent.getStringExtra("huodongid");
		activitytype = intent.getStringExtra("activitytype");
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		// The header is wired before the detail views, and both before the request is queued, so
		// every field the response listener writes to is already assigned.
		initView();
		initData();
	}
	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/volunteer/volunteeractitybyid";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "志愿活动详情response="+response);
						// Branches are tested in order: an empty or "0" reply shows a toast,
						// anything longer than 10 characters is parsed as data, and only a short
						// reply equal to "999" reaches the last branch ("999" has length 3, so it
						// fails the length test). Other replies of 1 to 10 characters change
						// nothing.
						if(TextUtils.isEmpty(response)||"0".equals(response)){
							Toast.makeText(getApplicationContext(), "没有更多内容", Toast.LENGTH_SHORT).show();

						}else if(response.length()>10){
							// Only the first ';'-separated segment is parsed as JSON; if there is
							// no ';', res[0] is the whole reply and any later segments are
							// ignored.
							String[] res = response.split(";");
							ActivityNesTable bean = JSON.parseObject(res[0],ActivityNesTable.class);
							tvMinchen.setText(bean.getAnName());
		                 	name = bean.getAnName();
							tvFBtime.setText("活动发布时间："+bean.getAnReleaseDate());
							tvRenshu.setText("活动招募人数："+bean.getRenNumber()+"人");
							tvBMrenshu.setText("已报名人数："+bean.getRenNumber()+"人");
							tvFaqizuzhi.setText("活动发起组织："+bean.getAnUnit());
							tvStime.setText("活动开始时间："+bean.getAnStartDate());
							tvEtime.setText("活动结束时间："+bean.getAnEndDate());
							tvZtime.setText("招募结束时间："+bean.getAnRecruitEndDate());
							tvLianxiren.setText("联系人："+bean.getAnlinkUser());
							tvPhone.setText("联系电话："+bean.getAnlinkTel());
							// A non-empty photo URL is loaded and remembered for sharing;
							// otherwise the bundled logo is shown and avatarurl keeps its previous
							// value.
							if(!TextUtils.isEmpty(bean.getAnPhoto())){
								ImageLoader.loadImage(bean.getAnPhoto(), ivAvatar);
								avatarurl = bean.getAnPhoto();
							}else{
								ivAvatar.setImageResource(R.drawable.zhiyuanlogo);
							}
							tvContent.setText("活动内容："+bean.getAnContent());		
						}else if("999".equals(response)){
							Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
						}

					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "志愿活动详情error=" + error.getMessage());
					}
				}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", huodongid);
				Log.i("TAG", "志愿活动详情params=" + params);
				return params;
			}
		};

		queue.add(request);
	}

	private void initView() {
		tvMinchen = (TextView) findViewById(R.id.tv_wocanjiadezhiyuanhd_detail_minchen);
		tvContent = (TextView) findViewById(R.id.tv_wocanjiadezhiyuanhd_detail_content);
		tvStime = (TextView) findViewById(R.id.tv_wocanjiadezhiyuanhd_detail_start_time);
		tvEtime = (TextView) findViewById(R.id.tv_wocanjiadezhiyuanhd_detail_end_time);
		tvZtime = (TextView) findViewById(R.id.tv_wocanjiadezhiyuanhd_detail_zhaomu_time);
		tvZhuangtai = (TextView) findViewById(R.id.tv_wocanjiadezhiyuanhd_detail_zhuangtai);
		ivAvatar = (ImageView) findViewById(R.id.iv_wocanjiadezhiyuanhd_detail);
		
		tvFaqizuzhi = (TextView) findViewById(R.id.tv_wocanjiadezhiyuanhd_detail_faqizuzhi);
		tvRenshu = (TextView) findViewById(R.id.tv_wocanjiadezhiyuanhd_detail_renshu);
		tvFBtime = (TextView) findViewById(R.id.tv_wocanjiadezhiyuanhd_detail_fabutime);
		tvBMrenshu = (TextView) findViewById(R.id.tv_wocanjiadezhiyuanhd_detail_baomingrenshu);
		
		tvLianxiren = (TextView) findViewById(R.id.tv_wocanjiadezhiyuanhd_detail_lianxiren);
		tvPhone = (TextView) findViewById(R.id.tv_wocanjiadezhiyuanhd_detail_lianxidianhua);

	}
	private void initheadView() {
		headview = findViewById(R.id.ic_wocanjiadezhiyuanhd_detail_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("活动详情");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		
		// 从活动动态跳过来，不需要分享
		String isFromWodedongtai = getIntent().getStringExtra("isFromWodedongtai");
		// The extra is compared with a literal equal to its own key name; any other value, or no
		// extra at all, leaves the right slot showing the share label.
		if ("isFromWodedongtai".equals(isFromWodedongtai)) {
			// INVISIBLE keeps the slot's layout space, and an invisible view receives no touches,
			// so the click listener below cannot fire.
			tvRight.setVisibility(View.INVISIBLE);
		} else {
			tvRight.setText("分享");
		}
		
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Builds the share intent from the current field values at the moment of the
				// click, not from the values at setup time.
				Intent intent = new Intent(context,ShareZyHDtoDongtaiActivity.class);
				intent.putExtra("activityid", huodongid);
				intent.putExtra("avatarurl", avatarurl);
				intent.putExtra("name", name);
				intent.putExtra("activitytype", activitytype);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers once the screen is gone, so requests still waiting are not
		// processed for a finished activity.
		queue.stop();
	}
}
