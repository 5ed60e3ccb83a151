/*
 * Exercises the guest's personal page, which is hosted in a bare FragmentActivity. The tests cover
 * the login form's checks and a successful login, the activation dialog of a pre-issued account,
 * the three-screen registration chain, and the answers of WXEntryActivity. Each test gets a fresh
 * stub server and an empty user from GerenTest. Each drives the screens by clicks, moves on with
 * follow along the intent that the last screen recorded, and waits for toasts or for fields of
 * CommonEntity.user that the asynchronous replies fill.
 */
package com.dorsatro.tapp.geren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorsatro.tapp.DataActivity;
import com.dorsatro.tapp.InterestActivity;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.RegistActivity;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.fragment.GeRenFragment2;
import com.dorsatro.tapp.ui.geren.ForgetPwdActivity;
import com.dorsatro.tapp.ui.geren.YinSiActivity;
import com.dorsatro.tapp.util.Md5Util;
import com.dorsatro.tapp.util.OpenfireUtil;
import com.dorsatro.tapp.util.PreferenceUtils;
import com.dorsatro.tapp.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The guest's personal page: log in, activate a pre-issued account, register, WeChat. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends GerenTest {

	/** The guest's personal page (tab 5) as MainActivity shows it; the chat server is the local Prosody. */
	private FragmentActivity guestPage() {
		// Host and port are stored before the fragment is added, so they are already in place when
		// the fragment starts.
		PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), OpenfireUtil.PREF_HOST, "127.0.0.1");
		PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), OpenfireUtil.PREF_PORT, "5222");
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// executePendingTransactions runs the commit at once, so the fragment's views are attached
		// to the host and findViewById works as soon as this returns.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GeRenFragment2()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		return host;
	}

	/**
	 * Fills both fields, then clicks login without waiting; the reply arrives asynchronously, so
	 * each caller waits for its own expected outcome.
	 */
	private static void login(Activity page, String name, String pwd) {
		type(page, R.id.et_geren_login_name, name);
		type(page, R.id.et_geren_login_pwd, pwd);
		page.findViewById(R.id.btn_geren_login).performClick();
	}

	/**
	 * Collects the action of every broadcast the application has sent so far.
	 */
	private static List<String> broadcasts() {
		List<String> out = new ArrayList<String>();
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			out.add(i.getAction());
		}
		return out;
	}

	@Test
	public void logIn() throws Exception {
		FragmentActivity page = guestPage();
		// Three attempts in this order: a two-letter name fails the length check, a wrong password
		// is rejected, and the right one logs in.
		login(page, "ro", "123456");
		awaitToast("用户名不能少于3位");
		login(page, "role0", "654321");
		awaitToast("用户名或密码错误");
		login(page, "role0", "123456");
		// The user's fields are filled only when the reply arrives, so the test waits for id 1
		// before it reads role and group.
		TestServer.await(() -> "1".equals(CommonEntity.user.getId()));
		assertEquals("0", CommonEntity.user.getRole());
		assertEquals("示例组织总部", CommonEntity.user.getGroupname());
		assertTrue(broadcasts().contains("com.xianshiGongzuowangAction"));
		assertTrue(broadcasts().contains("com.skipToGeRenFragmentAction"));
		// The link only records a start of ForgetPwdActivity; follow checks that intent's target.
		page.findViewById(R.id.tv_geren_login_forgetpwd).performClick();
		follow(page, ForgetPwdActivity.class);
	}

	@Test
	public void activatePreIssuedAccount() throws Exception {
		FragmentActivity page = guestPage();
		// This seeded account is not activated yet, so login opens an activation dialog, and the
		// test waits for that dialog to appear.
		login(page, "newmember", "123456");
		TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The remainder of nanoTime by 100000 gives a suffix of up to five digits (1234567890123
		// gives 90123), so repeated runs rarely reuse a name.
		String name = "member" + System.nanoTime() % 100000;
		((TextView) dialog.findViewById(R.id.tv_dialog_login_jihuo_name)).setText(name);
		((TextView) dialog.findViewById(R.id.tv_dialog_login_jihuo_oldpwd)).setText("123456");
		((TextView) dialog.findViewById(R.id.tv_dialog_login_jihuo_newpwd)).setText("abcdef");
		((TextView) dialog.findViewById(R.id.tv_dialog_login_jihuo_newpwd_again)).setText("abcdeg");
		// First submitted with new passwords that differ, to get the mismatch toast, then
		// submitted again after the second field is corrected.
		dialog.findViewById(R.id.btn_dialog_login_jihuo_ok).performClick();
		awaitToast("新密码与再次输入新密码不一致");
		((TextView) dialog.findViewById(R.id.tv_dialog_login_jihuo_newpwd_again)).setText("abcdef");
		dialog.findViewById(R.id.btn_dialog_login_jihuo_ok).performClick();
		awaitToast("激活成功");
		// Row 21 is the account behind newmember; activation renamed it and set jihuo to 1.
		assertEquals(name + ",1", s.db.byId("user", "21").get("username") + "," + s.db.byId("user", "21").get("jihuo"));
		// Logging in with the new name and password then yields the same id, 21.
		login(page, name, "abcdef");
		TestServer.await(() -> "21".equals(CommonEntity.user.getId()));
	}

	@Test
	public void register() throws Exception {
		FragmentActivity page = guestPage();
		// Same five-digit suffix scheme as the activation test.
		String name = "user" + System.nanoTime() % 100000;
		type(page, R.id.et_geren_login_name, name);
		// The name typed on the page is carried into the registration screen, as the check on
		// et_regist_name shows.
		page.findViewById(R.id.tv_geren_regist).performClick();
		RegistActivity regist = follow(page, RegistActivity.class);
		assertEquals(name, text(regist, R.id.et_regist_name));
		type(regist, R.id.et_regist_pwd, "abcdef");
		type(regist, R.id.et_regist_pwd_again, "abcdeg");
		regist.findViewById(R.id.btn_appregist_next).performClick();
		awaitToast("两次输入的密码不一致");
		type(regist, R.id.et_regist_pwd_again, "abcdef");
		regist.findViewById(R.id.btn_appregist_next).performClick();

		DataActivity data = follow(regist, DataActivity.class);
		type(data, R.id.et_data_nickname, "新人");
		data.findViewById(R.id.tv_data_interest).performClick();
		// The start-for-result is only peeked, so the request stays recorded and the original
		// intent is kept for receiveResult below.
		ShadowActivity.IntentForResult asked = shadowOf(data).peekNextStartedActivityForResult();
		InterestActivity interest = follow(data, InterestActivity.class);
		((CheckBox) interest.findViewById(R.id.cb_setinterest_cb3)).setChecked(true);
		// Saving sets InterestActivity's result intent. That result is not passed back on its own,
		// so receiveResult hands it to DataActivity together with the original request.
		clickRight(interest, R.id.ic_setinterest_headview);
		shadowOf(data).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(interest).getResultIntent());
		// Each chosen interest is followed by a space, so a single choice shows 足球 with a trailing
		// space.
		assertEquals("足球 ", text(data, R.id.tv_data_interest));
		data.findViewById(R.id.btn_data_next).performClick();

		YinSiActivity yinsi = follow(data, YinSiActivity.class);
		type(yinsi, R.id.et_yinsi_name, "新同学");
		yinsi.findViewById(R.id.btn_yinsi_ok).performClick();
		awaitToast("注册成功");
		// Finishing the last step closes all three registration screens at once.
		assertTrue(yinsi.isFinishing() && data.isFinishing() && regist.isFinishing());
		// A new account gets role 20, both in the logged-in user and in the stored row checked
		// below.
		assertEquals("20", CommonEntity.user.getRole());
		String id = CommonEntity.user.getId();
		assertEquals(name + ",新人,足球 ,新同学,20", s.db.byId("user", id).get("username") + "," + s.db.byId("user", id).get("nickname")
				+ "," + s.db.byId("user", id).get("interest") + "," + s.db.byId("user", id).get("realname") + "," + s.db.byId("user", id).get("role"));
		// The server keeps the MD5 of the password, not the plain text.
		assertEquals(Md5Util.getMd5("abcdef"), s.db.byId("user", id).get("password"));
	}

	@Test
	public void weChatAnswers() throws Exception {
		FragmentActivity page = guestPage();
		// The login button here only toasts; the entry screen is then driven directly with intents
		// that carry a command type and an error code.
		page.findViewById(R.id.iv_geren_wechatlogin).performClick();
		awaitToast("未安装微信");
		// Command type 1 with error code -2 gives the cancel toast and finishes the screen; type 2
		// with code 0 gives the share-success toast.
		Intent cancelled = new Intent().putExtra("_wxapi_command_type", 1).putExtra("_wxapi_baseresp_errcode", -2);
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, cancelled).setup().get();
		awaitToast("取消登录");
		assertTrue(entry.isFinishing());
		Intent shared = new Intent().putExtra("_wxapi_command_type", 2).putExtra("_wxapi_baseresp_errcode", 0);
		Robolectric.buildActivity(WXEntryActivity.class, shared).setup();
		awaitToast("分享成功");
	}
}
