/*
 * Shows one member's details. On creation it loads the layout and sets up a header whose left icon
 * closes the screen. It then binds five text views and POSTs the launching intent's "userid" extra
 * through Volley. The comma-separated reply fills those views, and the request queue made in
 * onCreate is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import java.util.HashMap;
import java.util.Map;

public class ZYZZGLCYActivity extends Activity{
	private RequestQueue queue;
	private Context context;
	private Intent intent;
	private TextView tvRealname,tvMinzu,tvJiguan,tvShenfenzheng,tvBirth;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zyzzglcy);
		// The queue must exist before initData runs, because initData adds its request to it.
		queue = Volley.newRequestQueue(ZYZZGLCYActivity.this);
        context = ZYZZGLCYActivity.this;
        intent = getIntent();
        initheadView();
        // Views are bound before the request is sent because the response listener writes straight
        // into them.
        initView();
        initData();
	}
	private View headview;
	private void initheadView() {
		headview = findViewById(R.id.ic_zyzzglcy);
		TextView tv = (TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tv.setText("成员详情");
		ImageView ivLeft = (ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		TextView tvRight = (TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right title but keeps its space in the header layout, unlike GONE.
		tvRight.setVisibility(View.INVISIBLE);
	}
	private void initView() {
		tvRealname = (TextView)findViewById(R.id.tv_zyzzglcy_realname);
		tvMinzu = (TextView)findViewById(R.id.tv_zyzzglcy_minzu);
		tvJiguan = (TextView)findViewById(R.id.tv_zyzzglcy_jiguan);
		tvShenfenzheng  = (TextView)findViewById(R.id.tv_zyzzglcy_shenfenzheng);
		tvBirth  = (TextView)findViewById(R.id.tv_zyzzglcy_birth);
	}
	private void initData() {
		String url = "http://203.0.113.23:8081/javaServser/volunteer/queryrealuserinfo";
		StringRequest  stringRequest = new StringRequest(Request.Method.POST, 
				url, 
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// For example "A,x,B,C,y,D,0" shows A, B and C, then an empty text for
						// field six, then D; fields 1 and 4 are never displayed.
						String[] res = response.split(",");
						Log.i("TAG", "创建协会resposne");
						// Any non-empty reply other than exactly "999" is read as data, "999"
						// shows a toast, and an empty reply changes nothing.
						if (response.length() > 0 && !"999".equals(response)) {
							tvRealname.setText(res[0]);
							tvMinzu.setText(res[2]);
							tvJiguan.setText(res[3]);
							// A value of "0" in field six is shown as an empty text rather than
							// the digit.
							if (res[6].equals("0")) {
								tvShenfenzheng.setText("");
							}else {
								tvShenfenzheng.setText(res[6]);
							}
							tvBirth.setText(res[5]);
						}
						
						else if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();							
						}
					}
				}, 
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "创建协会resposne="+error.getMessage());
						// Transport failures show a toast with different wording from the "999"
						// case.
						Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}
		){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				//用户id
				params.put("userid",intent.getStringExtra("userid"));
				Log.i("TAG", "创建组织params="+params);
				return params;
			}
		};
		queue.add(stringRequest);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts request processing once the activity is destroyed.
		queue.stop();
	}
}
