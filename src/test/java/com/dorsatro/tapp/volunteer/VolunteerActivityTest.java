/*
 * Exercises volunteer activities end to end through their screens against the stub server:
 * publishing by an organisation leader or a member, signing up and approving, stopping and putting
 * on the banner, showing and scanning the check-in QR code, and the points page. Setup that is not
 * under test, such as creating an organisation or activity, applying, approving or signing, is
 * done by posting straight to server endpoints through the base class's helpers. UI steps then
 * wait through TestServer.await for the adapter, text or toast that each reply brings before
 * acting on it. Results the server stored are checked through s.db, and results shown through
 * toasts, list items and view visibility.
 */
package com.dorsatro.tapp.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.code.MipcaActivityCapture;
import com.dorsatro.tapp.fragment.ZhiyuanHuodongFragment;
import com.dorsatro.tapp.ui.zhiyuanzhe.ChuangJianActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ChuangJianActivity2;
import com.dorsatro.tapp.ui.zhiyuanzhe.WoCanJiaDeHDActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.WoCanJiaDeHDdetailActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.WoFaBuDeHDActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.WodejifenActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.MyZhiyuanhuodongActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.WoyaobaomingActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZYHDDanweiActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZYHDSPDetail;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZYHDShenpiActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZYStopHDActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZhiYuanHDCodeActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZhiyuanMyActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZhiyuanhuodongDetailActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZhiyuanhuodongDetailActivity2;
import com.dorsatro.tapp.util.DataTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Volunteer activities: publish, sign up, approve, stop and banner, my activities and QR code, check in, points. */
@RunWith(RobolectricTestRunner.class)
public class VolunteerActivityTest extends VolunteerTestBase {

	/**
	 * Returns the list only once its adapter holds at least one row, so callers can click position
	 * 0 straight away.
	 */
	private static ListView list(Activity a, int id) throws InterruptedException {
		ListView lv = (ListView) a.findViewById(id);
		TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
		return lv;
	}

	/** The volunteer tab's activity page, as the tab shows it. */
	private static ListView activityPage(FragmentActivity a) throws InterruptedException {
		// The fragment is added to a bare FragmentActivity and its commit run at once so its list
		// view exists before the wait.
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ZhiyuanHuodongFragment()).commit();
		a.getSupportFragmentManager().executePendingTransactions();
		return list(a, R.id.lv_zhiyuan_huodong_fragment);
	}

	private static ZhiyuanMyActivity hub() throws InterruptedException {
		ZhiyuanMyActivity my = open(ZhiyuanMyActivity.class);
		TestServer.await(() -> true);
		return my;
	}

	@Test
	public void organisationLeaderPublishesActivityOnceHeHasAnOrganisation() throws Exception {
		// User 6 has no organisation yet, so the hub refuses to publish.
		login("6", "5");
		ZhiyuanMyActivity my = hub();
		click(my, R.id.tv_zhiyuanmy_fabuhuodong);
		assertEquals("你还未创建过志愿组织，不能发布志愿活动", ShadowToast.getTextOfLatestToast());

		// Creates an organisation led by user 6 on the server and returns its id; the hub opened
		// before it cannot see it, so a new one is opened.
		org("蓝天志愿队", "6");
		ZhiyuanMyActivity my2 = open(ZhiyuanMyActivity.class);
		// The publish click checks the loaded organisation list, so the test waits until the hub's
		// reply has filled it.
		TestServer.await(() -> DataTool.zzList.size() == 1);
		click(my2, R.id.tv_zhiyuanmy_fabuhuodong);
		ChuangJianActivity c = next(my2, ChuangJianActivity.class);
		type(c, R.id.et_zhiyuan_chuangjian_minchen, "社区清洁");
		type(c, R.id.et_zhiyuan_chuangjian_content, "打扫社区,清理垃圾");
		type(c, R.id.et_zhiyuan_chuangjian_dizhi, "西安");
		type(c, R.id.et_zhiyuan_chuangjian_renshu, "20");
		type(c, R.id.et_zhiyuan_chuangjian_lianxiren, "赵磊");
		type(c, R.id.et_zhiyuan_chuangjian_phone, "13900000006");
		// The three time fields are filled in the form's own year-month-day format.
		type(c, R.id.tv_zhiyuan_chuangjian_stime, "2030年01月02日 09:00");
		type(c, R.id.tv_zhiyuan_chuangjian_etime, "2030年01月02日 17:00");
		type(c, R.id.tv_zhiyuan_chuangjian_ztime, "2030年01月01日 18:00");
		click(c, R.id.btn_zhiyuan_chuangjian_fabu);
		// Every field but the publishing unit is set, so the refusal must come from the missing
		// unit.
		assertEquals("请选择发布单位", ShadowToast.getTextOfLatestToast());
		type(c, R.id.tv_zhiyuan_chuangjian_danwie, "蓝天志愿队");
		click(c, R.id.btn_zhiyuan_chuangjian_fabu);
		awaitToast("发布成功");
		// The stored row keeps the typed phone in its anlinkTel column.
		assertEquals("13900000006", s.db.first("vactivity", "anName", "社区清洁").get("anlinkTel"));

		FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ListView lv = activityPage(tab);
		shadowOf(lv).performItemClick(0);
		ZhiyuanhuodongDetailActivity d = next(tab, ZhiyuanhuodongDetailActivity.class);
		// The detail shows the start as a dashed date only: "2030年01月02日 09:00" is shown as
		// 2030-01-02.
		TestServer.await(() -> "活动开始时间：2030-01-02".equals(text(d, R.id.tv_zhiyuanhuodong_detail_start_time)));
		assertEquals("活动发起组织：蓝天志愿队", text(d, R.id.tv_zhiyuanhuodong_detail_faqizuzhi));
	}

	@Test
	public void memberPublishesForHisUnitAndOthersHaveNoRight() throws Exception {
		// The organisation belongs to user 6; user 13 is not yet a member.
		String id = org("蓝天志愿队", "6");
		login("13", "12");
		click(hub(), R.id.tv_zhiyuanmy_fabuhuodong);
		awaitToast("没有权限");

		// Joining and approving are posted directly, so only the member's publish path goes
		// through the screens.
		post("volunteer/volunteerjoinroup", "userid", "13", "groupid", id);
		post("volunteer/auditVolunteeruserjoinGroup", "groupid", id, "userid", "13", "auditid", "6", "auditres", "1", "auditcontent", "1");
		ZhiyuanMyActivity my = open(ZhiyuanMyActivity.class);
		// The hub decides what the click does from this second list, so it must be loaded first.
		TestServer.await(() -> DataTool.zzList2.size() == 1);
		click(my, R.id.tv_zhiyuanmy_fabuhuodong);
		// The click starts the form only after a reply, so the test waits for the start before
		// following it.
		TestServer.await(() -> shadowOf(my).peekNextStartedActivity() != null);
		ChuangJianActivity2 c = next(my, ChuangJianActivity2.class);
		click(c, R.id.tv_zhiyuan_chuangjian2_danwei);
		ZYHDDanweiActivity units = next(c, ZYHDDanweiActivity.class);
		shadowOf((ListView) units.findViewById(R.id.lv_zyhd_danwei)).performItemClick(0);
		assertTrue(units.isFinishing());
		// Robolectric does not hand a finished activity's result back to its caller, so the unit
		// list's result is delivered by hand.
		shadowOf(c).receiveResult(new Intent(c, ZYHDDanweiActivity.class), Activity.RESULT_OK, shadowOf(units).getResultIntent());
		assertEquals("蓝天志愿队", text(c, R.id.tv_zhiyuan_chuangjian2_danwei));
		type(c, R.id.et_zhiyuan_chuangjian2_minchen, "敬老院探访");
		type(c, R.id.et_zhiyuan_chuangjian2_content, "陪伴老人");
		type(c, R.id.et_zhiyuan_chuangjian2_dizhi, "西安");
		type(c, R.id.et_zhiyuan_chuangjian2_renshu, "5");
		type(c, R.id.et_zhiyuan_chuangjian2_lianxiren, "朱琳");
		type(c, R.id.et_zhiyuan_chuangjian2_phone, "13900000013");
		type(c, R.id.tv_zhiyuan_chuangjian2_stime, "2030年01月02日 09:00");
		type(c, R.id.tv_zhiyuan_chuangjian2_etime, "2030年01月02日 17:00");
		type(c, R.id.tv_zhiyuan_chuangjian2_ztime, "2030年01月01日 18:00");
		click(c, R.id.btn_zhiyuan_chuangjian2_fabu);
		awaitToast("发布成功");
		// The activity is stored under the chosen organisation's id.
		assertEquals(id, s.db.first("vactivity", "anName", "敬老院探访").get("anGroupId"));
	}

	@Test
	public void volunteerSignsUpOnceAndTheOrganiserApproves() throws Exception {
		// Creates organisation and activity on the server; the activity page then holds it as its
		// only row.
		activity("义务植树", org("绿色协会", "6"), "6");
		login("13", "12");
		FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		shadowOf(activityPage(tab)).performItemClick(0);
		ZhiyuanhuodongDetailActivity d = next(tab, ZhiyuanhuodongDetailActivity.class);
		// Zero sign-ups confirms the detail has loaded before apply is clicked.
		TestServer.await(() -> "已报名人数：0人".equals(text(d, R.id.tv_zhiyuanhuodong_detail_baomingrenshu)));
		click(d, R.id.btn_zhiyuanhuodong_detail_apply);
		TestServer.await(() -> shadowOf(d).peekNextStartedActivity() != null);
		WoyaobaomingActivity w = next(d, WoyaobaomingActivity.class);
		TestServer.answered(w);
		// The first send has no fields filled, so the name check refuses it.
		click(w, R.id.tv_headview_geren_item_right);
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		type(w, R.id.et_woyaobaoming_realname, "朱琳");
		type(w, R.id.tv_woyaobaoming_minzu, "汉族");
		type(w, R.id.et_woyaobaoming_jiguan, "陕西");
		type(w, R.id.et_woyaobaoming_shenfenzheng, "610113199505010013");
		type(w, R.id.tv_woyaobaoming_birth, "1995-5-13");
		click(w, R.id.tv_headview_geren_item_right);
		// A complete form asks for confirmation first; nothing is sent until the positive button
		// is pressed.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请确认您输入的信息真实无误？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		awaitToast("报名成功");
		// Applying again from the same detail must be refused by the server.
		click(d, R.id.btn_zhiyuanhuodong_detail_apply);
		awaitToast("不能重复报名");

		login("6", "5");
		// Extra sp "0" opens the waiting approvals; "1" below opens the decided ones.
		ZYHDShenpiActivity wei = open(ZYHDShenpiActivity.class, "sp", "0");
		ListView lv = list(wei, R.id.lv_zyhd_shenpi);
		// Each row reads applicant name plus activity name.
		assertEquals("朱琳申请参加义务植树", lv.getAdapter().getItem(0));
		shadowOf(lv).performItemClick(0);
		ZYHDSPDetail sp = next(wei, ZYHDSPDetail.class);
		TestServer.await(() -> "610113199505010013".equals(text(sp, R.id.tv_zyhdsp_detail_shenfenzheng)));
		// The ID number shown in the approval detail must not show up in TestServer's log.
		assertFalse(TestServer.logged("610113199505010013"));
		click(sp, R.id.btn_zyhdsp_detail_yes);
		awaitToast("审批成功");
		assertEquals("已同意朱琳申请参加义务植树", list(open(ZYHDShenpiActivity.class, "sp", "1"), R.id.lv_zyhd_shenpi).getAdapter().getItem(0));
	}

	@Test
	public void leaderStopsActivityAndPutsItOnTheBanner() throws Exception {
		// The organisation and activity here belong to user 1, not to the role-5 user who logs in
		// next.
		String act = activity("义务植树", org("绿色协会", "1"), "1");
		login("6", "5");
		// Role 5 sees no stop button on an activity of another leader.
		assertFalse("a role outside the list may not stop it",
				shown(open(ZhiyuanhuodongDetailActivity.class, "huodongid", act, "type", "0"), R.id.btn_zhiyuanhuodong_detail_stop));
		login("1", "0");
		ZhiyuanhuodongDetailActivity d = open(ZhiyuanhuodongDetailActivity.class, "huodongid", act, "type", "0");
		// The header's right button opens the manage dialog, whose add-to-banner item is clicked.
		click(d, R.id.tv_headview_geren_item_right);
		AlertDialog manage = ShadowAlertDialog.getLatestAlertDialog();
		manage.findViewById(R.id.tv_fw_newsdetail_addbanner).performClick();
		awaitToast("添加成功");
		// The banner row is keyed by the activity id in newid.
		assertNotNull(s.db.first("vbanner", "newid", act));

		// The stop list is empty before the stop, so the row found later can only be this
		// activity.
		assertEquals("", post("volunteer/querydeleteActivity"));
		ZhiyuanhuodongDetailActivity d2 = open(ZhiyuanhuodongDetailActivity.class, "huodongid", act, "type", "0");
		assertTrue(shown(d2, R.id.btn_zhiyuanhuodong_detail_stop));
		click(d2, R.id.btn_zhiyuanhuodong_detail_stop);
		awaitToast("叫停成功");
		// The stop list is opened directly; its first row must lead back to the same activity id.
		ZYStopHDActivity stop = open(ZYStopHDActivity.class);
		shadowOf(list(stop, R.id.lv_zystophd)).performItemClick(0);
		ZhiyuanhuodongDetailActivity stopped = next(stop, ZhiyuanhuodongDetailActivity.class);
		assertEquals("the stop list holds the stopped activity", act, stopped.getIntent().getStringExtra("huodongid"));
		assertFalse("opened from the stop list it only shows", shown(stopped, R.id.btn_zhiyuanhuodong_detail_stop));
	}

	@Test
	public void userWithoutRoleOpensTheManageDialog() throws Exception {
		String act = activity("义务植树", org("绿色协会", "6"), "6");
		// An empty role still opens the dialog, with the banner item hidden.
		login("13", "");
		ZhiyuanhuodongDetailActivity d = open(ZhiyuanhuodongDetailActivity.class, "huodongid", act, "type", "0");
		click(d, R.id.tv_headview_geren_item_right);
		assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_fw_newsdetail_addbanner).getVisibility());
	}

	@Test
	public void publisherShowsCheckInCodeAndVolunteerScansIt() throws Exception {
		String act = activity("义务植树", org("绿色协会", "6"), "6");
		login("6", "5");
		// User 6 published the activity, so it is the first row of the published list.
		WoFaBuDeHDActivity mine = open(WoFaBuDeHDActivity.class);
		shadowOf(list(mine, R.id.lv_wofabudehd)).performItemClick(0);
		ZhiyuanhuodongDetailActivity2 d = next(mine, ZhiyuanhuodongDetailActivity2.class);
		TestServer.await(() -> "义务植树".equals(text(d, R.id.tv_zhiyuanhuodong_detail2_minchen)));
		// back before the detail's reply has come
		ActivityController<ZhiyuanhuodongDetailActivity2> back = Robolectric.buildActivity(ZhiyuanhuodongDetailActivity2.class, d.getIntent()).create();
		back.destroy();
		TestServer.answered(back.get());
		click(d, R.id.tv_zhiyuanhuodong_detail2_code_qiaodao);
		ZhiYuanHDCodeActivity code = next(d, ZhiYuanHDCodeActivity.class);
		// The code screen draws the QR code into a bitmap as soon as it opens.
		assertTrue(((ImageView) code.findViewById(R.id.iv_zhiyuanhd_code)).getDrawable() instanceof BitmapDrawable);
		// Saving needs mounted external storage, so it is set before the click; the save toast
		// comes without a wait.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(code, R.id.btn_zhiyuanhd_code_save);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		MyZhiyuanhuodongActivity published = open(MyZhiyuanhuodongActivity.class);
		shadowOf(list(published, R.id.lv_myzhiyuanhuodong)).performItemClick(0);
		// The other published-activities list opens the same code screen, titled with the activity
		// name.
		assertEquals("义务植树", text(next(published, ZhiYuanHDCodeActivity.class), R.id.tv_headview_geren_item_title));

		login("13", "12");
		// userinfo packs name, nation, native place, ID number and birth date into one
		// comma-separated value.
		post("volunteer/applyactivity", "userid", "13", "activityid", act, "userinfo", "朱琳,汉族,陕西,610113199505010013,1995-5-13", "activityname", "义务植树");
		ZhiyuanMyActivity my = hub();
		click(my, R.id.tv_zhiyuanmy_saoyisao);
		Intent scan = shadowOf(my).getNextStartedActivityForResult().intent;
		assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
		// A scan result must be the activity id followed by "-start" or "-end"; plain text is
		// refused on the screen at once.
		shadowOf(my).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "义务植树"));
		assertEquals("二维码错误", ShadowToast.getTextOfLatestToast());
		shadowOf(my).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", act + "-start"));
		// The sign-up is not approved yet, so the server refuses the check-in.
		awaitToast("对不起，您报名未通过审批");
		post("volunteer/audituserjoinactivity", "userid", "13", "activityid", act, "res", "1");
		shadowOf(my).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", act + "-end"));
		// With approval done, an end scan before a start scan is still refused.
		awaitToast("对不起，请先签到");
		shadowOf(my).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", act + "-start"));
		awaitToast("签到成功");
		shadowOf(my).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", act + "-start"));
		// A second start scan is refused as a repeat check-in.
		awaitToast("已经签到，请勿重复签到");

		WoCanJiaDeHDActivity joined = open(WoCanJiaDeHDActivity.class);
		shadowOf(list(joined, R.id.lv_wocanjiadehd)).performItemClick(0);
		WoCanJiaDeHDdetailActivity jd = next(joined, WoCanJiaDeHDdetailActivity.class);
		TestServer.await(() -> "义务植树".equals(text(jd, R.id.tv_wocanjiadezhiyuanhd_detail_minchen)));
	}

	@Test
	public void pointsShowOnlyAfterCheckingIn() throws Exception {
		String act = activity("义务植树", org("绿色协会", "6"), "6");
		login("13", "12");
		WodejifenActivity none = open(WodejifenActivity.class);
		// With no activity joined, the page toasts and keeps its points layout hidden.
		awaitToast("您尚未参与过志愿者活动");
		assertFalse(shown(none, R.id.layout_wodejifen));
		post("volunteer/applyactivity", "userid", "13", "activityid", act, "userinfo", "朱琳,汉族,陕西,610113199505010013,1995-5-13", "activityname", "义务植树");
		post("volunteer/audituserjoinactivity", "userid", "13", "activityid", act, "res", "1");
		// Both sign calls are posted directly, type 0 then type 1, before the points page is
		// opened.
		post("volunteer/activitySign", "userid", "13", "activityid", act, "type", "0");
		post("volunteer/activitySign", "userid", "13", "activityid", act, "type", "1");
		WodejifenActivity points = open(WodejifenActivity.class);
		// The points layout is shown only after the reply arrives.
		TestServer.await(() -> shown(points, R.id.layout_wodejifen));
		assertEquals("共参与志愿活动1次", text(points, R.id.tv_wodejifen_cishu));
		// Only the ending is checked, since the text before it holds the user's name.
		assertTrue(text(points, R.id.tv_wodejifen_fenshu).endsWith("的总积分为1分"));
	}

	@Test
	public void endedActivityTakesNoSignUps() throws Exception {
		// The comma-separated content gives start, end and sign-up deadline in 2020, so the
		// activity has already ended when the detail opens.
		post("volunteer/addvolunteeractity", "content", "旧活动,单位,地址,内容,01/01/2020 09:00:00,01/02/2020 17:00:00,01/01/2020 08:00:00, ,6,10,李四,13800000000",
				"groupid", org("绿色协会", "6"), "type", "0");
		ZhiyuanhuodongDetailActivity d = open(ZhiyuanhuodongDetailActivity.class, "huodongid", s.db.first("vactivity", "anName", "旧活动").get("id"));
		// For an ended activity the apply button's text is replaced and the button disabled.
		TestServer.await(() -> "活动已结束".equals(text(d, R.id.btn_zhiyuanhuodong_detail_apply)));
		assertFalse(d.findViewById(R.id.btn_zhiyuanhuodong_detail_apply).isEnabled());
	}
}
