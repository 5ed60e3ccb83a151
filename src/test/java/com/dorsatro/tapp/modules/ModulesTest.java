/*
 * Drives the service-module screens (friendship, polls, regulations, associations, news hubs, the
 * 12355 youth service and the active/ sign-ups) under Robolectric against a StubServer started
 * fresh for each test. A test logs in by filling the static CommonEntity.user from a row of the
 * stub's user table. It then starts screens with Robolectric, builds whatever a screen started
 * next with next, and waits for replies with TestServer.await before checking views, toasts and
 * the stub's tables. Because CommonEntity.user is static, tearDown replaces it so a login never
 * carries into the next test.
 */
package com.dorsatro.tapp.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.UserInfo;
import com.dorsatro.tapp.fragment.fuwu2.FuWuWangFragment2;
import com.dorsatro.tapp.fragment.fuwu2.HuodongFaBuActivity;
import com.dorsatro.tapp.fragment.re.ui.BaoMingActiveActivity1;
import com.dorsatro.tapp.active.PublishActiveActivity;
import com.dorsatro.tapp.active.PublishActiveDetailActivity;
import com.dorsatro.tapp.active.PublishActivePeopleActivity;
import com.dorsatro.tapp.active.ShenPiBaoMingActivity;
import com.dorsatro.tapp.ui.jiaoyoulianyi.FWJYActiveListActivity;
import com.dorsatro.tapp.ui.jiaoyoulianyi.FWJYFaBuActiveActivity;
import com.dorsatro.tapp.ui.jiaoyoulianyi.FWJYFaBuZhenghunActivity;
import com.dorsatro.tapp.ui.jiaoyoulianyi.FWJYFuJinDeRenListActivity;
import com.dorsatro.tapp.ui.jiaoyoulianyi.FWJYGuanliActivity;
import com.dorsatro.tapp.ui.jiaoyoulianyi.FWJYNewsListActivity;
import com.dorsatro.tapp.ui.jiaoyoulianyi.FWJYZhenghunListActivity;
import com.dorsatro.tapp.ui.lianghongliangyou.FWLHLYGuanliActivity;
import com.dorsatro.tapp.ui.ottff.FWOTTFFGuanliActivity;
import com.dorsatro.tapp.ui.ottff.FWOTTOFFHomeActivity;
import com.dorsatro.tapp.ui.qingnianwenminghao.FWWMHGuanLiActivity;
import com.dorsatro.tapp.ui.qingnianwenminghao.FWWMHtiaoliActivity;
import com.dorsatro.tapp.ui.qingshaonianquanyi.FWQYGuanliActivity;
import com.dorsatro.tapp.ui.xiehui.FWXHGuanliActivity;
import com.dorsatro.tapp.ui.xiwanggongcheng.FWXWGuanliActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** The service modules' jobs (X, J, L, O, W, R, H) driven through their screens against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
	/**
	 * Tests read and edit its db tables directly, to check what a screen stored or to force a
	 * state.
	 */
	private StubServer s;

	@Before
	public void setUp() throws Exception {
		s = TestServer.start();
	}

	@After
	public void tearDown() {
		// Every screen reads the static user, so it is reset before the server stops.
		CommonEntity.user = new UserInfo();
		TestServer.stop(s);
	}

	/** Logs in as a user of the seed (7 manages friendship, 13 and 20 are plain users). */
	private void login(String id) {
		// A new UserInfo drops every field of the last login; the role is copied from the stub's
		// user row, and the real name is built from the id, e.g. 用户20 for id 20.
		CommonEntity.user = new UserInfo();
		CommonEntity.user.setId(id);
		CommonEntity.user.setRole(s.db.byId("user", id).get("role"));
		CommonEntity.user.setRealname("用户" + id);
	}

	private static <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private static <T extends Activity> T start(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	/** Starts the screen that the activity started last. */
	private static Activity next(Activity from) {
		// Taken, not peeked, so each call uses up one started activity; if the screen started
		// none, getComponent fails on the null intent.
		Intent i = shadowOf(from).getNextStartedActivity();
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
			// The screen is built with the started intent itself, so the extras it was given reach
			// it.
			return start(c, i);
		} catch (ClassNotFoundException e) {
			// The checked exception is wrapped so callers need not declare it.
			throw new IllegalStateException(e);
		}
	}

	/** Opens what an entry of the service tab starts. */
	private static Activity fromTab(int id) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FuWuWangFragment2()).commit();
		// The add runs at once, so the entry views exist before open clicks one.
		host.getSupportFragmentManager().executePendingTransactions();
		return open(host, id);
	}

	private static Activity open(Activity a, int id) {
		// next builds the screen that this click started.
		a.findViewById(id).performClick();
		return next(a);
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void awaitToast(String text) throws InterruptedException {
		// Waits for exactly this text, then clears the toasts so a later wait for the same text
		// cannot pass on this one.
		TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	/** Lets the replies in flight arrive, as a user reads the screen before tapping. */
	private static void settle() throws InterruptedException {
		// The deadline is fixed before waiting; the condition only turns true once 500 ms have
		// gone by, with TestServer.await doing the polling.
		long end = System.currentTimeMillis() + 500;
		TestServer.await(() -> System.currentTimeMillis() > end);
	}

	private static ListView list(Activity a, int id, int count) throws InterruptedException {
		ListView lv = (ListView) a.findViewById(id);
		// Waits for the exact row count, not just an adapter, so a list still loading is not
		// clicked early; a list that keeps another count never passes.
		TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
		return lv;
	}

	private static Activity openRow(Activity a, int id, int count, int row) throws InterruptedException {
		ListView lv = list(a, id, count);
		// The row is passed as the position, with id 0 and no view; next then builds what the
		// click started.
		lv.performItemClick(null, row, 0);
		return next(a);
	}

	private static String rowText(ListView lv, int row) {
		// Row text comes from the item's toString, so the asserted text depends on how the list
		// items print.
		return lv.getAdapter().getItem(row).toString();
	}

	/** Publishes a friendship activity through its screen as the logged-in user. */
	private void publishActivity(String title) throws Exception {
		Activity a = start(FWJYFaBuActiveActivity.class);
		TestServer.answered(a);
		type(a, R.id.et_fuwu_jiaoyou_realname, "王五");
		type(a, R.id.tv_fuwu_jiaoyou_minzu, "汉族");
		type(a, R.id.et_fuwu_jiaoyou_jiguan, "陕西");
		type(a, R.id.et_fuwu_jiaoyou_shenfenzheng, "610113199505010020");
		type(a, R.id.tv_fuwu_jiaoyou_birth, "1995-5-20");
		// The personal fields are filled but not the title, so the first check to fail is the
		// title; the toast is read at once, with no wait.
		a.findViewById(R.id.btn_fuwu_jiaoyou_fabu).performClick();
		assertEquals("请填写活动名称", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_fuwu_jiaoyou_name, title);
		type(a, R.id.tv_fuwu_jiaoyou_stime, "2026-12-20 09:00");
		type(a, R.id.tv_fuwu_jiaoyou_etime, "2026-12-20 17:00");
		type(a, R.id.et_fuwu_jiaoyou_didian, "大雁塔");
		type(a, R.id.et_fuwu_jiaoyou_huodongmiaoshu, "单身青年联谊");
		a.findViewById(R.id.btn_fuwu_jiaoyou_fabu).performClick();
		// All text is filled now, and the form is still refused until a photo is set through
		// TestServer.photo.
		assertEquals("请添加活动图片", ShadowToast.getTextOfLatestToast());
		TestServer.photo(a, R.id.iv_fuwu_jiaoyou_avatar);
		a.findViewById(R.id.btn_fuwu_jiaoyou_fabu).performClick();
		// Only this last submit reaches the server, so its toast is waited for.
		awaitToast("发布成功");
	}

	/** A user publishes a friendship activity; the manager approves it from the hub's 活动审批. */
	@Test
	public void publishActivityAndManagerApprovesIt() throws Exception {
		login("20");
		publishActivity("周末联谊");
		// User 7 manages friendship; tapping 活动审批 must reveal its pending entry before that entry
		// is opened.
		login("7");
		Activity hub = start(FWJYGuanliActivity.class);
		hub.findViewById(R.id.tv_fwjyguanli_activeshenpi).performClick();
		assertEquals(View.VISIBLE, hub.findViewById(R.id.tv_fwjyguanli_activeshenpi_wei).getVisibility());
		Activity wei = open(hub, R.id.tv_fwjyguanli_activeshenpi_wei);
		// Exactly one pending activity is expected, the one user 20 just published.
		Activity detail = openRow(wei, R.id.lv_fwjy_active_shenpi, 1, 0);
		assertEquals("王五", text(detail, R.id.tv_fwjy_activesp_detail_name));
		assertEquals("大雁塔", text(detail, R.id.tv_fwjy_activesp_detail_didian));
		detail.findViewById(R.id.btn_fwjy_activesp_detail_btn_yes).performClick();
		awaitToast("审批成功");
		// After approval the activity is expected in the approved list and in the public activity
		// list.
		Activity yi = open(hub, R.id.tv_fwjyguanli_activeshenpi_yi);
		list(yi, R.id.lv_fwjy_active_shenpi, 1);
		Activity pub = start(FWJYActiveListActivity.class);
		assertEquals(1, list(pub, R.id.lv_fwjy_active_list, 1).getCount());
	}

	/** A user signs up for an approved activity; its publisher approves him from 我发布的活动; he is a member. */
	@Test
	public void joinActivityAndPublisherApprovesTheMember() throws Exception {
		login("20");
		publishActivity("登山");
		// Status 1 is set on the first tacactivity row directly, so the activity counts as
		// approved without the manager's screens.
		s.db.table("tacactivity").get(0).with("status", "1");
		login("13");
		Activity detail = openRow(start(FWJYActiveListActivity.class), R.id.lv_fwjy_active_list, 1, 0);
		assertEquals("活动地点：大雁塔", text(detail, R.id.tv_fwjy_active_detail_didian));
		Activity baoming = open(detail, R.id.btn_fwjy_active_detail_btn);
		type(baoming, R.id.et_fwjy_active_baoming_advance, "想认识新朋友");
		baoming.findViewById(R.id.btn_fwjy_active_baoming_ok).performClick();
		awaitToast("报名成功，请等待审批");
		// A second sign-up from the same screen must be refused.
		baoming.findViewById(R.id.btn_fwjy_active_baoming_ok).performClick();
		awaitToast("不能重复报名");

		login("20");
		Activity mine = open(start(FWJYGuanliActivity.class), R.id.tv_fwjyguanli_mefabuactive);
		Activity my = openRow(mine, R.id.lv_fwjy_myfabu_active, 1, 0);
		my.findViewById(R.id.tv_fwjy_active_detail_chengyuanshenpi).performClick();
		Activity wei = open(my, R.id.tv_fwjy_active_detail_chengyuanshenpi_wei);
		ListView lv = list(wei, R.id.lv_fwjy_activecy_shenpi, 1);
		// The row text is built from the applicant's username and the activity title, so the
		// expected text is assembled from user 13's row.
		String name = s.db.byId("user", "13").get("username");
		assertEquals(name + "申请参加登山活动", rowText(lv, 0));
		lv.performItemClick(null, 0, 0);
		Activity sp = next(wei);
		sp.findViewById(R.id.btn_fwjy_cyshenpi_deatil_yes).performClick();
		awaitToast("审批成功");
		Activity members = open(my, R.id.tv_fwjy_active_detail_chengyuanlist);
		assertEquals(name, rowText(list(members, R.id.lv_fwjy_activecy_list, 1), 0));
	}

	/** Only a manager (A/B/C) sees the hub's news entry, which publishes type 5; the news list shows it. */
	@Test
	public void friendshipNewsOnlyForManagers() throws Exception {
		login("20");
		Activity plain = start(FWJYGuanliActivity.class);
		// Polled, because the entry may be hidden only after the screen finishes its setup.
		TestServer.await(() -> plain.findViewById(R.id.tv_fwjyguanli_fabunews).getVisibility() == View.GONE);
		login("7");
		Activity hub = start(FWJYGuanliActivity.class);
		hub.findViewById(R.id.tv_fwjyguanli_fabunews).performClick();
		// The intent is taken without starting the screen, so its type extra can be checked first;
		// 5 is expected here.
		Intent fabu = shadowOf(hub).getNextStartedActivity();
		assertEquals("5", fabu.getStringExtra("type"));
		publishNews(fabu, "相亲大会");
		Activity news = start(FWJYNewsListActivity.class);
		list(news, R.id.lv_fwjy_news_list, 1);
	}

	private static void publishNews(Intent fabu, String title) throws Exception {
		// Fails at once if the hub started another screen; starting with the hub's own intent
		// keeps its type extra, and then title, content, department and a photo are filled in
		// before the success toast is awaited.
		assertEquals(HuodongFaBuActivity.class.getName(), fabu.getComponent().getClassName());
		Activity a = start(HuodongFaBuActivity.class, fabu);
		type(a, R.id.et_fw_createnews_name, title);
		type(a, R.id.et_fw_createnews_content1, "内容");
		type(a, R.id.et_fw_createnews_bumen, "团市委");
		TestServer.photo(a, R.id.iv_fw_createnews_avatar1);
		a.findViewById(R.id.btn_fw_createnews_ok).performClick();
		awaitToast("发布成功");
	}

	/** A marriage post with its video; one post a user; approved, it is among mine and listed, and its video plays. */
	@Test
	public void marriagePostWithVideo() throws Exception {
		login("20");
		Activity a = start(FWJYFaBuZhenghunActivity.class);
		a.findViewById(R.id.btn_fwjy_fabu_zhenghun_video).performClick();
		// Uploading before a file is chosen is refused at once.
		assertEquals("您尚未选择视频文件", ShadowToast.getTextOfLatestToast());
		// A few bytes are written so the chosen file is not empty; only its .mp4 name is fixed.
		File mp4 = File.createTempFile("zhenghun", ".mp4");
		try (FileOutputStream out = new FileOutputStream(mp4)) {
			out.write(new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p' });
		}
		a.findViewById(R.id.iv_fwjy_fabu_zhenghun_video).performClick();
		// The picker request is answered with a file URI for the temp file.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mp4)));
		a.findViewById(R.id.btn_fwjy_fabu_zhenghun_video).performClick();
		awaitToast("上传成功");
		type(a, R.id.et_fwjy_fabu_zhenghun_realname, "王五");
		type(a, R.id.tv_fwjy_fabu_zhenghun_minzu, "汉族");
		type(a, R.id.et_fwjy_fabu_zhenghun_jiguan, "陕西");
		type(a, R.id.tv_fwjy_fabu_zhenghun_birth, "1995-5-20");
		type(a, R.id.et_fwjy_fabu_zhenghun_gender, "男");
		type(a, R.id.et_fwjy_fabu_zhenghun_shengao, "175");
		type(a, R.id.et_fwjy_fabu_zhenghun_tizhong, "65");
		type(a, R.id.et_fwjy_fabu_zhenghun_age, "30");
		type(a, R.id.et_fwjy_fabu_zhenghun_phone, "13900000020");
		type(a, R.id.et_fwjy_fabu_zhenghun_gerenjianjie, "工程师");
		type(a, R.id.et_fwjy_fabu_zhenghun_yaoqiu, "善良");
		a.findViewById(R.id.btn_fwjy_fabu_zhenghun).performClick();
		awaitToast("发布成功");
		// A user may post only one marriage post, so the second submit is refused.
		a.findViewById(R.id.btn_fwjy_fabu_zhenghun).performClick();
		awaitToast("对不起，您已经发过征婚信息啦");

		login("7");
		Activity hub = start(FWJYGuanliActivity.class);
		hub.findViewById(R.id.tv_fwjyguanli_zhenghunshenpi).performClick();
		Activity wei = open(hub, R.id.tv_fwjyguanli_zhenghunshenpi_wei);
		Activity sp = openRow(wei, R.id.lv_fwjy_active_shenpi, 1, 0);
		assertEquals("善良", text(sp, R.id.tv_fwjy_zhenghun_shenpi_detail_yaoqiu));
		settle(); // the screen sends the video's id it has fetched by then
		sp.findViewById(R.id.btn_fwjy_zhenghun_shenpi_deatil_yes).performClick();
		awaitToast("审批成功");

		login("20");
		// Opens 我发布的征婚 from the hub, then the only row in it.
		Activity mine = openRow(open(start(FWJYGuanliActivity.class), R.id.tv_fwjyguanli_mefabuzhenghun), R.id.lv_fwjy_myfabu_zhenghun, 1, 0);
		// The age typed as 30 is shown with the 岁 suffix, in this screen and in the public list
		// below.
		assertEquals("30岁", text(mine, R.id.tv_fwjy_fabu_zhenghun_detail_age));
		Activity detail = openRow(start(FWJYZhenghunListActivity.class), R.id.lv_fwjy_zhengun_list, 1, 0);
		assertEquals("30岁", text(detail, R.id.tv_fwjy_fabu_zhenghun_detail_age));
		detail.findViewById(R.id.iv_fwjy_fabu_zhenghun_detail_video).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确定要播放视频吗？", shadowOf(dialog).getMessage().toString());
		// The positive button is clicked again on each poll until the screen starts an intent of
		// type video/mp4, since it may only know the video's address after a reply.
		TestServer.await(() -> {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Intent play = shadowOf(detail).getNextStartedActivity();
			return play != null && "video/mp4".equals(play.getType());
		});
	}

	/** People who looked around are listed to the next one; one is asked to be a friend. A guest is told to log in. */
	@Test
	public void peopleNearbyAddedAsFriend() throws Exception {
		// An empty id counts as logged out, and the nearby list refuses at once with a toast.
		CommonEntity.user.setId("");
		start(FWJYFuJinDeRenListActivity.class);
		assertEquals("对不起，您还未登录", ShadowToast.getTextOfLatestToast());
		login("13");
		start(FWJYFuJinDeRenListActivity.class);
		// Opening the list as user 13 writes that user's latitude into the stub, which makes 13
		// the one nearby for the next viewer.
		TestServer.await(() -> s.db.byId("user", "13").get("latitude") != null);
		login("20");
		Activity list = start(FWJYFuJinDeRenListActivity.class);
		// User 20 then sees exactly one row.
		Activity add = openRow(list, R.id.lv_fwjy_fujinderen_list, 1, 0);
		// The add button and the nickname line depend on the loaded user details, so both are
		// awaited before tapping.
		TestServer.await(() -> add.findViewById(R.id.btn_fwjy_addfriends_add).getVisibility() == View.VISIBLE
				&& text(add, R.id.tv_fwjy_addfriends_nickname).startsWith("昵称"));
		add.findViewById(R.id.btn_fwjy_addfriends_add).performClick();
		awaitToast("已经发送添加请求，请等待验证");
	}

	/** Opens the first poll of the service tab's 投票 list. */
	private static Activity poll() throws InterruptedException {
		// Each call builds a fresh tab host and opens the first poll, so the detail loads again
		// under whoever is logged in now.
		return openRow(fromTab(R.id.tv_fw_lhly_gengduo_toupiao), R.id.lv_fwlhly_toupiao_list, 1, 0);
	}

	/** A poll with two options, found in the tab's 投票 list; a user votes once; its creator closes it. */
	@Test
	public void pollVoteAndClose() throws Exception {
		login("20");
		Activity hub = start(FWLHLYGuanliActivity.class);
		Activity a = open(hub, R.id.tv_fwlhly_guanli_toupiao);
		// The second removal hits the lower limit and is refused with a toast.
		a.findViewById(R.id.tv_fwlhly_jian_xuanxiang).performClick();
		a.findViewById(R.id.tv_fwlhly_jian_xuanxiang).performClick();
		assertEquals("不能再少了，已经没有选项了！", ShadowToast.getTextOfLatestToast());
		// Two options are added back but left empty, so publishing is refused until at least one
		// has text.
		a.findViewById(R.id.tv_fwlhly_add_xuanxiang).performClick();
		a.findViewById(R.id.tv_fwlhly_add_xuanxiang).performClick();
		type(a, R.id.et_fwlhly_toupiao_title, "优秀团员");
		type(a, R.id.et_fwlhly_toupiao_content, "请投票");
		a.findViewById(R.id.btn_fwlhly_toupiao_ok).performClick();
		assertEquals("至少填写一个选项", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_fwlhly_toupiao_xuanxiang1, "张三");
		type(a, R.id.et_fwlhly_toupiao_xuanxiang2, "李四");
		a.findViewById(R.id.btn_fwlhly_toupiao_ok).performClick();
		awaitToast("发布成功");

		CommonEntity.user.setId(""); // logged out (MainActivity's logout)
		poll();
		// A logged-out user opening the poll is told to log in.
		awaitToast("对不起，您未登录，不能参与投票");
		login("13");
		Activity d = poll();
		TestServer.await(() -> "优秀团员".equals(text(d, R.id.tv_fwlhly_toupiao_detail_title)));
		d.findViewById(R.id.btn_fwlhly_toupiao_detail_ok).performClick();
		// Confirming with no option checked is refused at once.
		assertEquals("请选择一项再点确认", ShadowToast.getTextOfLatestToast());
		d.findViewById(R.id.cb_fwlhly_toupiao_detail_2).performClick();
		d.findViewById(R.id.btn_fwlhly_toupiao_detail_ok).performClick();
		// A confirming dialog may or may not appear, so clickDialogOk is used either way.
		clickDialogOk();
		awaitToast("投票成功");
		Activity again = poll();
		// Reopened, the button reads 您已投票 and option 2 shows its single vote as 李四（1票）.
		TestServer.await(() -> "您已投票".equals(text(again, R.id.btn_fwlhly_toupiao_detail_ok)));
		assertEquals("李四（1票）", text(again, R.id.cb_fwlhly_toupiao_detail_2));

		login("20");
		Activity mine = poll();
		// Only the creator sees the stop button: it is visible on user 20's detail and gone on the
		// one user 13 opened.
		TestServer.await(() -> mine.findViewById(R.id.btn_fwlhly_toupiao_detail_stop).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, again.findViewById(R.id.btn_fwlhly_toupiao_detail_stop).getVisibility());
		mine.findViewById(R.id.btn_fwlhly_toupiao_detail_stop).performClick();
		clickDialogOk();
		awaitToast("投票已截止");
		Activity closed = poll();
		// A closed poll hides the vote button.
		TestServer.await(() -> closed.findViewById(R.id.btn_fwlhly_toupiao_detail_ok).getVisibility() == View.GONE);
	}

	/** An option typed and then removed (its field hidden) is not published with the poll. */
	@Test
	public void pollLeavesOutARemovedOption() throws Exception {
		login("20");
		Activity a = open(start(FWLHLYGuanliActivity.class), R.id.tv_fwlhly_guanli_toupiao);
		a.findViewById(R.id.tv_fwlhly_add_xuanxiang).performClick();
		type(a, R.id.et_fwlhly_toupiao_title, "优秀团员");
		type(a, R.id.et_fwlhly_toupiao_content, "请投票");
		type(a, R.id.et_fwlhly_toupiao_xuanxiang1, "张三");
		type(a, R.id.et_fwlhly_toupiao_xuanxiang2, "李四");
		type(a, R.id.et_fwlhly_toupiao_xuanxiang3, "王五");
		// Removing after typing into the third option hides its field; the voteoption table must
		// then hold only the two visible options.
		a.findViewById(R.id.tv_fwlhly_jian_xuanxiang).performClick();
		a.findViewById(R.id.btn_fwlhly_toupiao_ok).performClick();
		awaitToast("发布成功");
		assertEquals(2, s.db.table("voteoption").size());
	}

	/** Confirms the latest dialog when it asks (a screen may post straight away). */
	private static void clickDialogOk() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null, a hidden dialog or one without a positive button all skip the click.
		if (dialog != null && dialog.isShowing() && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
	}

	/** The regulations: none yet, edited from the hub, then read. */
	@Test
	public void regulationsEditedThenRead() throws Exception {
		login("20");
		start(FWWMHtiaoliActivity.class);
		// With no regulations stored, the read screen answers with a toast.
		awaitToast("还没有编辑条例");
		Activity edit = open(start(FWWMHGuanLiActivity.class), R.id.tv_fwwmh_guanli_tiaoli);
		// The right item of the header saves; with empty text it is refused.
		edit.findViewById(R.id.tv_headview_geren_item_right).performClick();
		assertEquals("对不起，您尚未编辑条例", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.et_fwwmh_xiugaitiaoli, "第一条 文明服务");
		edit.findViewById(R.id.tv_headview_geren_item_right).performClick();
		awaitToast("编辑成功");
		Activity read = fromTab(R.id.tv_fw_qingnianwenminghao_tiaoli);
		// The tab's entry reads the saved text back; contains allows other text around it in the
		// view.
		TestServer.await(() -> text(read, R.id.tv_fwwmh_tiaoli).contains("第一条 文明服务"));
	}

	/** An association is created from the hub; the tab's 协会列表 lists it and opens its detail. */
	@Test
	public void createAssociation() throws Exception {
		login("20");
		Activity a = open(start(FWXHGuanliActivity.class), R.id.tv_fwxhguanli_chuangjian);
		type(a, R.id.et_fw_xiehui_chuangjian_name, "摄影协会");
		// A name alone is refused because the introduction is still empty.
		a.findViewById(R.id.btn_fw_xiehui_chuangjian_ok).performClick();
		assertEquals("请填写简介", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_fw_xiehui_chuangjian_content, "爱好摄影的青年");
		TestServer.photo(a, R.id.iv_fw_xiehui_chuangjian_avatar);
		a.findViewById(R.id.btn_fw_xiehui_chuangjian_ok).performClick();
		awaitToast("发布成功");
		// The tab's association list must hold exactly the new association, whose detail shows
		// what was typed.
		Activity detail = openRow(fromTab(R.id.tv_fw_xiehui_list), R.id.lv_fwxh_list, 1, 0);
		assertEquals("摄影协会", text(detail, R.id.tv_fwxh_detail_name));
		assertEquals("爱好摄影的青年", text(detail, R.id.tv_fwxh_detail_content));
	}

	/** A photo picked from a gallery that gives no file path is not taken, and the screen stays. */
	@Test
	public void associationPhotoWithoutAPath() throws Exception {
		login("20");
		Activity a = open(start(FWXHGuanliActivity.class), R.id.tv_fwxhguanli_chuangjian);
		a.findViewById(R.id.iv_fw_xiehui_chuangjian_avatar).performClick();
		// Item 1 of the photo dialog starts a picker for a result, which is answered below with a
		// content URI of a document.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		Uri doc = Uri.parse("content://com.android.providers.media.documents/document/image%3A1");
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(doc));
		type(a, R.id.et_fw_xiehui_chuangjian_name, "摄影协会");
		type(a, R.id.et_fw_xiehui_chuangjian_content, "爱好摄影的青年");
		a.findViewById(R.id.btn_fw_xiehui_chuangjian_ok).performClick();
		// No photo was taken from that URI, so the form is refused even with name and introduction
		// filled.
		assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
	}

	/** Hope Project news published from its hub (type 6) is listed by the tab's 新闻 and opens in its detail. */
	@Test
	public void hopeProjectNewsPublishedAndListed() throws Exception {
		login("20");
		Activity hub = start(FWXWGuanliActivity.class);
		hub.findViewById(R.id.tv_fwxiwangguanli_fabunews).performClick();
		// publishNews fails if the hub's entry did not start the shared publish screen.
		publishNews(shadowOf(hub).getNextStartedActivity(), "助学行动");
		Activity detail = openRow(fromTab(R.id.tv_fw_xiwang_gengduo_news), R.id.lv_fwxw_list, 1, 0);
		assertEquals("助学行动", text(detail, R.id.tv_fw_newsdetail_name));
	}

	/** Youth-rights 舆情 news published from its hub is listed by the tab's 舆情 and opens in its detail. */
	@Test
	public void youthRightsOpinionPublishedAndListed() throws Exception {
		login("20");
		Activity hub = start(FWQYGuanliActivity.class);
		hub.findViewById(R.id.tv_fwqyguanli_yuqing).performClick();
		publishNews(shadowOf(hub).getNextStartedActivity(), "校园欺凌调查");
		// The opinion list uses the same list id as the 12355 list below.
		Activity detail = openRow(fromTab(R.id.tv_fuwu_qingshaonianquanyi_gengduo_yuqing), R.id.lv_fwottff_list, 1, 0);
		assertEquals("校园欺凌调查", text(detail, R.id.tv_fwottfffabu_detail_name));
	}

	/** Each hub opens the shared publish screen with its module's type; a two-reds item goes to the banner. */
	@Test
	public void hubsPublishWithTheirTypes() throws Exception {
		login("20");
		// Each hub's publish entry carries its own type extra: 9, 11 and 16 for these three.
		assertEquals("9", publishType(start(FWWMHGuanLiActivity.class), R.id.tv_fwwmh_guanli_fabu));
		assertEquals("11", publishType(start(FWQYGuanliActivity.class), R.id.tv_fwqyguanli_12355));
		assertEquals("16", publishType(start(FWXHGuanliActivity.class), R.id.tv_fwxhguanli_fabu));
		Activity lhly = start(FWLHLYGuanliActivity.class);
		lhly.findViewById(R.id.tv_fwlhly_guanli_fabu).performClick();
		publishNews(shadowOf(lhly).getNextStartedActivity(), "优秀团员风采");
		// The banner is handled as user 1, so the login changes before the item is opened.
		login("1");
		Activity detail = openRow(fromTab(R.id.tv_fuwu2_lhly_zhanshi), R.id.lv_fwlhly_fabu_list, 1, 0);
		detail.findViewById(R.id.tv_headview_gzzuzhi_item_queren).performClick(); // 管理 → 添加banner
		// The banner action is a view in the latest dialog's window, so it is looked up there and
		// not in the activity.
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_fw_newsdetail_addbanner).performClick();
		awaitToast("添加成功");
		// Adding the banner writes 1 into the banner column of the first focusnew row.
		assertEquals("1", s.db.table("focusnew").get(0).get("banner"));
	}

	private static String publishType(Activity hub, int id) {
		// The started intent is checked and its type extra returned without building the publish
		// screen.
		hub.findViewById(id).performClick();
		Intent i = shadowOf(hub).getNextStartedActivity();
		assertEquals(HuodongFaBuActivity.class.getName(), i.getComponent().getClassName());
		return i.getStringExtra("type");
	}

	/** A 12355 article (青春驿站, type 11) is published from the hub and listed; the home map shows the stations. */
	@Test
	public void youthServiceArticleAndMap() throws Exception {
		login("20");
		Activity a = open(start(FWOTTFFGuanliActivity.class), R.id.tv_ottff_guanli_qingchunyizhan);
		a.findViewById(R.id.btn_fwottfffabu_ok).performClick();
		// An empty form is refused first for the missing title.
		assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_fwottfffabu_name, "青春驿站开放");
		type(a, R.id.et_fwottfffabu_content1, "欢迎来访");
		type(a, R.id.et_fwottfffabu_bumen, "12355");
		TestServer.photo(a, R.id.iv_fwottfffabu_avatar1);
		a.findViewById(R.id.btn_fwottfffabu_ok).performClick();
		awaitToast("发布成功");
		// The tab's 青春驿站 list must then hold exactly the new article.
		list(fromTab(R.id.tv_fuwu2_ottff_qingchun), R.id.lv_fwottff_list, 1);

		Activity home = start(FWOTTOFFHomeActivity.class);
		com.baidu.mapapi.map.MapView map = (com.baidu.mapapi.map.MapView) home.findViewById(R.id.map_fwottffhome);
		// The map must hold exactly 11 markers right after the screen is set up, with no wait.
		assertEquals(11, map.getMap().getMarkers().size());
	}

	/**
	 * An active/ activity is published; its detail asks a guest to log in; a user signs up
	 * (BaoMingActiveActivity1); the sign-up is approved and the one who signed up is listed among the participants.
	 */
	@Test
	public void activeSignUpApproved() throws Exception {
		login("20");
		Activity p = start(PublishActiveActivity.class);
		p.findViewById(R.id.btn_publish_ok).performClick();
		assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
		type(p, R.id.et_publish_active_name, "植树");
		type(p, R.id.et_publish_active_content, "春季植树");
		TestServer.photo(p, R.id.iv_publish_active_avatar);
		p.findViewById(R.id.btn_publish_ok).performClick();
		awaitToast("发布成功");
		// The first dmystic row holds the published data; title and content are joined with a
		// space for one check, and the stored photo name ends in .jpg.
		stubserver.Db.Row published = s.db.table("dmystic").get(0);
		assertEquals("植树 春季植树", published.get("title") + " " + published.get("content"));
		assertTrue(published.get("photo").endsWith(".jpg"));

		// A new UserInfo has no id, so the detail's sign-up button refuses with a login toast.
		CommonEntity.user = new UserInfo();
		Activity detail = start(PublishActiveDetailActivity.class);
		detail.findViewById(R.id.btn_publish_detail_baoming).performClick();
		assertEquals("对不起，您未登录，请登录之后再试", ShadowToast.getTextOfLatestToast());
		login("13");
		// The sign-up screen is started directly, with the activity id and name as extras.
		Intent in = new Intent().putExtra("activityid", "1").putExtra("activityname", "植树");
		Activity b = start(BaoMingActiveActivity1.class, in);
		b.findViewById(R.id.btn_publish_active_baoming_ok1).performClick();
		// An empty name is refused before anything is sent.
		assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
		type(b, R.id.et_publish_active_baoming_name1, "朱琳");
		type(b, R.id.et_publish_active_baoming_lianxi1, "13900000013");
		b.findViewById(R.id.btn_publish_active_baoming_ok1).performClick();
		awaitToast("报名成功");

		login("20");
		// The which extra set to wei opens the pending sign-ups.
		Activity wei = start(ShenPiBaoMingActivity.class, new Intent().putExtra("which", "wei"));
		ListView lv = list(wei, R.id.lv_shenpi_baiming, 1);
		// The row text joins the name typed at sign-up with the activity title.
		assertEquals("朱琳申请参加植树活动", rowText(lv, 0));
		lv.performItemClick(null, 0, 0);
		Activity d = next(wei);
		d.findViewById(R.id.btn_shenpi_active_baoming_detail_yes).performClick();
		awaitToast("审批成功");
		// Approval writes 1 into ha_Status of the first dmystic_apply row.
		assertEquals("1", s.db.table("dmystic_apply").get(0).get("ha_Status"));
		// The participant list for publisher 20 and activity 1 holds one member, and clicking it
		// starts a screen whose my_or_cy extra is my.
		Activity people = start(PublishActivePeopleActivity.class,
				new Intent().putExtra("id", "20").putExtra("activityid", "1"));
		ListView members = list(people, R.id.lv_publish_active_people, 1);
		members.performItemClick(null, 0, 0);
		assertEquals("my", shadowOf(people).getNextStartedActivity().getStringExtra("my_or_cy"));
	}
}
