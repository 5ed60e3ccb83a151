/*
 * Runs tab 1 and its news, management and grassroots-organisation screens against a fresh stub
 * server in each test. Data is created either through the screens or directly with post and
 * publish. tab hosts the tab fragment in a bare FragmentActivity, and each next screen is built
 * from the intent the previous one recorded. login goes through the real login fragment, so
 * CommonEntity.user carries role 1 afterwards. setUp blanks id and role, so a test that skips
 * login runs as a guest. Results are read from list adapters, toasts, web views and the stub
 * server's tables.
 */
package com.dorsatro.tapp.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.fragment.GeRenFragment2;
import com.dorsatro.tapp.fragment.fuwu.FuWuWangFragment;
import com.dorsatro.tapp.fragment.fuwu2.HuodongFaBuActivity;
import com.dorsatro.tapp.fragment.fuwu2.JiCengDongTaiDetailActivity;
import com.dorsatro.tapp.ui.fuwu.FWNewsDetailActivity;
import com.dorsatro.tapp.ui.fuwu.FWNewsMoreActivity;
import com.dorsatro.tapp.ui.tuanqing.FWCSNewsDetailActivity;
import com.dorsatro.tapp.ui.tuanqing.FWCXGuanliActivity;
import com.dorsatro.tapp.ui.tuanqing.FWJCDTFaBuActivity;
import com.dorsatro.tapp.ui.tuanqing.FWJCDTGuanliActivity;
import com.dorsatro.tapp.ui.tuanqing.FWJCDTGuanliSPActivity;
import com.dorsatro.tapp.ui.tuanqing.FWJCDTGuanliSPDetailActivity;
import com.dorsatro.tapp.ui.tuanqing.FWJCDTGuanliSQActivity;
import com.dorsatro.tapp.ui.tuanqing.JCDTListActivity;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.TestServer;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Tab 1 (团青) and the news of its sections, driven through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	private StubServer s;

	@Before
	public void setUp() throws Exception {
		s = TestServer.start();
		ImageLoader.init(RuntimeEnvironment.getApplication());// as MyApp does
		// Blanks the static user left by earlier tests, so every test starts as a guest until it
		// calls login.
		CommonEntity.user.setId("");
		CommonEntity.user.setRole("");
	}

	@After
	public void tearDown() {
		TestServer.stop(s);
	}

	/** 城乡工作管理 → 发布 (type 35) → the tab lists it under 城乡工作; once the title is missing. */
	@Test
	public void publishUrbanRuralNewsThenTheTabListsIt() throws Exception {
		// Login comes first because the management area is hidden for a guest, as the focus-news
		// test checks.
		login();
		FragmentActivity tab = tab();
		tab.findViewById(R.id.tv_fuwuwang_guanli_chengxiang).performClick();
		// The hub and then the publish screen are built from the intents their callers recorded,
		// so each gets the extras set for it; the publish screen's class is checked first.
		Intent hub = shadowOf(tab).getNextStartedActivity();
		Activity guanli = Robolectric.buildActivity(FWCXGuanliActivity.class, hub).setup().get();
		guanli.findViewById(R.id.tv_fwchengxiang_guanli_fabu).performClick();
		Intent fabu = shadowOf(guanli).getNextStartedActivity();
		assertEquals(HuodongFaBuActivity.class.getName(), fabu.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(HuodongFaBuActivity.class, fabu).setup().get();
		// The empty form fails on the title first and toasts at once, so the toast is read without
		// await.
		a.findViewById(R.id.btn_fw_createnews_ok).performClick();
		assertEquals("请填写新闻标题", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_fw_createnews_name, "乡村振兴");
		type(a, R.id.et_fw_createnews_content1, "新农村");
		type(a, R.id.et_fw_createnews_bumen, "城乡部");
		TestServer.photo(a, R.id.iv_fw_createnews_avatar1);
		a.findViewById(R.id.btn_fw_createnews_ok).performClick();
		TestServer.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

		// A new tab instance fetches again, so it shows the item published a moment ago.
		tab = tab();
		tab.findViewById(R.id.tv_fuwuwang_chengxiang).performClick();
		ListView lv = (ListView) tab.findViewById(R.id.lv_fuwuwang_news);
		// Exactly one row means the list holds only the item this test published.
		TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		assertEquals("乡村振兴", text(row(lv, 0), R.id.tv_item_fuwu_news_title));
		assertEquals("城乡部", text(row(lv, 0), R.id.tv_item_fuwu_news_bumen));
	}

	/** The tab's start: 焦点 news from the server; 更多 lists them, a row opens the text; a guest sees no 管理. */
	@Test
	public void tabShowsFocusNewsAtTheStartAndTheirMoreList() throws Exception {
		// Type 3 places the item among the focus news that the tab loads at start, with no section
		// clicked.
		publish("团代会召开", "3");
		FragmentActivity tab = tab();
		ListView lv = (ListView) tab.findViewById(R.id.lv_fuwuwang_news);
		TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		assertEquals("团代会召开", text(row(lv, 0), R.id.tv_item_fuwu_news_title));
		// No login in this test, so the management area stays GONE.
		assertEquals(View.GONE, tab.findViewById(R.id.layout_fuwuwang_guanli).getVisibility());

		tab.findViewById(R.id.tv_fuwuwang_gengduo).performClick();
		Intent more = shadowOf(tab).getNextStartedActivity();
		// The more screen is built from the tab's recorded intent.
		Activity m = Robolectric.buildActivity(FWNewsMoreActivity.class, more).setup().get();
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) m.findViewById(R.id.ptrsw_fw_newsmore_list))
				.getRefreshableView();
		TestServer.await(() -> list.getAdapter() != null);
		list.performItemClick(null, 1, 1);// row 0 is the pull header
		Intent detail = shadowOf(m).getNextStartedActivity();
		Activity d = Robolectric.buildActivity(FWNewsDetailActivity.class, detail).setup().get();
		assertEquals("团代会召开", text(d.getWindow().getDecorView(), R.id.tv_fw_newsdetail_name));
		// The detail loads its body as HTML through loadDataWithBaseURL. The check wants the
		// stored paragraph and an image tag with an absolute http address.
		String html = shadowOf((android.webkit.WebView) d.findViewById(R.id.wv_fw_newsdetail)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<p>内容</p>") && html.contains("<img src=\"http://"));
	}

	/** 管理 → 置顶 / 添加banner / 添加焦点 / 删除, and an edit saved on back; the banner opens without 管理. */
	@Test
	public void manageANewsItem() throws Exception {
		login();
		// Two items of type 34, published in this order; row 1 of the list is the first one, so
		// the list shows the newest first.
		publish("青联活动", "34");
		publish("青联换届", "34");
		FWCSNewsDetailActivity d = openQinglian(1);// the older one
		assertEquals("青联活动", text(d.getWindow().getDecorView(), R.id.tv_fwcx_news_detail_name));
		// Pinning moves the older item to row 0, as the next reopening shows. manage waits for the
		// detail to finish, so each action needs a freshly opened detail.
		manage(d, R.id.tv_fw_newsdetail_addtop, "置顶成功");
		d = openQinglian(0);
		assertEquals("青联活动", text(d.getWindow().getDecorView(), R.id.tv_fwcx_news_detail_name));
		// Banner and focus are added to the same item, which stays in row 0.
		manage(d, R.id.tv_fw_newsdetail_addbanner, "添加成功");
		d = openQinglian(0);
		manage(d, R.id.tv_fw_newsdetail_addjiaodian, "添加成功");

		FragmentActivity tab = tab();// 焦点 now holds the copy, the banner the item
		ListView lv = (ListView) tab.findViewById(R.id.lv_fuwuwang_news);
		LinearLayout banner = (LinearLayout) tab.findViewById(R.id.layout_fuwuwang_banner);
		// Waits until the focus list and the banner each show one entry.
		TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1 && banner.getChildCount() == 1);
		assertEquals("青联活动", text(row(lv, 0), R.id.tv_item_fuwu_news_title));
		banner.getChildAt(0).performClick();
		Intent fromBanner = shadowOf(tab).getNextStartedActivity();
		Activity b = Robolectric.buildActivity(FWCSNewsDetailActivity.class, fromBanner).setup().get();
		assertEquals(View.INVISIBLE, b.findViewById(R.id.tv_headview_gzzuzhi_item_queren).getVisibility());

		d = openQinglian(0);
		// Editing the content and pressing back asks for confirmation. The positive button saves,
		// and row 1, the first item published, then holds the new text on the server.
		type(d, R.id.tv_fwcx_news_detail_content1, "改过的内容");
		d.findViewById(R.id.iv_headview_gzzuzhi_item_left).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认修改内容吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestServer.await(() -> "改过的内容".equals(s.db.byId("focusnew", "1").get("content1")));

		d = openQinglian(0);
		// Deleting the older item leaves the other one alone in row 0.
		manage(d, R.id.tv_fw_newsdetail_delete, "删除成功");
		d = openQinglian(0);
		assertEquals("青联换届", text(d.getWindow().getDecorView(), R.id.tv_fwcx_news_detail_name));
	}

	/** 基层动态管理 → 团组织注册申请; once the name is missing. */
	@Test
	public void applyToRegisterAGrassrootsOrganisation() throws Exception {
		login();
		FragmentActivity tab = tab();
		tab.findViewById(R.id.tv_fuwuwang_guanli_jcdt).performClick();
		Activity g = Robolectric.buildActivity(FWJCDTGuanliActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
		g.findViewById(R.id.tv_fw_jcdt_guanli_shenqing).performClick();
		// Each screen of this chain is built from the intent its caller recorded.
		Activity a = Robolectric.buildActivity(FWJCDTGuanliSQActivity.class, shadowOf(g).getNextStartedActivity()).setup().get();
		a.findViewById(R.id.btn_fw_jcdt_guanli_sq_ok).performClick();
		// The missing name is reported at once, before any request is sent.
		assertEquals("请填写组织名称", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_fw_jcdt_guanli_sq_name, "一中团委");
		type(a, R.id.et_fw_jcdt_guanli_sq_danwei, "市一中");
		type(a, R.id.et_fw_jcdt_guanli_sq_fuzeren, "李老师");
		type(a, R.id.et_fw_jcdt_guanli_sq_phone, "13800000000");
		type(a, R.id.et_fw_jcdt_guanli_sq_xinxi, "学校团组织");
		TestServer.photo(a, R.id.iv_fw_jcdt_guanli_sq_img);
		a.findViewById(R.id.btn_fw_jcdt_guanli_sq_ok).performClick();
		TestServer.await(() -> "申请成功，请等待审批".equals(ShadowToast.getTextOfLatestToast()));
		// The stored application has status 2 and records role1, the logged-in user, as its
		// author.
		assertEquals("2", s.db.first("groupapply", "groupname", "一中团委").get("status"));
		assertEquals("role1", s.db.first("groupapply", "groupname", "一中团委").get("username"));
	}

	/** 未审批 → the application → 同意; it moves to 已审批. */
	@Test
	public void approveAnApplication() throws Exception {
		login();
		// Seeds one application from another user directly on the server, so the approval screens
		// have something to list.
		post("group/auditAddGroup", "groupname", "二中团委", "unit", "市二中", "amongster", "王老师", "connection", "1",
				"instruction", "学校", "photo", "/javaServser/upload/x.jpg", "userid", "2", "username", "u2");
		Activity g = Robolectric.buildActivity(FWJCDTGuanliActivity.class).setup().get();
		// The level area is shown for the role 1 user logged in above.
		assertEquals(View.VISIBLE, g.findViewById(R.id.layout_fw_jcdt_guanli_level).getVisibility());
		g.findViewById(R.id.tv_fw_jcdt_guanli_shenpi).performClick();
		g.findViewById(R.id.tv_fw_jcdt_guanli_wei).performClick();
		// The pending list is built from the intent recorded by the hub's second click.
		Activity sp = Robolectric.buildActivity(FWJCDTGuanliSPActivity.class, shadowOf(g).getNextStartedActivity()).setup().get();
		ListView lv = (ListView) sp.findViewById(R.id.lv_fw_jcdt_guanli_sp);
		TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		// List items are plain strings built from the group name.
		assertEquals("二中团委申请成为基层组织", lv.getAdapter().getItem(0));
		// The detail screen is again built from the intent the list recorded.
		lv.performItemClick(null, 0, 0);
		Activity d = Robolectric.buildActivity(FWJCDTGuanliSPDetailActivity.class, shadowOf(sp).getNextStartedActivity()).setup().get();
		assertEquals("王老师", text(d.getWindow().getDecorView(), R.id.tv_fw_jcdt_guanli_sp_detail_fuzeren));
		d.findViewById(R.id.btn_fw_jcdt_guanli_sp_detail_yes).performClick();
		TestServer.await(() -> "审批成功".equals(ShadowToast.getTextOfLatestToast()));

		// The same hub, asked for the handled list, shows the application as agreed.
		g.findViewById(R.id.tv_fw_jcdt_guanli_yi).performClick();
		Activity yi = Robolectric.buildActivity(FWJCDTGuanliSPActivity.class, shadowOf(g).getNextStartedActivity()).setup().get();
		ListView done = (ListView) yi.findViewById(R.id.lv_fw_jcdt_guanli_sp);
		TestServer.await(() -> done.getAdapter() != null && done.getAdapter().getCount() == 1);
		assertEquals("已同意二中团委成为基层组织", done.getAdapter().getItem(0));
	}

	/** Back on 未审批, a row tapped before the refresh answers still opens its application. */
	@Test
	public void rowTappedWhileTheApplicationsRefresh() throws Exception {
		// No login here; the application is seeded straight on the server.
		post("group/auditAddGroup", "groupname", "四中团委", "unit", "u", "amongster", "a", "connection", "c",
				"instruction", "i", "photo", "", "userid", "2", "username", "u2");
		// The extra sp=wei selects the pending list without going through the hub.
		org.robolectric.android.controller.ActivityController<FWJCDTGuanliSPActivity> c = Robolectric.buildActivity(
				FWJCDTGuanliSPActivity.class, new Intent().putExtra("sp", "wei")).setup();
		ListView lv = (ListView) c.get().findViewById(R.id.lv_fw_jcdt_guanli_sp);
		TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		// Pausing and resuming starts the refresh, and the click follows at once without waiting
		// for its answer.
		c.pause().resume();
		lv.performItemClick(null, 0, 0);
		assertEquals(FWJCDTGuanliSPDetailActivity.class.getName(),
				shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
	}

	/** A dynamic published for an approved organisation, read from the tab's 基层动态 list. */
	@Test
	public void readGrassrootsDynamics() throws Exception {
		login();
		// Seeds an application and approves it on the server (applyid 1, status 1), so the publish
		// screen has an approved organisation to offer.
		post("group/auditAddGroup", "groupname", "三中团委", "unit", "u", "amongster", "a", "connection", "c",
				"instruction", "i", "photo", "", "userid", "2", "username", "u2");
		post("group/dealGroup", "applyid", "1", "status", "1", "dealuserid", "1", "dealusername", "admin");
		Activity g = Robolectric.buildActivity(FWJCDTGuanliActivity.class).setup().get();
		g.findViewById(R.id.tv_fw_jcdt_guanli_fabu).performClick();
		Activity f = Robolectric.buildActivity(FWJCDTFaBuActivity.class, shadowOf(g).getNextStartedActivity()).setup().get();
		android.widget.Spinner sp = (android.widget.Spinner) f.findViewById(R.id.sp_fwjcdtfabu_group);
		// Waits until the spinner's groups have loaded; the one approved group is then the only
		// choice.
		TestServer.await(() -> sp.getAdapter() != null);
		type(f, R.id.et_fwjcdtfabu_title, "五四表彰");
		type(f, R.id.et_fwjcdtfabu_content, "表彰优秀团员");
		f.findViewById(R.id.btn_fwjcdtfabu_ok).performClick();
		TestServer.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

		FragmentActivity tab = tab();
		ListView groups = (ListView) tab.findViewById(R.id.lv_fuwuwang_jcdt);
		TestServer.await(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 1);
		// The tab's grassroots list shows one entry, the approved group's name.
		assertEquals("三中团委", groups.getAdapter().getItem(0));
		groups.performItemClick(null, 0, 0);
		Activity list = Robolectric.buildActivity(JCDTListActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.lv_jicengdongtai_list);
		TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		lv.performItemClick(null, 0, 0);
		Activity d = Robolectric.buildActivity(JiCengDongTaiDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("五四表彰", text(d.getWindow().getDecorView(), R.id.tv_jicengdongtai_detail_title));
		// The dynamic's text reaches the detail through the web view's loaded HTML.
		assertTrue(shadowOf((android.webkit.WebView) d.findViewById(R.id.wv_jicengdongtai_detail)).getLastLoadDataWithBaseURL().data
				.contains("表彰优秀团员"));
	}

	/** 管理 → 分享 hands the item to the system share sheet. */
	@Test
	public void shareAnItem() throws Exception {
		login();
		// The detail screen is built directly from a bean passed as the "bean" extra, without
		// going through a list.
		com.dorsatro.tapp.bean.Association_Group g = new com.dorsatro.tapp.bean.Association_Group();
		g.setAg_Name("青年志愿者协会");
		g.setAg_Photo("/javaServser/upload/1_x.jpg");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), com.dorsatro.tapp.ui.xiehui.FWXHDetailActivity.class)
				.putExtra("bean", g);
		Activity d = Robolectric.buildActivity(com.dorsatro.tapp.ui.xiehui.FWXHDetailActivity.class, i).setup().get();
		d.findViewById(R.id.tv_headview_gzzuzhi_item_queren).performClick();
		// The share entry of the manage dialog starts a chooser; the ACTION_SEND intent sits
		// inside it under EXTRA_INTENT.
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_fw_newsdetail_fenxiang).performClick();
		Intent chooser = shadowOf(d).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("青年志愿者协会", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("共青团西安资讯分享，快来围观吧~"));
	}

	/** The server refuses a publish without a login ("999"): the screen says so. */
	@Test
	public void publishingAsAGuestIsRefused() throws Exception {
		// setUp left the user blank, so this publish goes out without a logged-in id; after the
		// refusal toast, the focusnew table must still be empty.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), HuodongFaBuActivity.class).putExtra("type", "3");
		Activity a = Robolectric.buildActivity(HuodongFaBuActivity.class, i).setup().get();
		type(a, R.id.et_fw_createnews_name, "t");
		type(a, R.id.et_fw_createnews_content1, "c");
		type(a, R.id.et_fw_createnews_bumen, "b");
		TestServer.photo(a, R.id.iv_fw_createnews_avatar1);
		a.findViewById(R.id.btn_fw_createnews_ok).performClick();
		TestServer.await(() -> "网络异常，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(s.db.table("focusnew").isEmpty());
	}

	// ---------------------------------------------------------------------------------------------------

	/** Logs in as the app does: the guest's personal page (GeRenFragment2), role1's account (GetRole(1, 2): 服务网管理). */
	private static void login() throws Exception {
		// Uses the real login fragment, so CommonEntity.user gets every field a login sets. It
		// waits for role 1 because the reply arrives asynchronously.
		FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GeRenFragment2()).commit();
		page.getSupportFragmentManager().executePendingTransactions();
		type(page, R.id.et_geren_login_name, "role1");
		type(page, R.id.et_geren_login_pwd, "123456");
		page.findViewById(R.id.btn_geren_login).performClick();
		TestServer.await(() -> "1".equals(CommonEntity.user.getRole()));
	}

	/** Tab 1 as MainActivity shows it: FuWuWangFragment added to the main frame. */
	private static FragmentActivity tab() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FuWuWangFragment()).commit();
		// Runs the commit at once, so the tab's views can be found as soon as this returns.
		host.getSupportFragmentManager().executePendingTransactions();
		return host;
	}

	/** Opens row n of the tab's 青联 list. */
	private FWCSNewsDetailActivity openQinglian(int n) throws Exception {
		FragmentActivity tab = tab();
		tab.findViewById(R.id.tv_fuwuwang_qinglian).performClick();
		ListView lv = (ListView) tab.findViewById(R.id.lv_fuwuwang_news);
		// Waits until row 0 is a focus-news bean of type 34 and row n exists, so the test never
		// clicks a list that still shows the start page's rows.
		TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > n
				&& lv.getAdapter().getItem(0) instanceof com.dorsatro.tapp.bean.Html_FocusNew
				&& ((com.dorsatro.tapp.bean.Html_FocusNew) lv.getAdapter().getItem(0)).getHf_Type() == 34);
		lv.performItemClick(null, n, n);
		Intent i = shadowOf(tab).getNextStartedActivity();
		// Items opened from this list carry no isFrom_Jiaodian extra.
		assertTrue(i.getStringExtra("isFrom_Jiaodian") == null);
		return Robolectric.buildActivity(FWCSNewsDetailActivity.class, i).setup().get();
	}

	private static void manage(Activity d, int action, String toast) throws Exception {
		// The header's right-hand action opens the manage dialog, and the chosen action is looked
		// up in that dialog's window.
		d.findViewById(R.id.tv_headview_gzzuzhi_item_queren).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getWindow().findViewById(action).performClick();
		// Waits for both the toast and the detail finishing, then resets the toast shadow.
		// Otherwise a later call expecting the same text, such as the two "添加成功" calls, would
		// match the old toast at once.
		TestServer.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && d.isFinishing());
		ShadowToast.reset();
	}

	private void publish(String title, String type) throws Exception {
		// Encodes a blank 8×8 JPEG as Base64 text for photo1, so each published item has one
		// picture.
		java.io.ByteArrayOutputStream jpg = new java.io.ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
		String photo = java.util.Base64.getEncoder().encodeToString(jpg.toByteArray());
		// Only title and type vary between calls; every other field is fixed.
		post("service/publishFocusNew", "title", title, "type", type, "content1", "内容", "content2", "", "content3", "",
				"photo1", photo, "photo2", "", "photo3", "", "userid", "1", "top", "1", "isactivity", "0", "sector", "团委");
	}

	private String post(String path, String... kv) throws Exception {
		// Every direct post must answer "0"; any other reply fails the test at that call.
		String reply = TestServer.post(s, path, kv);
		assertEquals("0", reply);
		return reply;
	}

	/**
	 * Casts to EditText, so an id that belongs to a view of another type fails here with a
	 * ClassCastException.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static View row(ListView lv, int n) {
		// Builds a new row view from the adapter instead of reading one on screen, so it works
		// even when the ListView has not laid that row out.
		return lv.getAdapter().getView(n, null, lv);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
