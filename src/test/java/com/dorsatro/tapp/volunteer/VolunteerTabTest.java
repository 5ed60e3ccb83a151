/*
 * Exercises the volunteer tab by hosting ZhiYuanZheFragment in a plain FragmentActivity, and the
 * certification lookup screen it links to. The management button in the tab header depends on both
 * the logged-in role and the ViewPager page shown, and its click target differs by role. Lookup
 * tests seed an organisation, activity, application or apply row, query it through the form, and
 * check which result panel appears and what it shows, including that identity numbers stay out of
 * the server log.
 */
package com.dorsatro.tapp.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.fragment.ZhiYuanZheFragment;
import com.dorsatro.tapp.fragment.fuwu2.GongYiGuanliActivity;
import com.dorsatro.tapp.ui.gongyi.RenZhengChaXunActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZhiyuanMyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The volunteer tab and its "管理" entry; the certification lookup. */
@RunWith(RobolectricTestRunner.class)
public class VolunteerTabTest extends VolunteerTestBase {

	/** The tab as MainActivity shows it: the fragment in a FragmentActivity. */
	private FragmentActivity tab() throws InterruptedException {
		// setup drives the activity through create, start and resume, so it has a content view to
		// host the fragment.
		FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ZhiYuanZheFragment()).commit();
		// Running the pending transaction at once attaches the fragment and builds its views
		// before the method returns, so callers can find its views directly.
		a.getSupportFragmentManager().executePendingTransactions();
		TestServer.await(() -> true);
		return a;
	}

	@Test
	public void managementEntryFollowsPageAndRole() throws Exception {
		login("5", "5"); // 志愿者模块管理，没有服务网权限
		FragmentActivity a = tab();
		// On page 0 this account's role does not show the button.
		assertFalse("page 扶贫 needs GetRole(r,2)", shown(a, R.id.tv_headview_geren_item_right1));
		((ViewPager) a.findViewById(R.id.mViewPager_z)).setCurrentItem(1);
		// After the pager moves to page 1, the same account sees the management button.
		assertTrue(shown(a, R.id.tv_headview_geren_item_right1));
		click(a, R.id.tv_headview_geren_item_right1);
		// getNextStartedActivity also consumes the recorded intent, so it can be checked only
		// once.
		assertEquals(ZhiyuanMyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void guestSeesNoManagementButAdminOpensCharityManagement() throws Exception {
		// With no login the tab shows no management button at all.
		assertFalse(shown(tab(), R.id.tv_headview_geren_item_right1));
		login("6", "6"); // 服务网
		FragmentActivity a = tab();
		assertTrue(shown(a, R.id.tv_headview_geren_item_right1));
		click(a, R.id.tv_headview_geren_item_right1);
		// The admin's click starts the charity management screen instead of the volunteer screen.
		assertEquals(GongYiGuanliActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void certificationLookupFindsOrganisation() throws Exception {
		org("青年志愿者协会", "1");
		FragmentActivity a = tab();
		((ViewPager) a.findViewById(R.id.mViewPager_z)).setCurrentItem(2);
		// The third pager page may not be built yet right after setCurrentItem, so the test waits
		// for its button to exist.
		TestServer.await(() -> a.findViewById(R.id.btn_renzheng_jigou) != null);
		click(a, R.id.btn_renzheng_jigou);
		RenZhengChaXunActivity q = next(a, RenZhengChaXunActivity.class);
		click(q, R.id.btn_renzhengchaxun_c);
		// An empty query is rejected locally, so the toast is read at once.
		assertEquals("请输入查询内容吖", ShadowToast.getTextOfLatestToast());
		type(q, R.id.et_renzhengchaxun_c, "志愿者");
		click(q, R.id.btn_renzhengchaxun_c);
		ListView lv = (ListView) q.findViewById(R.id.lv_renzhengchaxun);
		TestServer.await(() -> lv.getAdapter() != null);
		shadowOf(lv).performItemClick(0);
		// Clicking the found row fills the organisation panel, which the next line expects to be
		// visible.
		assertEquals("机构名称: 青年志愿者协会", text(q, R.id.tv_renzhengchaxun_zhiyuan_mingcheng));
		assertTrue(shown(q, R.id.sv_renzhengchaxun_zhiyuan));
	}

	@Test
	public void certificationLookupFindsVolunteerAndActivity() throws Exception {
		// The activity is created under a freshly made organisation; both helpers return the new
		// ids.
		String act = activity("义务植树", org("绿色协会", "1"), "1");
		// The userinfo value packs five comma-separated fields, and the identity number is the
		// fourth; the lookup below searches for it.
		post("volunteer/applyactivity", "userid", "9", "activityid", act, "userinfo", "王五,汉族,陕西西安,610100199001011234,1990-1-1", "activityname", "义务植树");
		RenZhengChaXunActivity q = open(RenZhengChaXunActivity.class, "type", "1");
		// A query that matches nothing must show the no-result text rather than an empty list.
		type(q, R.id.et_renzhengchaxun_c, "000");
		click(q, R.id.btn_renzhengchaxun_c);
		TestServer.await(() -> q.findViewById(R.id.tv_renzhengchaxun_jieguo).isShown());
		assertEquals("对不起,没有查询到...", text(q, R.id.tv_renzhengchaxun_jieguo));
		type(q, R.id.et_renzhengchaxun_c, "610100199001011234");
		click(q, R.id.btn_renzhengchaxun_c);
		ListView lv = (ListView) q.findViewById(R.id.lv_renzhengchaxun);
		// Exactly one match is awaited, the single application posted above.
		TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		assertEquals("王五", text(q, R.id.tv_renzhengchaxun_zyz_name));
		assertFalse(TestServer.logged("610100199001011234"));
		shadowOf(lv).performItemClick(0);
		TestServer.await(() -> shown(q, R.id.sv_renzhengchaxun_zhiyuanzhe));
		assertEquals("义务植树", text(q, R.id.tv_renzhengchaxun_zyz_hdname));
		// Yesterday is now minus 86,400,000 ms, formatted in the default time zone; near midnight
		// at month's end the month and year roll back as well.
		String yesterday = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(System.currentTimeMillis() - 24L * 3600 * 1000));
		// The year, month and day views are joined and compared with the yyyyMMdd text, so month
		// and day must be shown zero-padded to two digits.
		assertEquals(yesterday, text(q, R.id.tv_renzhengchaxun_zyz_year) + text(q, R.id.tv_renzhengchaxun_zyz_month) + text(q, R.id.tv_renzhengchaxun_zyz_day));
	}

	@Test
	public void certificationLookupShowsMemberCardOfAgreedApplication() throws Exception {
		// what userinfo/apply stores and the work area's approval agrees (status 1)
		s.db.insert("apply", new stubserver.Db.Row().with("userid", "13").with("name", "朱琳").with("gender", "1").with("minzu", "汉族")
				.with("jiguan", "陕西").with("phone", "13900000013").with("birthday", "1995-5-13").with("rutuandate", "2010-5-4")
				.with("groupid", "7").with("groupname", "示例大学团委").with("shenfenzheng", "610113199505010013").with("type", "1").with("status", "1"));
		// Type "0" selects the league-member lookup, whose card panel appears once the query
		// returns.
		RenZhengChaXunActivity q = open(RenZhengChaXunActivity.class, "type", "0");
		type(q, R.id.et_renzhengchaxun_c, "610113199505010013");
		click(q, R.id.btn_renzhengchaxun_c);
		TestServer.await(() -> shown(q, R.id.sv_renzhengchaxun_tuanyuan));
		assertEquals("朱琳", text(q, R.id.tv_renzhengchaxun_tuanyuan_name));
		// The stored gender "1" must be shown as "女".
		assertEquals("女", text(q, R.id.tv_renzhengchaxun_tuanyuan_gender));
		// The join date is shown after its label, a full-width colon and a space.
		assertEquals("入团日期： 2010-5-4", text(q, R.id.tv_renzhengchaxun_tuanyuan_rutuanriqi));
		assertFalse(TestServer.logged("610113199505010013"));
	}
}
