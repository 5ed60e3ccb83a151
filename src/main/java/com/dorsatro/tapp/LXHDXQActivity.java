/*
 * Shows the details of one activity, received as the Serializable "bean" extra, and lets a
 * logged-in user sign up for it. initView fills the text fields from the bean, reorders three
 * slash-separated date strings into year-month-day form and loads the photo with Glide. It hides
 * the sign-up button when CommonEntity.user has no id, or when today is after the end date. A tap
 * posts the user id, activity id and raw join date, and the reply code picks a toast; success also
 * closes the screen.
 */
package com.dorsatro.tapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.adapter.geng_Activity;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.Md5Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 联系网活动详情
 */
public class LXHDXQActivity extends Activity {

	private RequestQueue queue;
	private View headview;
	private TextView tvMingcheng;
	private TextView tvRenshu;
	private TextView tvDidian;
	private TextView tvContent;
	private TextView tvStime;
	private TextView tvEtime;
	private TextView tvZtime;
	private Button btnY;
	private ImageView ivAvatar;
	private Context context;
	/**
	 * Set once in onCreate from the intent. initView dereferences it without a check, so callers
	 * must always supply the "bean" extra.
	 */
	private geng_Activity bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxhdxq);
		bean = (geng_Activity) getIntent().getSerializableExtra("bean");
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		initView();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lxhdxq_headview);
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("活动详情");
		// 设置左侧按钮
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void initView() {
		tvMingcheng = (TextView) findViewById(R.id.tv_lxhdxq_minchen);
		tvRenshu = (TextView) findViewById(R.id.tv_lxhdxq_renshu);
		tvDidian = (TextView) findViewById(R.id.tv_lxhdxq_dizhi);
		tvContent = (TextView) findViewById(R.id.tv_lxhdxq_content);
		tvStime = (TextView) findViewById(R.id.tv_lxhdxq_stime);
		tvEtime = (TextView) findViewById(R.id.tv_lxhdxq_etime);
		tvZtime = (TextView) findViewById(R.id.tv_lxhdxq_ztime);
		btnY = (Button) findViewById(R.id.btn_lxhdxq_btn);
		ivAvatar = (ImageView) findViewById(R.id.iv_lxhdxq_avatar);

		tvMingcheng.setText(bean.getGa_Title());
		tvRenshu.setText(bean.getGa_Number());
		tvDidian.setText(bean.getGa_Address());
		tvContent.setText(bean.getGa_Content());
		// Keeps the part before the first space and splits it on "/". A start value of "a/b/c
		// hh:mm" becomes parts a, b, c and is shown as "c-a-b", which puts the third part first.
		String[] s1 = bean.getGa_StartData().split(" ")[0].split("/");
		tvStime.setText(s1[2] + "-" + s1[0] + "-" + s1[1]);
		String[] s2 = bean.getGa_EndData().split(" ")[0].split("/");
		tvEtime.setText(s2[2] + "-" + s2[0] + "-" + s2[1]);
		// The end date in the same reordered form is kept for the expiry check. It is parsed below
		// with the yyyy-MM-dd pattern, so the third slash part must be the year.
		String ss = s2[2] + "-" + s2[0] + "-" + s2[1];
		String[] s3 = bean.getGa_JoinData().split(" ")[0].split("/");
		tvZtime.setText(s3[2] + "-" + s3[0] + "-" + s3[1]);

		// The photo value goes through Md5Util.NewUrl before loading. The empty drawable shows
		// while loading and when loading fails.
		Glide.with(this).load(Md5Util.NewUrl(bean.getGa_Photo()))
				.placeholder(R.drawable.empty).error(R.drawable.empty).into(ivAvatar);

		// With no user id the button is hidden, but its click listener is still attached below.
		if (TextUtils.isEmpty(CommonEntity.user.getId())) {
			btnY.setVisibility(View.GONE);
		} else {
			btnY.setVisibility(View.VISIBLE);
			//判断时间是否过期
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// Today is formatted and parsed back so that both dates sit at midnight, and the
			// comparison then works at whole-day granularity.
			String now = sdf.format(date);
			Date d_now = null;
			Date d_time = null;
			try {
				d_now = sdf.parse(now);
				d_time = sdf.parse(ss);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			// A strict comparison: on the end day itself the button stays visible, and from the
			// next day on it is hidden.
			if (d_now.getTime()>d_time.getTime()) {
				btnY.setVisibility(View.GONE);
			} else {
				btnY.setVisibility(View.VISIBLE);
			}
		}

		btnY.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String url = "http://203.0.113.10:8081/javaServser//group/joinActivity";
				StringRequest request = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
							@Override
							public void onResponse(String response1) {
								Log.i("TAG", "联系网报名活动response=" + response1);
								// "-1" means sign-up has not opened yet and "-2" means the user
								// already joined. "999" and any unrecognised text show the same
								// busy toast.
								if ("0".equals(response1)) {// 0为报名成功
									Toast.makeText(context, "报名成功", Toast.LENGTH_SHORT).show();
									// Closing on success returns to the screen that opened the
									// details.
									finish();
								} else if ("-1".equals(response1)) {
									Toast.makeText(context, "对不起，活动还未开始报名", Toast.LENGTH_SHORT).show();
								} else if ("-2".equals(response1)) {
									Toast.makeText(context, "您已经报名了，请勿重复报名", Toast.LENGTH_SHORT).show();
								} else if ("999".equals(response1)) {
									Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// Network errors are only logged, so the user sees no feedback.
								Log.i("TAG", "联系网报名活动error=" + error);
							}
						}) {
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						Log.i("TAG", "联系网报名活动params=" + params);
						params.put("userid", CommonEntity.user.getId());
						// Appending "" turns the id into a string, whatever its type in the bean.
						params.put("activityid", bean.getGa_Id()+"");
						// The join date is sent as the bean's original string, not the reformatted
						// text shown on screen.
						params.put("joindata", bean.getGa_JoinData());
						return params;
					};
				};
				queue.add(request);
				
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers when the screen is destroyed.
		queue.stop();
	}
}
