/*
 * Tests the lucky-draw screen and public-help requests under Robolectric against the stub server.
 * signIn fills and submits the details dialog that the draw screen shows, and a test calls it
 * before spinning. spin clicks the wheel, advances the main looper and returns the message of the
 * next dialog that appears.
 */
package com.dorsatro.tapp.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.dorsatro.tapp.ChouJiangActivity;
import com.dorsatro.tapp.GongYiQiuZhuActivity;
import com.dorsatro.tapp.GongYiQiuZhuDetailActivity;
import com.dorsatro.tapp.GongYiQiuZhuListActivity;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.fragment.fuwu2.FupinFragment;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZhiyuanMyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The lucky draw; public-help requests. */
@RunWith(RobolectricTestRunner.class)
public class LotteryAndHelpTest extends VolunteerTestBase {

	/** The details dialog the draw opens with: name, phone, submit. */
	private static AlertDialog signIn(ChouJiangActivity c, String name, String phone) {
		// Relies on the details dialog being the latest one, so it is called right after opening
		// the screen or after an earlier submit.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((android.widget.EditText) d.findViewById(R.id.et_choujiang_dialog_name)).setText(name);
		((android.widget.EditText) d.findViewById(R.id.et_choujiang_dialog_phone)).setText(phone);
		d.findViewById(R.id.btn_choujiang_dialog_ok).performClick();
		// Returned so the caller can check whether the dialog closed.
		return d;
	}

	private static String spin(ChouJiangActivity c) throws InterruptedException {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		click(c, R.id.iv_choujiang_zhuanpan_click);
		// Advances the main-thread clock by 2.8 s so that work the click posted with a delay
		// inside that time runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
		// Compares by identity with the dialog captured before the click, so only a newly shown
		// dialog ends the wait.
		TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void eachPhoneDrawsOnce() throws Exception {
		ChouJiangActivity c = open(ChouJiangActivity.class);
		AlertDialog d = signIn(c, "", "13900000013");
		assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
		signIn(c, "朱琳", "13900000013");
		awaitToast("提交成功");
		assertFalse(d.isShowing());

		List<String> results = Arrays.asList("恭喜您，获得特等奖", "恭喜您，获得一等奖", "恭喜您，获得二等奖", "恭喜您，获得三等奖", "恭喜您，获得幸运奖", "很遗憾，您未中奖");
		String result = spin(c);
		// Passing the result as the message shows the actual text if it is none of the six
		// outcomes.
		assertTrue(result, results.contains(result));
		assertEquals("很抱歉，您没有抽奖机会了", spin(c));
		assertFalse(c.findViewById(R.id.iv_choujiang_zhuanpan_click).isEnabled());

		ChouJiangActivity again = open(ChouJiangActivity.class);
		ListView winners = (ListView) again.findViewById(R.id.lv_choujiang_lv);
		// Waits only for the adapter, not for rows, because the list is empty after a miss.
		TestServer.await(() -> winners.getAdapter() != null);
		// The five prize messages start with 恭喜 and the miss does not, so the winners list has one
		// row after a prize and none after a miss.
		assertEquals(result.startsWith("恭喜") ? 1 : 0, winners.getAdapter().getCount());
		signIn(again, "朱琳", "13900000013");
		// A fresh screen still refuses this phone, so the limit does not depend on the screen
		// instance.
		awaitToast("对不起，该手机号已经抽过奖啦~");
	}

	@Test
	public void helpRequestIsPublishedAndRead() throws Exception {
		login("13", "12");
		FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FupinFragment()).commit();
		// Runs the commit at once so the fragment's views can be clicked.
		tab.getSupportFragmentManager().executePendingTransactions();
		click(tab, R.id.tv_fupin_qiuzhu);
		GongYiQiuZhuActivity ask = next(tab, GongYiQiuZhuActivity.class);
		click(ask, R.id.tv_headview_geren_item_right);
		assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
		type(ask, R.id.et_gongyiqiuzhu_title, "助学求助");
		type(ask, R.id.et_gongyiqiuzhu_name, "朱琳");
		type(ask, R.id.et_gongyiqiuzhu_phone, "13900000013");
		type(ask, R.id.et_gongyiqiuzhu_content, "需要课本");
		click(ask, R.id.tv_headview_geren_item_right);
		awaitToast("发布成功");

		ZhiyuanMyActivity my = open(ZhiyuanMyActivity.class);
		click(my, R.id.tv_zhiyuanmy_gongyiqiuzhu);
		GongYiQiuZhuListActivity list = next(my, GongYiQiuZhuListActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.lv_gongyiqiuzhu_list_lv);
		TestServer.await(() -> lv.getAdapter() != null);
		// This adapter's items are the titles themselves.
		assertEquals("助学求助", lv.getAdapter().getItem(0));
		shadowOf(lv).performItemClick(0);
		GongYiQiuZhuDetailActivity detail = next(list, GongYiQiuZhuDetailActivity.class);
		assertEquals("需要课本", text(detail, R.id.tv_gongyiqiuzhu_detail_content));
		assertEquals("13900000013", text(detail, R.id.tv_gongyiqiuzhu_detail_phone));
	}
}
