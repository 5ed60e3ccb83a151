/*
 * Shows one job-approval record and lets the user approve or reject it. onCreate reads the ids
 * from the bean in the launching Intent and binds the header and views. It then posts to the
 * detail service, whose '#'-separated reply fills both the job-posting fields and the applicant
 * fields. The two buttons post a decision to the audit service, and a "0" reply closes the screen.
 * All requests share one Volley queue, which onDestroy stops.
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.JiuyeShenpiBean;
import com.dorsatro.tapp.bean.ZhaoPinXinxiBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务-就业-详情-审批
 * 
 */
public class FWJYSPdetailActivity extends Activity {
	/**
	 * Record id taken from the bean's getPeixunid. Both requests send it as "sjId".
	 */
	private String scTrainId;
	private View headview;
	private TextView tvTitle, tvMincheng, tvZhaopinzhiwei, tvFuli, tvEmail,
			tvPhone, tvPeople, tvMiaoshu, tvJieshao, tvGongzuodidian, tvType,
			tvGuimo, tvNianxian, tvXinzi, tvXueli, tvRealname, tvJiguan,
			tvShenfenzheng, tvMinzu, tvBirth;
	private Button btnYes,btnNo;
	private RequestQueue queue;
	private Context context;
	/**
	 * Applicant id from the bean, sent as "userid" by the detail request.
	 */
	private String applyid;
	/**
	 * Copied from the "isclose" Intent extra. When it equals "1", initView hides both decision
	 * buttons.
	 */
	private String isclose = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyspdetail);
		queue = Volley.newRequestQueue(this);
		context = this;
		Intent i = getIntent();
		JiuyeShenpiBean bean = (JiuyeShenpiBean) i.getSerializableExtra("bean");
		applyid = bean.getApplyid();
		scTrainId =bean.getPeixunid();

		// Read before initView runs, because initView checks it to decide whether the buttons stay
		// visible.
		isclose = i.getStringExtra("isclose");
		// Views must be bound before initData1 queues its request, since the response callback
		// writes straight into these fields.
		initheadView();
		initView();
		initData1();
		initData2();
	}

	/**
	 * Called after initView so btnYes and btnNo are already found. The yes button sends "0" and
	 * the no button sends "2" as the "res" decision code.
	 */
	private void initData2() {
		btnYes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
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
	 * Posts the decision code together with scTrainId. The server reply decides the outcome: "999"
	 * shows a toast asking the user to log in again, "0" reports completion and finishes the
	 * activity, and any other or empty reply only gets logged. Network errors are also only
	 * logged.
	 */
	protected void shenpi(final String res) {
		String url = "http://203.0.113.10:8081/javaServser/service/auditservicejoin";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "审批response=" + response);
				if (!TextUtils.isEmpty(response)) {
					if ("999".equals(response)) {
						Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
					} else {
						if ("0".equals(response)){
							Toast.makeText(context, "审批完成", Toast.LENGTH_SHORT).show();
							// The refresh broadcast is sent only for an approval ("0"). A
							// rejection ("2") finishes the activity without it.
							if ("0".equals(res)){
								Intent intent = new Intent(
										"com.refreshJiuye");
								sendBroadcast(intent);
							}
							FWJYSPdetailActivity.this.finish();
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
				params.put("sjId", scTrainId);
				params.put("res", res);
				Log.i("TAG", "审批params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * 获取数据，详情&报名信息
	 */
	private void initData1() {
		// Fetches the posting details and the applicant's basic information in one reply, keyed by
		// userid and sjId.
		String url = "http://203.0.113.10:8081/javaServser/service/queryauditservicejoinanduser";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "就业信息response");
				if ("999".equals(response)) {
					Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
				} else {
					// The reply must split into exactly two '#' parts, for example
					// "p1,...,p16#name,minzu,jiguan,id,birth". Any other count is ignored. An
					// empty reply gives one part, and so does "a#", because split drops trailing
					// empty strings.
					String[] res = response.split("#");
					if (res.length == 2) {
						for (int i = 0; i < res.length; i++) {
							initTest(res[i]);
						}
					}
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "就业信息error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", applyid);
				params.put("sjId", scTrainId);
				Log.i("TAG", "就业信息params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * Works out which block it has from the number of comma fields, so the order of the two '#'
	 * parts does not matter. A part with any other field count changes no view.
	 */
	private void initTest(String res) {
		String[] re = res.split(",");
		// Sixteen fields are read as a job posting in a fixed order: id, title, company, scale,
		// type, salary, education, location, position, experience, benefits, email, phone,
		// contact, description and introduction.
		if (re.length == 16) {
			ZhaoPinXinxiBean bean = new ZhaoPinXinxiBean();
			bean.setZhaopinid(re[0]);
			bean.setTitle(re[1]);
			bean.setMinchen(re[2]);
			bean.setGuimo(re[3]);
			bean.setType(re[4]);
			bean.setXinzi(re[5]);
			// The education and experience values get a label prefix before they are shown. For
			// example, re[9] = "3年" is shown as "经验3年".
			bean.setXueli("学历" + re[6]);
			bean.setGongzuodidian(re[7]);
			bean.setZhaopinzhiwei(re[8]);
			bean.setNianxian("经验" + re[9]);
			bean.setFuli(re[10]);
			bean.setEmail(re[11]);
			bean.setPhone(re[12]);
			bean.setPeople(re[13]);
			bean.setMiaoshu(re[14]);
			bean.setJieshao(re[15]);
			tvTitle.setText(bean.getTitle());
			tvMincheng.setText(bean.getMinchen());
			tvGuimo.setText(bean.getGuimo());
			// Type code "0" is shown as full-time and "1" as part-time. Every other value, empty
			// included, is shown as "企业直聘".
			if ("0".equals(bean.getType()))
				tvType.setText("全职");
			else if ("1".equals(bean.getType()))
				tvType.setText("兼职");
			else
				tvType.setText("企业直聘");
			tvXinzi.setText(bean.getXinzi());
			tvXueli.setText(bean.getXueli());
			tvGongzuodidian.setText(bean.getGongzuodidian());
			tvZhaopinzhiwei.setText(bean.getZhaopinzhiwei());
			tvNianxian.setText(bean.getNianxian());
			tvFuli.setText(bean.getFuli());
			tvEmail.setText(bean.getEmail());
			tvPhone.setText(bean.getPhone());
			tvPeople.setText(bean.getPeople());
			tvMiaoshu.setText(bean.getMiaoshu());
			tvJieshao.setText(bean.getJieshao());

		}

		// Five fields are the applicant's name, ethnicity, native place, ID number and birth date.
		// Note that the second field goes to tvMinzu, even though the views were declared in a
		// different order.
		if (re.length == 5) {
			tvRealname.setText(re[0]);
			tvMinzu.setText(re[1]);
			tvJiguan.setText(re[2]);
			tvShenfenzheng.setText(re[3]);
			tvBirth.setText(re[4]);
		}

	}

	/**
	 * 初始化View
	 */
	private void initView() {
		tvTitle = (TextView) findViewById(R.id.tv_fwjysp_detail_title);
		tvMincheng = (TextView) findViewById(R.id.tv_fwjysp_detail_gongsimingcheng);
		tvZhaopinzhiwei = (TextView) findViewById(R.id.tv_fwjysp_detail_zhaopinzhiwei);
		// 福利
		tvFuli = (TextView) findViewById(R.id.tv_fwjysp_detail_fuli);
		tvEmail = (TextView) findViewById(R.id.tv_fwjysp_detail_email);
		tvPhone = (TextView) findViewById(R.id.tv_fwjysp_detail_phone);
		tvPeople = (TextView) findViewById(R.id.tv_fwjysp_detail_people);
		tvMiaoshu = (TextView) findViewById(R.id.tv_fwjysp_detail_miaoshu);
		tvJieshao = (TextView) findViewById(R.id.tv_fwjysp_detail_jieshao);
		tvGongzuodidian = (TextView) findViewById(R.id.tv_fwjysp_detail_gongzuodidian);

		tvType = (TextView) findViewById(R.id.tv_fwjysp_detail_type);
		tvGuimo = (TextView) findViewById(R.id.tv_fwjysp_detail_guimo);
		tvNianxian = (TextView) findViewById(R.id.tv_fwjysp_detail_nainxian);
		tvXinzi = (TextView) findViewById(R.id.tv_fwjysp_detail_xinzi);
		tvXueli = (TextView) findViewById(R.id.tv_fwjysp_detail_xueli);

		btnYes = (Button) findViewById(R.id.btn_fwjysp_detail_yes);
		btnNo = (Button) findViewById(R.id.btn_fwjysp_detail_no);

		// 基本信息
		tvRealname = (TextView) findViewById(R.id.et_fwjysp_detail_realname);
		tvJiguan = (TextView) findViewById(R.id.et_fwjysp_detail_jiguan);
		tvShenfenzheng = (TextView) findViewById(R.id.et_fwjysp_detail_shenfenzheng);
		tvMinzu = (TextView) findViewById(R.id.tv_fwjysp_detail_minzu);
		tvBirth = (TextView) findViewById(R.id.tv_fwjysp_detail_birth);
		
		// The string is compared with equals on isclose, so the "isclose" extra has to be present
		// in the Intent.
		if (isclose.equals("1")) {
			btnYes.setVisibility(View.GONE);
			btnNo.setVisibility(View.GONE);
		}

	}

	/**
	 * 初始化headview
	 */
	private void initheadView() {
		// The header is an included layout, so its child views are looked up inside headview
		// rather than on the activity.
		headview = this.findViewById(R.id.ic_fwjysp_detail_headview);
		// 左
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FWJYSPdetailActivity.this.finish();
			}
		});
		// 中
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("就业审批详情");
		// 右
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers, so requests still waiting are no longer processed after
		// the activity is gone.
		queue.stop();
	}
}
