/*
 * Shows a work card for the user held in CommonEntity.user. onCreate sets up the header bar and
 * binds the text views. It then posts one request, and the comma-separated reply fills tvName,
 * tvMinzu, tvGender, tvJiguan and tvPhone. tvZuzhi is filled straight from the user object, and
 * the Volley queue made in onCreate is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.dorsatro.tapp.util.WaitDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作证
 */
public class GongZuoZhengActivity extends Activity {

	private TextView tvName, tvGender, tvMinzu, tvJiguan, tvPhone, tvBangong,
			tvBumen, tvZhiwu, tvZuzhi;
	private View headview;
	private RequestQueue queue;
	private WaitDialog dialog;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gong_zuo_zheng);
		context = GongZuoZhengActivity.this;
		dialog = new WaitDialog(GongZuoZhengActivity.this);
		queue = Volley.newRequestQueue(GongZuoZhengActivity.this);
		initheadView();
		// initView must bind the views before the reply handler writes to them. Volley delivers
		// replies on the main thread, so they arrive only after onCreate returns.
		initView();
		initData();

	}

	private void initData() {
		String url = "http://203.0.113.1:8081/javaServser/userinfo/queryleag";
		StringRequest myReq = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "团干工作证response=" + response);
						// At least six fields are required, though only five are read. For
						// "A,B,0,C,D,E", A goes to tvName, B to tvMinzu, 0 picks 男, C goes to
						// tvJiguan and D to tvPhone.
						String[] res = response.split(",");
						if (res.length > 5) {
							tvName.setText(res[0]);
							tvMinzu.setText(res[1]);
							if ("0".equals(res[2])) {
								tvGender.setText("男");
							} else {
								tvGender.setText("女");
							}
							tvJiguan.setText(res[3]);
							tvPhone.setText(res[4]);
						} else if ("999".equals(response)) {
							Toast.makeText(context, "网络繁忙，请稍后重试",
									Toast.LENGTH_LONG).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only logged, so the views keep what the layout gave them.
						Log.i("TAG", "团干工作证error=" + error);
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// getParams runs when the request is sent, so CommonEntity.user must be non-null
				// by then or getId throws.
				params.put("id", CommonEntity.user.getId());
				params.put("type", "2");
				Log.i("TAG", "团干工作证params=" + params);
				return params;
			}
		};
		queue.add(myReq);

	}

	private void initView() {
		tvName = (TextView) findViewById(R.id.tv_gongzuozheng_name);
		tvGender = (TextView) findViewById(R.id.tv_gongzuozheng_gender);
		tvMinzu = (TextView) findViewById(R.id.tv_gongzuozheng_minzu);
		tvJiguan = (TextView) findViewById(R.id.tv_gongzuozheng_jiguan);
		tvPhone = (TextView) findViewById(R.id.tv_gongzuozheng_phone);

		tvBangong = (TextView) findViewById(R.id.tv_gongzuozheng_bangong);
		tvBumen = (TextView) findViewById(R.id.tv_gongzuozheng_bumen);
		tvZhiwu = (TextView) findViewById(R.id.tv_gongzuozheng_zhiwu);
		tvZuzhi = (TextView) findViewById(R.id.tv_gongzuozheng_zuzhi);
		tvZuzhi.setText(CommonEntity.user.getGroupname());
	}

	private void initheadView() {
		// In the header, the left icon closes this screen, the title is set and the right text is
		// hidden.
		headview = findViewById(R.id.ic_gongzuozheng_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("工作证");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
	}
}
