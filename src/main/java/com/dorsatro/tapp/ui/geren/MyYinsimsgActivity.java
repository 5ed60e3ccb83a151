/*
 * Fetches the signed-in user's personal details from a server and shows them in seven text views
 * under a header bar. onCreate creates a Volley queue and a wait dialog, sets up the header, finds
 * the views, then posts the user id and type taken from CommonEntity.user. The response callback
 * splits the comma-separated reply into fields and writes them to the views. onDestroy stops the
 * queue.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

public class MyYinsimsgActivity extends Activity {

	private View headview;
	private TextView tvName, tvBirth, tvShenfenzhen, tvGender,tvJiguan, tvMinzu, tvPhone;
	
	private RequestQueue queue;
	private Context context;
	private WaitDialog dialog;
	
	/**
	 * Set to the tenth reply field after a successful parse.
	 */
	private String BianJi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_yinsimsg);

		context = this;
		queue = Volley.newRequestQueue(this);
		dialog = new WaitDialog(this);

		// The header and views must be set up before initData, because the response callback
		// writes to the text views.
		initheadView();
		initView();
		initData();// 请求联网数据
	}

	private void initView() {
		tvName = (TextView) findViewById(R.id.tv_myyinsi_name);
		tvBirth = (TextView) findViewById(R.id.tv_myyinsi_birth);
		tvGender = (TextView) findViewById(R.id.tv_myyinsi_gender);
		tvJiguan = (TextView) findViewById(R.id.tv_myyinsi_jiguan);
		tvMinzu = (TextView) findViewById(R.id.tv_myyinsi_minzu);
		tvPhone = (TextView) findViewById(R.id.tv_myyinsi_phone);
		tvShenfenzhen = (TextView) findViewById(R.id.tv_myyinsi_shenfenzhen);
	}

	private void initData() {
		dialog.show();
		// 联网获取隐私信息
		String url = "http://203.0.113.10:8081/javaServser//userinfo/getrealinfo";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				Log.i("TAG", "隐私信息resposne");
				// yonghuming,birth_day,idcard,province,gender,realname,city,nation,mobile,type
				if (!TextUtils.isEmpty(response)) {
					// The server returns bare codes on failure: 999 shows a network-error toast
					// and 1 shows a no-content toast. Any other non-empty text is parsed as data.
					if("999".equals(response)){
						Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
					}else if("1".equals(response)){
						Toast.makeText(context, "没有内容", Toast.LENGTH_SHORT).show();
					}else{
						String[] res = response.split(",");
						// Only a reply with exactly ten fields is shown. Any other count leaves
						// the views unchanged. split drops trailing empty strings, so a reply
						// whose last field is empty yields fewer than ten and is ignored. Fields 0
						// and 3 are never displayed.
						if (res.length == 10) {
							// A field equal to 0 means no value: for example, a res[1] of 0 leaves
							// the birth view blank.
							if ("0".equals(res[1])) {
								tvBirth.setText("");
							} else {
								tvBirth.setText(res[1]);
							}
							if ("0".equals(res[2])) {
								tvShenfenzhen.setText("");
							} else {
								tvShenfenzhen.setText(res[2]);
							}
							// Gender is a code: 0 shows 男, and any other value, including an empty
							// one, shows 女.
							if ("0".equals(res[4])) {
								tvGender.setText("男");
							} else {
								tvGender.setText("女");
							}
							if ("0".equals(res[5])) {
								tvName.setText("");
							} else {
								tvName.setText(res[5]);
							}
							// These two fields are shown as sent, without the 0-means-blank check.
							tvJiguan.setText(res[6]);
							tvMinzu.setText(res[7]);
							if ("0".equals(res[8])) {
								tvPhone.setText("");
							} else {
								tvPhone.setText(res[8]);
							}
							
							BianJi = res[9];
							
						}
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				Log.i("TAG", "隐私信息error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId());
				params.put("type", CommonEntity.user.getType());
				Log.i("TAG", "隐私信息params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_myyinsi_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyYinsimsgActivity.this.finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("隐私资料");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right-hand header text but keeps its space in the layout.
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatcher threads of the queue created in onCreate.
		queue.stop();
	}
}
