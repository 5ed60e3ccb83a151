/*
 * Lets the signed-in user apply to take part in a friendship activity passed in as the "bean"
 * intent extra. onCreate reads the bean before initheadView and initView, because initView shows
 * its title and the submit path later sends its id. Tapping the button runs initBaoMing, which
 * checks login and a non-empty reason before POSTing userid, activityId and the reason. The reply
 * code then decides whether to warn the user or close the screen. The Volley queue is created in
 * onCreate and stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.jiaoyoulianyi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 交友联谊 报名参加活动（申请由发布者在“成员审批”中审批）
 */
public class FWJYActiveBaoMingActivity extends Activity {
	private View headview;
	private EditText etAdvance;
	private Button btn;
	/**
	 * Holds the activity itself, so toasts raised inside the Volley callbacks have a Context.
	 */
	private Context context;
	/**
	 * The starting intent must carry this extra, because initView dereferences it immediately to
	 * show the title.
	 */
	private TownAndCountry_Activity bean;
	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyactive_bao_ming);
		queue = Volley.newRequestQueue(this);
		context = this;
		bean = (TownAndCountry_Activity) getIntent().getSerializableExtra("bean");
		initheadView();
		initView();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fwjy_active_baoming);
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("报名活动");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
		ImageView iv = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initView() {
		TextView tvName = (TextView) findViewById(R.id.tv_fwjy_active_baoming_name);
		tvName.setText(bean.getTACA_Title());
		etAdvance = (EditText) findViewById(R.id.et_fwjy_active_baoming_advance);
		btn = (Button) findViewById(R.id.btn_fwjy_active_baoming_ok);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initBaoMing();
			}
		});
	}

	private void initBaoMing() {
		// Checks run in order: login first, then the reason. A request is built only when both
		// pass, so a failed check causes no network traffic.
		if (TextUtils.isEmpty(CommonEntity.user.getId())) {
			Toast.makeText(context, "对不起，您未登录，请登录之后再试", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etAdvance.getText())) {
			Toast.makeText(context, "请填写申请理由", Toast.LENGTH_SHORT).show();
		} else {
			String url = "http://203.0.113.1:8081/javaServser/TownAndCountry/applyActivity";
			StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.i("TAG", "交友联谊报名response=" + response);
					// Reply codes: "999" shows a network error, "1" reports a repeated sign-up,
					// and "0" means success. Any other reply is only logged and the screen stays
					// open.
					if ("999".equals(response)) {
						Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
					} else if ("1".equals(response)) {
						Toast.makeText(context, "不能重复报名", Toast.LENGTH_SHORT).show();
					} else if ("0".equals(response)) {
						Toast.makeText(context, "报名成功，请等待审批", Toast.LENGTH_SHORT).show();
						// The screen closes only on success, so after an error or duplicate reply
						// the user can edit the reason and tap again.
						finish();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.i("TAG", "交友联谊报名error=" + error.getMessage());
				}
			}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> map = new HashMap<String, String>();
					map.put("userid", CommonEntity.user.getId());
					// Appending "" turns the id into text, since the parameter map holds Strings.
					map.put("activityId", bean.getTACA_Id() + "");
					// The reason is read when Volley builds the request body, not at the moment of
					// the tap.
					map.put("advance", etAdvance.getText().toString());
					Log.i("TAG", "交友联谊报名params=" + map);
					return map;
				}
			};
			// Each tap that passes both checks queues a separate request.
			queue.add(request);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
	}
}
