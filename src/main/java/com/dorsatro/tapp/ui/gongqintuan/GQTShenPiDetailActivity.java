/*
 * Shows one application passed in through the launching intent and lets the user approve or reject
 * it. onCreate sets up the header and binds the views. It then chooses the title and button
 * visibility from the application's role and status, and posts the applicant's user id to fill in
 * the profile fields. Approve and reject both post the application's fields with a status of "1"
 * or "0". Only a reply of exactly "0" shows a toast and closes the screen. Both requests go
 * through one Volley queue, which is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.gongqintuan;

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
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.GQT_Apply;
import com.dorsatro.tapp.util.DataTool;

import java.util.HashMap;
import java.util.Map;

public class GQTShenPiDetailActivity extends Activity {
	private RequestQueue queue;
	private View headview;
	private TextView tvTitleName;
	private TextView tvName;
	private TextView tvMinzu;
	private TextView tvJiguan;
	private TextView tvBirth;
	private TextView tvShenfenzheng;
	private Button btnYes;
	private Button btnNo;
	protected Context context;
	/**
	 * Read from the "bean" extra in onCreate. initView, initShenPi and initData all dereference
	 * it, so the intent must carry this extra.
	 */
	private GQT_Apply gQT_Apply;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gqtshen_pi_detail);
		queue = Volley.newRequestQueue(this);
		context = this;
		// Must be set before initView and initData run, because both read this object.
		gQT_Apply = (GQT_Apply) getIntent().getSerializableExtra("bean");
		
		initheadView();
		initView();
		initData();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_gqtshenpi_detail_headview);
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("处理审批");
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GQTShenPiDetailActivity.this.finish();
			}
		});
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE keeps the empty right slot's space in the header.
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		tvTitleName = (TextView) findViewById(R.id.tv_gqtshenpi_detail_title);
		tvName = (TextView) findViewById(R.id.tv_gqtshenpi_detail_realname);
		tvMinzu = (TextView) findViewById(R.id.tv_gqtshenpi_detail_minzu);
		tvJiguan = (TextView) findViewById(R.id.tv_gqtshenpi_detail_jiguan);
		tvBirth = (TextView) findViewById(R.id.tv_gqtshenpi_detail_birth);
		tvShenfenzheng = (TextView) findViewById(R.id.tv_gqtshenpi_detail_shenfenzheng);
		btnYes = (Button) findViewById(R.id.btn_gqtshenpi_detail_yes);
		btnNo = (Button) findViewById(R.id.btn_gqtshenpi_detail_no);
		// Roles C and D put the shared DataTool.gqt_groupname into the title. Any role other than
		// B, C or D leaves the title as the layout defines it.
		if ("B".equals(gQT_Apply.getGa_Role())) {
			tvTitleName.setText("申请成为" + "西安市共青团管理员");
		} else if ("C".equals(gQT_Apply.getGa_Role())) {
			tvTitleName.setText("申请成为" + DataTool.gqt_groupname + "共青团管理员");
		} else if ("D".equals(gQT_Apply.getGa_Role())) {
			tvTitleName.setText("申请成为" + DataTool.gqt_groupname + "的团委书记");
		}
		// Both buttons are shown only when the status is 2. INVISIBLE keeps their space, so the
		// layout does not shift between states.
		if (2 == gQT_Apply.getGa_Status()) {
			btnYes.setVisibility(View.VISIBLE);
			btnNo.setVisibility(View.VISIBLE);
		} else {
			btnYes.setVisibility(View.INVISIBLE);
			btnNo.setVisibility(View.INVISIBLE);
		}
		btnYes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initShenPi("1");
			}
		});
		btnNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initShenPi("0");
			}
		});
	}

	/**
	 * 处理共青团审批
	 */
	private void initShenPi(final String status) {
		String url = "http://203.0.113.10:8081/javaServser/service/dealApply2";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", status + "共青团处理审批response=" + response);
						// A null, empty or "999" reply is ignored. Any other reply except "0" is
						// only logged, so the screen stays open and the buttons can be pressed
						// again.
						if (!"999".equals(response)
								&& !TextUtils.isEmpty(response)) {
							if ("0".equals(response)) {
								Toast.makeText(context, "审批完成", Toast.LENGTH_SHORT)
										.show();
								finish();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network failures are only logged; the user gets no message and the
						// screen stays open.
						Log.i("TAG", status + "共青团处理审批error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Numeric ids become strings by appending "", so an id of 7 is sent as "7". The
				// role is sent under the key "roie", and the approver's real name comes from
				// CommonEntity.user.
				params.put("id", gQT_Apply.getGa_Id() + "");
				params.put("auditid", gQT_Apply.getGa_AuditId() + "");
				params.put("userid", gQT_Apply.getGa_UserId() + "");
				params.put("status", status);
				params.put("roie", gQT_Apply.getGa_Role());
				params.put("myrealname", CommonEntity.user.getRealname());
				params.put("groupid",gQT_Apply.getGa_GroupId()+"");
				Log.i("TAG", status + "共青团处理审批params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/volunteer/queryrealuserinfo";
		StringRequest req = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "真实信息resposne");
						if (!"999".equals(response)
								&& !TextUtils.isEmpty(response)) {
							// The reply is read by position after splitting on commas. Index 0
							// fills tvName, 2 fills tvMinzu, 3 fills tvJiguan, 5 fills tvBirth and
							// 6 fills tvShenfenzheng; indexes 1 and 4 are not used. A field equal
							// to "0" is shown as empty text. For example, with "a,b,c,0,d,e,f"
							// tvJiguan is cleared while tvBirth shows "e".
							String[] res = response.split(",");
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
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure the fields keep whatever text the layout gave them.
						Log.i("TAG", "真实信息resposne=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Only the applicant's user id is sent, so these details depend on getGa_UserId
				// alone.
				params.put("userid", gQT_Apply.getGa_UserId()+"");
				Log.i("TAG", "真实信息params=" + params);
				return params;
			}
		};
		queue.add(req);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatch threads when the activity is destroyed, so requests still
		// waiting in the queue are not processed.
		queue.stop();
	}
}
