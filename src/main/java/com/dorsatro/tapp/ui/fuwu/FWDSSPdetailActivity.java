/*
 * Shows one e-commerce product approval request: the product, its applicant, and buttons to
 * approve or reject it. onCreate reads the applicant id and peId from the intent's bean, binds the
 * views, then starts one POST that loads both product and applicant details and wires the two
 * approval buttons. initData1 splits the reply on "@" and hands each part to initTest, which picks
 * what to fill by field count. shenpi posts the decision; on success it broadcasts a refresh and
 * closes. Both requests share one Volley queue that onDestroy stops.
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.DSSPshenpiBean;
import com.dorsatro.tapp.bean.DianShangAdBean;
import com.dorsatro.tapp.util.Md5Util;

import java.util.HashMap;
import java.util.Map;

/**
 * desc:电商产品审批详情
 */
public class FWDSSPdetailActivity extends Activity {
	private View headview;
	private TextView tvName;
	private TextView tvLeixing;
	private TextView tvyongtu;
	private TextView tvMiaoshu;
	private TextView tvFaqiren;
	private TextView tvLianxi;
	private TextView tvFabutime;
	private ImageView ivAvatar;
	private RequestQueue queue;
	private Button btnYes;
	private Button btnNo;
	/**
	 * Applicant id from the intent bean, sent as "userid" when loading details.
	 */
	private String applyid;
	/**
	 * Taken from the bean's peixunid and sent as "peId" in both the detail and the approval
	 * request.
	 */
	private String scTrainId;
	/**
	 * When this is "1", initView hides both approval buttons.
	 */
	private String isclose ="";
	private Context context;
	
	//下面这些是申请人的具体信息。
	private TextView tvRealname;
	private TextView tvMinzu;
	private TextView tvJiguan;
	private TextView tvShenfenzheng;
	private TextView tvBirth;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwdsspdetail);
		// One queue serves both requests and is stopped in onDestroy.
		queue = Volley.newRequestQueue(this);
		context = this;
		DSSPshenpiBean bean = (DSSPshenpiBean) getIntent().getSerializableExtra("bean");
		applyid = bean.getApplyid();
		scTrainId = bean.getPeixunid();
		
		isclose = getIntent().getStringExtra("isclose");
		
		initheadView(); // 顶部标题
		// Must run before initData1 and initData2, because the listeners and response handlers
		// write to the view fields it assigns.
		initView();
		initData1(); // 产品详情和申请人信息
		initData2(); // 审批按钮
	}

	private void initData2() {
		
		
		btnYes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// "0" is the result code for approved, sent as the "res" parameter.
				shenpi("0"); // 通过
			}
		});
		
		btnNo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// "2" is the result code for rejected.
				shenpi("2"); // 未通过
			}
		});
	}
	
	/**
	 * Posts peId and the result code. The reply "999" shows a toast asking the user to log in
	 * again. "0" reports success, broadcasts a refresh and finishes the screen. Any other reply,
	 * an empty one, or a Volley error is only logged, and the screen stays open.
	 */
	protected void shenpi(final String res) {
		String url = "http://203.0.113.10:8081/javaServser/service/auditserviceprojrctdct";
		// Method 1 is Volley's POST, so the map from getParams is sent as a form body.
		StringRequest request = new StringRequest(1, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "审批response=" + response);
						if (!TextUtils.isEmpty(response)) {
							if ("999".equals(response)) {
								Toast.makeText(context, "网络异常，请重新登录",
										Toast.LENGTH_SHORT).show();
							} else {
								if ("0".equals(response)) {
									Toast.makeText(context, "审批完成",
											Toast.LENGTH_SHORT).show();
									// 审批成功；通知列表刷新
									Intent intent = new Intent(
											"com.refreshDianShang");
									FWDSSPdetailActivity.this
											.sendBroadcast(intent);
									
									// Finishing here means the user sees the updated list after a
									// successful approval.
									FWDSSPdetailActivity.this.finish();
								}
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "审批error=" + error.getMessage());

					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("peId", scTrainId);
				params.put("res", res);

				Log.i("TAG", "审批params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initData1() {
		String url = "http://203.0.113.10:8081/javaServser/service/queryauditserviceprojrctdctanduser";
		StringRequest request = new StringRequest(1, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "培训信息response");
						if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请重新登录",
									Toast.LENGTH_SHORT).show();
						} else {
							// Expects exactly one "@", such as "id,name,…@realname,minzu,…". A
							// reply with any other number of parts fills no views, and nothing is
							// shown to the user.
							String[] res = response.split("@");
							if (res.length==2) {
								for (int i = 0; i < res.length; i++) {
									
									// Each part is routed by its comma count inside initTest, so
									// the two parts may arrive in either order.
									FWDSSPdetailActivity.this.initTest(res[i]);
								}
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "培训信息error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", applyid); // 申请人id,userid
				params.put("peId", scTrainId);

				Log.i("TAG", "培训信息params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initTest(String res) {
		// Split on plain commas, so a comma inside a field such as the description changes the
		// count, and that record is skipped.
		String[] re = res.split(",");
		// Nine fields form the product record, in this order: id, name, type, usage scope,
		// publisher, phone, description, publish time, avatar URL.
		if (re.length==9) {
			DianShangAdBean bean = new DianShangAdBean();
			
			bean.setDianshangadid(re[0]);
			bean.setName(re[1]);
			bean.setLeixin(re[2]);
			bean.setUserfanwei(re[3]);
			bean.setFaburen(re[4]);
			bean.setPhone(re[5]);
			bean.setMiaoshu(re[6]);
			bean.setFabutime(re[7]);
			bean.setAvatarurl(re[8]);
			
			tvName.setText("产品名称：" + bean.getName());
			tvLeixing.setText(bean.getLeixin());
			tvyongtu.setText(bean.getUserfanwei());
			tvMiaoshu.setText(bean.getMiaoshu());
			tvFaqiren.setText(bean.getFaburen());
			tvLianxi.setText(bean.getPhone());
			tvFabutime.setText("发布时间：" + bean.getFabutime());

			// The avatar loads only when the URL contains "http", after it is rewritten by
			// Md5Util.NewUrl. Otherwise the ImageView keeps its layout default.
			if (bean.getAvatarurl().contains("http")) {
				Glide.with(this).load(Md5Util.NewUrl(bean.getAvatarurl())).into(ivAvatar);
			}
		}
		
		// Five fields form the applicant record: real name, ethnicity, native place, ID number,
		// birth date. A field equal to "0" is shown blank, and anything else is shown as sent.
		if (re.length==5) {
			if ("0".equals(re[0])) {
				tvRealname.setText("");
			}else {
				tvRealname.setText(re[0]);
			}
			if ("0".equals(re[1])) {
				tvMinzu.setText("");
			}else {
				tvMinzu.setText(re[1]);
			}
			if ("0".equals(re[2])) {
				tvJiguan.setText("");
			}else {
				tvJiguan.setText(re[2]);
			}
			if ("0".equals(re[3])) {
				tvShenfenzheng.setText("");
			}else {
				tvShenfenzheng.setText(re[3]);
			}
			if ("0".equals(re[4])) {
				tvBirth.setText("");
			}else {
				tvBirth.setText(re[4]);
			}
			
		}
	}

	private void initView() {
		tvName = (TextView) findViewById(R.id.tv_fwcy_dssp_detail_name);
		tvLeixing = (TextView) findViewById(R.id.tv_fwcy_dssp_detail_leixing);
		tvyongtu = (TextView) findViewById(R.id.tv_fwcy_dssp_detail_yongtu);
		tvMiaoshu = (TextView) findViewById(R.id.tv_fwcy_dssp_detail_miaoshu);
		tvFaqiren = (TextView) findViewById(R.id.tv_fwcy_dssp_detail_faqiren);
		tvLianxi = (TextView) findViewById(R.id.tv_fwcy_dssp_detail_lianxifangshi);
		tvFabutime = (TextView) findViewById(R.id.tv_fwcy_dssp_detail_fabutime);
		ivAvatar = (ImageView) findViewById(R.id.iv_fwcy_dssp_detail_avatar);
		btnYes = (Button) findViewById(R.id.btn_dssp_detail_yes);
		btnNo = (Button) findViewById(R.id.btn_dssp_detail_no);
		
		tvRealname = (TextView) findViewById(R.id.et_dssp_detail_realname);
		tvJiguan = (TextView) findViewById(R.id.et_dssp_detail_jiguan);
		tvShenfenzheng = (TextView) findViewById(R.id.et_dssp_detail_shenfenzheng);
		tvMinzu = (TextView) findViewById(R.id.tv_dssp_detail_minzu);
		tvBirth = (TextView) findViewById(R.id.tv_dssp_detail_birth);
		
		// Compared as isclose.equals, so this needs the intent to have supplied the "isclose"
		// extra.
		if (isclose.equals("1")) {
			btnYes.setVisibility(View.GONE);
			btnNo.setVisibility(View.GONE);
		}
	}
	
	private void initheadView() {
		headview = findViewById(R.id.ic_fwcy_dssp_detail_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FWDSSPdetailActivity.this.finish();
			}
		});

		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("电商产品详情");

		TextView tvSearch = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE, not GONE, so the right header slot keeps its space and the title stays where
		// the shared header layout puts it.
		tvSearch.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue keeps pending requests from being dispatched after the activity is
		// gone.
		queue.stop();
	}
}
