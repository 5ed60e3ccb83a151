/*
 * Drives the volunteer-organisation screens under Robolectric, walking each flow as a user would:
 * typing into fields, clicking buttons and list rows, following the activity each click starts,
 * then checking toasts, list rows or rows in the server's tables. Tests call login between steps
 * to switch accounts, so one test covers both the applying side and the approving side. Toasts
 * raised before any request are read at once with getTextOfLatestToast, while replies from the
 * server are awaited. The two private helpers wait for a list to fill and read one row as text;
 * the other helpers are inherited.
 */
package com.dorsatro.tapp.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.bean.ZYhuodongBean;
import com.dorsatro.tapp.ui.zhiyuanzhe.ChuangJianZZActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ChuangJianZZActivity2;
import com.dorsatro.tapp.ui.zhiyuanzhe.MyZhiYuanGuanliActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.MyZhiyuanguanzhuActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.MyZhiyuanzuzhiActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ShangjizuzhiDetailActivity2;
import com.dorsatro.tapp.ui.zhiyuanzhe.ShenQingJiaRuZYGFZZActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.WoGuanLiDeZZActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZYCYSHDetailActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZYGuanliGGActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZYGuanliSPActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZYGuanliXXActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZYZZGLActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZYZZGLSHActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZYZZSHActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZYZZSHDetailActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZhiyuanzuzhiDetailActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZhiyuanzuzhiguanzhuDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Volunteer organisations: create official, create social and approve, apply, run mine, follow, admin panel. */
@RunWith(RobolectricTestRunner.class)
public class VolunteerOrgTest extends VolunteerTestBase {

	/**
	 * Returns the list only once its adapter is set and holds at least one row, so callers can
	 * index row 0 without racing the asynchronous load; an empty result keeps the wait going.
	 */
	private static ListView list(android.app.Activity a, int id) throws InterruptedException {
		ListView lv = (ListView) a.findViewById(id);
		TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
		return lv;
	}

	private static String row(ListView lv, int i) {
		// Rows are compared through the item's string form, so each adapter item's toString must
		// yield the label the assertions expect.
		return String.valueOf(lv.getAdapter().getItem(i));
	}

	@Test
	public void officialOrganisationIsCreatedAndEditedByItsCreator() throws Exception {
		login("6", "5");
		ChuangJianZZActivity2 c = open(ChuangJianZZActivity2.class);
		click(c, R.id.btn_chuangjianzz_ok2);
		// The empty-name check fires before any request, so the latest toast can be read at once
		// instead of awaited.
		assertEquals("协会名称不能为空", ShadowToast.getTextOfLatestToast());
		type(c, R.id.et_chuangjianzz_name2, "蓝天志愿队");
		type(c, R.id.et_chuangjianzz_leibie2, "环保");
		type(c, R.id.et_chuangjianzz_miaoshu2, "保护环境");
		type(c, R.id.et_chuangjianzz_fuzeren2, "赵磊");
		click(c, R.id.btn_chuangjianzz_ok2);
		awaitToast("创建成功");

		WoGuanLiDeZZActivity mine = open(WoGuanLiDeZZActivity.class);
		ListView lv = list(mine, R.id.lv_woguanlidezz);
		assertEquals("蓝天志愿队", row(lv, 0));
		shadowOf(lv).performItemClick(0);
		ZYZZGLActivity gl = next(mine, ZYZZGLActivity.class);
		// Waiting for the loaded description makes sure the organisation details are in place
		// before the name field is edited and saved.
		TestServer.await(() -> "保护环境".equals(text(gl, R.id.tv_zyzzgl_miaoshu)));
		type(gl, R.id.tv_zyzzgl_name, "蓝天志愿服务队");
		click(gl, R.id.tv_headview_geren_item_right);
		awaitToast("保存成功");
		// Reads the saved name straight from the server's vgroup table, finding the row by the
		// responsible person typed at creation.
		assertEquals("蓝天志愿服务队", s.db.first("vgroup", "vgleader", "赵磊").get("vgName"));
	}

	@Test
	public void socialOrganisationWaitsForApproval() throws Exception {
		login("20", "20");
		ChuangJianZZActivity c = open(ChuangJianZZActivity.class);
		type(c, R.id.et_chuangjianzz_name, "爱心社");
		type(c, R.id.et_chuangjianzz_leibie, "助老");
		type(c, R.id.et_chuangjianzz_miaoshu, "关爱老人");
		type(c, R.id.et_chuangjianzz_fuzeren, "郑爽");
		type(c, R.id.et_chuangjianzz_realname, "郑爽");
		type(c, R.id.et_chuangjianzz_minzu, "汉族");
		type(c, R.id.et_chuangjianzz_jiguan, "陕西");
		type(c, R.id.et_chuangjianzz_shenfenzheng, "610113199505010020");
		type(c, R.id.et_chuangjianzz_birth, "1995-5-20");
		click(c, R.id.btn_chuangjianzz_ok);
		awaitToast("创建协会成功");

		// Switches to the approving account; the pending list opened next is the "wei" view and
		// the handled list is the "yi" view.
		login("6", "5");
		ZYZZSHActivity wei = open(ZYZZSHActivity.class, "zzsh", "wei");
		ListView lv = list(wei, R.id.lv_zyzzsh);
		assertEquals("郑爽申请创建爱心社", row(lv, 0));
		shadowOf(lv).performItemClick(0);
		ZYZZSHDetailActivity d = next(wei, ZYZZSHDetailActivity.class);
		TestServer.await(() -> "610113199505010020".equals(text(d, R.id.tv_zyzzsh_detail_shenfenzheng)));
		// The detail screen shows the identity number, yet TestServer.logged must not report it.
		assertFalse(TestServer.logged("610113199505010020"));
		click(d, R.id.btn_zyzzsh_detail_yes);
		awaitToast("审批成功");
		assertEquals("已同意郑爽创建爱心社的申请", row(list(open(ZYZZSHActivity.class, "zzsh", "yi"), R.id.lv_zyzzsh), 0));

		// A second application is posted straight to the server, skipping the form, so that a
		// rejection can be tested too.
		post("volunteer/volunteerGroupaddunauthority", "name", "助学社", "type", "助学", "content", "资助学生", "username", "朱琳", "id", "13");
		ZYZZSHActivity wei2 = open(ZYZZSHActivity.class, "zzsh", "wei");
		shadowOf(list(wei2, R.id.lv_zyzzsh)).performItemClick(0);
		click(next(wei2, ZYZZSHDetailActivity.class), R.id.btn_zyzzsh_detail_no);
		awaitToast("审批成功");
		// The rejected application is expected at row 1, with the earlier approval still at row 0
		// of the handled list.
		assertEquals("已拒绝朱琳创建助学社的申请", row(list(open(ZYZZSHActivity.class, "zzsh", "yi"), R.id.lv_zyzzsh), 1));
	}

	@Test
	public void joinRequestIsSentOnceAndApprovedByTheOrganisation() throws Exception {
		// The id returned for the new organisation is passed as an extra to every screen below.
		String id = org("蓝天志愿队", "6");
		ShangjizuzhiDetailActivity2 page = open(ShangjizuzhiDetailActivity2.class, "id", id, "name", "蓝天志愿队", "createpeopleid", "6");
		click(page, R.id.btn_shangjizuzhi_detail_btn2);
		// Before login the join button answers with a local toast, so it is read without waiting.
		assertEquals("你还未登录，请先登录", ShadowToast.getTextOfLatestToast());
		login("13", "12");
		click(page, R.id.btn_shangjizuzhi_detail_btn2);
		// After login the click starts the form only once a server check returns, so the test
		// waits for the started activity.
		TestServer.await(() -> shadowOf(page).peekNextStartedActivity() != null);
		ShenQingJiaRuZYGFZZActivity apply = next(page, ShenQingJiaRuZYGFZZActivity.class);
		type(apply, R.id.et_shanjizuzhi_detail2_realname, "朱琳");
		type(apply, R.id.et_shanjizuzhi_detail2_minzu, "汉族");
		type(apply, R.id.et_shanjizuzhi_detail2_jiguan, "陕西");
		type(apply, R.id.et_shanjizuzhi_detail2_shenfenzheng, "610113199505010013");
		type(apply, R.id.et_shanjizuzhi_detail2_birth, "1995-5-13");
		click(apply, R.id.btn_shenqingjiaruzygfzz);
		awaitToast("申请成功");
		click(page, R.id.btn_shangjizuzhi_detail_btn2);
		// Clicking join again on the same page after a successful application must be refused as a
		// duplicate.
		awaitToast("不能重复报名");

		login("6", "5");
		ZYZZGLSHActivity sh = open(ZYZZGLSHActivity.class, "sh", "wei", "groupid", id);
		ListView lv = list(sh, R.id.lv_zyzzglsh);
		assertEquals("朱琳发起了向蓝天志愿队的加入申请", row(lv, 0));
		shadowOf(lv).performItemClick(0);
		ZYCYSHDetailActivity d = next(sh, ZYCYSHDetailActivity.class);
		click(d, R.id.btn_zycysh_detail_yes);
		awaitToast("审批成功");
		assertFalse(TestServer.logged("610113199505010013"));
		ZYZZGLActivity gl = open(ZYZZGLActivity.class, "zzid", id, "index", "0", "zzname", "蓝天志愿队");
		// The approved applicant is expected at row 1 of the member list shown on the management
		// screen.
		assertEquals("朱琳", row(list(gl, R.id.lv_zyzzgl_cy), 1));
	}

	@Test
	public void organisationIsFollowedOnceAndListed() throws Exception {
		org("蓝天志愿队", "6");
		login("13", "12");
		MyZhiyuanzuzhiActivity all = open(MyZhiyuanzuzhiActivity.class);
		ListView lv = list(all, R.id.lv_myzhiyuanzuzhi);
		shadowOf(lv).performItemClick(0);
		ZhiyuanzuzhiDetailActivity d = next(all, ZhiyuanzuzhiDetailActivity.class);
		assertEquals("负责人：张三", text(d, R.id.tv_zhiyuanzuzhi_detail_fuzeren));
		click(d, R.id.tv_headview_geren_item_right);
		awaitToast("关注成功");
		// A second follow on the same detail page must be rejected with the duplicate message.
		click(d, R.id.tv_headview_geren_item_right);
		awaitToast("已关注成功，请不要重复关注");

		MyZhiyuanguanzhuActivity followed = open(MyZhiyuanguanzhuActivity.class);
		ListView flv = list(followed, R.id.lv_myzhiyuan_guanzhu);
		shadowOf(flv).performItemClick(0);
		ZhiyuanzuzhiguanzhuDetailActivity fd = next(followed, ZhiyuanzuzhiguanzhuDetailActivity.class);
		assertEquals("蓝天志愿队", text(fd, R.id.tv_zhiyuanzuzhi_detail_name));
		click(fd, R.id.btn_zhiyuanzuzhi_detail_aplly);
		awaitToast("申请成功");
		// Applying twice from the followed-organisation detail page is likewise refused on the
		// second click.
		click(fd, R.id.btn_zhiyuanzuzhi_detail_aplly);
		awaitToast("已申请成功，请不要重复申请");
	}

	@Test
	public void adminPanelListsCertifiedOrganisationsAndRequests() throws Exception {
		String id = org("蓝天志愿队", "6");
		// The join request is posted directly, giving the approval panel exactly one pending row.
		post("volunteer/volunteerjoinroup", "userid", "13", "groupid", id);
		MyZhiYuanGuanliActivity panel = open(MyZhiYuanGuanliActivity.class);
		click(panel, R.id.layout_zhiyuanguanli_zuzhixinxi);
		ZYGuanliXXActivity xx = next(panel, ZYGuanliXXActivity.class);
		assertEquals(1, list(xx, R.id.lv_zyguanli_xx).getAdapter().getCount());
		click(panel, R.id.layout_zhiyuanguanli_shenpi);
		ZYGuanliSPActivity sp = next(panel, ZYGuanliSPActivity.class);
		ListView lv = list(sp, R.id.lv_zyguanli_sp);
		// The single pending row is the request posted above.
		assertEquals(1, lv.getAdapter().getCount());

		activity("义务植树", id, "6");
		login("6", "5");
		click(panel, R.id.layout_zhiyuanguanli_gonggao);
		ZYGuanliGGActivity gg = next(panel, ZYGuanliGGActivity.class);
		// The announcement list holds ZYhuodongBean items rather than plain strings, so the item
		// is cast and its name read with getMincheng.
		assertEquals("义务植树", ((ZYhuodongBean) list(gg, R.id.lv_zyguanli_gg).getAdapter().getItem(0)).getMincheng());
	}
}
