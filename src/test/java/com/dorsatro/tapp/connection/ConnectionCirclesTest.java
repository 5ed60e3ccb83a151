/*
 * Runs the first-generation connection screens, the classes ending in 1, under Robolectric against
 * the stub server. Covered are creating and approving circles, publishing an activity in one's own
 * circle, and joining circles and activities through the real-name form. The tests also approve
 * those requests and browse them from the LianXiWangFragment tab. Each test builds screens
 * directly from the intents the previous screen started and waits on the main looper for replies
 * before checking toasts, list rows or stub rows. Besides the static CommonEntity.user, the static
 * DataTool.qzList1 holds the user's circles across screens, so it is cleared before and after each
 * test.
 */
package com.dorsatro.tapp.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.UserInfo;
import com.dorsatro.tapp.fragment.LianXiWangFragment;
import com.dorsatro.tapp.fragment.re.ui.LXHDCYShenpiActivity1;
import com.dorsatro.tapp.fragment.re.ui.LXHDCYShenpiDetailActivity1;
import com.dorsatro.tapp.fragment.re.ui.LXHDDetailActivity1;
import com.dorsatro.tapp.fragment.re.ui.LXHDDetailChengYuanListActivity1;
import com.dorsatro.tapp.fragment.re.ui.LXHDFabuActivity1;
import com.dorsatro.tapp.fragment.re.ui.LXHDShengQingjiaruActivity1;
import com.dorsatro.tapp.fragment.re.ui.LXMYHDguanliActivity1;
import com.dorsatro.tapp.fragment.re.ui.LXMYQuanziActivity1;
import com.dorsatro.tapp.fragment.re.ui.LXQZCYShenpiActivity1;
import com.dorsatro.tapp.fragment.re.ui.LXQZCYShenpiDetailActivity1;
import com.dorsatro.tapp.fragment.re.ui.LXQZDetailActivity1;
import com.dorsatro.tapp.fragment.re.ui.LXQZFabuActivity1;
import com.dorsatro.tapp.fragment.re.ui.LXQZListActivity1;
import com.dorsatro.tapp.fragment.re.ui.LXQZShengQingjiaruActivity1;
import com.dorsatro.tapp.fragment.re.ui.LXQZShenpiDeatilActivity1;
import com.dorsatro.tapp.fragment.re.ui.LXQZShenpiListActivity1;
import com.dorsatro.tapp.fragment.re.ui.LianXiMyActivity1;
import com.dorsatro.tapp.ui.lianxi3.LXQZDetailActivity3;
import com.dorsatro.tapp.ui.lianxi3.LXQZSPListActivity;
import com.dorsatro.tapp.util.DataTool;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import stubserver.StubServer;

/** Connection tab, generation 1: circles and activities with their join requests. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionCirclesTest {
	private StubServer s;

	@Before
	public void setUp() throws Exception {
		s = TestServer.start();
		// qzList1 is static and filled by LianXiMyActivity1; clearing it keeps size checks such as
		// the one-circle wait exact in every test.
		DataTool.qzList1.clear();
	}

	@After
	public void tearDown() {
		// Resets the static user so the next test starts with an empty UserInfo.
		CommonEntity.user = new UserInfo();
		DataTool.qzList1.clear();
		TestServer.stop(s);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static void awaitToast(String text) throws InterruptedException {
		TestServer.await(() -> text.equals(toast()));
	}

	/** Publishes a generation-1 activity in user 1's circle through LianXiMyActivity1 and LXHDFabuActivity1. */
	private Db.Row publishActivity(Db.Row circle) throws Exception {
		Lx.login("1", "0");
		LianXiMyActivity1 my = Robolectric.buildActivity(LianXiMyActivity1.class).setup().get();
		// The hub fills qzList1 from a server reply, and the create button needs it, so the test
		// first waits for user 1's single circle.
		TestServer.await(() -> DataTool.qzList1.size() == 1);
		Lx.click(my, R.id.layout_lxmy_createhuodong1);
		Intent next = shadowOf(my).getNextStartedActivity();
		// The publish screen is built from the intent the hub started, so it receives whatever the
		// hub passes along.
		LXHDFabuActivity1 a = Robolectric.buildActivity(LXHDFabuActivity1.class, next).setup().get();
		Lx.setText(a, R.id.et_lxhd_fabu_name1, "篮球赛");
		Lx.setText(a, R.id.tv_lxhd_fabu_stime1, "2026年12月20日 09:00");
		Lx.setText(a, R.id.tv_lxhd_fabu_etime1, "2026年12月20日 12:00");
		Lx.setText(a, R.id.et_lxhd_fabu_didian1, "体育馆");
		// Everything but the description is filled, so this click checks the description rule.
		Lx.click(a, R.id.btn_lxhd_fabu1);
		assertEquals("请填写活动描述", toast());
		Lx.setText(a, R.id.et_lxhd_fabu_huodongmiaoshu1, "三对三");
		Lx.takePhoto(a);
		Lx.click(a, R.id.btn_lxhd_fabu1);
		awaitToast("发布成功");
		// Only one activity is published per test, so row 0 is this one.
		return s.db.table("conn_activity").get(0);
	}

	/** Signs user 2 up for the activity through its detail screen and the real-name form. */
	private void join(Db.Row activity) throws Exception {
		Lx.login("2", "5");
		LXHDDetailActivity1 d = Robolectric.buildActivity(LXHDDetailActivity1.class, detailIntent(activity)).setup().get();
		Lx.click(d, R.id.btn_lx_hd_detail1);
		// The form starts only after a server round trip, hence the wait for an intent.
		TestServer.await(() -> shadowOf(d).peekNextStartedActivity() != null);
		LXHDShengQingjiaruActivity1 f = Robolectric.buildActivity(LXHDShengQingjiaruActivity1.class,
				shadowOf(d).getNextStartedActivity()).setup().get();
		Lx.settle();
		// An empty form must be refused with the name-required message.
		Lx.click(f, R.id.btn_shenqingjiaruzygfzz1);
		assertEquals("姓名不能为空", toast());
		Lx.setText(f, R.id.et_shanjizuzhi_detail2_realname1, "张三");
		Lx.setText(f, R.id.et_shanjizuzhi_detail2_minzu1, "汉族");
		Lx.setText(f, R.id.et_shanjizuzhi_detail2_jiguan1, "陕西西安");
		// The ID number typed here must never reach the log; the approval tests check that with
		// TestServer.logged.
		Lx.setText(f, R.id.et_shanjizuzhi_detail2_shenfenzheng1, "610100200001010011");
		Lx.setText(f, R.id.et_shanjizuzhi_detail2_birth1, "2000-1-1");
		Lx.click(f, R.id.btn_shenqingjiaruzygfzz1);
		awaitToast("加入成功");
	}

	/**
	 * Builds the extra the lists pass to the detail screen; only id, name, creator id and avatar
	 * url are copied into the bean.
	 */
	private Intent detailIntent(Db.Row activity) {
		Intent i = new Intent();
		// as the lists build it from the record (LXHDBean1)
		com.dorsatro.tapp.fragment.re.bean.LXHDBean1 b = new com.dorsatro.tapp.fragment.re.bean.LXHDBean1();
		b.setId(activity.get("id"));
		b.setName(activity.get("name"));
		b.setCreatepeopleid(activity.get("createpeopleid"));
		b.setAvatarurl(activity.get("avatarurl"));
		i.putExtra("lxhdbean", b);
		return i;
	}

	@Test
	public void createCircleAndApproveIt() throws Exception {
		Lx.login("1", "0");
		LXQZFabuActivity1 a = Robolectric.buildActivity(LXQZFabuActivity1.class).setup().get();
		Lx.click(a, R.id.btn_lxqz_fabu1);
		// The name is checked first, so an empty form gives the name message.
		assertEquals("圈子名称不能为空", toast());
		Lx.setText(a, R.id.et_lxqz_fabu_name1, "羽毛球圈");
		Lx.setText(a, R.id.et_lxqz_fabu_huodongmiaoshu1, "每周打球");
		Lx.takePhoto(a);
		Lx.click(a, R.id.btn_lxqz_fabu1);
		awaitToast("发布成功");
		// ca_Status 2 marks a new circle as waiting for approval.
		assertEquals("2", s.db.table("circle").get(0).get("ca_Status"));

		// a role with module 3 approves it from 我的圈子和活动's 圈子审批 - 未审批
		LianXiMyActivity1 my = Robolectric.buildActivity(LianXiMyActivity1.class).setup().get();
		// Two clicks: the approval entry, then its not-yet-approved sub-entry, which starts the
		// list screen.
		Lx.click(my, R.id.layout_lxmy_quanzishenpi1);
		Lx.click(my, R.id.tv_lxmy_quanzishenpi11);
		LXQZSPListActivity sp = Robolectric.buildActivity(LXQZSPListActivity.class,
				shadowOf(my).getNextStartedActivity()).setup().get();
		ListView lv = (ListView) sp.findViewById(R.id.lv_lxqzsplist_lv);
		TestServer.await(() -> Lx.count(lv) == 1);
		View row = lv.getAdapter().getView(0, null, lv);
		CheckBox cb = (CheckBox) row.findViewById(R.id.cb_lv_item_lxqz_cyshenpi);
		// The checkbox text names the applicant and the circle.
		assertEquals("用户1申请创建羽毛球圈圈子", cb.getText().toString());
		cb.setChecked(true);
		Lx.click(sp, R.id.tv_lxqzsplist_yes);
		awaitToast("审批成功");
		// Approval moves the status from 2 to 1.
		assertEquals("1", s.db.table("circle").get(0).get("ca_Status"));
		// the tab's 圈子 page now lists it
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LianXiWangFragment()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		Lx.click(host, R.id.tv_lianxiwang_quanzi);
		// Idling runs the page switch and the list request it posts.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView hotCircles = (ListView) host.findViewById(R.id.lv_lianxi_quanzi_remen1);
		// The approved circle now appears on the tab's circle page.
		TestServer.await(() -> Lx.count(hotCircles) == 1);
	}

	/** Generation 1's approvals: the tapped pending circle's detail refuses or approves that circle. */
	@Test
	public void generationOneApprovalRefusesAndApprovesTheTappedCircle() throws Exception {
		// Two pending circles with different owners; with sets status 2 on the returned stub rows
		// before any screen loads them.
		Db.Row football = Lx.circle(s, "1", "足球圈", "0").with("ca_Status", "2");
		Db.Row basketball = Lx.circle(s, "2", "篮球圈", "0").with("ca_Status", "2");
		Lx.login("3", "0");
		// The s extra 0 opens the pending list.
		ActivityController<LXQZShenpiListActivity1> list = Robolectric.buildActivity(LXQZShenpiListActivity1.class,
				new Intent().putExtra("s", "0")).setup();
		ListView lv = (ListView) list.get().findViewById(R.id.lv_lx_quanzishenpi_list1);
		TestServer.await(() -> Lx.count(lv) == 2);
		// Tapping row 1 must open the second circle, so the refusal below may change only that
		// one.
		assertEquals("用户2申请创建篮球圈", Lx.row(lv, 1));
		lv.performItemClick(null, 1, 1);
		LXQZShenpiDeatilActivity1 d = Robolectric.buildActivity(LXQZShenpiDeatilActivity1.class,
				shadowOf(list.get()).getNextStartedActivity()).setup().get();
		assertTrue(d.findViewById(R.id.btn_lx_quanzi_shenpi_detail_no1).isShown());
		Lx.click(d, R.id.btn_lx_quanzi_shenpi_detail_no1);
		awaitToast("审批成功");
		// Refusal sets the status to 0.
		assertEquals("0", basketball.get("ca_Status"));

		// back on the list, its first row opens before and after the reload
		list.pause().resume();
		lv.performItemClick(null, 0, 0);
		d = Robolectric.buildActivity(LXQZShenpiDeatilActivity1.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
		Lx.click(d, R.id.btn_lx_quanzi_shenpi_detail_yes1);
		// The approval is checked by polling the stub row for status 1 rather than through a
		// toast.
		TestServer.await(() -> "1".equals(football.get("ca_Status")));
		// The earlier refusal of the other circle stays in place.
		assertEquals("0", basketball.get("ca_Status"));
	}

	@Test
	public void publishActivityNeedsOwnCircle() throws Exception {
		// the hub holds my circles once however often it opens, and only mine once another user logs in
		Lx.circle(s, "2", "足球圈", "0");
		Lx.login("2", "5");
		// The hub is opened twice for user 2 and must not add the same circle twice; the static
		// list ends with one entry.
		Robolectric.buildActivity(LianXiMyActivity1.class).setup();
		Lx.settle();
		Robolectric.buildActivity(LianXiMyActivity1.class).setup();
		Lx.settle();
		assertEquals(1, DataTool.qzList1.size());
		Lx.login("1", "0");
		// After the switch to user 1, who owns no circle, the hub must drop user 2's circle from
		// the static list, so publishing is refused.
		LianXiMyActivity1 my = Robolectric.buildActivity(LianXiMyActivity1.class).setup().get();
		Lx.settle();
		Lx.click(my, R.id.layout_lxmy_createhuodong1);
		assertEquals("你还未创建过圈子，不能发布活动", toast());
	}

	@Test
	public void browseActivitiesFromTheTab() throws Exception {
		Lx.circle(s, "1", "篮球圈", "0");
		publishActivity(s.db.table("circle").get(0));
		// Logs in with empty values so the checks below run without a user.
		Lx.login("", "");
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LianXiWangFragment()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		// switching pages while the first lists load: each page stays, so its replies still find it
		Lx.click(host, R.id.tv_lianxiwang_quanzi);
		Lx.click(host, R.id.tv_lianxiwang_huodong);
		host.getSupportFragmentManager().executePendingTransactions();
		ListView hot = (ListView) host.findViewById(R.id.lv_lianxi_huodong_remen1);
		ListView tiyu = (ListView) host.findViewById(R.id.lv_lianxi_huodong_tiyu1);
		// Both activity lists must show the one published activity.
		TestServer.await(() -> Lx.count(hot) == 1 && Lx.count(tiyu) == 1);
		tiyu.performItemClick(null, 0, 0);
		LXHDDetailActivity1 d = Robolectric.buildActivity(LXHDDetailActivity1.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		assertEquals("活动名称：篮球赛", Lx.text(d, R.id.tv_lx_hd_detail_title1));
		assertEquals("活动地点：体育馆", Lx.text(d, R.id.tv_lx_hd_detail_didian1));
		// The fee was never set in the form, so the line shows the form's default choice.
		assertEquals("费用分担：我请客", Lx.text(d, R.id.tv_lx_hd_detail_feiyong1));
		ListView circles = (ListView) d.findViewById(R.id.lv_lx_hd_detail1);
		// The detail screen lists the activity's circle from its own reply.
		TestServer.await(() -> Lx.count(circles) == 1);
		// guests cannot join
		Lx.click(d, R.id.btn_lx_hd_detail1);
		// Guests are stopped before any request.
		assertEquals("你还未登录，请先登录", toast());

		// the tab's second page lists the approved circles
		Lx.click(host, R.id.tv_lianxiwang_quanzi);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView hotCircles = (ListView) host.findViewById(R.id.lv_lianxi_quanzi_remen1);
		TestServer.await(() -> Lx.count(hotCircles) == 1);
		hotCircles.performItemClick(null, 0, 0);
		// Opening a circle stops guests too, with slightly different wording.
		assertEquals("您尚未登录，请先登录", toast());

		// logged in, the tab opens the contacts of the chat part
		Lx.login("2", "5");
		Lx.click(host, R.id.tv_lianxiwang_lianxiren);
		assertEquals(com.dorsatro.tapp.chat.ContactsActivity.class.getName(),
				shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void joinActivityApproveAndMyActivities() throws Exception {
		Db.Row activity = publishActivity(Lx.circle(s, "1", "篮球圈", "0"));
		join(activity);
		// a second request is refused
		LXHDDetailActivity1 again = Robolectric.buildActivity(LXHDDetailActivity1.class, detailIntent(activity)).setup().get();
		// A user other than the creator sees no delete button.
		assertEquals(View.GONE, again.findViewById(R.id.btn_lx_hd_detail_delete1).getVisibility());
		Lx.click(again, R.id.btn_lx_hd_detail1);
		// The repeat is refused by the server's reply, hence the wait for the toast.
		awaitToast("不能重复报名");

		// the creator approves it; he has no join button on his own activity
		Lx.login("1", "0");
		LXHDDetailActivity1 own = Robolectric.buildActivity(LXHDDetailActivity1.class, detailIntent(activity)).setup().get();
		// INVISIBLE rather than GONE: the creator's join button keeps its space in the layout.
		assertEquals(View.INVISIBLE, own.findViewById(R.id.btn_lx_hd_detail1).getVisibility());
		// sp 0 and the activity id under ucCircleId select the activity's pending requests.
		LXHDCYShenpiActivity1 list = Robolectric.buildActivity(LXHDCYShenpiActivity1.class,
				new Intent().putExtra("sp", "0").putExtra("ucCircleId", activity.get("id"))).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.lv_lx_hd_cyshenpi1);
		TestServer.await(() -> Lx.count(lv) == 1);
		// Adapter items here are the row texts themselves.
		assertEquals("张三申请加入篮球赛", lv.getAdapter().getItem(0));
		lv.performItemClick(null, 0, 0);
		LXHDCYShenpiDetailActivity1 sp = Robolectric.buildActivity(LXHDCYShenpiDetailActivity1.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		// The detail fields fill from a reply, so the test waits for the real name first.
		TestServer.await(() -> "张三".equals(Lx.text(sp, R.id.tv_lx_hd_cyshenpi_detail_realname1)));
		assertEquals("汉族", Lx.text(sp, R.id.tv_lx_hd_cyshenpi_detail_minzu1));
		Lx.click(sp, R.id.btn_lx_hd_cyshenpi_detail_yes1);
		awaitToast("审批成功");
		// The approval flow must not have logged the ID number.
		assertFalse(TestServer.logged("610100200001010011"));
		LXHDDetailChengYuanListActivity1 members = Robolectric.buildActivity(LXHDDetailChengYuanListActivity1.class,
				new Intent().putExtra("id", activity.get("id")).putExtra("name", "篮球赛")).setup().get();
		ListView mlv = (ListView) members.findViewById(R.id.lv_lxhd_chengyuanlist1);
		// The approved member is the activity's only listed member.
		TestServer.await(() -> Lx.count(mlv) == 1);

		// the member finds it among the activities joined, which open the generation-1 detail
		Lx.login("2", "5");
		LXMYHDguanliActivity1 mine = Robolectric.buildActivity(LXMYHDguanliActivity1.class).setup().get();
		ListView myLv = (ListView) mine.findViewById(R.id.lv_lxmy_hd_guanli1);
		TestServer.await(() -> Lx.count(myLv) == 1);
		myLv.performItemClick(null, 0, 0);
		Intent open = shadowOf(mine).getNextStartedActivity();
		assertEquals(LXHDDetailActivity1.class.getName(), open.getComponent().getClassName());
		LXHDDetailActivity1 d = Robolectric.buildActivity(LXHDDetailActivity1.class, open).setup().get();
		// One approved member makes the joined count 1.
		assertEquals("已参加人数：1", Lx.text(d, R.id.tv_lx_hd_detail_sum1));
	}

	@Test
	public void joinCircleApproveAndDissolve() throws Exception {
		Db.Row circle = Lx.circle(s, "1", "摄影圈", "1");
		LXQZListActivity1 list = Robolectric.buildActivity(LXQZListActivity1.class,
				new Intent().putExtra("i", "1")).setup().get();
		PullToRefreshListView ptr = (PullToRefreshListView) list.findViewById(R.id.ptrlv_lxqz_list1);
		ListView lv = ptr.getRefreshableView();
		// The pull-to-refresh list counts its header and footer views as items, so the wait needs
		// more than those; the first real row sits at index getHeaderViewsCount.
		TestServer.await(() -> Lx.count(lv) > lv.getHeaderViewsCount() + lv.getFooterViewsCount());
		int first = lv.getHeaderViewsCount();
		lv.performItemClick(null, first, 0);
		// A guest tapping a circle gets a toast and no screen.
		assertEquals("您尚未登录，请先登录", toast());

		Lx.login("2", "5");
		lv.performItemClick(null, first, 0);
		// The first-generation list opens the third-generation circle detail.
		LXQZDetailActivity3 d = Robolectric.buildActivity(LXQZDetailActivity3.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("摄影圈", Lx.text(d, R.id.tv_lxqzdetail3_name));
		Lx.click(d, R.id.btn_lxqzdetail3_join);
		TestServer.await(() -> shadowOf(d).peekNextStartedActivity() != null);
		LXQZShengQingjiaruActivity1 f = Robolectric.buildActivity(LXQZShengQingjiaruActivity1.class,
				shadowOf(d).getNextStartedActivity()).setup().get();
		Lx.setText(f, R.id.et_shanjizuzhi_detail2_realname1, "李四");
		Lx.setText(f, R.id.et_shanjizuzhi_detail2_minzu1, "回族");
		Lx.setText(f, R.id.et_shanjizuzhi_detail2_jiguan1, "甘肃兰州");
		Lx.setText(f, R.id.et_shanjizuzhi_detail2_shenfenzheng1, "620100200002020022");
		Lx.setText(f, R.id.et_shanjizuzhi_detail2_birth1, "2000-2-2");
		Lx.click(f, R.id.btn_shenqingjiaruzygfzz1);
		awaitToast("加入成功");
		Lx.click(d, R.id.btn_lxqzdetail3_join);
		// A second request for the same circle is refused by the server.
		awaitToast("不能重复报名");

		// the creator approves the request; the member then sees the circle among the circles joined
		Lx.login("1", "0");
		LXQZCYShenpiActivity1 sp = Robolectric.buildActivity(LXQZCYShenpiActivity1.class,
				new Intent().putExtra("sp", "0").putExtra("ucCircleId", circle.get("id"))).setup().get();
		ListView splv = (ListView) sp.findViewById(R.id.lv_lx_quanzi_cyshenpi1);
		TestServer.await(() -> Lx.count(splv) == 1);
		splv.performItemClick(null, 0, 0);
		LXQZCYShenpiDetailActivity1 spd = Robolectric.buildActivity(LXQZCYShenpiDetailActivity1.class,
				shadowOf(sp).getNextStartedActivity()).setup().get();
		TestServer.await(() -> "李四".equals(Lx.text(spd, R.id.tv_lx_quanzi_cyshenpi_detail_realname1)));
		Lx.click(spd, R.id.btn_lx_quanzi_cyshenpi_detail_yes1);
		awaitToast("审批成功");
		// The ID number typed for this request must not reach the log either.
		assertFalse(TestServer.logged("620100200002020022"));

		Lx.login("2", "5");
		LXMYQuanziActivity1 mine = Robolectric.buildActivity(LXMYQuanziActivity1.class).setup().get();
		ListView mlv = (ListView) mine.findViewById(R.id.lv_lxmy_qz1);
		TestServer.await(() -> Lx.count(mlv) == 1);
		mlv.performItemClick(null, 0, 0);
		LXQZDetailActivity1 qd = Robolectric.buildActivity(LXQZDetailActivity1.class,
				shadowOf(mine).getNextStartedActivity()).setup().get();
		// The one approved member makes the member count 1; a plain member gets no dissolve
		// button.
		assertEquals("圈子成员人数：1", Lx.text(qd, R.id.tv_lx_quanzi_detail_sum1));
		assertEquals(View.GONE, qd.findViewById(R.id.btn_lx_quanzi_detail_delete1).getVisibility());

		// a manager (role with module 3) dissolves it
		Lx.login("1", "0");
		LXQZDetailActivity1 del = Robolectric.buildActivity(LXQZDetailActivity1.class, qd.getIntent()).setup().get();
		// The creator's session sees the dissolve button.
		assertEquals(View.VISIBLE, del.findViewById(R.id.btn_lx_quanzi_detail_delete1).getVisibility());
		Lx.click(del, R.id.btn_lx_quanzi_detail_delete1);
		awaitToast("圈子解散成功");
		// Dissolving deletes the circle's row from the stub entirely.
		assertTrue(s.db.where("circle", "id", circle.get("id")).isEmpty());
	}
}
