/*
 * Shows details of one activity member by fetching that member's profile from the server. onCreate
 * sets up the header, binds the views, then sends a Volley POST carrying the user id from the
 * "bean" extra. The reply text is split on '#', and its first segment is split on commas to fill
 * the avatar, nickname and gender. The request queue is created in onCreate and stopped in
 * onDestroy.
 */
package com.dorsatro.tapp.ui.lianxi.qz;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.lianxi.Circle_ActivityApply;
import com.dorsatro.tapp.util.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动成员详情
 */
public class LXQZCYDetailActivity extends Activity {

	private View headview;
	private TextView tvName, tvLianxi, tvBeizhu,tvNickName,tvGender;
	private Button btnAdd, btnFaxiaoxi;
	private LinearLayout layoutBaoMin,layoutXinxi;
	private String my_or_cy = "";
	private Context context;
	private ImageView ivAvatar;
	/**
	 * Created in onCreate and stopped in onDestroy; every request made by this screen goes through
	 * it.
	 */
	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzcydetail);

		queue = Volley.newRequestQueue(this);
		context = this;
		my_or_cy = getIntent().getStringExtra("my_or_cy");
		initheadView();
		// initView must run before initCha, because the response callback writes into the views
		// that initView binds.
		initView();
		initCha();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			// Stopping the queue keeps it from dispatching further requests after the activity is
			// gone.
			queue.stop();
		}
		super.onDestroy();
	}
	/**
	 * 加载数据从服务器请求
	 */
	private void initCha(){
		String url="http://203.0.113.10:8081/javaServser/userinfo/queryuser";
		StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				// 响应以#分隔，第一段为以逗号分隔的7个个人信息字段
				Log.i("TAG","联系活动查询个人信息resposne="+s);
				if (!TextUtils.isEmpty(s)) {
					// An exact reply of "999" shows the retry toast and is never parsed; an empty
					// reply is ignored without any message.
					if ("999".equals(s)) {
						Toast.makeText(context,
								"网络异常，请稍后重试", Toast.LENGTH_LONG).show();
					} else {
						String[] res = s.split("#");
						Log.i("TAG","res.length="+res.length);
						// Only the first '#' segment is used. A reply with no '#' gives a
						// one-element array, so the whole string is passed on.
						initTest0(res[0]);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Log.i("TAG","联系活动查询个人信息error="+volleyError.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String,String> map=new HashMap<String, String>();
				// The member id comes from the Serializable "bean" extra, and concatenating it
				// with "" turns it into a string for the form body.
				map.put("id",((Circle_ActivityApply) getIntent().getSerializableExtra("bean")).getAa_UserId()+"");
				Log.i("TAG","联系活动查询个人信息params="+map);
				return map;
			}
		};
		queue.add(stringRequest);
	}

	/**
	 * 设置发起人个人信息
	 */
	private void initTest0(String f){
		String[] re=f.split(",");
		// Java's split drops trailing empty strings, so "a,b,c,d,,," yields four parts and leaves
		// the views untouched; at least the last field must be non-empty.
		if(re.length==7){
			ImageLoader.loadImage(re[0],ivAvatar);
			// A nickname field of "0" is shown as blank.
			if("0".equals(re[1])){
				tvNickName.setText("");
			}else{
				tvNickName.setText(re[1]);
			}
			// A gender field of "0" or an empty middle field shows 男, and any other value shows 女.
			if(re[3].equals("0")||re[3].equals("")){
				tvGender.setText("男");
			}else{
				tvGender.setText("女");
			}
		}
	}

	/**
	 * 加载并显示数据
	 */
	private void initData() {
		tvName.setText("");
		tvLianxi.setText("");
		tvBeizhu.setText("");
	}

	/**
	 * 头布局
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_lxqz_cydetail_headview);
		TextView title = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		title.setText("活动成员详情");
		ImageView left = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView right = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right-hand header text but keeps its space, so the title's position
		// does not shift.
		right.setVisibility(View.INVISIBLE);
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		tvName = (TextView) findViewById(R.id.tv_lxqz_cydetail_name);
		tvLianxi = (TextView) findViewById(R.id.tv_lxqz_cydetail_lianxi);
		tvBeizhu = (TextView) findViewById(R.id.tv_lxqz_cydetail_beizhu);
		btnAdd = (Button) findViewById(R.id.btn_lxqz_cydetail_addfriends_add);
		btnFaxiaoxi = (Button) findViewById(R.id.btn_lxqz_cydetail_addfriends_faxiaoxi);
		tvNickName=(TextView)findViewById(R.id.tv_lxqz_cydetail_addfriends_nickname);
		tvGender=(TextView)findViewById(R.id.tv_lxqz_cydetail_addfriends_gender);
		ivAvatar=(ImageView)findViewById(R.id.iv_lxqz_cydetail_addfriends_avatar);
		layoutBaoMin = (LinearLayout) findViewById(R.id.layout_lxqz_cydetail_baomingxinxi);
		layoutXinxi= (LinearLayout) findViewById(R.id.layout_lxqz_cydetail_addfriends_xinxi);
	}
}
