/*
 * Lets the user search for someone by typed user name, shows the match, and then offers a friend
 * request or a chat. onCreate builds the shared Volley queue, progress dialog and SPUtil before
 * the header and buttons are wired. The search response fills friendid and state. The add button
 * later reads both when posting to addfriend, and the message button passes the typed name to
 * ChatActivity.
 */
package com.dorsatro.tapp.chat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.FriendsBean;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class AddfriendsActivity extends Activity {

	private EditText et;
	private Button btn;
	private LinearLayout layoutXinxi;
	private TextView tvJieguo,tvGender,tvNickname;
	private ImageView ivAvatar;
	private Button btnFaxiaoxi,btnAdd;
	private View headview;
	private Context context;
	private RequestQueue queue;
	private ProgressDialog dialog;
	/**
	 * User id of the last match. It stays empty until a search succeeds and is then sent as
	 * friendid.
	 */
	private String friendid="";
	private SPUtil sputil;
	/**
	 * Relation code taken from after the last '#' in the search response. It picks which button
	 * appears, and the value "2" stops the add button from sending.
	 */
	private String state = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addfriends);
		context = this;
		queue = Volley.newRequestQueue(this);
		dialog = new ProgressDialog(this);
		dialog.setMessage("搜索中...");
		dialog.setCanceledOnTouchOutside(false);
		sputil=new SPUtil(this);
		initheadView();
		initView();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_addfriends_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("添加联系人");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		layoutXinxi = (LinearLayout) findViewById(R.id.layout_addfriends_xinxi);
		et = (EditText) findViewById(R.id.et_addfriends);
		tvJieguo = (TextView) findViewById(R.id.tv_addfriends_jieguo);
		tvGender = (TextView) findViewById(R.id.tv_addfriends_gender);
		tvNickname = (TextView) findViewById(R.id.tv_addfriends_nickname);
		ivAvatar = (ImageView) findViewById(R.id.iv_addfriends_avatar);
		btnFaxiaoxi = (Button) findViewById(R.id.btn_addfriends_faxiaoxi);
		btnAdd = (Button) findViewById(R.id.btn_addfriends_add);
		btnFaxiaoxi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startChatActivity(et.getText().toString(), tvNickname.getText().toString());
			}
		});
		btn = (Button) findViewById(R.id.btn_addfriends);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Empty text shows a toast and sends nothing. Whitespace-only text is not empty,
				// so it is sent.
				if (et.getText().toString().isEmpty()) {
					Toast.makeText(context, "请输入要搜索的用户名", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Hide every result view first, so the previous search's result and buttons
					// are not shown while this request is pending.
					layoutXinxi.setVisibility(View.GONE);
					tvJieguo.setVisibility(View.GONE);
					btnAdd.setVisibility(View.GONE);
					btnFaxiaoxi.setVisibility(View.GONE);
					dialog.show();
					String url = "http://203.0.113.10:8081/javaServser/userinfo/searchfriend";
					StringRequest request = new StringRequest(
							Request.Method.POST, url,
							new Response.Listener<String>() {

								@Override
								public void onResponse(
										String response) {
									dialog.dismiss();
									Log.i("TAG", "搜索联系人resposne=" + response);
									// The literal body "999" maps to the network-error toast and
									// is checked before the length test.
									if ("999".equals(response)) {
										Toast.makeText(context, "网络异常，请稍后重试",
												Toast.LENGTH_SHORT).show();
									} else if (response.length()>10 && response.lastIndexOf('#') >= 0){
										// response is "<user json>#<friend state>"
										int sep = response.lastIndexOf('#');
										// Split at the last '#' so a '#' inside the JSON does not
										// cut it short; for example {"ub_UserId":7,...}#1 puts the
										// JSON in s[0] and "1" in s[1]. A body of 10 or fewer
										// characters, or one with no '#', goes to the not-found
										// branch instead.
										String s[] = { response.substring(0, sep),
												response.substring(sep + 1) };
										state = s[1];
										// "1" shows only the message button. "0" leaves both
										// buttons hidden (add becomes INVISIBLE). Any other code,
										// including "2", shows the add button.
										if(s[1].equals("1")){
											btnFaxiaoxi.setVisibility(View.VISIBLE);
										}else if(s[1].equals("0")){
											btnAdd.setVisibility(View.INVISIBLE);
										}else{
											btnAdd.setVisibility(View.VISIBLE);
										}
										layoutXinxi.setVisibility(View.VISIBLE);
										tvJieguo.setVisibility(View.GONE);
										FriendsBean bean = JSON.parseObject(s[0], FriendsBean.class);
										friendid = bean.getUb_UserId()+"";
										tvNickname.setText("昵称："+bean.getUb_NickName());
										// Gender 0 shows as male, and every other value shows as
										// female.
										if(bean.getUb_Gender()==0){
											tvGender.setText("性别：男");
										}else{
											tvGender.setText("性别：女");
										}
										// Loading is skipped when the logo is empty or the string
										// "0", so the view keeps its current image.
										if(!TextUtils.isEmpty(bean.getUb_Logo())&&!"0".equals(bean.getUb_Logo())){
											ImageLoader.loadImage(bean.getUb_Logo(), ivAvatar);
										}
									} else {
										tvJieguo.setVisibility(View.VISIBLE);
										layoutXinxi.setVisibility(View.GONE);
										tvJieguo.setText("很抱歉，未查找到该用户");
									}

								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(
										VolleyError error) {
									// A failure only dismisses the dialog and logs it. The result
									// views stay hidden and no toast appears.
									dialog.dismiss();
									Log.i("TAG", "搜索联系人error="
											+ error.getMessage());

								}
							}) {
						@Override
						protected Map<String, String> getParams()
								throws AuthFailureError {
							// Volley calls this while building the POST body, so the search box is
							// read at send time. The user id comes from the static
							// CommonEntity.user.
							Map<String, String> params = new HashMap<String, String>();
							Log.i("TAG", "params=" + et.getText().toString()+"~~"+CommonEntity.user.getId());
							params.put("username", et.getText().toString());
							params.put("userid",CommonEntity.user.getId());
							return params;
						}
					};
					queue.add(request);
				}

			}
		});
		
		btnAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// State "2" from the last search only shows the already-sent toast and sends
				// nothing.
				if(state.equals("2")){
					Toast.makeText(context, "已经发送添加请求，请等待对方同意", Toast.LENGTH_SHORT).show();
				}else{
					String url = "http://203.0.113.10:8081/javaServser/userinfo/addfriend";
					StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							dialog.dismiss();
							Log.i("TAG", "添加联系人resposne=" + response);
							// "0" and "1" each show a request-sent toast. Any other body,
							// including an empty one, is reported as a busy network.
							if("0".equals(response)){
								Toast.makeText(context, "已经发送添加请求，请等待验证", Toast.LENGTH_SHORT).show();
							}else if("1".equals(response)){
								Toast.makeText(context, "已经发送添加请求，请等待对方同意", Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
							}
							
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							dialog.dismiss();
							Log.i("TAG", "添加联系人error=" + error.getMessage());
							
						}
					}){
						@Override
						protected java.util.Map<String,String> getParams() throws AuthFailureError {
							Map<String,String> params = new HashMap<String, String>();
							Log.i("TAG", "friendid"+friendid+"~~~username"+et.getText().toString()+"~~~userid"+CommonEntity.user.getId());
							params.put("friendid", friendid);
							// This is the search box's text at send time, while friendid comes
							// from the last search.
							params.put("umUserName", et.getText().toString());
							params.put("userid", CommonEntity.user.getId());
							params.put("myname", sputil.getUsername());
							
							return params;
						};
					};
					queue.add(request);
				}
				
			}
		});
	}

	/**
	 * The chat address is the typed user name plus "@" and the fixed host, set as the intent data.
	 * userName is the nickname view's full text, including its label prefix.
	 */
	private void startChatActivity(String userJid, String userName) {
		Intent chatIntent = new Intent(this, ChatActivity.class);
        Uri userNameUri = Uri.parse(userJid+"@203.0.113.10");
        chatIntent.setData(userNameUri);
        chatIntent.putExtra(ChatActivity.INTENT_EXTRA_USERNAME, userName);
        startActivity(chatIntent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in onCreate so its dispatchers do not keep running after the
		// screen is gone.
		queue.stop();
	}
}
