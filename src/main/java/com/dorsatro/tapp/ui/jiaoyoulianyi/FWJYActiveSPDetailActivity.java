/*
 * Shows one activity record passed in the intent as the serializable extra "bean", adds the
 * submitting user's personal fields fetched from a server, and lets the viewer send an audit
 * decision for it. onCreate creates the shared Volley queue first, then reads the "bean" and "sp"
 * extras, then sets up the header and the body views; initView relies on all three being ready
 * because it reads bean and enqueues a request at once. The "sp" extra decides which buttons stay
 * usable. Both buttons POST to the same audit endpoint and differ only in the status they send. A
 * reply of exactly "0" closes the screen. onDestroy stops the queue.
 */
package com.dorsatro.tapp.ui.jiaoyoulianyi;

import android.app.Activity;
import android.os.Bundle;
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
import com.dorsatro.tapp.bean.TownAndCountry_Activity;
import com.dorsatro.tapp.util.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class FWJYActiveSPDetailActivity extends Activity {

	private View headview;
	private RequestQueue queue;
	/**
	 * Read by initView, initReal and both click listeners, so it has to be set before initView
	 * runs.
	 */
	private TownAndCountry_Activity bean;
	private ImageView iv;
	private TextView tvBirth;
	private TextView tvDidian;
	private TextView tvEtime;
	private TextView tvJiguan;
	private TextView tvMiaoshu;
	private TextView tvMinzu;
	private TextView tvName;
	private TextView tvRealname;
	private TextView tvShenfenzheng;
	private TextView tvStime;
	private Button btn;
	/**
	 * getStringExtra returns null when the extra is absent, and "wei".equals(null) is false, so a
	 * missing extra behaves like any value other than "wei".
	 */
	private String sp = "";
	private Button btnD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyactive_spdetail);
		// Created before initView because initReal enqueues on it straight away.
		queue = Volley.newRequestQueue(this);
		bean = (TownAndCountry_Activity) getIntent().getSerializableExtra(
				"bean");
		sp = getIntent().getStringExtra("sp");
		initheadView();
		initView();

	}

	/**
	 * Sends the bean's TACA_UserId and spreads the comma-separated reply by position. For the
	 * reply "a,b,c,d,e,f,g", tvRealname gets a, tvMinzu c, tvJiguan d, tvBirth f and
	 * tvShenfenzheng g, while parts 1 and 4 are ignored. A part equal to "0" is shown as blank
	 * text.
	 */
	private void initReal() {
		String url = "http://203.0.113.10:8081/javaServser/volunteer/queryrealuserinfo";
		StringRequest req = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// String.split drops trailing empty strings, so a record whose last fields
						// are empty can come back with fewer than 7 parts and be skipped.
						String[] res = response.split(",");
						Log.i("TAG", "交友联谊活动审批真实信息resposne");
						// only a full comma-separated record is shown; short replies such as "999" fall through
						if (res.length > 6) {
							if ("0".equals(res[0]))
								tvRealname.setText("");
							else
								tvRealname.setText(res[0]);
							if ("0".equals(res[2]))
								tvMinzu.setText("");
							else
								tvMinzu.setText(res[2]);
							if ("0".equals(res[3]))
								tvJiguan.setText("");
							else
								tvJiguan.setText(res[3]);
							if ("0".equals(res[6]))
								tvShenfenzheng.setText("");
							else
								tvShenfenzheng.setText(res[6]);
							if ("0".equals(res[5]))
								tvBirth.setText("");
							else
								tvBirth.setText(res[5]);

						} else if ("999".equals(response)) {
							Toast.makeText(FWJYActiveSPDetailActivity.this, "网络异常，请稍后重试",
									Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only logged, so the fields keep whatever text the layout
						// gives them.
						Log.i("TAG", "交友联谊活动审批真实信息resposne="+error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Volley calls getParams when it builds the request body, so the bean is read at
				// send time. Appending "" turns the getter's value into a String whatever its
				// type.
				params.put("userid", bean.getTACA_UserId() + "");
				Log.i("TAG", "交友联谊活动审批真实信息\tparams="+params);
				return params;
			}
		};
		queue.add(req);
	}

	private void initView() {
		iv = (ImageView) findViewById(R.id.iv_fwjy_activesp_detail_img);
		tvName = (TextView) findViewById(R.id.tv_fwjy_activesp_detail_name);
		tvStime = (TextView) findViewById(R.id.tv_fwjy_activesp_detail_stime);
		tvEtime = (TextView) findViewById(R.id.tv_fwjy_activesp_detail_etime);
		tvDidian = (TextView) findViewById(R.id.tv_fwjy_activesp_detail_didian);
		tvMiaoshu = (TextView) findViewById(R.id.tv_fwjy_activesp_detail_miaoshu);
		tvMinzu = (TextView) findViewById(R.id.tv_fwjy_activesp_detail_minzu);
		tvBirth = (TextView) findViewById(R.id.tv_fwjy_activesp_detail_birth);
		tvJiguan = (TextView) findViewById(R.id.tv_fwjy_activesp_detail_jiguan);
		tvRealname = (TextView) findViewById(R.id.tv_fwjy_activesp_detail_realname);
		tvShenfenzheng = (TextView) findViewById(R.id.tv_fwjy_activesp_detail_shenfenzheng);
		// Runs before the text below is set, which is fine: the response arrives later on the main
		// thread and the views have already been found.
		initReal();
		tvName.setText(bean.getTACA_Name());
		tvStime.setText(bean.getTACA_StartDate());
		tvEtime.setText(bean.getTACA_EndDate());
		tvDidian.setText(bean.getTACA_Location());
		ImageLoader.loadImage(bean.getTACA_Photo(), iv);
		btn = (Button) findViewById(R.id.btn_fwjy_activesp_detail_btn_yes);
		btnD = (Button) findViewById(R.id.btn_fwjy_activesp_detail_btn_no);
		// For any sp other than "wei", the second button is hidden. The first button is disabled
		// with a fixed label when the status is 0 or 1, and stays clickable with its layout text
		// for any other status.
		if (!"wei".equals(sp)) {
			btnD.setVisibility(View.GONE);
			if ("0".equals(bean.getTACA_Status() + "")) {
				btn.setText("已拒绝");
				btn.setEnabled(false);
			} else if ("1".equals(bean.getTACA_Status() + "")) {
				btn.setText("已同意");
				btn.setEnabled(false);
			}
		}

		// Sends status 1 for this activity, tagged with the current user's id.
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/auditActivity";
				StringRequest request = new StringRequest(Request.Method.POST, url,
						new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								Log.i("TAG", "交友联谊活动审批详情response="+response);
								// Only an exact "0" shows the toast and closes the screen; any
								// other reply leaves the screen open with no message.
								if ("0".equals(response)) {
									Toast.makeText(FWJYActiveSPDetailActivity.this, "审批成功", Toast.LENGTH_SHORT).show();
									finish();
								}else if ("999".equals(response)) {
				}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Log.i("TAG", "交友联谊活动审批详情error="+error.getMessage());
							}
						}) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						params.put("activityId", bean.getTACA_Id()+"");
						params.put("status", 1+"");
						// Reads the static CommonEntity.user, so a user has to be set before the
						// button is clicked.
						params.put("auditid", CommonEntity.user.getId());
						Log.i("TAG", "交友联谊活动审批详情params="+params);
						return params;
					}
				};
				queue.add(request);
			}
		});
		// Sends the same request as the first button but with status 0. The button is only visible
		// when sp is "wei".
		btnD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/auditActivity";
				StringRequest request = new StringRequest(Request.Method.POST, url,
						new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								Log.i("TAG", "交友联谊活动审批详情response="+response);
								if ("0".equals(response)) {
									Toast.makeText(FWJYActiveSPDetailActivity.this, "审批成功", Toast.LENGTH_SHORT).show();
									finish();
								}else if ("999".equals(response)) {
				}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Log.i("TAG", "交友联谊活动审批详情error="+error.getMessage());
							}
						}) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						params.put("activityId", bean.getTACA_Id()+"");
						params.put("status", 0+"");
						params.put("auditid", CommonEntity.user.getId());
						Log.i("TAG", "交友联谊活动审批详情params="+params);
						return params;
					}
				};
				queue.add(request);
			}
		});
	}

	/**
	 * Sets up the included header: a fixed title, a left icon that closes the screen, and a right
	 * label that is made INVISIBLE, so it still takes up its space unlike GONE.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwjy_activesp_detail_deatil);
		TextView tv = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tv.setText("活动详情");
		ImageView iv = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		tv = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tv.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatcher threads of the queue created in onCreate.
		queue.stop();
	}
}
