/*
 * Drives the app's Young Pioneer and league screens under Robolectric against a stub server that
 * is started fresh for each test, and checks both what the screens show and the rows the server
 * stores. Each test builds an activity and clicks its views. It then takes the intent that
 * activity started and builds the next activity from it, so control moves screen by screen as a
 * user's taps would. Login state, the chosen district and province, and the counsellor lists live
 * in static fields on CommonEntity.user and DataTool. setUp resets these, and tests set them
 * directly before building the screens that read them. Server replies arrive asynchronously, so
 * checks on loaded data first wait through TestServer.await.
 */
package com.dorsatro.tapp.pioneers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.GQT_Counselor;
import com.dorsatro.tapp.bean.Pioneers_Activity;
import com.dorsatro.tapp.bean.Pioneers_Counselor;
import com.dorsatro.tapp.bean.Pioneers_Flag;
import com.dorsatro.tapp.bean.Pioneers_Group;
import com.dorsatro.tapp.fragment.fuwu2.FuWuWangFragment2;
import com.dorsatro.tapp.fragment.fuwu2.HuodongFaBuActivity;
import com.dorsatro.tapp.ui.fuwu.FWNewsDetailActivity;
import com.dorsatro.tapp.ui.gongqintuan.GQTAddFlagActivity;
import com.dorsatro.tapp.ui.gongqintuan.GQTGongGaoDetailActivity;
import com.dorsatro.tapp.ui.gongqintuan.GQTGongGaoFaBuActivity;
import com.dorsatro.tapp.ui.gongqintuan.GQTGuanliActivity;
import com.dorsatro.tapp.ui.gongqintuan.GQTQuxianActivity;
import com.dorsatro.tapp.ui.gongqintuan.GQTSchoolActivity;
import com.dorsatro.tapp.ui.gongqintuan.GQTShenPiActivity;
import com.dorsatro.tapp.ui.gongqintuan.GQTShenPiDetailActivity;
import com.dorsatro.tapp.ui.shaodui.FWSDGLFuDaoYuanActivity;
import com.dorsatro.tapp.ui.shaodui.FWSDGLShenQingActivity;
import com.dorsatro.tapp.ui.shaodui.FWSDGuanliActivity;
import com.dorsatro.tapp.ui.shaodui.FWSDMapSelectSchoolActivity;
import com.dorsatro.tapp.ui.shaodui.FWSDQuxianActivity;
import com.dorsatro.tapp.ui.shaodui.FWSDZhiShiListActivity;
import com.dorsatro.tapp.ui.shaodui.SXDSchoolActivity;
import com.dorsatro.tapp.ui.shaodui.SXDSchoolGLActivity;
import com.dorsatro.tapp.ui.shaodui.SXDSchoolHDActivity;
import com.dorsatro.tapp.ui.shaodui.SXDSchoolHDDetailActivity;
import com.dorsatro.tapp.ui.shaodui.SXDSchoolHDMoreActivity;
import com.dorsatro.tapp.ui.shaodui.SXDSchoolHuoDongActivity;
import com.dorsatro.tapp.ui.shaodui.SXDSchoolXiuGaiActivity;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.ImageLoader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import stubserver.StubServer;

/** Young Pioneers (ui/shaodui) and league schools (ui/gongqintuan), through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class PioneersTest {
	/** The address the stub server gives uploaded pictures under (the code's own host). */
	private static final String HOST = "http://203.0.113.10:8081";
	/**
	 * Stub server for the current test. Its db is seeded with rows before screens load and read
	 * back afterwards to check what the app wrote.
	 */
	private StubServer s;

	@Before
	public void setUp() throws Exception {
		// A new server for each test, so rows inserted by one test do not carry into the next;
		// tearDown stops it.
		s = TestServer.start();
		// The screens load pictures through ImageLoader, so it is initialised before any activity
		// is built.
		ImageLoader.init(RuntimeEnvironment.getApplication());// as MyApp does
		// CommonEntity.user and DataTool are static and outlive a test. Blanking them here makes
		// each test set its own user through login.
		CommonEntity.user.setId("");
		CommonEntity.user.setRole("");
		// Fresh counsellor lists, so an entry added by one test does not grant a role in the next.
		DataTool.pioneers_Counselor_List = new ArrayList<Pioneers_Counselor>();
		DataTool.gQT_Counselor_List = new ArrayList<GQT_Counselor>();
		// Clears the district and province picked by an earlier test.
		// districtPageShowsBoardsAndSchools checks that its own picks set them again.
		DataTool.sd_quxain_groupid = null;
		DataTool.sd_province_groupid = null;
	}

	@After
	public void tearDown() {
		// Runs after every test, including failing ones, so the server is not left running.
		TestServer.stop(s);
	}

	/**
	 * The service tab's 区县 walks the group tree to a district, notes it and its city, and opens its page;
	 * the page lists its board activities and its own schools; "more" and the detail follow.
	 */
	@Test
	public void districtPageShowsBoardsAndSchools() throws Exception {
		// Seeds one undeleted activity under group 5, the district the dialog picks below, so the
		// district page's board list has a row to show.
		s.db.insert("sd_activity", new Db.Row().with("pa_FlagId", 13).with("pa_GroupId", 5).with("pa_CounselorId", 1)
				.with("pa_Title", "雁塔区主题队日").with("pa_Date", "2016-05-01").with("pa_Content", "内容").with("pa_Photo", "")
				.with("pa_IsDelete", 0));
		// FuWuWangFragment2 needs a FragmentActivity host. A plain one is built, the fragment is
		// added into its content view, and executePendingTransactions runs the commit at once so
		// the fragment's views exist for findViewById.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FuWuWangFragment2()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		// Clicking 区县 opens a dialog whose list is filled from the server one level at a time.
		// pick waits for each level's reply before it taps.
		host.findViewById(R.id.tv_fuwu2_shaodui_quxian).performClick();
		ListView tree = (ListView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.lv_dialog_fw_quxianselect);
		// The same ListView is refilled after each pick, so the three picks descend the tree one
		// level each.
		pick(tree, "共青团陕西省委");
		pick(tree, "示例组织总部");
		pick(tree, "共青团雁塔区委");
		// Picking the district stores its id, 5, and its parent's id, 4, in DataTool. This is the
		// same pair the other tests pass as group(5, 4, ...).
		assertEquals("5", DataTool.sd_quxain_groupid);
		assertEquals("4", DataTool.sd_province_groupid);
		// The district pick starts FWSDQuxianActivity from the host. Its intent is taken from the
		// host's shadow and replayed to build the page.
		FWSDQuxianActivity d = Robolectric.buildActivity(FWSDQuxianActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		assertEquals("共青团雁塔区委", text(d.findViewById(R.id.ic_fwsd_quxian_headview), R.id.tv_headview_gzzuzhi_item_title));
		ListView boards = (ListView) d.findViewById(R.id.lv_fwsd_quxian_huodongshen);
		// The test uses a non-null adapter as its sign that the board reply has been applied.
		TestServer.await(() -> boards.getAdapter() != null);
		// getView with a null convertView inflates row 0 directly, so its title can be read
		// without laying out the list.
		assertEquals("雁塔区主题队日", text(boards.getAdapter().getView(0, null, boards), R.id.tv_item_sxdschoolactivity_name));

		// The "more" link opens the full board list. The detail it starts must carry
		// isFrom=isFromQuxian, which recommendToDistrictBoard uses to open a detail as seen from
		// the district board.
		d.findViewById(R.id.tv_fwsd_quxian_huodongshen).performClick();
		SXDSchoolHDMoreActivity more = Robolectric.buildActivity(SXDSchoolHDMoreActivity.class,
				shadowOf(d).getNextStartedActivity()).setup().get();
		assertEquals("活动深展示", text(more.findViewById(R.id.ic_sxd_school_more_headview), R.id.tv_headview_geren_item_title));
		ListView lv = (ListView) more.findViewById(R.id.lv_sxd_school_hd_more);
		TestServer.await(() -> lv.getAdapter() != null);
		// A null view and position 0 fire the list's item listener as a tap on the first row
		// would.
		lv.performItemClick(null, 0, 0);
		Intent detail = shadowOf(more).getNextStartedActivity();
		assertEquals("isFromQuxian", detail.getStringExtra("isFrom"));
		assertEquals("雁塔区主题队日", ((Pioneers_Activity) detail.getSerializableExtra("bean")).getPa_Title());

		// the school picker lists the district's Young Pioneer schools, not its league schools
		d.findViewById(R.id.tv_fwsd_quxian_select).performClick();
		// The school picker uses the same list id as the district tree, so the latest dialog is
		// looked up afresh instead of reusing tree.
		ListView schools = (ListView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.lv_dialog_fw_quxianselect);
		TestServer.await(() -> schools.getAdapter() != null);
		assertEquals(1, schools.getAdapter().getCount());
		schools.performItemClick(null, 0, 0);
		// The tapped school leaves the page as the Pioneers_Group in the started intent's bean
		// extra.
		assertEquals("示例小学", ((Pioneers_Group) shadowOf(d).getNextStartedActivity().getSerializableExtra("bean")).getPg_Name());
	}

	/** The map searches the chosen school level in 西安 (the stand-in's places); a marker's bubble opens the school the server knows. */
	@Test
	public void mapOpensTheTappedSchool() throws Exception {
		FWSDMapSelectSchoolActivity m = Robolectric.buildActivity(FWSDMapSelectSchoolActivity.class).setup().get();
		View levels = m.findViewById(R.id.rg_mapselectschool_school);
		// The test waits for the level radio group to become visible before it chooses a level.
		TestServer.await(() -> levels.getVisibility() == View.VISIBLE);
		((android.widget.RadioButton) m.findViewById(R.id.rb_mapselectschool_chuzhong)).setChecked(true);
		TestServer.await(() -> levels.getVisibility() == View.VISIBLE);
		MapView map = (MapView) m.findViewById(R.id.map_mapselectschool);
		// One marker is expected for the 初中 level. The map's first child is read as that marker's
		// label view.
		assertEquals(1, map.getMap().getMarkers().size());
		assertEquals("示例初级中学", ((TextView) map.getChildAt(0)).getText().toString());
		map.getChildAt(0).performClick();
		// The last child added to the map after the marker click is taken as the bubble. The main
		// looper is then idled so the bubble's layout is done before positions are compared.
		View bubble = map.getChildAt(map.getChildCount() - 1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// A bottom at or above the marker's top means the bubble sits wholly above the first
		// marker.
		assertTrue("the bubble leaves the markers free", bubble.getBottom() <= map.getChildAt(0).getTop());
		bubble.performClick();
		// peekNextStartedActivity leaves the intent in place until the school lookup has started
		// it; getNextStartedActivity then takes it.
		TestServer.await(() -> shadowOf(m).peekNextStartedActivity() != null);
		// The opened school is expected to be the server's group with pg_Id 102.
		assertEquals(102, ((Pioneers_Group) shadowOf(m).getNextStartedActivity().getSerializableExtra("bean")).getPg_Id());
	}

	/** A school page names its tags; a tag opens its activities; "more" lists every tag. */
	@Test
	public void schoolPageBrowsesActivitiesByTag() throws Exception {
		// Seeds one activity for school 101 under flag id 2. The tag page opened below must list
		// it as its only row.
		s.db.insert("sd_activity", new Db.Row().with("pa_FlagId", 2).with("pa_GroupId", 101).with("pa_CounselorId", 1)
				.with("pa_Title", "队室布置").with("pa_Date", "2016-05-01").with("pa_Content", "内容").with("pa_Photo", "")
				.with("pa_IsDelete", 0));
		SXDSchoolActivity sc = Robolectric.buildActivity(SXDSchoolActivity.class,
				new Intent().putExtra("bean", group(101, 5, "示例小学"))).setup().get();
		TextView ds = (TextView) sc.findViewById(R.id.btn_sxd_school_duishijianshe);
		// The tag buttons take their labels from the server's flag list, so the label appearing
		// marks the load as done.
		TestServer.await(() -> "队室建设".equals(ds.getText().toString()));
		ds.performClick();
		Intent tag = shadowOf(sc).getNextStartedActivity();
		// The tag's intent is replayed to build the page listing that tag's activities.
		SXDSchoolHDActivity hd = Robolectric.buildActivity(SXDSchoolHDActivity.class, tag).setup().get();
		ListView lv = (ListView) hd.findViewById(R.id.lv_sxdschool_hd);
		TestServer.await(() -> lv.getAdapter() != null);
		assertEquals(1, lv.getAdapter().getCount());
		lv.performItemClick(null, 0, 0);
		SXDSchoolHDDetailActivity detail = Robolectric.buildActivity(SXDSchoolHDDetailActivity.class,
				shadowOf(hd).getNextStartedActivity()).setup().get();
		assertEquals("队室布置", text(detail.getWindow().getDecorView(), R.id.tv_sxdschool_hd_detail_name));

		// "more" shows a PopupWindow rather than a dialog, so it is found through popup().
		sc.findViewById(R.id.btn_sxd_school_more).performClick();
		ListView tags = (ListView) popup().getContentView().findViewById(R.id.lv_popup_fwsd_flags);
		assertEquals(5, tags.getAdapter().getCount());
		// Tapping position 4, the fifth row, starts a tag page. The tag travels as the
		// Pioneers_Flag in the bean extra.
		tags.performItemClick(null, 4, 4);
		assertEquals("少先队活动课", ((Pioneers_Flag) shadowOf(sc).getNextStartedActivity().getSerializableExtra("bean")).getPf_Flag());
	}

	/** Recommending a school activity to a district board needs a district role over that district. */
	@Test
	public void recommendToDistrictBoard() throws Exception {
		// User 20 is logged in with an empty counsellor list, so the first attempt is expected to
		// be refused.
		login("20", "6");
		Pioneers_Activity a = new Pioneers_Activity();
		a.setPa_Title("鼓号队展示");
		a.setPa_Content("内容");
		// The photo is uploaded to the stub server first, and its URL is HOST plus the path the
		// server returns. The recommendation can then copy a file the server really holds, which
		// the check on pa_Photo below relies on.
		a.setPa_Photo(HOST + s.db.putFile("a.jpg", jpg()));
		// The district a recommendation is checked against comes from DataTool. The activity bean
		// built here carries no group.
		DataTool.sd_quxain_groupid = "5";
		SXDSchoolHDDetailActivity d = Robolectric.buildActivity(SXDSchoolHDDetailActivity.class,
				new Intent().putExtra("bean", a)).setup().get();
		// The province choice with no counsellor entry ends in the no-permission toast.
		board(d, R.id.tv_popup_sxdschool_hd_detail_addtoprovince, R.id.tv_dialog_sxdschool_hd_detail_addto1);
		assertEquals("您没有此权限", ShadowToast.getTextOfLatestToast());

		// An entry with role C over group 6 is over a different district from 5, so the district
		// choice is refused with its own message.
		Pioneers_Counselor c = new Pioneers_Counselor();
		c.setPc_GroupId(6);
		c.setPc_Roie("C");
		DataTool.pioneers_Counselor_List.add(c);
		board(d, R.id.tv_popup_sxdschool_hd_detail_addtoquxian, R.id.tv_dialog_sxdschool_hd_detail_addto2);
		assertEquals("您不是该区/县的管理员，不能执行此操作", ShadowToast.getTextOfLatestToast());

		// The list holds this same object, so changing its group to 5 changes what the app sees
		// without adding it again.
		c.setPc_GroupId(5);
		board(d, R.id.tv_popup_sxdschool_hd_detail_addtoquxian, R.id.tv_dialog_sxdschool_hd_detail_addto2);
		TestServer.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
		// This test seeded no activities, so the first sd_activity row is the one the
		// recommendation wrote. It must carry flag 14 and the district's group 5.
		Db.Row row = s.db.table("sd_activity").get(0);
		assertEquals("14", row.get("pa_FlagId"));
		assertEquals("5", row.get("pa_GroupId"));
		// The stored photo path, with HOST cut off, must name a file the server holds.
		assertTrue(s.db.file(row.get("pa_Photo").substring(HOST.length())) != null);

		// The same activity is opened again with isFrom=isFromQuxian, as seen from the district
		// board.
		SXDSchoolHDDetailActivity fromDistrict = Robolectric.buildActivity(SXDSchoolHDDetailActivity.class,
				new Intent().putExtra("bean", a).putExtra("isFrom", "isFromQuxian")).setup().get();
		// Only the first choice is clicked. For an activity already on the district board, the
		// district choice is refused at once with the duplicate toast.
		fromDistrict.findViewById(R.id.tv_headview_geren_item_right).performClick();
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_popup_sxdschool_hd_detail_addtoquxian).performClick();
		assertEquals("已经在区县中，请不要重复添加", ShadowToast.getTextOfLatestToast());
	}

	/** Apply to be a school's counsellor: the form is checked, the application stored once. */
	@Test
	public void applyToBeCounsellor() throws Exception {
		login("20", "20");
		// The form reads the school and its parent from DataTool. sd_groupname appears in the
		// title and sd_pg_ParentId becomes the stored pa_ParentId, as the checks below confirm.
		DataTool.sd_role = "D";
		DataTool.sd_groupid = "101";
		DataTool.sd_groupname = "示例小学";
		DataTool.sd_pg_ParentId = "5";
		FWSDGLShenQingActivity a = Robolectric.buildActivity(FWSDGLShenQingActivity.class).setup().get();
		assertEquals("申请成为示例小学的辅导员", text(a.getWindow().getDecorView(), R.id.tv_fwsdglshenqing_title));
		// Submitting the empty form is refused on the real name, the first field checked.
		a.findViewById(R.id.btn_fwsdglshenqing).performClick();
		assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_fwsdglshenqing_realname, "郑爽");
		((TextView) a.findViewById(R.id.et_fwsdglshenqing_minzu)).setText("汉族");
		type(a, R.id.et_fwsdglshenqing_jiguan, "陕西");
		type(a, R.id.et_fwsdglshenqing_shenfenzheng, "610113199505010020");
		((TextView) a.findViewById(R.id.et_fwsdglshenqing_birth)).setText("1995-5-20");
		type(a, R.id.et_fwsdglshenqing_phone, "13900000020");
		a.findViewById(R.id.btn_fwsdglshenqing).performClick();
		// The success toast is the sign that the server reply has come back.
		TestServer.await(() -> "您的申请已提交，请等待审批".equals(ShadowToast.getTextOfLatestToast()));
		Db.Row apply = s.db.table("sd_apply").get(0);
		assertEquals("郑爽", apply.get("UR_Name"));
		assertEquals("5", apply.get("pa_ParentId"));

		// A second form for the same user, this time without a phone number, must be refused as a
		// duplicate and leave the table at one row.
		FWSDGLShenQingActivity again = Robolectric.buildActivity(FWSDGLShenQingActivity.class).setup().get();
		type(again, R.id.et_fwsdglshenqing_realname, "郑爽");
		((TextView) again.findViewById(R.id.et_fwsdglshenqing_minzu)).setText("汉族");
		type(again, R.id.et_fwsdglshenqing_jiguan, "陕西");
		type(again, R.id.et_fwsdglshenqing_shenfenzheng, "610113199505010020");
		((TextView) again.findViewById(R.id.et_fwsdglshenqing_birth)).setText("1995-5-20");
		again.findViewById(R.id.btn_fwsdglshenqing).performClick();
		TestServer.await(() -> "您的申请正在审批中或者已经通过，请不要重复提交".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, s.db.table("sd_apply").size());
		assertFalse(TestServer.logged("610113199505010020"));
	}

	/** A district administrator sees the approval entry, approves an application, and the applicant gains the role. */
	@Test
	public void approveApplication() throws Exception {
		// Makes user 7 a C counsellor of district 5, the parent of the application's group 7.
		s.db.insert("gqt_counselor", new Db.Row().with("gc_UserId", 7).with("gc_GroupId", 5).with("gc_WrokTime", 0)
				.with("gc_Glamour", "").with("gc_Roie", "C").with("gc_IsDelete", 0));
		// The application from user 20 is for role D in group 7, with ga_Status 2, which approval
		// must change to 1.
		s.db.insert("gqt_apply", new Db.Row().with("ga_GroupId", 7).with("ga_GroupName", "示例大学团委").with("ga_UserId", 20)
				.with("ga_AuditId", 0).with("ur_Name", "郑爽").with("ga_AuditRealName", "").with("ga_Role", "D")
				.with("ga_ParentId", 5).with("ga_Date", "2016-05-01").with("ga_Status", 2).with("ucPhone", ""));
		login("7", "6");
		GQTGuanliActivity g = Robolectric.buildActivity(GQTGuanliActivity.class).setup().get();
		View shenpi = g.findViewById(R.id.tv_fwgqt_guanli_shenpi);
		// The approval entry is hidden until the server's reply shows it, so the test waits for
		// VISIBLE before clicking.
		TestServer.await(() -> shenpi.getVisibility() == View.VISIBLE);
		shenpi.performClick();
		GQTShenPiActivity list = Robolectric.buildActivity(GQTShenPiActivity.class,
				shadowOf(g).getNextStartedActivity()).setup().get();
		ExpandableListView elv = (ExpandableListView) list.findViewById(R.id.elv_fwgqtshenpi_list);
		// The list fills asynchronously. One child under group 0 is the seeded application.
		TestServer.await(() -> elv.getExpandableListAdapter().getChildrenCount(0) == 1);
		elv.expandGroup(0);
		// In an expanded ExpandableListView, flat position 0 is the group header and 1 is its
		// first child.
		elv.performItemClick(null, 1, 0);// the group's first child
		GQTShenPiDetailActivity d = Robolectric.buildActivity(GQTShenPiDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		d.findViewById(R.id.btn_gqtshenpi_detail_yes).performClick();
		TestServer.await(() -> "审批完成".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", s.db.table("gqt_apply").get(0).get("ga_Status"));
		// After approval, user 20's gqt_counselor row, looked up by gc_UserId, must hold role D.
		assertEquals("D", s.db.first("gqt_counselor", "gc_UserId", "20").get("gc_Roie"));
	}

	/** A district notice published from the district page's 管理 shows on the page, with its group. */
	@Test
	public void publishDistrictNotice() throws Exception {
		GQTQuxianActivity q = Robolectric.buildActivity(GQTQuxianActivity.class,
				new Intent().putExtra("bean", group(5, 4, "共青团雁塔区委"))).setup().get();
		// Clicking 管理 while no user is set gives the login toast.
		q.findViewById(R.id.tv_headview_gzzuzhi_item_queren).performClick();
		assertEquals("你还未登录，请先登录", ShadowToast.getTextOfLatestToast());
		login("20", "20");// a registered user is no district administrator
		// With user 20 logged in, a freshly built 管理 page keeps the notice entry hidden.
		assertEquals(View.GONE, Robolectric.buildActivity(GQTGuanliActivity.class).setup().get().findViewById(R.id.tv_fwgqt_guanli_gonggao).getVisibility());
		s.db.insert("gqt_counselor", new Db.Row().with("gc_UserId", 7).with("gc_GroupId", 5).with("gc_WrokTime", 0)
				.with("gc_Glamour", "").with("gc_Roie", "C").with("gc_IsDelete", 0));
		login("7", "6");
		// The same page, built before any login, is clicked again now that user 7 is logged in.
		q.findViewById(R.id.tv_headview_gzzuzhi_item_queren).performClick();
		Intent guanli = shadowOf(q).getNextStartedActivity();
		GQTGuanliActivity g = Robolectric.buildActivity(GQTGuanliActivity.class, guanli).setup().get();
		View gonggao = g.findViewById(R.id.tv_fwgqt_guanli_gonggao);
		TestServer.await(() -> gonggao.getVisibility() == View.VISIBLE);
		gonggao.performClick();
		GQTGongGaoFaBuActivity f = Robolectric.buildActivity(GQTGongGaoFaBuActivity.class,
				shadowOf(g).getNextStartedActivity()).setup().get();
		type(f, R.id.et_gqtgonggao_fabu_title, "团日活动通知");
		f.findViewById(R.id.tv_headview_geren_item_right).performClick();
		// A title alone is refused for missing content.
		assertEquals("请填写公告内容", ShadowToast.getTextOfLatestToast());
		type(f, R.id.et_gqtgonggao_fabu_content, "周五下午开展团日活动");
		f.findViewById(R.id.tv_headview_geren_item_right).performClick();
		// Waits for both the success toast and the form closing, so the notice is stored before
		// the page is rebuilt.
		TestServer.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()) && f.isFinishing());

		// A new page instance, so the notice list is loaded again after publishing.
		GQTQuxianActivity again = Robolectric.buildActivity(GQTQuxianActivity.class,
				new Intent().putExtra("bean", group(5, 4, "共青团雁塔区委"))).setup().get();
		ListView lv = (ListView) again.findViewById(R.id.lv_gqt_quxian_tongzhi);
		TestServer.await(() -> lv.getAdapter() != null);
		lv.performItemClick(null, 0, 0);
		GQTGongGaoDetailActivity d = Robolectric.buildActivity(GQTGongGaoDetailActivity.class,
				shadowOf(again).getNextStartedActivity()).setup().get();
		assertEquals("团日活动通知", text(d.getWindow().getDecorView(), R.id.tv_gqt_gonggaodetail_title));
		// The detail must show the district's name along with the notice.
		assertEquals("共青团雁塔区委", text(d.getWindow().getDecorView(), R.id.tv_gqt_gonggaodetail_groupname));
	}

	/** A tag added by an administrator appears in a school page's tag list. */
	@Test
	public void addTag() throws Exception {
		login("1", "0");
		GQTAddFlagActivity a = Robolectric.buildActivity(GQTAddFlagActivity.class).setup().get();
		// Submitting an empty tag is refused before any request.
		a.findViewById(R.id.tv_headview_geren_item_right).performClick();
		assertEquals("请填写标签", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_gqt_addflag, "志愿服务");
		a.findViewById(R.id.tv_headview_geren_item_right).performClick();
		TestServer.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

		// A league school page, group 7 under district 5, reads the same tag list.
		GQTSchoolActivity sc = Robolectric.buildActivity(GQTSchoolActivity.class,
				new Intent().putExtra("bean", group(7, 5, "示例大学团委"))).setup().get();
		TextView ts = (TextView) sc.findViewById(R.id.btn_gqt_school_tesehuodong);
		// The 特色活动 label appearing shows the tags have loaded before "more" is opened.
		TestServer.await(() -> "特色活动".equals(ts.getText().toString()));
		sc.findViewById(R.id.btn_gqt_school_more).performClick();
		ListView tags = (ListView) popup().getContentView().findViewById(R.id.lv_popup_fwsd_flags);
		// Six rows now, with the new tag last at position 5. The league popup reuses the Young
		// Pioneer popup's list id.
		assertEquals(6, tags.getAdapter().getCount());
		// Tag rows show their name in tv_item_bstw_name.
		assertEquals("志愿服务", text(tags.getAdapter().getView(5, null, tags), R.id.tv_item_bstw_name));
	}

	/** Only the school's counsellor publishes; the activity then shows under its tag. */
	@Test
	public void publishSchoolActivity() throws Exception {
		login("20", "6");
		SXDSchoolActivity sc = Robolectric.buildActivity(SXDSchoolActivity.class,
				new Intent().putExtra("bean", group(101, 5, "示例小学"))).setup().get();
		TextView ts = (TextView) sc.findViewById(R.id.btn_sxd_school_tesehuodong);
		TestServer.await(() -> "特色活动".equals(ts.getText().toString()));
		// The header's right-hand view opens the school's management screen.
		sc.findViewById(R.id.tv_headview_geren_item_right).performClick();
		SXDSchoolGLActivity gl = Robolectric.buildActivity(SXDSchoolGLActivity.class,
				shadowOf(sc).getNextStartedActivity()).setup().get();
		// With no counsellor entry, publishing is refused with a toast.
		gl.findViewById(R.id.layout_sxdschool_gl_fabu).performClick();
		assertEquals("您不是该学校的辅导员，不能发布活动", ShadowToast.getTextOfLatestToast());

		// After a D entry for group 101 is added, the same management screen starts the form on
		// the next click.
		Pioneers_Counselor c = new Pioneers_Counselor();
		c.setPc_GroupId(101);
		c.setPc_Roie("D");
		DataTool.pioneers_Counselor_List.add(c);
		gl.findViewById(R.id.layout_sxdschool_gl_fabu).performClick();
		SXDSchoolHuoDongActivity f = Robolectric.buildActivity(SXDSchoolHuoDongActivity.class,
				shadowOf(gl).getNextStartedActivity()).setup().get();
		type(f, R.id.et_sxdschool_huodong_title, "六一文艺汇演");
		type(f, R.id.et_sxdschool_huodong_content, "全校少先队员参加");
		f.findViewById(R.id.btn_sxdschool_huodong_ok).performClick();
		// A title and content without a picture are refused.
		assertEquals("请添加活动图片", ShadowToast.getTextOfLatestToast());
		// TestServer.photo is given the form and its image view id, after which the next submit is
		// expected to pass the picture check.
		TestServer.photo(f, R.id.iv_sxdschool_huodong_img);
		f.findViewById(R.id.btn_sxdschool_huodong_ok).performClick();
		// The form finishing marks the publish as done.
		TestServer.await(f::isFinishing);

		// The school page sc is still alive, so its 特色活动 button starts the tag list that should
		// now hold the new activity.
		ts.performClick();
		SXDSchoolHDActivity hd = Robolectric.buildActivity(SXDSchoolHDActivity.class,
				shadowOf(sc).getNextStartedActivity()).setup().get();
		ListView lv = (ListView) hd.findViewById(R.id.lv_sxdschool_hd);
		TestServer.await(() -> lv.getAdapter() != null);
		// The new activity is expected at the top of the list.
		assertEquals("六一文艺汇演", ((Pioneers_Activity) lv.getAdapter().getItem(0)).getPa_Title());
	}

	/** User 20, a counsellor (D) of the group given, opens 管理 of school 101 (示例小学). */
	private SXDSchoolGLActivity schoolManagement(int counsellorGroupId) throws Exception {
		// Used by counsellorOfAnotherSchoolMayNotPublish and editSchoolIntroduction. The
		// counsellor entry goes into DataTool before the school page is built, and the management
		// screen is built from the intent that 管理 starts.
		login("20", "6");
		Pioneers_Counselor c = new Pioneers_Counselor();
		c.setPc_GroupId(counsellorGroupId);
		c.setPc_Roie("D");
		DataTool.pioneers_Counselor_List.add(c);
		SXDSchoolActivity sc = Robolectric.buildActivity(SXDSchoolActivity.class,
				new Intent().putExtra("bean", group(101, 5, "示例小学"))).setup().get();
		sc.findViewById(R.id.tv_headview_geren_item_right).performClick();
		return Robolectric.buildActivity(SXDSchoolGLActivity.class, shadowOf(sc).getNextStartedActivity()).setup().get();
	}

	/** A counsellor of school 1011 may not publish for school 101, whose id begins his. */
	@Test
	public void counsellorOfAnotherSchoolMayNotPublish() throws Exception {
		// Ids must be compared whole: 1011 begins with the digits of 101 but is another school, so
		// the click only shows the toast and starts no activity.
		SXDSchoolGLActivity gl = schoolManagement(1011);
		gl.findViewById(R.id.layout_sxdschool_gl_fabu).performClick();
		assertEquals("您不是该学校的辅导员，不能发布活动", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(gl).getNextStartedActivity());
	}

	/** An excellent counsellor's profile needs name, introduction and picture. */
	@Test
	public void publishGoodTeacher() throws Exception {
		login("1", "0");
		FWSDGLFuDaoYuanActivity a = Robolectric.buildActivity(FWSDGLFuDaoYuanActivity.class).setup().get();
		type(a, R.id.et_fwsd_fudaoyuan_name, "李老师");
		type(a, R.id.et_fwsd_fudaoyuan_content, "从事少先队工作二十年");
		// Name and introduction without a picture are refused with the upload toast.
		a.findViewById(R.id.btn_fwsd_fudaoyuan_ok).performClick();
		assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
		TestServer.photo(a, R.id.iv_fwsd_fudaoyuan_avatar);
		a.findViewById(R.id.btn_fwsd_fudaoyuan_ok).performClick();
		TestServer.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
		// sd_teacher was empty before, so its first row is the profile just published.
		assertEquals("李老师", s.db.table("sd_teacher").get(0).get("pt_Name"));
	}

	/** The knowledge entry publishes type 20; the knowledge list shows type-20 articles and opens them. */
	@Test
	public void knowledgeArticles() throws Exception {
		login("1", "0");
		// Built with the extra shixian set to xian, the value under which the knowledge entry is
		// checked to be visible.
		FWSDGuanliActivity g = Robolectric.buildActivity(FWSDGuanliActivity.class, new Intent().putExtra("shixian", "xian"))
				.setup().get();
		View zhishi = g.findViewById(R.id.tv_fwsdguanli_sdzhishi);
		assertEquals(View.VISIBLE, zhishi.getVisibility());
		zhishi.performClick();
		Intent fabu = shadowOf(g).getNextStartedActivity();
		// Publishing reuses HuodongFaBuActivity. Only its type extra, "20", marks it as a
		// knowledge article.
		assertEquals(HuodongFaBuActivity.class.getName(), fabu.getComponent().getClassName());
		assertEquals("20", fabu.getStringExtra("type"));

		// Seeded after the publish check so the knowledge list has exactly one type-20 article to
		// open.
		s.db.insert("focusnew", new Db.Row().with("title", "少先队知识").with("type", "20").with("sector", "")
				.with("content1", "队旗、队徽").with("content2", "").with("content3", "").with("photo1", "").with("photo2", "")
				.with("photo3", "").with("userid", "1").with("date", "2016-05-01").with("isdelete", "0").with("top", "1")
				.with("isactivity", "0").with("activityid", "0").with("banner", "0"));
		FWSDZhiShiListActivity l = Robolectric.buildActivity(FWSDZhiShiListActivity.class).setup().get();
		ListView lv = (ListView) l.findViewById(R.id.lv_fwsd_zhishi);
		TestServer.await(() -> lv.getAdapter() != null);
		lv.performItemClick(null, 0, 0);
		// Articles open in the general news detail screen.
		assertEquals(FWNewsDetailActivity.class.getName(), shadowOf(l).getNextStartedActivity().getComponent().getClassName());
	}

	/** The school's counsellor edits its introduction; the district's school list then gives it. */
	@Test
	public void editSchoolIntroduction() throws Exception {
		// The counsellor here is of school 101 itself, so the edit entry is allowed.
		SXDSchoolGLActivity gl = schoolManagement(101);
		gl.findViewById(R.id.layout_sxdschool_gl_xiugai).performClick();
		SXDSchoolXiuGaiActivity x = Robolectric.buildActivity(SXDSchoolXiuGaiActivity.class,
				shadowOf(gl).getNextStartedActivity()).setup().get();
		type(x, R.id.et_sxdschool_xiugai_text, "百年名校，红领巾示范校");
		x.findViewById(R.id.tv_headview_geren_item_right).performClick();
		// The success toast confirms the new text reached the server before the district page is
		// built.
		TestServer.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

		// The district page is built straight from a group bean, without going through the tree
		// dialog.
		FWSDQuxianActivity d = Robolectric.buildActivity(FWSDQuxianActivity.class,
				new Intent().putExtra("bean", group(5, 4, "共青团雁塔区委"))).setup().get();
		d.findViewById(R.id.tv_fwsd_quxian_select).performClick();
		ListView schools = (ListView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.lv_dialog_fw_quxianselect);
		TestServer.await(() -> schools.getAdapter() != null);
		// The school picker's row must carry the edited introduction, which shows the edit was
		// stored on the group.
		assertEquals("百年名校，红领巾示范校", ((Pioneers_Group) schools.getAdapter().getItem(0)).getPg_Instruction());
	}

	/**
	 * Sets the static user that the screens read. setUp blanks the id and role again before the
	 * next test.
	 */
	private static void login(String id, String role) {
		CommonEntity.user.setId(id);
		CommonEntity.user.setRole(role);
		CommonEntity.user.setRealname("测试");
	}

	/** Picks the row of that name once the reply has listed it. */
	private static void pick(ListView lv, String name) throws InterruptedException {
		// A one-element array lets the lambda record the found index, because locals captured by a
		// lambda must be effectively final.
		int[] at = { -1 };
		TestServer.await(() -> {
			// The null check sits in the loop condition, so a list that is not yet filled returns
			// false and await polls again.
			for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
				if (name.equals(((Pioneers_Group) lv.getAdapter().getItem(i)).getPg_Name())) {
					at[0] = i;
					return true;
				}
			}
			return false;
		});
		// Taps the matched row as a user would.
		lv.performItemClick(null, at[0], 0);
	}

	/**
	 * Sets only id, parent id and name, the fields these tests put in a screen's bean extra.
	 */
	private static Pioneers_Group group(int id, int parent, String name) {
		Pioneers_Group g = new Pioneers_Group();
		g.setPg_Id(id);
		g.setPg_ParentId(parent);
		g.setPg_Name(name);
		return g;
	}

	/** The detail's 添加 dialog: a first choice (province or district), then a board. */
	private static void board(Activity d, int where, int which) {
		// Each click's dialog is fetched fresh, because the first choice replaces the dialog with
		// the board dialog.
		d.findViewById(R.id.tv_headview_geren_item_right).performClick();
		ShadowDialog.getLatestDialog().getWindow().findViewById(where).performClick();
		ShadowDialog.getLatestDialog().getWindow().findViewById(which).performClick();
	}

	private static PopupWindow popup() {
		// Robolectric tracks popup windows on the application's shadow, not on an activity.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * Encodes a real 8 by 8 RGB JPEG, so the server receives valid image bytes. TYPE_INT_RGB is
	 * used because the JPEG writer does not take an alpha channel.
	 */
	private static byte[] jpg() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
		return out.toByteArray();
	}

	/**
	 * Sets the EditText's text directly in place of typing. No key events are sent.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Reads a TextView's text found under parent. The cast fails if the id names a view of another
	 * kind.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
