/*
 * Drives the service tab's job, news, training and project flows through their real screens
 * against a stub server started fresh for each test, asserting on toasts, view state and the
 * stub's database tables. Each test logs in by replacing the static CommonEntity.user, starts a
 * screen, fills and clicks it, then follows the intent it fired with next to reach the following
 * screen. Server replies arrive asynchronously, so any step that depends on a reply first waits
 * through TestServer.await for the list, text or toast it expects. Checks that fail before any
 * request is sent are asserted directly on the latest toast, without waiting. Because the
 * logged-in user is static, tearDown resets it so the next test begins as a guest.
 */
package com.dorsatro.tapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.UserInfo;
import com.dorsatro.tapp.fragment.fuwu2.FuWuWangFragment2;
import com.dorsatro.tapp.ui.fuwu.FWCYDSFabuActivity;
import com.dorsatro.tapp.ui.fuwu.FWCYGRFabuActivity;
import com.dorsatro.tapp.ui.fuwu.FWCYListActivity;
import com.dorsatro.tapp.ui.fuwu.FWCYListActivity2;
import com.dorsatro.tapp.ui.fuwu.FWCYShenpiListActivity;
import com.dorsatro.tapp.ui.fuwu.FWJYListActivity;
import com.dorsatro.tapp.ui.fuwu.FWMyActivity;
import com.dorsatro.tapp.ui.fuwu.FWPXListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The service tab's jobs, driven through its screens against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
	/**
	 * Stub server for the current test; its db field is read to check which rows a flow stored or
	 * removed.
	 */
	private StubServer s;

	/**
	 * Runs before every test, so each test starts with a server of its own and empty tables.
	 */
	@Before
	public void setUp() throws Exception {
		s = TestServer.start();
	}

	@After
	public void tearDown() {
		// CommonEntity.user is static and outlives the test instance; resetting it keeps one
		// test's login from reaching the next.
		CommonEntity.user = new UserInfo();
		TestServer.stop(s);
	}

	/** Role "6" manages the service network (DataTool.GetRole(6, 2)); "20" is an ordinary user. */
	private static void login(String id, String role) {
		// A fresh UserInfo each time, so fields set by an earlier login never carry over to the
		// new user.
		CommonEntity.user = new UserInfo();
		CommonEntity.user.setId(id);
		CommonEntity.user.setRole(role);
		CommonEntity.user.setRealname("用户" + id);
		CommonEntity.user.setGroupname("西安团市委");
	}

	/**
	 * setup() takes the activity through create, start and resume, so its views exist and its load
	 * requests are sent before it returns.
	 */
	private static <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** Starts the screen that the activity started last. */
	private static Activity next(Activity from) {
		// getNextStartedActivity removes the intent it returns, so each start fired by from can be
		// followed once; if from started nothing, i is null and the next line fails.
		Intent i = shadowOf(from).getNextStartedActivity();
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
			return start(c, i);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Works for EditText as well, since it is a TextView.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void awaitToast(String text) throws InterruptedException {
		TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Opens the first row of a pull-to-refresh list once the reply has filled it (row 0 is its header). */
	private static Activity openFirst(Activity a, int listId) throws InterruptedException {
		// The pull-to-refresh view wraps a plain ListView, and that inner list holds both the
		// header rows and the adapter.
		ListView lv = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
		// The count includes header views, so with one header the list only holds data once the
		// count reaches 2.
		TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount());
		// Flat positions count headers first; with one header the first data row is position 1,
		// which is exactly the header count.
		lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
		return next(a);
	}

	/** Opens the first entry of an approval list's group (0 waiting, 1 done) once the reply has filled it. */
	private static Activity openEntry(Activity a, int listId, int group) throws InterruptedException {
		ExpandableListView elv = (ExpandableListView) a.findViewById(listId);
		// Waiting on the group's own child count keeps the click from landing before the reply
		// fills that group.
		TestServer.await(() -> elv.getExpandableListAdapter().getChildrenCount(group) > 0);
		elv.expandGroup(group);
		// With earlier groups collapsed, each group header takes one flat position, so group g's
		// first child sits at g + 1: group 0 gives position 1, group 1 gives position 2 (group 0
		// at 0, group 1 at 1).
		elv.performItemClick(null, group + 1, 0);
		return next(a);
	}

	/** The service tab (MainActivity's select(2)) in a host screen. */
	private static FragmentActivity tab() {
		// A bare FragmentActivity hosts the fragment, so the tab is tested without the rest of the
		// main screen.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FuWuWangFragment2()).commit();
		// Commits are otherwise deferred; running them now creates the fragment's views before the
		// caller looks them up.
		host.getSupportFragmentManager().executePendingTransactions();
		return host;
	}

	/** The service tab opens the lists by type, the service hub and the other modules' hubs. */
	@Test
	public void serviceTab() {
		FragmentActivity host = tab();
		click(host, R.id.tv_fuwu_jiuye_gengduo_jianzhi);
		// Each click fires one intent, read back in order before the next click.
		Intent i = shadowOf(host).getNextStartedActivity();
		assertEquals(FWJYListActivity.class.getName(), i.getComponent().getClassName());
		// The default 999 makes a missing extra fail the check instead of reading as 0.
		assertEquals(1, i.getIntExtra("i", 999));
		click(host, R.id.tv_fuwu2_xiehui_guanli);
		// The class name is compared as a string, so the test needs no reference to that class.
		assertEquals("com.dorsatro.tapp.ui.xiehui.FWXHGuanliActivity",
				shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		click(host, R.id.tv_headview_geren_item_right);
		assertEquals(FWMyActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Returns the filled job form unsubmitted, so callers can change a field, pick a type or test
	 * the checks before clicking OK.
	 */
	private Activity fabuJob(String title) {
		FWMyActivity my = start(FWMyActivity.class, null);
		click(my, R.id.tv_fuwumy_fabuxinxi3);
		Activity a = next(my);
		type(a, R.id.et_fwjy_fabu_title, title);
		type(a, R.id.et_fwjy_fabu_gongsimingcheng, "西安软件公司");
		type(a, R.id.et_fwjy_fabu_gongzuodidian, "高新区");
		type(a, R.id.et_fwjy_fabu_zhaopinzhiwei, "测试");
		type(a, R.id.et_fwjy_fabu_fulidaiyu, "五险一金");
		type(a, R.id.et_fwjy_fabu_lianxiyouxiang, "hr@example.com");
		type(a, R.id.et_fwjy_fabu_lianxidianhua, "029-1234567");
		type(a, R.id.et_fwjy_fabu_lianxiren, "王经理");
		type(a, R.id.et_fwjy_fabu_zhiweimiaoshu, "软件测试");
		type(a, R.id.et_fwjy_fabu_gongsijieshao, "一家软件公司");
		return a;
	}

	/** A job ad waits for approval, is approved, then shows in its list and opens. */
	@Test
	public void postApproveAndFindJob() throws Exception {
		login("5", "20");
		Activity fabu = fabuJob("招聘测试工程师");
		// No type button is clicked, so the post keeps the form's default type, which the detail
		// later shows.
		click(fabu, R.id.btn_fwjy_fabu_ok);
		awaitToast("发布成功,请等待审核");
		// The form closes itself once the post succeeds.
		assertTrue(fabu.isFinishing());

		login("1", "6");
		FWMyActivity my = start(FWMyActivity.class, null);
		click(my, R.id.tv_fuwumy_xinxishenpi3);
		// Group 0 holds the entries still waiting, where the new post is.
		Activity sp = openEntry(next(my), R.id.elv_fuwu_jiuyeshenpi_list, 0);
		// The detail loads its record by request; approving before the title arrives would act on
		// an empty screen.
		TestServer.await(() -> "招聘测试工程师".equals(text(sp, R.id.tv_fwjysp_detail_title)));
		click(sp, R.id.btn_fwjysp_detail_yes);
		awaitToast("审批完成");

		// Extra i selects the list type, and 0 is the one that holds the full-time post approved
		// above.
		Activity list = start(FWJYListActivity.class, new Intent().putExtra("i", 0));
		Activity detail = openFirst(list, R.id.ptrsw_fwjy_list);
		assertEquals("招聘测试工程师", text(detail, R.id.tv_fwjy_detail_title));
		// The form was left on its default type, so the detail reports the full-time type.
		assertEquals("全职", text(detail, R.id.tv_fwjy_detail_type));
	}

	/** Employment news from the hub's 创建动态 (type 1) is listed by the tab's 就业 新闻 and opens. */
	@Test
	public void employmentNewsFromTheTab() throws Exception {
		login("1", "6");
		FWMyActivity my = start(FWMyActivity.class, null);
		click(my, R.id.tv_fuwumy_news_create_jiuye);
		Activity fabu = next(my);
		type(fabu, R.id.et_fw_createnews_name, "青年招聘会");
		type(fabu, R.id.et_fw_createnews_content1, "周六在青年中心");
		type(fabu, R.id.et_fw_createnews_bumen, "团市委");
		// The news form is also given a picture for its avatar view before it is submitted.
		TestServer.photo(fabu, R.id.iv_fw_createnews_avatar1);
		click(fabu, R.id.btn_fw_createnews_ok);
		awaitToast("发布成功");

		FragmentActivity tab = tab();
		// The tab's news link opens the news list, whose first row must be the item just
		// published.
		click(tab, R.id.tv_fuwu_jiuye_gengduo_news);
		Activity detail = openFirst(next(tab), R.id.ptrsw_fw_newsmore_list);
		assertEquals("青年招聘会", text(detail, R.id.tv_fw_newsdetail_name));
	}

	/** A bad e-mail is refused before anything is sent; the 企业直聘 option is for managers only. */
	@Test
	public void jobFormChecks() {
		login("5", "20");
		Activity fabu = fabuJob("招聘");
		// Role 20 is not a manager, so the direct-hire option is present but hidden.
		assertEquals(View.INVISIBLE, fabu.findViewById(R.id.rb_fwjy_fabu_zhipin).getVisibility());
		// Only the e-mail is made invalid, so the refusal can come from nothing but the address
		// check.
		type(fabu, R.id.et_fwjy_fabu_lianxiyouxiang, "hr.example.com");
		click(fabu, R.id.btn_fwjy_fabu_ok);
		// The format check runs on the screen before any request, so the toast is already there
		// and needs no wait.
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		// An empty table proves the refused form stored nothing on the server.
		assertTrue(s.db.table("servicejob").isEmpty());
	}

	/** A manager publishes a training; a user finds it and signs up; a guest is sent to log in. */
	@Test
	public void publishTrainingAndSignUp() throws Exception {
		login("1", "6");
		FWMyActivity my = start(FWMyActivity.class, null);
		click(my, R.id.tv_fuwumy_fabuxinxi1);
		Activity fabu = next(my);
		type(fabu, R.id.et_fwpxxx_fabu_title, "电商创业培训");
		type(fabu, R.id.et_fwpxxx_fabu_danwei, "团市委");
		type(fabu, R.id.et_fwpxxx_fabu_faburen, "张老师");
		type(fabu, R.id.et_fwpxxx_fabu_content, "网店运营");
		type(fabu, R.id.et_fwpxxx_fabu_didian, "青年中心");
		type(fabu, R.id.et_fwpxxx_fabu_sum, "30");
		((TextView) fabu.findViewById(R.id.tv_fwpxxx_fabu_stime)).setText("2027-01-05 09:00");
		((TextView) fabu.findViewById(R.id.tv_fwpxxx_fabu_etime)).setText("2027-01-06 17:00");
		// The two time fields are TextViews filled by a picker, so they are set directly above
		// rather than through type, which casts to EditText.
		click(fabu, R.id.btn_fwpxxx_fabu_ok);
		awaitToast("发布成功");

		// An empty user acts as a guest; the list can still be opened, but applying must be
		// refused.
		CommonEntity.user = new UserInfo();
		Activity guest = openFirst(start(FWPXListActivity.class, new Intent().putExtra("i", 0)), R.id.ptrsw_fwpx_list);
		click(guest, R.id.btn_fwpxxinxi_detail_apply);
		// The login check runs before any request, so the toast is read at once.
		assertEquals("你还未登录，请先登录", ShadowToast.getTextOfLatestToast());

		login("7", "20");
		Activity detail = openFirst(start(FWPXListActivity.class, new Intent().putExtra("i", 0)), R.id.ptrsw_fwpx_list);
		assertEquals("电商创业培训", text(detail, R.id.tv_fwpxxinxi_detail_name));
		click(detail, R.id.btn_fwpxxinxi_detail_apply);
		Activity bm = next(detail);
		type(bm, R.id.et_woyaobaoming_realname, "李明");
		((TextView) bm.findViewById(R.id.tv_fw_woyaobaoming_minzu)).setText("汉族");
		type(bm, R.id.et_woyaobaoming_jiguan, "陕西西安");
		type(bm, R.id.et_woyaobaoming_shenfenzheng, "610102200001010011");
		click(bm, R.id.btn_fw_woyaobaoming_ok);
		// Birth date is left out on purpose; the form refuses to send until it is set.
		assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
		((TextView) bm.findViewById(R.id.tv_fw_woyaobaoming_birth)).setText("2000-1-1");
		click(bm, R.id.btn_fw_woyaobaoming_ok);
		awaitToast("报名成功，请等待审核");
		// The same form sent again must be rejected by the server as a repeat sign-up.
		click(bm, R.id.btn_fw_woyaobaoming_ok);
		awaitToast("您已经报过名了，请不要重复报名");
	}

	/** The manager approves a sign-up; the count shows it and the user finds it among his trainings. */
	@Test
	public void approveSignUp() throws Exception {
		// Reuses the whole publish-and-sign-up flow on this test's own server, so exactly one
		// pending sign-up exists afterwards.
		publishTrainingAndSignUp();
		login("1", "6");
		FWMyActivity my = start(FWMyActivity.class, null);
		click(my, R.id.tv_fuwumy_baominshenpi1);
		Activity list = next(my);
		ListView lv = (ListView) list.findViewById(R.id.lv_fuwu_baominshenpi_list);
		// Waiting for exactly one row also checks that no duplicate sign-up was stored.
		TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		// A plain ListView with no header, so the first row is position 0.
		lv.performItemClick(null, 0, 0);
		Activity sp = next(list);
		TestServer.await(() -> "李明".equals(text(sp, R.id.et_fwpxshenpi_detail_realname)));
		click(sp, R.id.btn_fwpxshenpi_detail_yes);
		awaitToast("审批完成");
		// The sign-up's ID number must not show up in TestServer's log after approval.
		assertFalse(TestServer.logged("610102200001010011"));

		login("7", "20");
		my = start(FWMyActivity.class, null);
		click(my, R.id.tv_fuwumy_wocanjiadexinxi1);
		Activity mine = next(my);
		ListView joined = (ListView) mine.findViewById(R.id.lv_fuwu_wocanjiadepeixun);
		TestServer.await(() -> joined.getAdapter() != null && joined.getAdapter().getCount() == 1);
		joined.performItemClick(null, 0, 0);
		Activity detail = next(mine);
		// After approval the training's sign-up count reads 1.
		TestServer.await(() -> "报名人数：1".equals(text(detail, R.id.tv_fwpxxinxi_detail_yibaominrenshu)));
		// A user who has already joined sees no apply button.
		assertEquals(View.GONE, detail.findViewById(R.id.btn_fwpxxinxi_detail_apply).getVisibility());
	}

	/**
	 * Reaches the project form from the hub; with ad true the product-ad option is chosen first,
	 * which makes the form use its ad fields.
	 */
	private Activity fabuChuangye(boolean ad) {
		FWMyActivity my = start(FWMyActivity.class, null);
		click(my, R.id.tv_fuwumy_fabuxinxi2);
		Activity a = next(my);
		if (ad) {
			click(a, R.id.rb_fwcy_fabu_dianshangad);
		}
		// Name is left empty so callers can test the required-name check before typing it.
		return fill(a, ad);
	}

	/** Fills a project or product-ad form but for its name. */
	private static Activity fill(Activity a, boolean ad) {
		// The two id arrays list the same five fields in the same order for each form, and values
		// is indexed in step with them.
		int[] ids = ad ? new int[] { R.id.et_fwcy_ds_fabu_leixing, R.id.et_fwcy_ds_fabu_yongtu, R.id.et_fwcy_ds_fabu_phone,
				R.id.et_fwcy_ds_fabu_people, R.id.et_fwcy_ds_fabu_miaoshu }
				: new int[] { R.id.et_fwcy_gr_fabu_leixing, R.id.et_fwcy_gr_fabu_yongtu, R.id.et_fwcy_gr_fabu_phone,
						R.id.et_fwcy_gr_fabu_people, R.id.et_fwcy_gr_fabu_miaoshu };
		String[] values = { "农产品", "城市居民", "13800000000", "赵青", "有机蔬菜" };
		for (int i = 0; i < ids.length; i++) {
			type(a, ids[i], values[i]);
		}
		return a;
	}

	/** A personal project needs its name; once posted and approved it is listed. */
	@Test
	public void postAndApproveProject() throws Exception {
		login("5", "20");
		Activity fabu = fabuChuangye(false);
		// Every field but the name is filled, so the refusal must come from the missing name.
		click(fabu, R.id.btn_fwcy_gr_fabu_ok);
		assertEquals("项目名称不能为空", ShadowToast.getTextOfLatestToast());
		type(fabu, R.id.et_fwcy_gr_fabu_name, "青年农场");
		click(fabu, R.id.btn_fwcy_gr_fabu_ok);
		awaitToast("发布成功");

		login("1", "6");
		Activity cy = start(FWCYShenpiListActivity.class, null);
		// The first layout leads to personal projects, the second (used for product ads below) to
		// ads.
		click(cy, R.id.layout_chuangyeshenpi_list1);
		Activity sp = openEntry(next(cy), R.id.elv_fuwu_grxmsp_list, 0);
		// The detail prefixes the name with its label, so the wait compares the whole labelled
		// text.
		TestServer.await(() -> "项目名称：青年农场".equals(text(sp, R.id.tv_fwcy_grspdetail_name)));
		click(sp, R.id.btn_fwcy_grspdetail_yes);
		awaitToast("审批完成");

		// FWCYListActivity lists projects; its first row is the project just approved.
		Activity detail = openFirst(start(FWCYListActivity.class, null), R.id.ptrsw_fwcy_list);
		assertEquals("青年农场", text(detail, R.id.tv_fwcy_gr_detail_name));
	}

	/** The project and product-ad forms of their own keep a comma typed in a field inside that field. */
	@Test
	public void ownFormsKeepACommaInItsField() throws Exception {
		login("5", "20");
		// Each form is started directly rather than from the hub, and fill writes the same values
		// as the hub flow.
		Activity gr = fill(start(FWCYGRFabuActivity.class, null), false);
		type(gr, R.id.et_fwcy_gr_fabu_name, "青年农场,二期");
		click(gr, R.id.btn_fwcy_gr_fabu_ok);
		Activity ds = fill(start(FWCYDSFabuActivity.class, null), true);
		type(ds, R.id.et_fwcy_ds_fabu_name, "秦岭蜂蜜,槐花");
		click(ds, R.id.btn_fwcy_ds_fabu_ok);
		// Both sends are asynchronous; waiting for one row in each table means both reached the
		// server.
		TestServer.await(() -> s.db.table("userproject").size() == 1 && s.db.table("userprojectdct").size() == 1);
		// The ASCII comma typed in the name comes back as a full-width comma, and the stored name
		// stays whole.
		assertEquals("青年农场，二期", s.db.table("userproject").get(0).get("ppProjectName"));
		assertEquals("秦岭蜂蜜，槐花", s.db.table("userprojectdct").get(0).get("peProductName"));
	}

	/** A picture from a gallery that gives no file path leaves the form usable. */
	@Test
	public void projectPictureWithoutFilePath() throws Exception {
		login("5", "20");
		Activity fabu = fabuChuangye(false);
		click(fabu, R.id.iv_fwcy_gr_fabu_avatar);
		// Chooses the dialog's item at index 1, which starts a picker for a result.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(fabu).getNextStartedActivityForResult().intent;
		// A documents-provider content URI carries no file path, which is the case under test.
		shadowOf(fabu).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A1")));
		type(fabu, R.id.et_fwcy_gr_fabu_name, "青年农场");
		click(fabu, R.id.btn_fwcy_gr_fabu_ok);
		// Succeeding here shows the form still submits after such a picture.
		awaitToast("发布成功");
	}

	/** A product ad, once approved, is listed; the manager stops it and it is gone. */
	@Test
	public void stopProductAd() throws Exception {
		login("5", "20");
		Activity fabu = fabuChuangye(true);
		type(fabu, R.id.et_fwcy_ds_fabu_name, "秦岭蜂蜜");
		click(fabu, R.id.btn_fwcy_ds_fabu_ok);
		awaitToast("发布成功");

		login("1", "6");
		Activity cy = start(FWCYShenpiListActivity.class, null);
		// The second layout leads to the product-ad approval list.
		click(cy, R.id.layout_chuangyeshenpi_list2);
		Activity sp = openEntry(next(cy), R.id.elv_fuwu_dssp_list, 0);
		TestServer.await(() -> "产品名称：秦岭蜂蜜".equals(text(sp, R.id.tv_fwcy_dssp_detail_name)));
		click(sp, R.id.btn_dssp_detail_yes);
		awaitToast("审批完成");

		// FWCYListActivity2 lists product ads; its first row is the ad just approved.
		Activity detail = openFirst(start(FWCYListActivity2.class, null), R.id.ptrsw_fwcy_list2);
		click(detail, R.id.btn_fwcy_ds_detail_stop);
		awaitToast("叫停成功");
		// After a successful stop the detail closes itself.
		assertTrue(detail.isFinishing());
		// Stopping deletes the ad's row rather than marking it.
		assertTrue(s.db.table("userprojectdct").isEmpty());
	}

	/** My job posts are listed by type, waiting ones too; a guest is asked to log in. */
	@Test
	public void myJobPosts() throws Exception {
		// Starts as a guest; the my-posts link must ask for a login and open nothing.
		CommonEntity.user = new UserInfo();
		FWMyActivity my = start(FWMyActivity.class, null);
		click(my, R.id.tv_fuwumy_wofabudexinxi3);
		assertEquals("你还未登录，请先登录", ShadowToast.getTextOfLatestToast());

		login("5", "20");
		my = start(FWMyActivity.class, null);
		// Role 20 does not see the approval section of the hub.
		assertEquals(View.GONE, my.findViewById(R.id.layout_fuwumy_xinxishenpi).getVisibility());
		click(my, R.id.tv_fuwumy_fabuxinxi1);
		// The first publish link, for trainings, is refused to role 20, while the job form below
		// is open to it.
		assertEquals("你没有权限", ShadowToast.getTextOfLatestToast());
		Activity fabu = fabuJob("兼职家教");
		// Picks the part-time type, so the post lands in the part-time group of the user's list.
		click(fabu, R.id.rb_fwjy_fabu_jianzhi);
		click(fabu, R.id.btn_fwjy_fabu_ok);
		awaitToast("发布成功,请等待审核");
		my = start(FWMyActivity.class, null);
		click(my, R.id.tv_fuwumy_wofabudexinxi3);
		Activity mine = next(my);
		// Group 1 is where the part-time post shows, still waiting for approval.
		Activity detail = openEntry(mine, R.id.elv_fuwu_wofabudejiuyelist, 1);
		assertEquals("兼职家教", text(detail, R.id.tv_fwjy_detail_title));
	}
}
