/*
 * Shows a circle activity's details from the "bean" extra and manages the signup controls. Start,
 * end and sign-up times arrive as "MM/dd/yyyy  HH:mm" strings and are reformatted for display.
 * initTime compares the end time with now and hides the signup button once that time has passed.
 * For a logged-in user, initChaXun posts the user id and activity id to the isJoin endpoint, and
 * the reply sets the status button btnz. Pressing signup repeats the isJoin check and opens
 * BaoMingActiveActivity only on "0". The activity's creator also gets an entry to LXHDCodeActivity
 * when the activity uses QR sign-in.
 */
package com.dorsatro.tapp.ui.lianxi.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.lianxi.Circle_Activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 *  活动详情界面
 */
public class LXHDDetailActivity extends Activity {

	private View headview;
	private RequestQueue queue;
	private Context context;
	
	private TextView tvName;
	private TextView tvDidain;
	private TextView tvQtime;
	private TextView tvStime;
	private TextView tvEtime;
	private TextView tvContent;
	private TextView tvQiandao;
	private ImageView ivAvatar;
	private Button btn;
	private Circle_Activity bean;
	/**
	 * Divider that is made visible together with tvCode for the creator of a QR-sign-in activity.
	 */
	private View vCode;
	private TextView tvCode;
	
	/**
	 *   显示状态的按钮
	 */
	private Button btnz;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxhddetail);
		
		context = LXHDDetailActivity.this;
		queue = Volley.newRequestQueue(LXHDDetailActivity.this);
		
		bean = (Circle_Activity) getIntent().getSerializableExtra("bean");
		
		initheadView();
		
		initView();
		
		initData();
		
		// 查询是否可以报名
		if (!TextUtils.isEmpty(CommonEntity.user.getId())) {
			initChaXun();
		}
		
		// Runs after initView so btn exists. It can hide btn no matter what the status query later
		// sets.
		initTime();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// onResume runs on every return to this screen, for example from BaoMingActiveActivity, so
		// the status button reflects the latest signup state.
		initChaXun();
	}
	/**
	 *   根据结束时间判断是否显示报名按钮
	 */
	private void initTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		Date date = new Date();
		// Formatting now and parsing it back drops the seconds, so the comparison is to the
		// minute. At 10:05:42 with an end time of 10:04, diff is -60000 ms and the button is
		// hidden.
		String now = sdf.format(date);
		long diff = 0L;
		try {
			Date d1 = sdf.parse(now);
			// The end date must match "MM/dd/yyyy  HH:mm" with two spaces. If either parse fails,
			// diff stays 0 and the button remains visible.
			Date d2 = new SimpleDateFormat("MM/dd/yyyy  HH:mm").parse(bean.getCa_EndDate());
			diff = d2.getTime() - d1.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (diff < 0L) {
			btn.setVisibility(View.GONE);
		}
	}

	private void initChaXun() {
		if (!TextUtils.isEmpty(CommonEntity.user.getId())) {
			// The creator is recognised by comparing the user id string with Ca_UserId turned into
			// a string.
			if (CommonEntity.user.getId().equals(bean.getCa_UserId()+"")) {
				// Type 0 is the no-check-in case, as initData's label shows, so it gets no QR
				// entry; any other type shows the code link and its divider.
				if ("0".equals(bean.getCa_Type()+"")) {
					tvCode.setVisibility(View.GONE);
				} else {
					tvCode.setVisibility(View.VISIBLE);
					vCode.setVisibility(View.VISIBLE);
				}
			}
			
			String url = "http://203.0.113.1:8081/javaServser/connection/isJoin";
			StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.i("TAG", "联系活动查询是否加入Joinresponse"+response);
					// Reply codes: "0" hides the status button, "1" shows signup closed and hides
					// btn, "-2" shows pending approval and "-3" shows accepted. Any other reply
					// changes nothing.
					if ("0".equals(response)) {
						btnz.setVisibility(View.GONE);
					} else if ("1".equals(response)) {
						btnz.setText("报名已截止");
						btnz.setVisibility(View.VISIBLE);
						btn.setVisibility(View.GONE);
					} else if ("-2".equals(response)) {
						btnz.setText("您已经报名，请等待审批");
						btnz.setVisibility(View.VISIBLE);
					} else if ("-3".equals(response)){
						btnz.setText("恭喜你，报名成功");
						btnz.setVisibility(View.VISIBLE);
					} 
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.i("TAG", "联系活动查询是否加入Joinerror="+error.getMessage());
				}
			}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					params.put("userid", CommonEntity.user.getId());
					params.put("activityid", bean.getCa_Id()+"");
					Log.i("TAG", "联系活动查询是否加入Joinparams="+params);
					return params;
				}
			};
			queue.add(req);
		}
	}

	private void initData() {
		tvName.setText(bean.getCa_Title());
		
		// Splitting "MM/dd/yyyy  HH:mm" on "/" gives month, day and "yyyy  HH:mm". The two-space
		// split then separates year and time, so the result reads yyyy年MM月dd日 HH:mm. A value
		// without two slashes or without the double space throws ArrayIndexOutOfBoundsException.
		String[] data1 = bean.getCa_StartDate().split("/");
		String[] data2 = data1[2].split("  ");
		String st = data2[0]+"年"+data1[0]+"月"+data1[1]+"日"+" "+data2[1];
		String[] data3 = bean.getCa_EndDate().split("/");
		String[] data4 = data3[2].split("  ");
		String et = data4[0]+"年"+data3[0]+"月"+data3[1]+"日"+" "+data4[1];
		String[] data5 = bean.getCa_SignDate().split("/");
		String[] data6 = data5[2].split("  ");
		String qt = data6[0]+"年"+data5[0]+"月"+data5[1]+"日"+" "+data6[1];
		
		tvQtime.setText(qt);
		tvContent.setText(bean.getCa_Content());
		tvStime.setText(st);
		tvEtime.setText(et);
		tvDidain.setText(bean.getCa_Address());
		// Ca_Type is appended to "" so the check works for numeric or string values; only 0
		// selects the no-check-in label.
		if ("0".equals(bean.getCa_Type()+"")) {
			tvQiandao.setText("签到方式：不签到");
		} else {
			tvQiandao.setText("签到方式：扫二维码签到");
		}
		
		// The empty drawable is shown while loading and also when the photo fails to load.
		Glide.with(LXHDDetailActivity.this).load(bean.getCa_Photo()).placeholder(R.drawable.empty).error(R.drawable.empty).into(ivAvatar);
	}

	private void initView() {
		btnz = (Button) findViewById(R.id.btn_lianxi_detail_zhuangtai);
		tvName = (TextView) findViewById(R.id.tv_lianxi_active_detail_name);
		tvContent = (TextView) findViewById(R.id.tv_lianxi_active_detail_content);
		tvStime = (TextView) findViewById(R.id.tv_lianxi_active_detail_stime);
		tvEtime = (TextView) findViewById(R.id.tv_lianxi_active_detail_etime);
		tvQtime = (TextView) findViewById(R.id.tv_lianxi_active_detail_qtime);
		tvDidain = (TextView) findViewById(R.id.tv_lianxi_active_detail_didian);
		tvQiandao = (TextView) findViewById(R.id.tv_lianxi_active_detail_qiaodao);
		ivAvatar = (ImageView) findViewById(R.id.iv_lianxi_active_detail_avatar);
		btn = (Button) findViewById(R.id.btn_lianxi_detail_baoming);
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// 查询报名状态，可报名时跳转到报名界面
				
				initBaoMing();
			}
		});
		vCode = findViewById(R.id.v_lianxi_active_detail_code);
		tvCode = (TextView) findViewById(R.id.tv_lianxi_active_detail_code);
		tvCode.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LXHDDetailActivity.this, LXHDCodeActivity.class);
				// The whole activity bean is passed so LXHDCodeActivity can hash its id.
				intent.putExtra("bean", bean);
				startActivity(intent);
			}
		});
	}

	private void initBaoMing() {
		// Without a login a toast is shown and no request is made.
		if (TextUtils.isEmpty(CommonEntity.user.getId())) {
			Toast.makeText(context, "对不起，您未登录，请登录之后再试", Toast.LENGTH_SHORT).show();
		} else {
			String url = "http://203.0.113.1:8081/javaServser/connection/isJoin";
			StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.i("TAG", "联系活动查询是否加入Joinresponse"+response);
					// Here closed signup is "-1", and only "0" opens the signup form. Any unlisted
					// reply, including "1", shows the network-error toast.
					if ("-1".equals(response)) {
						Toast.makeText(context, "对不起，报名已截止", Toast.LENGTH_SHORT).show();
					} else if ("-2".equals(response)) {
						Toast.makeText(context, "您已经报名，请等待审批", Toast.LENGTH_SHORT).show();
					} else if ("0".equals(response)) {
						
						Intent intent  = new Intent(LXHDDetailActivity.this, BaoMingActiveActivity.class);
						intent.putExtra("bean", bean);
						startActivity(intent);
					} else if ("-3".equals(response)) {
						Toast.makeText(context, "您成功报名，请勿重复包名", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
					}
					
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.i("TAG", "联系活动查询是否加入Joinerror="+error.getMessage());
				}
			}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					params.put("userid", CommonEntity.user.getId());
					params.put("activityid", bean.getCa_Id()+"");
					Log.i("TAG", "联系活动查询是否加入Joinparams="+params);
					return params;
				}
			};
			queue.add(req);
		}
	}
	
	private void initheadView() {
		headview = findViewById(R.id.ic_lx_hd_detail_headview);
		TextView title = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		title.setText("活动详情");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LXHDDetailActivity.this.finish();
			}
		});
	}

}
