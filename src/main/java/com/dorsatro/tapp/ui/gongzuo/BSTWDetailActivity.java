/*
 * Shows the detail of one group or office. onCreate reads a BSTWBean extra for the id and display
 * name, builds the header, binds the text views, then posts a request whose endpoint and parameter
 * key both depend on the boolean extra "bangongshi". The reply is a semicolon-separated string of
 * five fields that fills the views. Each activity owns its own Volley queue, created in onCreate
 * and stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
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
import com.dorsatro.tapp.bean.BSTWBean;

import java.util.HashMap;
import java.util.Map;

public class BSTWDetailActivity extends Activity {

	private TextView tvLeadername, tvXiangqin, tvQinkuang, tvOtherinfo, tvTel;
	private String groupid, name; //队别id,队别名称
	private RequestQueue queue;
	private TextView tvName;
	/**
	 * Set in initData before the request is queued, and read again in getParams when Volley builds
	 * the body, so both the URL and the parameter key follow the same flag.
	 */
	boolean isOffice;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_bstwdetail);
		queue = Volley.newRequestQueue(BSTWDetailActivity.this);
		// getSerializableExtra returns null when the extra is absent, and then the next line
		// throws, so callers must always pass "BSTWBean".
		BSTWBean bean = (BSTWBean) getIntent().getSerializableExtra("BSTWBean");
		groupid = bean.getGroupid();
		name = bean.getName();
		// Order matters: initView shows the name read above, and the response listener in initData
		// writes to the views that initView binds.
		initheadView();
		initView();
		initData();
	}
	
	private void initView() {
		tvLeadername = (TextView) findViewById(R.id.tv_bstwdetail_leadername);
		tvXiangqin = (TextView) findViewById(R.id.tv_bstwdetail_xiangqin);
		tvQinkuang = (TextView) findViewById(R.id.tv_bstwdetail_qinkuang);
		tvOtherinfo = (TextView) findViewById(R.id.tv_bstwdetail_otherinfo);
		tvTel = (TextView) findViewById(R.id.tv_bstwdetail_tel);
		tvName = (TextView) findViewById(R.id.tv_bstwdetail_title);
		tvName.setText(name);
	}
	
	private void initData() {
		String url = "http://203.0.113.1:8081/javaServser//work/queryLeagueGroup";
		// Defaults to false, so the league-group endpoint is used whenever the extra is missing.
		isOffice = getIntent().getBooleanExtra("bangongshi", false);
		if(isOffice) {
			url = "http://203.0.113.1:8081/javaServser//work/queryOffice";
		}
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "response=" + response);
				if(!TextUtils.isEmpty(response)) {
					// The reply "999" only shows a long toast; the views keep their layout text.
					if("999".equals(response)) {
						Toast.makeText(BSTWDetailActivity.this, "网络异常，请重新登录", Toast.LENGTH_LONG).show();
					}else {
						// Example: "a;b;c@d;e;f" splits into five parts, which fill details,
						// leader, situation, other info and phone in that order. Any other count
						// leaves every view unchanged. Trailing empty fields are dropped by split,
						// so "a;b;c;d;" gives four parts and is ignored.
						String[] res = response.split(";");
						Log.i("TAG", "reslength" + res.length);
						Log.i("TAG", "res0" + res[0]);
						if(res.length == 5) {
							tvXiangqin.setText(res[0]);
							tvLeadername.setText(res[1]);
							// entries joined by '@' are shown one per line
							String[] re = res[2].split("@");
							// Example: "c@d" becomes "c\r\nd\r\n". Text with no '@' splits into
							// one element and is shown as-is, with no added line break.
							if(re.length > 1) {
								String s = "";
								for(int i = 0; i < re.length; i++) {
									s += re[i] + "\r\n";
								}
								tvQinkuang.setText(s);
							}else {
								tvQinkuang.setText(res[2]);
							}
							tvOtherinfo.setText(res[3]);
							tvTel.setText(res[4]);
						}
					}
				}
				
			}}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// Failures are only logged; the screen keeps its layout text.
					Log.i("TAG", "error=" + error.getMessage());
				}
			}){

				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					// The value is the bean's id in both cases; only the key changes, "officeid"
					// or "groupid".
					if(isOffice) {
						params.put("officeid", groupid);
					}else {
						params.put("groupid", groupid);
					}
					Log.i("TAG", "params=" + params);
					return params;
				}
		};
		queue.add(request);
	}
	
	private View headview;
	private TextView tvTitle;
	/**
	 * Back icon closes the screen and the title is fixed. The search icon and confirm text are
	 * INVISIBLE, so they still keep their space in the header row.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_bstwdetail_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvTitle = (TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		tvTitle.setText("详情");
		ImageView ivSearch = (ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		ivSearch.setVisibility(View.INVISIBLE);
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops this activity's own queue once the screen is destroyed.
		queue.stop();
	}
}
