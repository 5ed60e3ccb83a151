/*
 * Displays one job posting passed in through the launching Intent and lets users with a suitable
 * role withdraw it on the server. onCreate creates the Volley queue and initializes ShareSDK, then
 * wires the header, looks up the views, fills them from the posting and attaches the withdraw
 * handler. initView must run before initData and initStop because both use the views it stores.
 * The posting held in bean is read by the display code, the share dialog and the POST parameters.
 * A successful withdraw sends two refresh broadcasts before the screen closes.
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.servicejobinfotable;
import com.dorsatro.tapp.util.DataTool;

import java.util.HashMap;
import java.util.Map;

public class FWJYDetailActivity extends Activity {

	private TextView tvTitle;
	private TextView tvMincheng;
	private TextView tvZhaopinzhiwei;
	private TextView tvFuli;
	private TextView tvEmail;
	private TextView tvPhone;
	private TextView tvPeople;
	private TextView tvMiaoshu;
	private TextView tvJieshao;
	private TextView tvGongzuodidian;
	private TextView tvType;
	private TextView tvGuimo;
	private TextView tvNianxian;
	private TextView tvXinzi;
	private TextView tvXueli;
	/**
	 * Set once in initData and read later by click handlers, so sharing and withdrawing act on the
	 * posting this screen shows.
	 */
	private servicejobinfotable bean;
	private Button btnStop;
	/**
	 * Created in onCreate and stopped in onDestroy. Every withdraw request goes through this
	 * queue.
	 */
	private RequestQueue queue;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjydetail);
		queue = Volley.newRequestQueue(this);
		context = this;
		ShareSDK.initSDK(this);
		initheadView();
		initView();
		initData();
		initStop();
	}

	private void initData() {
		// The caller must put a servicejobinfotable under the key zhaopinxinxi. Without it bean is
		// null and the next line throws a NullPointerException.
		bean = (servicejobinfotable) getIntent().getSerializableExtra("zhaopinxinxi");
		tvTitle.setText(bean.getSjTitle());
		tvMincheng.setText(bean.getSjCompantName());
		tvGuimo.setText(bean.getSjCompantSize());
		// Job type 0 shows as full-time and 1 as part-time. Any other value, such as 2 or -1,
		// falls through to the direct-hire label.
		if (0 == bean.getSjJobType()) {
			tvType.setText("全职");
		} else if (1 == bean.getSjJobType()) {
			tvType.setText("兼职");
		} else {
			tvType.setText("企业直聘");
		}
		tvXinzi.setText(bean.getSjSalary());
		// String concatenation turns a null value into the text null after the prefix.
		tvXueli.setText("学历" + bean.getSjEucationBackground());
		tvGongzuodidian.setText(bean.getSjWorkPlace());
		tvZhaopinzhiwei.setText(bean.getSjPost());
		tvNianxian.setText("经验" + bean.getSjSpan());
		tvFuli.setText(bean.getSjWelfare());
		tvEmail.setText(bean.getSjCompantEmail());
		tvPhone.setText(bean.getSjCompantPhone());
		tvPeople.setText(bean.getSjCompantConnecterName());
		tvMiaoshu.setText(bean.getSjJobDescription());
		tvJieshao.setText(bean.getSjCompantDescription());
	}

	private void initStop() {
		btnStop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Withdraws the shown posting by POSTing its id. The server answers with a plain
				// status string.
				String url = "http://203.0.113.1:8081/javaServser/service/deleteservicejoinnews";
				StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "叫停response="+response);
						if (!TextUtils.isEmpty(response)) {
							// Only a reply of exactly 0 counts as success. Any other reply,
							// including 999, leaves the screen open with no message.
							if ("999".equals(response)) {

							} else if ("0".equals(response)) {
								// Both broadcasts go out before finish, so any receiver registered
								// for these actions can reload its list while this screen closes.
								refresh_JiaoDianFragment_JiuYe();
								refreshJiuYeFragment();
								Toast.makeText(FWJYDetailActivity.this.context, "叫停成功", Toast.LENGTH_SHORT).show();
								finish();
							}
						}
					}
				}, new com.android.volley.Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error)
					{
						// Network and server errors are only logged. The user sees no message and
						// the screen stays open.
						Log.i("TAG", "叫停error="+error.getMessage());
					}
				})
				{
					@Override
					protected Map<String, String> getParams() {
						// 在这里设置需要post的参数
						Map<String, String> params = new HashMap<String, String>();
						// Volley calls getParams when it builds the form body. The id is turned
						// into text by concatenation, so an id of 42 is sent as sjId=42.
						params.put("sjId", bean.getSjId()+"");
						Log.i("TAG", "叫停params="+params);
						return params;
					}
				};

				queue.add(stringRequest);
			}
		});
	}

	private void initView() {
		tvTitle = (TextView) findViewById(R.id.tv_fwjy_detail_title);
		tvMincheng = (TextView) findViewById(R.id.tv_fwjy_detail_gongsimingcheng);
		tvZhaopinzhiwei = (TextView) findViewById(R.id.tv_fwjy_detail_zhaopinzhiwei);
		tvFuli = (TextView) findViewById(R.id.tv_fwjy_detail_fuli);
		tvEmail = (TextView) findViewById(R.id.tv_fwjy_detail_email);
		tvPhone = (TextView) findViewById(R.id.tv_fwjy_detail_phone);
		tvPeople = (TextView) findViewById(R.id.tv_fwjy_detail_people);
		tvMiaoshu = (TextView) findViewById(R.id.tv_fwjy_detail_miaoshu);
		tvJieshao = (TextView) findViewById(R.id.tv_fwjy_detail_jieshao);
		tvGongzuodidian = (TextView) findViewById(R.id.tv_fwjy_detail_gongzuodidian);
		tvType = (TextView) findViewById(R.id.tv_fwjy_detail_type);
		tvGuimo = (TextView) findViewById(R.id.tv_fwjy_detail_guimo);
		tvNianxian = (TextView) findViewById(R.id.tv_fwjy_detail_nainxian);
		tvXinzi = (TextView) findViewById(R.id.tv_fwjy_detail_xinzi);
		tvXueli = (TextView) findViewById(R.id.tv_fwjy_detail_xueli);
		btnStop = (Button) findViewById(R.id.btn_fwjy_detail_stop);
		// The withdraw button stays visible only for a non-empty numeric role that
		// DataTool.GetRole accepts with argument 2. CommonEntity.user must not be null here, and a
		// non-numeric role makes Integer.parseInt throw a NumberFormatException.
		if (TextUtils.isEmpty(CommonEntity.user.getRole())) {
			btnStop.setVisibility(View.GONE);
		} else {
			if (!DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 2)) {
				btnStop.setVisibility(View.GONE);
			}
		}
	}

	private void initheadView() {
		View headview = findViewById(R.id.ic_fwjy_detail_headview);
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		tvTitle.setText("招聘详情");
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvRight.setVisibility(View.INVISIBLE);
		tvRight.setText("分享");
		// The share label is visible only when the current user has a non-empty id. This check
		// overrides the INVISIBLE call above.
		if (TextUtils.isEmpty(CommonEntity.user.getId())) {
			tvRight.setVisibility(View.INVISIBLE);
		} else {
			tvRight.setVisibility(View.VISIBLE);
		}
		tvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showShare();
			}
		});
	}

	/**
	 * Opens ShareSDK's one-key share dialog, titled with the posting's title. Appending the empty
	 * string turns a null title into the text null.
	 */
	private void showShare() {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(bean.getSjTitle() + "");
		oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp");
		oks.setText("共青团西安资讯分享，快来围观吧~");
		oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp");
		oks.setComment(" ");
		oks.setSite(" ");
		oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp");
		oks.show(this);
	}
	
	/**
	 * Broadcasts the job-list refresh action. Only receivers registered for this exact action
	 * string react to it.
	 */
	private void refreshJiuYeFragment() {
		Intent intent=new Intent("com.refreshJiuye");
		sendBroadcast(intent);
	}
	
	private void refresh_JiaoDianFragment_JiuYe() {
		Intent intent=new Intent("com.refresh_JiaoDianFragment_JiuYe");
		sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers, so no further queued requests are processed once the
		// activity is gone.
		queue.stop();
	}
}
