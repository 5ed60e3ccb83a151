/*
 * Logs in as the seeded role20 user through loginAs, then drives the settings screens. It covers
 * the privacy toggles saved and reloaded, the password change's checks, the vibration toggle,
 * feedback and the version check. After each save it reads the stub server's tables. Screens are
 * reached from MySettingActivity with follow along the intents they record.
 */
package com.dorsatro.tapp.geren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.widget.ToggleButton;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.ui.geren.ChangePwdActivity;
import com.dorsatro.tapp.ui.geren.FankuiActivity;
import com.dorsatro.tapp.ui.geren.GuanyuActivity;
import com.dorsatro.tapp.ui.geren.MySettingActivity;
import com.dorsatro.tapp.ui.geren.SettingActivity;
import com.dorsatro.tapp.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Privacy switches, password change, app preferences, feedback and the version check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends GerenTest {

	@Test
	public void privacySwitchesAreSaved() throws Exception {
		// Sets the stored yanzheng flag to 1 before the screen loads, so that toggle should come
		// up checked.
		loginAs("role20").with("yanzheng", "1");
		MySettingActivity set = open(MySettingActivity.class);
		ToggleButton yanzhen = (ToggleButton) set.findViewById(R.id.tb_my_setting_yanzhen);
		// The toggle is set from the server's reply, so the test waits for it before clicking.
		TestServer.await(yanzhen::isChecked);
		// Flips yanzheng off and realname on; a second screen built below must show the same
		// state, read back from the server.
		yanzhen.performClick();
		set.findViewById(R.id.tb_my_setting_realname).performClick();
		clickRight(set, R.id.ic_geren_mysetting_headview);
		awaitToast("设置成功");
		MySettingActivity again = open(MySettingActivity.class);
		TestServer.await(((ToggleButton) again.findViewById(R.id.tb_my_setting_realname))::isChecked);
		assertFalse(((ToggleButton) again.findViewById(R.id.tb_my_setting_yanzhen)).isChecked());
	}

	@Test
	public void changePassword() throws Exception {
		loginAs("role20");
		MySettingActivity set = open(MySettingActivity.class);
		set.findViewById(R.id.layout_my_setting_gerenshezhi).performClick();
		ChangePwdActivity pwd = follow(set, ChangePwdActivity.class);
		type(pwd, R.id.et_changepwd_oldpwd, "123456");
		type(pwd, R.id.et_changepwd_newpwd, "abcdef");
		type(pwd, R.id.et_changepwd_newpwd_again, "abcdeg");
		pwd.findViewById(R.id.btn_changepwd_baocun).performClick();
		// Checks run in this order: mismatched new passwords first, then the old password checked
		// by the server, then success.
		awaitToast("两次新密码输入不一致");
		type(pwd, R.id.et_changepwd_oldpwd, "654321");
		type(pwd, R.id.et_changepwd_newpwd_again, "abcdef");
		pwd.findViewById(R.id.btn_changepwd_baocun).performClick();
		// 654321 is not user 20's password, so the server rejects it.
		awaitToast("旧密码错误");
		type(pwd, R.id.et_changepwd_oldpwd, "123456");
		pwd.findViewById(R.id.btn_changepwd_baocun).performClick();
		awaitToast("密码修改成功");
		// The stored password becomes the MD5 of the new one.
		assertEquals(Md5Util.getMd5("abcdef"), s.db.byId("user", "20").get("password"));
	}

	@Test
	public void preferencesFeedbackAndVersion() throws Exception {
		loginAs("role20");
		MySettingActivity my = open(MySettingActivity.class);
		my.findViewById(R.id.layout_my_setting_setting).performClick();
		SettingActivity set = follow(my, SettingActivity.class);
		ToggleButton shake = (ToggleButton) set.findViewById(R.id.tb_setting_zhendong);
		// Two clicks turn the setting off and on again; afterwards the vibrator has been asked for
		// 1000 ms.
		shake.performClick();
		shake.performClick();
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(1000L, shadowOf(vibrator).getMilliseconds());

		set.findViewById(R.id.layout_setting_fankui).performClick();
		FankuiActivity fankui = follow(set, FankuiActivity.class);
		// Submitting before any text is typed is refused on the screen.
		fankui.findViewById(R.id.btn_fankui_tijiao).performClick();
		awaitToast("反馈内容不能为空");
		type(fankui, R.id.et_fankui_content, "希望增加夜间模式");
		fankui.findViewById(R.id.btn_fankui_tijiao).performClick();
		awaitToast("反馈提交成功");
		// The feedback row is stored under the logged-in user's id, 20.
		assertEquals("希望增加夜间模式", s.db.first("feedback", "userid", "20").get("content"));

		set.findViewById(R.id.layout_setting_guanyu).performClick();
		GuanyuActivity guanyu = follow(set, GuanyuActivity.class);
		guanyu.findViewById(R.id.tv_guanyu_update).performClick();
		awaitToast("已是最新版本");
		// Raising the stored version row to code 2 makes the next check offer an update in a
		// dialog instead of the up-to-date toast.
		s.db.byId("version", "1").with("versioncode", "2").with("versionname", "2.0");
		guanyu.findViewById(R.id.tv_guanyu_update).performClick();
		TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
