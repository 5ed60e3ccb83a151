/*
 * Shows one applicant's project details and lets the reviewer approve or reject them. onCreate
 * reads a serialized bean from the Intent to get the applicant id and project id, binds the header
 * and views, then sends a POST request. The reply is split on '@', and each part goes to initTest,
 * which fills the project fields from nine-field parts and the applicant fields from five-field
 * parts. The two buttons send a result code through shenpi, and a "0" reply broadcasts a refresh
 * action and closes the screen. All requests share one Volley queue, which is stopped in
 * onDestroy.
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.GRXMshenpiBean;
import com.dorsatro.tapp.bean.GerenXiangmuBean;
import com.dorsatro.tapp.util.Md5Util;

import java.util.HashMap;
import java.util.Map;

public class FWGRSPdetailActivity extends Activity {

	private ImageView ivAvatar;
	private TextView tvName;
	private TextView tvLeixing;
	private TextView tvyongtu;
	private TextView tvMiaoshu;
	private TextView tvFabutime;
	private TextView tvFaqiren;
	private TextView tvLianxi;
	private Button btnYes;
	private Button btnNo;
	private RequestQueue queue;
	private Context context;
	private TextView tvRealname;
	private TextView tvJiguan;
	private TextView tvShenfenzheng;
	private TextView tvMinzu;
	private TextView tvBirth;
	/**
	 * Project id taken from the bean's getPeixunid; sent as ppId by both the detail query and the
	 * review request.
	 */
	private String scTrainId;
	/**
	 * Applicant id, sent as userid by the detail query only.
	 */
	private String applyid;
	/**
	 * The "" default is overwritten in onCreate by getStringExtra, which can be null; the
	 * "1".equals check in initView accepts null.
	 */
	private String isclose="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwgrspdetail);
		queue = Volley.newRequestQueue(this);
		context = this;
		// The launching Intent must carry a GRXMshenpiBean under "bean"; without it, bean is null
		// and the next line throws.
		GRXMshenpiBean bean = (GRXMshenpiBean) getIntent().getSerializableExtra("bean");
		applyid = bean.getApplyid();
		scTrainId = bean.getPeixunid();
		// Must be read before initView runs, because initView decides from it whether to hide the
		// buttons.
		isclose=getIntent().getStringExtra("isclose");
		initheadView();
		initView();
		// Runs after initView so the views are bound before the response callback writes into
		// them.
		initData1();
		initData2();
	}

	private void initData2() {
		btnYes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Approve sends result code "0"; reject below sends "2".
				shenpi("0");
			}
		});
		btnNo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shenpi("2");
			}
		});
	}

	/**
	 * Posts ppId and the result code. Only the replies "999" and "0" get a reaction; any other
	 * non-empty reply, an empty reply or a network error is only logged, and the screen stays
	 * open.
	 */
	protected void shenpi(final String res) {
		String url = "http://203.0.113.1:8081/javaServser/service/auditserviceprojrct";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "审批response="+response);
				if (!TextUtils.isEmpty(response)) {
					if ("999".equals(response)) {
						Toast.makeText(FWGRSPdetailActivity.this.context, "网络异常，请重新登录",Toast.LENGTH_SHORT).show();
					} else if ("0".equals(response)) {
						Toast.makeText(FWGRSPdetailActivity.this.context, "审批完成",Toast.LENGTH_SHORT).show();
						// The com.refreshGeren broadcast lets a registered receiver reload its
						// list before this screen finishes.
						Intent intent=new Intent("com.refreshGeren");
						sendBroadcast(intent);
						finish();
					}
				}
			}
		}, new com.android.volley.Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error)
			{
				Log.i("TAG", "审批error="+error.getMessage());
			}
		})
		{
			@Override
			protected Map<String, String> getParams() {
				// 在这里设置需要post的参数
				Map<String, String> params = new HashMap<String, String>();
				params.put("ppId", scTrainId);
				params.put("res",res);
				Log.i("TAG", "审批params="+params);
				return params;
			}
		};

		queue.add(stringRequest);
	}

	private void initData1() {
		String url = "http://203.0.113.1:8081/javaServser/service/queryauditserviceprojrctanduser";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "个人项目审批信息response");
				if ("999".equals(response)) {
					Toast.makeText(FWGRSPdetailActivity.this.context, "网络异常，请重新登录",Toast.LENGTH_SHORT).show();
				} else {
					// The reply must have exactly two '@'-separated parts, otherwise every field
					// stays blank. For example, "a,b,c,d,e,f,g,h,i@n,m,j,s,b" yields a nine-field
					// part and a five-field part. initTest picks the target from each part's comma
					// count, so the order of the parts does not matter.
					String[] res = response.split("@");
					if (res.length == 2) {
						for (int i = 0; i < res.length; i++) {
							initTest(res[i]);
						}
					}
				}
			}
		}, new com.android.volley.Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error)
			{
				Log.i("TAG", "个人项目审批信息error="+error.getMessage());
			}
		})
		{
			@Override
			protected Map<String, String> getParams() {
				// 在这里设置需要post的参数
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", applyid);
				params.put("ppId", scTrainId);
				Log.i("TAG", "个人项目审批信息params="+params);
				return params;
			}
		};

		queue.add(stringRequest);
	}
	
	/**
	 * Chooses the target by field count. A part with any other count is ignored, so a value that
	 * itself contains a comma causes that whole part to be dropped.
	 */
	private void initTest(String res) {
		String[] re = res.split(",");
		if (re.length == 9) {
			GerenXiangmuBean bean = new GerenXiangmuBean();
			bean.setGerenxiangmuid(re[0]);
			bean.setName(re[1]);
			bean.setLeixin(re[2]);
			bean.setYongtu(re[3]);
			bean.setFaburen(re[4]);
			bean.setPhone(re[5]);
			bean.setMiaoshu(re[6]);
			bean.setFabutime(re[7]);
			bean.setAvatarurl(re[8]);
			tvName.setText("项目名称：" + bean.getName());
			tvLeixing.setText(bean.getLeixin());
			tvyongtu.setText(bean.getYongtu());
			tvMiaoshu.setText(bean.getMiaoshu());
			tvFabutime.setText("项目发布时间：" + bean.getFabutime());
			tvFaqiren.setText(bean.getFaburen());
			tvLianxi.setText(bean.getPhone());
			// The avatar loads only when the URL contains "http", and the URL is passed through
			// Md5Util.NewUrl first; otherwise the layout's image stays.
			if (bean.getAvatarurl().contains("http")) {
				Glide.with(this).load(Md5Util.NewUrl(bean.getAvatarurl())).into(ivAvatar);
			}
		}
		if (re.length == 5) {
			// A value of "0" in any of the five applicant fields is shown as empty text instead of
			// the digit.
			if ("0".equals(re[0])) {
				tvRealname.setText("");
			} else {
				tvRealname.setText(re[0]);
			}
			if ("0".equals(re[1])) {
				tvMinzu.setText("");
			} else {
				tvMinzu.setText(re[1]);
			}
			if ("0".equals(re[2])) {
				tvJiguan.setText("");
			} else {
				tvJiguan.setText(re[2]);
			}
			if ("0".equals(re[3])) {
				tvShenfenzheng.setText("");
			} else {
				tvShenfenzheng.setText(re[3]);
			}
			if ("0".equals(re[4])) {
				tvBirth.setText("");
			} else {
				tvBirth.setText(re[4]);
			}
		}
	}

	private void initView() {
		tvName = (TextView) findViewById(R.id.tv_fwcy_grspdetail_name);
		tvLeixing = (TextView) findViewById(R.id.tv_fwcy_grspdetail_leixing);
		tvyongtu = (TextView) findViewById(R.id.tv_fwcy_grspdetail_yongtu);
		tvMiaoshu = (TextView) findViewById(R.id.tv_fwcy_grspdetail_miaoshu);
		tvFaqiren = (TextView) findViewById(R.id.tv_fwcy_grspdetail_faqiren);
		tvLianxi = (TextView) findViewById(R.id.tv_fwcy_grspdetail_lianxifangshi);
		tvFabutime = (TextView) findViewById(R.id.tv_fwcy_grspdetail_fabutime);
		ivAvatar = (ImageView) findViewById(R.id.iv_fwcy_grspdetail_avatar);
		btnYes = (Button) findViewById(R.id.btn_fwcy_grspdetail_yes);
		btnNo = (Button) findViewById(R.id.btn_fwcy_grspdetail_no);
		tvRealname = (TextView) findViewById(R.id.et_fwcy_grspdetail_realname);
		tvJiguan = (TextView) findViewById(R.id.et_fwcy_grspdetail_jiguan);
		tvShenfenzheng = (TextView) findViewById(R.id.et_fwcy_grspdetail_shenfenzheng);
		tvMinzu = (TextView) findViewById(R.id.tv_fwcy_grspdetail_minzu);
		tvBirth = (TextView) findViewById(R.id.tv_fwcy_grspdetail_birth);
		// When isclose is "1", both buttons are hidden, so no review request can be sent from this
		// screen.
		if ("1".equals(isclose)) {
			btnYes.setVisibility(View.GONE);
			btnNo.setVisibility(View.GONE);
		}
	}

	private void initheadView() {
		View headview = findViewById(R.id.ic_fwcy_grspdetail_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("个人项目详情");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right header text but keeps its space, so the title stays where it
		// is.
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the shared queue's dispatchers once the screen is destroyed, so queued requests
		// are no longer processed.
		queue.stop();
	}
}
