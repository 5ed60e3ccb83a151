/*
 * Exercises the personal-page profile screens under Robolectric: nickname editing from the
 * GeRenFragment page, real-name editing that is refused for league staff, completing the real-name
 * data, choosing an ethnicity and binding an e-mail with a mailed code. Screens started for a
 * result are driven by peeking the request, following the child screen and feeding the child's
 * result back to the parent with receiveResult. After that, both the parent's field and a freshly
 * opened screen are checked, so the shown value and the stored value are both covered.
 */
package com.dorsatro.tapp.geren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.Spinner;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.fragment.GeRenFragment;
import com.dorsatro.tapp.ui.geren.BindEmailActivity;
import com.dorsatro.tapp.ui.geren.MyInformationActivity;
import com.dorsatro.tapp.ui.geren.MyYinsimsgActivity;
import com.dorsatro.tapp.ui.geren.SetNickNameActivity;
import com.dorsatro.tapp.ui.geren.SetMinzuActivity;
import com.dorsatro.tapp.ui.geren.SetRealnameActivity;
import com.dorsatro.tapp.ui.geren.YinSiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The profile, the real-name data and the e-mail binding, from the logged-in personal page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends GerenTest {

	/** The logged-in personal page (tab 5) as MainActivity shows it. */
	private FragmentActivity personalPage() {
		// The fragment is hosted in a bare FragmentActivity, and executePendingTransactions runs
		// the queued add at once so the fragment's views exist before the caller looks them up;
		// commit alone only queues it.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GeRenFragment()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		return host;
	}

	@Test
	public void editNicknameFromPersonalPage() throws Exception {
		loginAs("role20");
		FragmentActivity page = personalPage();
		// role20 starts with the nickname 注册用户.
		assertEquals("注册用户", text(page, R.id.tv_geren_nickname));
		page.findViewById(R.id.tv_geren_myinformation).performClick();
		MyInformationActivity info = follow(page, MyInformationActivity.class);
		awaitText(info, R.id.tv_myinformation_nickname, "注册用户");
		// The area row accepts only one city and answers with a toast instead of opening a picker.
		info.findViewById(R.id.layout_myinformation_area).performClick();
		awaitToast("目前只支持“西安市”");

		info.findViewById(R.id.layout_myinformation_nickname).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(info).peekNextStartedActivityForResult();
		SetNickNameActivity set = follow(info, SetNickNameActivity.class);
		// An empty nickname is refused before anything is saved.
		type(set, R.id.et_setnickname, "");
		clickRight(set, R.id.ic_setnickname_headview);
		awaitToast("昵称不能为空");
		type(set, R.id.et_setnickname, "小郑");
		clickRight(set, R.id.ic_setnickname_headview);
		// The screen finishes once its save is answered; waiting for that means its result intent
		// is set before it is handed back below.
		TestServer.await(set::isFinishing);
		shadowOf(info).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(set).getResultIntent());
		assertEquals("小郑", text(info, R.id.tv_myinformation_nickname));
		// The page's label is expected to follow the new nickname as well, so the check polls
		// instead of asserting at once.
		TestServer.await(() -> "小郑".equals(text(page, R.id.tv_geren_nickname)));
		// A newly opened info screen loads the nickname again, which shows it was stored and not
		// only shown.
		awaitText(open(MyInformationActivity.class), R.id.tv_myinformation_nickname, "小郑");
	}

	@Test
	public void realNameEditableOnlyUntilFixed() throws Exception {
		loginAs("role20").with("realname", "郑爽");
		MyInformationActivity info = open(MyInformationActivity.class);
		awaitText(info, R.id.tv_myinformation_realname, "郑爽");
		info.findViewById(R.id.layout_myinformation_realname).performClick();
		SetRealnameActivity set = follow(info, SetRealnameActivity.class);
		type(set, R.id.et_setrealname, "郑小爽");
		clickRight(set, R.id.ic_setrealname_headview);
		awaitToast("保存成功");
		// The privacy screen reads the changed real name back.
		awaitText(open(MyYinsimsgActivity.class), R.id.tv_myyinsi_name, "郑小爽");

		// league staff: the real-name data is fixed, the rows open nothing
		loginAs("role0").with("realname", "王建国");
		info = open(MyInformationActivity.class);
		awaitText(info, R.id.tv_myinformation_realname, "王建国");
		info.findViewById(R.id.layout_myinformation_realname).performClick();
		// Nothing was started, so for role0 tapping the row does nothing.
		assertNull(shadowOf(info).getNextStartedActivity());
	}

	@Test
	public void completeRealInfo() throws Exception {
		loginAs("role20");
		FragmentActivity page = personalPage();
		page.findViewById(R.id.tv_geren_wanshan).performClick();
		YinSiActivity yinsi = follow(page, YinSiActivity.class);
		type(yinsi, R.id.et_yinsi_name, "郑爽");
		type(yinsi, R.id.et_yinsi_phone, "13900000020");
		type(yinsi, R.id.tv_yinsi_birth, "1995-5-20");
		type(yinsi, R.id.et_yinsi_shenfenzhen, "610113199505010029");
		// Every text field is filled but the native-place spinner has no choice yet, so the first
		// submit is refused.
		yinsi.findViewById(R.id.btn_yinsi_ok).performClick();
		awaitToast("请选择籍贯");
		((Spinner) yinsi.findViewById(R.id.sp_yinsi_jiguan)).setSelection(1);
		// With position 1 selected in the spinner, the same submit now succeeds.
		yinsi.findViewById(R.id.btn_yinsi_ok).performClick();
		awaitToast("隐私修改成功");
		awaitText(open(MyYinsimsgActivity.class), R.id.tv_myyinsi_shenfenzhen, "610113199505010029");
		// The ID number sent with the data must not appear in TestServer's log.
		assertFalse(TestServer.logged("610113199505010029"));
	}

	/** The first ethnicity of the list is stored as it reads. */
	@Test
	public void setFirstEthnicity() throws Exception {
		loginAs("role20");
		SetMinzuActivity set = open(SetMinzuActivity.class);
		ListView lv = (ListView) set.findViewById(R.id.setminzu_lv);
		// A row view built by the adapter is passed as the clicked view, unlike the other item
		// clicks in these tests, which pass null.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		clickRight(set, R.id.ic_setminzu_headview);
		TestServer.await(set::isFinishing);
		// The first row's text is stored unchanged in the user's minzu column.
		assertEquals("汉族", s.db.first("user", "username", "role20").get("minzu"));
	}

	@Test
	public void bindEmailWithMailedCode() throws Exception {
		loginAs("role20").with("email", "role20@example.com");
		MyInformationActivity info = open(MyInformationActivity.class);
		awaitText(info, R.id.tv_myinformation_email_type, "未绑定");
		info.findViewById(R.id.tv_myinformation_email_type).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(info).peekNextStartedActivityForResult();
		BindEmailActivity bind = follow(info, BindEmailActivity.class);
		assertEquals("role20@example.com", text(bind, R.id.tv_bindemail_email));
		bind.findViewById(R.id.tv_bindemail_sendcode).performClick();
		// Sending the code writes a mailcode row for user 20; the test waits for it and reads the
		// code from it.
		TestServer.await(() -> s.db.first("mailcode", "userid", "20") != null);
		String code = s.db.first("mailcode", "userid", "20").get("code");
		// The typed code must differ from the real one, so 1111 is used when the real code is 0000
		// and 0000 otherwise.
		type(bind, R.id.et_bindemail_code, code.equals("0000") ? "1111" : "0000");
		bind.findViewById(R.id.btn_bindemail_bindemail).performClick();
		awaitToast("验证码有误，请重新填写");
		type(bind, R.id.et_bindemail_code, code);
		bind.findViewById(R.id.btn_bindemail_bindemail).performClick();
		TestServer.await(bind::isFinishing);
		// The bind screen's own result code is forwarded with an empty intent; the info screen is
		// then expected to show 已绑定.
		shadowOf(info).receiveResult(asked.intent, shadowOf(bind).getResultCode(), new Intent());
		assertEquals("已绑定", text(info, R.id.tv_myinformation_email_type));
		// A fresh info screen confirms that the binding was stored.
		awaitText(open(MyInformationActivity.class), R.id.tv_myinformation_email_type, "已绑定");
	}
}
