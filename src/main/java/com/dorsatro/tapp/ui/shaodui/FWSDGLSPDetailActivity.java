/*
 * Shows one application passed in through the intent extra "bean", loads the applicant's real-name
 * details from the server, and lets the reviewer approve or reject it. onCreate reads the
 * application before any init method runs, because initView, initData and initShenPi all read it.
 * Both server calls share one Volley queue that is created in onCreate and stopped in onDestroy. A
 * decision posts "1" or "0" along with ids from the application, and the screen closes when the
 * server answers "0".
 */
package com.dorsatro.tapp.ui.shaodui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.Pioneers_Apply;
import com.dorsatro.tapp.util.DataTool;

import java.util.HashMap;
import java.util.Map;

/**
 ***************************************** 
 * @description 审批Detail

 ***************************************** 
 */
public class FWSDGLSPDetailActivity extends Activity {
	/**
	 * One queue carries both the detail lookup and the decision request. It belongs to this
	 * activity alone.
	 */
	private RequestQueue queue;
	private View headview;
	/**
	 * The application under review. The title text, the phone number and every request parameter
	 * are taken from it.
	 */
	private Pioneers_Apply pioneers_Apply;
	private TextView tvName; // 姓名
	private TextView tvMinzu;// 民族
	private TextView tvJiguan;// 籍贯
	private TextView tvBirth;// 出生年月
	private TextView tvPhone;// 手机号
	private TextView tvShenfenzheng;// 身份证
	private TextView tvTitleName;
	private Button btnYes;
	private Button btnNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwsdglspdetail);
		queue = Volley.newRequestQueue(this);
		// This must run before initView and initData, which call getters on the object. A missing
		// "bean" extra leaves it null.
		pioneers_Apply = (Pioneers_Apply) getIntent().getSerializableExtra(
				"bean");

		initheadView();
		initView();
		initData();
	}

	/**
	 * 初始化Headview
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwsdglshenpi_detail_headview);
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("处理审批");
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE, so the hidden right-hand item still takes its layout space.
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		tvTitleName = (TextView) findViewById(R.id.tv_fwsdglshenpi_detail_title);
		tvName = (TextView) findViewById(R.id.tv_fwsdglshenpi_detail_realname);
		tvMinzu = (TextView) findViewById(R.id.tv_fwsdglshenpi_detail_minzu);
		tvJiguan = (TextView) findViewById(R.id.tv_fwsdglshenpi_detail_jiguan);
		tvBirth = (TextView) findViewById(R.id.tv_fwsdglshenpi_detail_birth);
		tvPhone = (TextView) findViewById(R.id.tv_fwsdglshenpi_detail_phone);
		// The phone number comes straight from the application, while the other detail fields wait
		// for the initData response.
		tvPhone.setText(pioneers_Apply.getUcPhone());
		tvShenfenzheng = (TextView) findViewById(R.id.tv_fwsdglshenpi_detail_shenfenzheng);

		btnYes = (Button) findViewById(R.id.btn_fwsdglshenpi_detail_yes);
		btnNo = (Button) findViewById(R.id.btn_fwsdglshenpi_detail_no);
		// The role code picks the title. For C and D, DataTool.sd_groupname is read at this
		// moment. Any other code leaves the title as the layout set it.
		if ("B".equals(pioneers_Apply.getPa_Role())) {
			tvTitleName.setText("申请成为西安市少队工作的管理员");
		}
		else if ("C".equals(pioneers_Apply.getPa_Role())) {
			tvTitleName.setText("申请成为" + DataTool.sd_groupname + "少队工作的管理员");
		}
		// 申请成为组织辅导员
		else if ("D".equals(pioneers_Apply.getPa_Role())) {
			tvTitleName.setText("申请成为" + DataTool.sd_groupname + "的辅导员");
		}
		// /////// 同意拒绝按钮的逻辑
		if (2 == pioneers_Apply.getPa_Status()) { // 仅有待审批的才显示两个按钮，其他状态的不显示
			btnYes.setVisibility(View.VISIBLE);
			btnNo.setVisibility(View.VISIBLE);
		} else {
			btnYes.setVisibility(View.INVISIBLE);
			btnNo.setVisibility(View.INVISIBLE);
		}
		// Both buttons route through initShenPi and differ only in the status string sent.
		btnYes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				initShenPi("1");// 1 是同意 0 是拒绝
			}
		});
		btnNo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				initShenPi("0");// 1 是同意 0 是拒绝

			}
		});
	}

	/**
	 * 处理审批
	 * 
	 * @param status
	 */
	private void initShenPi(final String status) {
		// 拼接URL和Params
		String url = "http://203.0.113.1:8081/javaServser/service/dealApply";
		// Only the response "0" shows the toast and closes the screen. For "999", an empty body,
		// other text or a network error, the screen stays open with its buttons, so the reviewer
		// can press again.
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", status + "少队处理审批response=" + response);
						if ("999".equals(response)) {
						} else if (!TextUtils.isEmpty(response)) {
							if ("0".equals(response)) {
								Toast.makeText(FWSDGLSPDetailActivity.this,
										"审批完成", Toast.LENGTH_SHORT).show();
								finish();
							}
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", status + "少队处理审批error="
								+ error.getMessage());
					}
				}) {
			// 参数
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", pioneers_Apply.getPa_Id() + "");// 目标
				params.put("auditid", pioneers_Apply.getPa_AuditId() + "");// 目标

				// 目标的id
				params.put("userid", pioneers_Apply.getPa_UserId() + "");

				params.put("status", status);// 处理结果1 通过 0不通过
				// The key "roie" is sent exactly as written, since the server reads parameters by
				// name.
				params.put("roie", pioneers_Apply.getPa_Role());
				// The reviewer's name is read from CommonEntity.user when the request is built.
				params.put("myrealname", CommonEntity.user.getRealname());
				params.put("groupid", pioneers_Apply.getPa_GroupId() + "");
				Log.i("TAG", status + "少队处理审批params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initData() {
		// 拼接URL和Params
		String url = "http://203.0.113.1:8081/javaServser/volunteer/queryrealuserinfo";
		// Requests the applicant's details by user id. Nothing here depends on this finishing
		// before a decision is sent.
		StringRequest req = new StringRequest(Method.POST, url,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "真实信息resposne");
						if ("999".equals(response)) {
						} else if (!TextUtils.isEmpty(response)) {
							// Fields are read by position from a comma-separated reply. For
							// example, "A,x,0,B,y,C,D" shows name A, a blank ethnicity, native
							// place B, birth date C and ID number D. Positions 1 and 4 are not
							// used.
							String[] res = response.split(",");
							// A field equal to "0" is shown as empty text rather than as the
							// digit.
							if ("0".equals(res[0])) {
								tvName.setText("");
							} else {
								tvName.setText(res[0]);
							}
							if ("0".equals(res[2])) {
								tvMinzu.setText("");
							} else {
								tvMinzu.setText(res[2]);
							}
							if ("0".equals(res[3])) {
								tvJiguan.setText("");
							} else {
								tvJiguan.setText(res[3]);
							}
							if ("0".equals(res[6])) {
								tvShenfenzheng.setText("");
							} else {
								tvShenfenzheng.setText(res[6]);
							}
							if ("0".equals(res[5])) {
								tvBirth.setText("");
							} else {
								tvBirth.setText(res[5]);
							}
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "真实信息resposne=" + error.getMessage());
					}
				}) {
			// 参数
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", pioneers_Apply.getPa_UserId() + "");
				Log.i("TAG", "真实信息params=" + params);
				return params;
			}
		};
		queue.add(req);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers when the screen is destroyed, because the queue was
		// created for this activity only.
		queue.stop();
	}
}
