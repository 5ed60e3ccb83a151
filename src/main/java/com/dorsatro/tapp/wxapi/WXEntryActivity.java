/*
 * Receives the WeChat SDK's callbacks after a login or share, and for a granted login drives a
 * chain of Volley requests. The SDK result reaches onResp, where an authorization code is traded
 * for an access token and openid. The openid is read again from the user-info endpoint and then
 * checked against the app server, which decides between logging in and registering. Registration
 * first creates an Openfire account on a background task, then posts to the app server. Results
 * land in SPUtil, PreferenceUtils, the static CommonEntity.user and DataTool fields, and are
 * announced to other screens by broadcasts.
 */
package com.dorsatro.tapp.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.Md5Util;
import com.dorsatro.tapp.util.OpenfireUtil;
import com.dorsatro.tapp.util.PreferenceUtils;
import com.dorsatro.tapp.util.SPUtil;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信第三方登录 + 分享 的回调 通过broadcast和手动调用方法 来跟分享/登录的界面交互
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Built in onCreate with a fixed app id; handleIntent uses it to report the launching intent's
	 * result to onReq or onResp.
	 */
	private IWXAPI api;

	/**
	 * Shared by every HTTP request in the login and registration chain, and stopped in onDestroy.
	 */
	private RequestQueue queue;
	/**
	 * Same object as this; the anonymous callbacks use it for toasts, preferences and broadcasts.
	 */
	private Context context;
	/**
	 * Receives the username and password digest after a successful login or registration.
	 */
	private SPUtil sputil;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.entry);
		Log.i("TAG", "come on");
		queue = Volley.newRequestQueue(this);
		context = this;
		sputil = new SPUtil(this);

		// Created last, because the callbacks that handleIntent triggers use queue, context and
		// sputil, which must already be set.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.handleIntent(getIntent(), this);
	}

	public void onReq(BaseReq req) {
		// Requests coming from WeChat are only logged.
		Log.i("TAG", "BaseReq=" + req);
	};

	/**
	 * 调用第三方分享/登录 后的回调
	 */
	public void onResp(BaseResp baseResp) {
		Log.i("TAG", "BaseResp=" + baseResp);
		String reason = "";
		Log.i("TAg", "arg0.getType()===" + baseResp.getType());
		// Type 1 is handled as a login result, since it is cast to SendAuth.Resp; error codes
		// other than the three listed just close the activity.
		if (baseResp.getType() == 1) {
			SendAuth.Resp resp = (SendAuth.Resp) baseResp;
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Toast.makeText(context, "取消登录", Toast.LENGTH_SHORT).show();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Toast.makeText(context, "取消登录", Toast.LENGTH_SHORT).show();
				break;
			case BaseResp.ErrCode.ERR_OK:
				// The token field carries the authorization code for getAccessToken; that request
				// is asynchronous, so the toast and finish below run before it answers.
				String code = resp.token;
				getAccessToken(code);
				reason = "授权成功，请稍后";
				Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
				break;
			}
			// Closes the entry screen for every login outcome, including denial and cancel.
			finish();
		}
		// Type 2 is handled as a share result; only success and cancel show a toast before
		// closing.
		if (baseResp.getType() == 2) {
			switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				reason = "分享成功";
				Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				reason = "分享取消";
				Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
				break;
			}
			finish();

		}
	}

	// 登录
	private void getAccessToken(String code) {
		// The code and app credentials travel in the query string, so getParams sends an empty
		// form body.
		String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="
				+ code + "&grant_type=authorization_code";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {
					public void onResponse(String response) {
						String access_token = "";
						String openid = "";
						// 返回内容含access_token，不写入日志
						Log.i("TAG", "微信接口返回response");
						try {
							JSONObject j = new JSONObject(response);
							// getString throws if either key is missing, as when the reply holds
							// an error object instead of a token.
							access_token = j.getString("access_token");
							openid = j.getString("openid");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						initUser(access_token, openid);
					}
				}, new ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "微信接口返回error=" + error.getMessage());
					}
				}) {
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			};
		};
		queue.add(request);
	}

	// 获取微信个人信息
	private void initUser(String access_token, String openid) {
		String url = "https://api.weixin.qq.com/sns/userinfo?access_token="
				+ access_token + "&openid=" + openid;
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {
					public void onResponse(String response) {
						Log.i("TAG", "微信个人信息返回response=" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							// The openid from the user-info reply becomes the username used on the
							// app server.
							final String s = jsonObject.getString("openid");
							Log.i("TAG", "s===" + s);
							initCha(s);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "微信个人信息返回error=" + error.getMessage());
					}
				}) {
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			};
		};
		queue.add(request);
	}

	// 检查用户名是否重复
	private void initCha(final String username) {
		String urlcheck = "http://203.0.113.10:8081/javaServser/userinfo/checkName";
		StringRequest request2 = new StringRequest(Method.POST, urlcheck,
				new Listener<String>() {
					public void onResponse(String response2) {
						Log.i("TAG", "检查用户名是否重复response=" + response2);
						// The server answers a plain string: "0" means the name is free, so an
						// account is registered; "1" means it exists, so the user logs in; any
						// other reply is ignored.
						if ("0".equals(response2)) {
							initRegist(username);
						} else if ("1".equals(response2)) {
							initLogin(username);
						} else {

						}
					}
				}, new ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "检查用户名是否重复error=" + error.getMessage());
					}
				}) {
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("name", username);
				Log.i("TAG", "检查用户名params=" + params);
				return params;
			};
		};
		queue.add(request2);
	}

	// 登录
	private void initLogin(final String username) {
		String url = "http://203.0.113.10:8081/javaServser/userinfo/login";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {
					public void onResponse(final String response) {
						Log.i("TAG", "登录response=" + response);
						// The login reply is a comma-separated record read by position, so at
						// least 12 fields are required; for example a reply whose field 3 is "2"
						// also sends the xianshiGongzuowang broadcast.
						String[] data = response.split(",");
						if (data.length >= 12) {
							// A field 7 of "0" leaves the reply unused, with no message to the
							// user.
							if (!"0".equals(data[7])) {
								sputil.setUsername(username);
								sputil.setPwd(Md5Util.getMd5("123456"));
								PreferenceUtils.setPrefString(context,
										"account", username);
								PreferenceUtils.setPrefString(context, "password",
										Md5Util.getMd5("123456"));

								CommonEntity.user.setId(data[0]);
								CommonEntity.user.setNickName(data[1]);
								CommonEntity.user.setLogo(data[2]);
								CommonEntity.user.setType(data[3]);
								CommonEntity.user.setGroupid(data[4]);
								CommonEntity.user.setGroupname(data[5]);
								CommonEntity.user.setRole(data[6]);
								CommonEntity.user.setJihuo(data[7]);
								CommonEntity.user.setKeshiid(data[8]);
								CommonEntity.user.setRealname(data[9]);
								CommonEntity.user.setJifen(data[10]);

								// Overwrites the password preference written above with field 11
								// of the reply.
								PreferenceUtils.setPrefString(context, "password",
										 data[11]);

								Log.i("TAG", "user=" + CommonEntity.user.getRole());
								if("2".equals(data[3])){
									xianshiGongzuowang();
								}
								// Broadcasts go out in this order: the optional
								// xianshiGongzuowang, the switch to the personal screen, the
								// nickname fetch, then the Openfire login.
								skipToGenRenFragment();
								// 广播 获取昵称
								getNickname();
								connectAndLoginOpenfire();
								finish();
							}
						}
					}
				}, new ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "登录error=" + error.getMessage());
						Toast.makeText(context, "网络繁忙，请稍后重试",
								Toast.LENGTH_SHORT).show();
					}
				}) {
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("uesrInfo_name", username);
				params.put("userInfo_pwd", Md5Util.getMd5("123456"));
				// 只记录参数名，不记录密码
				Log.i("TAG", "登录params=" + params.keySet());
				return params;
			};
		};
		queue.add(request);
	}

	// 广播 显示工作网
	private void xianshiGongzuowang() {
		// Each action string here must match a receiver's intent filter exactly, or nothing
		// reacts.
		Intent intent = new Intent("com.xianshiGongzuowangAction");
		context.sendBroadcast(intent);
	}

	// 广播 获取昵称
	private void getNickname() {
		Intent intent = new Intent("com.getNicknameAction");
		context.sendBroadcast(intent);
	}

	// 登录openfire
	private void connectAndLoginOpenfire() {
		Intent intent = new Intent("com.connectAndLoginOpenfire");
		context.sendBroadcast(intent);
	}

	// 注册
	private void initRegist(final String username) {
		// registOpenfire and regist read these static fields instead of taking parameters, so they
		// must be set before either runs.
		DataTool.username = username;
		DataTool.pwd = Md5Util.getMd5("123456");
		registOpenfire();
	}

	// 注册openfire 用于注册
	protected void registOpenfire() {
		Log.i("TAG", "进入注册openfire()");
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				String result = "";
				Log.i("TAG", "@@@@@@@boolean" + OpenfireUtil.conServer());
				if (OpenfireUtil.conServer()) {
					result = OpenfireUtil
							.regist(DataTool.username, DataTool.pwd);
				} else {
					result = "-1";
				}
				return result;
			}

			protected void onPostExecute(String result) {
				Log.i("TAG", "注册-result=" + result);
				// Both "1" and "2" from OpenfireUtil.regist continue to the app-server
				// registration; "-1" or any other value shows a network error.
				if ("1".equals(result)) {
					regist();
				} else if ("2".equals(result)) {
					regist();
				} else {
					Toast.makeText(context, "网络异常，请稍后重试",
							Toast.LENGTH_SHORT).show();
				}
			};
		};
		task.execute();
	}

	private void regist() {
		// Default all-zero flags, five for profile completion and seven for privacy permissions,
		// sent as perfectContent and realContent.
		DataTool.data = "0,0,0,0,0";// 完善资料
		DataTool.yinsi = "0,0,0,0,0,0,0";// 隐私允许
		String url = "http://203.0.113.10:8081/javaServser/userinfo/regist";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {
					public void onResponse(final String response) {
						Log.i("TAG", "注册resposne=" + response);
						// An empty reply stops silently; "999" is treated as a failure and shows a
						// toast.
						if (TextUtils.isEmpty(response)) {
							return;
						}
						if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后重试",
									Toast.LENGTH_SHORT).show();
							return;
						}
						Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT)
								.show();
						sputil.setUsername(DataTool.username);
						sputil.setPwd(DataTool.pwd);
						PreferenceUtils.setPrefString(context,
								"account", DataTool.username);
						PreferenceUtils.setPrefString(context, "password",
								DataTool.pwd);
						// Only a three-field reply supplies id and logo, e.g. "7,a.png,x" sets id
						// 7 and logo a.png; jifen, type and role are set to "1", "0" and "20"
						// whatever the length.
						String[] res = response.split(",");
						CommonEntity.user.setJifen("1");
						if (res.length == 3) {
							CommonEntity.user.setId(res[0]);
							CommonEntity.user.setLogo(res[1]);
						}
						CommonEntity.user.setType("0");
						CommonEntity.user.setRole("20");
						Log.i("TAG", "user=" + CommonEntity.user);
						skipToGenRenFragment();
						finish();
					}
				}, new ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "注册error=" + error.getMessage());
					}
				}) {
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userInfo_name", DataTool.username);
				params.put("userInfo_pwd", DataTool.pwd);
				params.put("perfectContent", DataTool.data);
				params.put("realContent", DataTool.yinsi);
				params.put("userInfo_logo", "");
				// 只记录参数名，不记录密码
				Log.i("TAG", "注册params=" + params.keySet());
				return params;
			};
		};
		queue.add(request);
	}
	// 跳转到“个人”界面
 	private void skipToGenRenFragment() {
 		// Uses the activity's own sendBroadcast, which matches context.sendBroadcast here since
 		// context is this activity.
 		Intent intent = new Intent("com.skipToGeRenFragmentAction");
 		sendBroadcast(intent);
 	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the shared queue's dispatchers when the activity is destroyed.
		queue.stop();
	}
}
