/*
 * Shows the profile of a user found by a search and lets the logged-in user message them or send a
 * friend request. onCreate reads the UserInfo2 "bean" extra. initData posts that user's name and
 * the logged-in id from CommonEntity.user to the search endpoint. The reply has the form
 * "json#state". The state decides which button shows, and the JSON fills the nickname, gender and
 * avatar and supplies friendid for the add request. The request queue is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.jiaoyoulianyi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.FriendsBean;
import com.dorsatro.tapp.bean.UserInfo2;
import com.dorsatro.tapp.chat.ChatActivity;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.Md5Util;
import com.dorsatro.tapp.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

/*
 * 服务交友联谊添加朋友界面
 * 
 * 先按用户名查询联系人，
 * 	查询到的话，显示查询到的联系人，和发消息，添加联系人功能。
 * 
 */
public class FWJYAddFriendsActivity extends Activity {

	// 头部view及组件
	private View headview;

	// 传过来的要添加的用户
	private UserInfo2 bean;
	private Context context;

	// 联系人详细信息组件
	private TextView tvNickname;
	private TextView tvGender;
	private ImageView ivAvatar;
	// 发消息和添加联系人按钮
	private Button btnFaxiaoxi;
	private Button btnAdd;

	// 用户登录在SharedPreferences中存储的属性
	private SPUtil sputil;

	// 配置了volley框架
	private RequestQueue queue;

	// 查询到的联系人的userid
	private String friendid = "";

	// 查询到的两人之间的链接状态
	private String state = "";

	/**
	 * The "bean" extra must be present, because initData and both button handlers call methods on
	 * it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyadd_friends);
		// 接收传过来的bean
		bean = (UserInfo2) getIntent().getSerializableExtra("bean");
		context = this;
		queue = Volley.newRequestQueue(this);
		sputil = new SPUtil(this);

		initheadView();
		initView();

		// Runs after initView because the response callback uses the text views and buttons that
		// initView looks up.
		initData();
	}

	/*
	 * 通过volley框架访问服务器
	 */
	private void initData() {
		String urls = "http://203.0.113.10:8081/javaServser/userinfo/searchfriend";
		StringRequest request = new StringRequest(Request.Method.POST, urls,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "搜索联系人resposne=" + response);
						// "999" gets a retry toast. Any other reply of 10 or fewer characters is
						// ignored without any message.
						if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后重试",
									Toast.LENGTH_SHORT).show();
						} else if (response.length() > 10) {
							// s[0] holds the user JSON and s[1] holds the link state. For example,
							// "{...}#1" gives state "1".
							String[] s = response.split("#");
							state = s[1];
							// State "1" shows the message button, "0" hides the add button, and
							// any other value shows the add button. The buttons' starting
							// visibility comes from the layout.
							if (s[1].equals("1")) {
								btnFaxiaoxi.setVisibility(View.VISIBLE);
							} else if (s[1].equals("0")) {
								btnAdd.setVisibility(View.INVISIBLE);
							} else {
								btnAdd.setVisibility(View.VISIBLE);
							}
							// 将返回的json格式的字符串转为联系人bean
							FriendsBean bean = JSON.parseObject(s[0],
									FriendsBean.class);
							// 保存联系人userid
							friendid = bean.getUb_UserId() + "";
							// 给各组件赋值
							tvNickname.setText("昵称：" + bean.getUb_NickName());
							// A gender of 0 is shown as male, and any other value as female.
							if (bean.getUb_Gender() == 0) {
								tvGender.setText("性别：男");
							} else {
								tvGender.setText("性别：女");
							}
							// The avatar is loaded only when the logo is non-empty and not "0".
							// The logo is first turned into a URL by Md5Util.NewUrl.
							if (!TextUtils.isEmpty(bean.getUb_Logo())
									&& !"0".equals(bean.getUb_Logo())) {
								ImageLoader.loadImage(
										Md5Util.NewUrl(bean.getUb_Logo()),
										ivAvatar);

							}
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "搜索联系人error=" + error.getMessage());

					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				Log.i("TAG", "params---" + "username=" + bean.getUI_Name()
						+ "userid" + CommonEntity.user.getId());
				// The search key is getUser_Name, and the logged-in id goes with it as userid.
				params.put("username", bean.getUser_Name());
				params.put("userid", CommonEntity.user.getId());
				return params;
			}

		};
		queue.add(request);
	}

	/*
	 * 初始化头部
	 */
	private void initheadView() {
		// The left icon closes this screen, and the right-hand header text is hidden.
		headview = findViewById(R.id.ic_fwjy_addfriends_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FWJYAddFriendsActivity.this.finish();

			}
		});
		TextView title = (TextView) findViewById(R.id.tv_headview_geren_item_title);
		title.setText("详细资料");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	/*
	 * 初始化其它控件
	 */
	private void initView() {
		tvGender = (TextView) findViewById(R.id.tv_fwjy_addfriends_gender);
		tvNickname = (TextView) findViewById(R.id.tv_fwjy_addfriends_nickname);
		ivAvatar = (ImageView) findViewById(R.id.iv_fwjy_addfriends_avatar);
		btnFaxiaoxi = (Button) findViewById(R.id.btn_fwjy_addfriends_faxiaoxi);
		btnAdd = (Button) findViewById(R.id.btn_fwjy_addfriends_add);

		// 点击发消息后，跳转到ChatActivity界面
		btnFaxiaoxi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// getUI_Name becomes the chat JID. The display name is the whole nickname label
				// text, including its "昵称：" prefix.
				startChatActivity(bean.getUI_Name(),
						tvNickname.getText().toString());

			}
		});

		btnAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Sends the friend request to the server each time the button is tapped.
				String url = "http://203.0.113.10:8081/javaServser/userinfo/addfriend";
				StringRequest request = new StringRequest(
						Request.Method.POST, url, new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								Log.i("TAG", "添加联系人resposne=" + response);
								// "0" and "1" are both confirmations, shown with different
								// wording. Any other reply shows a busy-network toast.
								if ("0".equals(response)) {
									Toast.makeText(context, "已经发送添加请求，请等待验证",
											Toast.LENGTH_SHORT).show();
								} else if ("1".equals(response)) {
									Toast.makeText(context, "已经发送添加请求，请等待对方同意",
											Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(context, "网络繁忙，请稍后重试",
											Toast.LENGTH_SHORT).show();
								}

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Log.i("TAG", "添加联系人error=" + error.getMessage());

							}
						}) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						Log.i("TAG", "params=" + params);
						// friendid stays "" until a search reply has been parsed.
						params.put("friendid", friendid);
						params.put("umUserName", bean.getUser_Name());
						params.put("userid", CommonEntity.user.getId());
						// The sender's own user name is taken from the login values stored in
						// SharedPreferences.
						params.put("myname", sputil.getUsername());
						return params;
					}

				};
				queue.add(request);

			}
		});

	}

	/**
	 * Builds the chat target as a Uri of the JID followed by "@" and the chat server host, and
	 * passes the display name as an extra.
	 */
	private void startChatActivity(String userJid, String userName) {
		Intent chatIntent = new Intent(this, ChatActivity.class);
		Uri userNameUri = Uri.parse(userJid + "@203.0.113.10");
		chatIntent.setData(userNameUri);
		chatIntent.putExtra(ChatActivity.INTENT_EXTRA_USERNAME, userName);
		startActivity(chatIntent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue keeps pending replies from reaching views after the activity is gone.
		queue.stop();
	}
}
