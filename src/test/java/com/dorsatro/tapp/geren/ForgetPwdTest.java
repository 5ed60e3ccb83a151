/*
 * Walks the forgotten-password flow across four screens. The hub refuses to open code entry until
 * a code has been sent. The send screen matches the user name against the stored e-mail. The entry
 * screen counts wrong codes. The reset screen stores the new password's MD5 and also closes the
 * hub. The static verification fields are cleared first, so the hub starts with no code sent.
 */
package com.dorsatro.tapp.geren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.ui.geren.ForgetPwdActivity;
import com.dorsatro.tapp.ui.geren.ForgetPwdInputVertificationActivity;
import com.dorsatro.tapp.ui.geren.ForgetPwdResetPwdActivity;
import com.dorsatro.tapp.ui.geren.ForgetPwdSendVertificationActivity;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reset a forgotten password with the code "mailed" to the account's e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest extends GerenTest {

	@Test
	public void resetPasswordByMailedCode() throws Exception {
		DataTool.vertification_userid = null;
		DataTool.vertification_number = null;
		// Gives user 20 the address that the send screen must match; a different address gets the
		// unknown-user toast.
		s.db.byId("user", "20").with("email", "role20@example.com");
		ForgetPwdActivity forget = open(ForgetPwdActivity.class);
		forget.findViewById(R.id.btn_forgetpwd_input).performClick();
		awaitToast("请先发送验证码");

		forget.findViewById(R.id.btn_forgetpwd_send).performClick();
		ForgetPwdSendVertificationActivity send = follow(forget, ForgetPwdSendVertificationActivity.class);
		type(send, R.id.et_forgetpwd_sendvertification_username, "role20");
		type(send, R.id.et_forgetpwd_sendvertification_email, "other@example.com");
		send.findViewById(R.id.btn_forgetpwd_sendvertification_send).performClick();
		// With the matching address the send screen finishes instead of toasting.
		awaitToast("该用户不存在");
		type(send, R.id.et_forgetpwd_sendvertification_email, "role20@example.com");
		send.findViewById(R.id.btn_forgetpwd_sendvertification_send).performClick();
		TestServer.await(send::isFinishing);
		// The code is read from the stub server's mailcode row for user 20 rather than from any
		// mail.
		String code = s.db.first("mailcode", "userid", "20").get("code");

		forget.findViewById(R.id.btn_forgetpwd_input).performClick();
		ForgetPwdInputVertificationActivity input = follow(forget, ForgetPwdInputVertificationActivity.class);
		// A prefixed code is wrong. One miss leaves the counter at 4 chances, so the limit starts
		// at 5.
		type(input, R.id.et_forgetpwd_inputvertification_vertification, "x" + code);
		input.findViewById(R.id.btn_forgetpwd_inputvertification_send).performClick();
		awaitToast("验证码错误");
		assertEquals("您还有4次机会", text(input, R.id.tv_forgetpwd_inputvertification_number));
		type(input, R.id.et_forgetpwd_inputvertification_vertification, code);
		input.findViewById(R.id.btn_forgetpwd_inputvertification_send).performClick();
		// A correct code finishes the entry screen, which has recorded the start of the reset
		// screen.
		TestServer.await(input::isFinishing);

		ForgetPwdResetPwdActivity reset = follow(input, ForgetPwdResetPwdActivity.class);
		type(reset, R.id.et_forgetpwd_resetpwd_newpwd, "654321");
		type(reset, R.id.et_forgetpwd_resetpwd_newpwdagain, "654321");
		reset.findViewById(R.id.btn_forgetpwd_resetpwd_send).performClick();
		TestServer.await(reset::isFinishing);
		// Resetting also finishes the hub that the test opened first.
		assertTrue(forget.isFinishing());
		assertEquals(Md5Util.getMd5("654321"), s.db.byId("user", "20").get("password"));
	}
}
