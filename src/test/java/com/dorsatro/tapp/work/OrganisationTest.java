/*
 * Robolectric tests that drive the work-tab organisation screens against a stub server, whose
 * in-memory database `s.db` they seed and then read back. Each test hosts a fragment or starts an
 * activity and clicks views by resource id. Server replies arrive asynchronously, so the tests
 * wait on them with TestServer.await, awaitRows or awaitToast before checking the UI text, the
 * next started Intent or the stored rows. The picked organisation is carried between screens in
 * static DataTool fields. The current user's role is set through CommonEntity.user, so whatever
 * one test writes there stays visible to the screens it opens afterwards.
 */
package com.dorsatro.tapp.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.fragment.GongZuoWangFragment;
import com.dorsatro.tapp.fragment.GongZuoWangFragment2;
import com.dorsatro.tapp.ui.gongzuo.GZChuangJianZZActivity;
import com.dorsatro.tapp.ui.gongzuo.GongZuoZuZhiActivity;
import com.dorsatro.tapp.ui.gongzuo.GongZuoZuZhiActivity2;
import com.dorsatro.tapp.ui.gongzuo.ZYCYDetailActivity;
import com.dorsatro.tapp.util.DataTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Db.Row;

/** Pick an organisation, its profile and members, edit the intro, member roles, a new sub-organisation. */
@RunWith(RobolectricTestRunner.class)
public class OrganisationTest extends WorkTestBase {

	/**
	 * Switches the fragment to its info tab and returns the members list once it has three rows.
	 * The tests below read these rows by position: 0 is the leader, 1 an active member and 2 an
	 * inactive member. Idling the main looper first runs the work posted by the click; without it
	 * the list may not yet be bound when the wait starts.
	 */
	private ListView infoTab(FragmentActivity a) throws InterruptedException {
		a.findViewById(R.id.rb_gongzuowang_fragment_xinxi).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView lv = (ListView) a.findViewById(R.id.lv_gongzuo_xinxi);
		awaitRows(lv, 3);
		return lv;
	}

	/**
	 * Builds a fresh row view from the adapter, with no convertView, and returns one of its
	 * children. The view reflects the adapter's current data but is not the one attached to the
	 * list. Tests still click on its children and check what those clicks cause.
	 */
	private View row(ListView lv, int position, int id) {
		return lv.getAdapter().getView(position, null, lv).findViewById(id);
	}

	/**
	 * Inserts an office of type -2 under the district, picks it in the organisation picker and
	 * checks that the choice reaches a second fragment.
	 */
	@Test
	public void pickAnOrganisationAndSeeItInTab0() throws Exception {
		Row office = s.db.insert("group", new Row().with("name", "办公室").with("parentid", district.get("id"))
				.with("type", "-2").with("context", "办公室简介"));
		FragmentActivity a = host(new GongZuoWangFragment());
		a.findViewById(R.id.iv_gongzuowang_menu).performClick();
		Intent pick = next(a);
		assertEquals(GongZuoZuZhiActivity.class.getName(), pick.getComponent().getClassName());

		ActivityController<GongZuoZuZhiActivity> c = Robolectric.buildActivity(GongZuoZuZhiActivity.class, pick).setup();
		ExpandableListView elv = (ExpandableListView) c.get().findViewById(R.id.elv_gongzuozuzhi);
		// The wait for exactly one child means the inserted office is the only entry under group
		// 0. Flat position 1 is that child, because group 0's header takes position 0.
		TestServer.await(() -> elv.getExpandableListAdapter().getChildrenCount(0) == 1);
		elv.expandGroup(0);
		elv.performItemClick(elv.getExpandableListAdapter().getChildView(0, 0, true, null, elv), 1, 0);
		c.get().findViewById(R.id.tv_gongzuozuzhi_ok).performClick();
		c.destroy();
		awaitToast("示例区团委：办公室");
		// Confirming stores the picked id in the static DataTool.gongzuoid. GongZuoWangFragment2
		// then shows that organisation's name and loads its intro.
		assertEquals(office.get("id"), DataTool.gongzuoid);

		FragmentActivity b = host(new GongZuoWangFragment2());
		assertEquals("示例区团委：办公室", ((TextView) b.findViewById(R.id.tv_gongzuowang2_suochuzuzhi)).getText().toString());
		EditText et = (EditText) b.findViewById(R.id.et_gongzuo2_xinxi);
		TestServer.await(() -> et.getText().toString().startsWith("办公室简介"));
	}

	/**
	 * With nothing picked, confirming only shows a toast and leaves the picker open.
	 */
	@Test
	public void confirmWithoutAPickIsRefused() throws Exception {
		GongZuoZuZhiActivity2 a = start(GongZuoZuZhiActivity2.class, new Intent());
		a.findViewById(R.id.tv_gongzuozuzhi2_ok).performClick();
		awaitToast("请选择要查看部门或组织");
		assertTrue(!a.isFinishing());
	}

	/**
	 * Picks a child of group 4 and then a child of group 5, and checks that the last pick wins and
	 * is typed "qiye". The new group of type "5" gives group 5 its single child.
	 */
	@Test
	public void aCompanyPickedAfterASchoolIsPublishedAsACompany() throws Exception {
		s.db.insert("group", new Row().with("name", "示例公司团委").with("parentid", "4").with("type", "5"));
		ActivityController<GongZuoZuZhiActivity2> c = Robolectric.buildActivity(GongZuoZuZhiActivity2.class, new Intent()).setup();
		ExpandableListView elv = (ExpandableListView) c.get().findViewById(R.id.elv_gongzuozuzhi2);
		TestServer.await(() -> elv.getExpandableListAdapter().getChildrenCount(4) > 0 && elv.getExpandableListAdapter().getChildrenCount(5) == 1);
		// Flat positions: groups 0 to 3 are collapsed at 0 to 3, so with group 4 expanded its
		// first child is at 5. After collapsing group 4 and expanding group 5, group 5's header
		// sits at 5 and its first child at 6.
		elv.expandGroup(4);
		elv.performItemClick(elv.getExpandableListAdapter().getChildView(4, 0, true, null, elv), 5, 0);
		elv.collapseGroup(4);
		elv.expandGroup(5);
		elv.performItemClick(elv.getExpandableListAdapter().getChildView(5, 0, true, null, elv), 6, 0);
		c.get().findViewById(R.id.tv_gongzuozuzhi2_ok).performClick();
		c.destroy();
		assertEquals("示例公司团委", DataTool.gongzuoname);
		assertEquals("qiye", DataTool.gongzuotype);
		// Puts the static field back to "0", so that later tests start with a known value.
		DataTool.gongzuotype = "0";
	}

	/**
	 * Role "0" is set before hosting. It is the role under which the later tests also change
	 * member roles.
	 */
	@Test
	public void profileAndMembersThenAMemberOpens() throws Exception {
		CommonEntity.user.setRole("0");
		FragmentActivity a = host(new GongZuoWangFragment());
		ListView lv = infoTab(a);
		EditText et = (EditText) a.findViewById(R.id.et_gongzuo_xinxi);
		// The intro box joins the organisation's intro with further profile lines, one per line.
		TestServer.await(() -> et.getText().toString().equals("区团委简介\n王强\n暂无\n暂无\n12345"));
		assertEquals("团委负责人：张三", ((TextView) row(lv, 0, R.id.tv_lv_item_qs_name)).getText().toString());
		assertEquals("团员：李四", ((TextView) row(lv, 1, R.id.tv_lv_item_qs_name)).getText().toString());
		assertEquals(View.VISIBLE, row(lv, 2, R.id.tv_lv_item_qs_jihuo).getVisibility());

		// Clicking the inactive member's row only gives a toast. Clicking the active member's row
		// opens ZYCYDetailActivity with that member's id as the "id" extra.
		lv.performItemClick(null, 2, 2);
		awaitToast("该用户未激活");
		lv.performItemClick(null, 1, 1);
		Intent detail = next(a);
		assertEquals(ZYCYDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(member.get("id"), detail.getStringExtra("id"));
		// Gives the member a nickname, so that the wait below ends once the detail screen has
		// loaded it.
		member.put("nickname", "小李");
		ZYCYDetailActivity d = start(ZYCYDetailActivity.class, detail);
		TestServer.await(() -> ((TextView) d.findViewById(R.id.tv_gongzuo_zzcy_detail_nickname)).length() > 0);
		d.findViewById(R.id.layout_gongzuo_zzcy_detail_code).performClick();
		assertEquals(member.get("id"), next(d).getStringExtra("id")); // the member's QR code, not mine
	}

	/**
	 * Under the default test role, the inactive row also gives a toast, and next returns null
	 * because no activity was started.
	 */
	@Test
	public void anInactiveMemberDoesNotOpenForALeader() throws Exception {
		FragmentActivity a = host(new GongZuoWangFragment());
		ListView lv = infoTab(a);
		lv.performItemClick(null, 2, 2);
		awaitToast("该用户未激活");
		assertNull(next(a));
	}

	/**
	 * The intro is typed with an ASCII comma but is stored with a full-width comma, so the save
	 * converts it before it reaches the group row.
	 */
	@Test
	public void editTheIntroduction() throws Exception {
		FragmentActivity a = host(new GongZuoWangFragment());
		infoTab(a);
		EditText et = (EditText) a.findViewById(R.id.et_gongzuo_xinxi);
		a.findViewById(R.id.iv_gongzuo_xinxi_bianji).performClick();
		assertTrue(et.isEnabled());
		et.setText("新的简介,欢迎加入");
		a.findViewById(R.id.iv_gongzuo_xinxi_save).performClick();
		awaitToast("编辑成功");
		assertEquals("新的简介，欢迎加入", s.db.byId("group", district.get("id")).get("context"));
		// a save that does not reach the server says so
		a.findViewById(R.id.iv_gongzuo_xinxi_bianji).performClick();
		et.setText("再改一次");
		// Stopping the server makes the second save fail, and the screen answers with the
		// busy-network toast.
		s.stop();
		a.findViewById(R.id.iv_gongzuo_xinxi_save).performClick();
		awaitToast("网络繁忙，请稍后重试");
	}

	/**
	 * Logged in as a plain member, the edit icon and the delete label are INVISIBLE, which keeps
	 * their space; they are not GONE.
	 */
	@Test
	public void editIconsHiddenForAMember() throws Exception {
		login(member);
		FragmentActivity a = host(new GongZuoWangFragment());
		infoTab(a);
		assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_gongzuo_xinxi_bianji).getVisibility());
		assertEquals(View.INVISIBLE, row((ListView) a.findViewById(R.id.lv_gongzuo_xinxi), 1, R.id.tv_lv_item_qs_delete).getVisibility());
	}

	/**
	 * As role "0": the role dialog hides the volunteer option, and checking the reviewer box
	 * stores role "2" for the member. Deleting the inactive row asks for confirmation, with two
	 * spaces after the question word. Confirming then shrinks the list to two rows and clears the
	 * user's groupid to "".
	 */
	@Test
	public void changeARoleThenRemoveAMember() throws Exception {
		CommonEntity.user.setRole("0");
		FragmentActivity a = host(new GongZuoWangFragment());
		ListView lv = infoTab(a);
		row(lv, 1, R.id.tv_lv_item_qs_quanxian).performClick();
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(View.GONE, d.findViewById(R.id.cb_dialog_rb_zhiyuanzhe).getVisibility());
		((CheckBox) d.findViewById(R.id.rb_dialog_rb_shenheyuan)).setChecked(true);
		d.findViewById(R.id.btn_dialog_item_quedin).performClick();
		awaitToast("权限分配成功");
		assertEquals("2", s.db.byId("user", member.get("id")).get("role"));

		row(lv, 2, R.id.tv_lv_item_qs_delete).performClick();
		d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("是否删除  团员：王五 ?", ((TextView) d.findViewById(R.id.tv_dialog_item2_name)).getText().toString());
		d.findViewById(R.id.btn_dialog_item2_quedin).performClick();
		TestServer.await(() -> lv.getAdapter().getCount() == 2);
		assertEquals("", s.db.byId("user", inactive.get("id")).get("groupid"));
	}

	/**
	 * Under the default role, choosing administrator gives the no-permission toast and leaves the
	 * member's seeded role "12" unchanged.
	 */
	@Test
	public void aLeaderCannotMakeAnotherAdministrator() throws Exception {
		FragmentActivity a = host(new GongZuoWangFragment());
		ListView lv = infoTab(a);
		row(lv, 1, R.id.tv_lv_item_qs_quanxian).performClick();
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((CheckBox) d.findViewById(R.id.rb_dialog_rb_guanliyuan)).setChecked(true);
		d.findViewById(R.id.btn_dialog_item_quedin).performClick();
		awaitToast("没有权限");
		assertEquals("12", s.db.byId("user", member.get("id")).get("role"));
	}

	/**
	 * Starts the create screen with the district as parent ("DQstrid") and "s" set to "1".
	 * Confirming with an empty name is refused first. The filled form, with the grass-roots option
	 * checked, then creates a child of the district with type "-1" and closes the screen.
	 */
	@Test
	public void createASubOrganisation() throws Exception {
		GZChuangJianZZActivity a = start(GZChuangJianZZActivity.class, new Intent()
				.putExtra("DQstrid", district.get("id")).putExtra("s", "1"));
		View ok = a.findViewById(R.id.tv_headview_geren_item_right);
		ok.performClick();
		awaitToast("组织名称不能为空");
		((EditText) a.findViewById(R.id.et_gz_chuangjianzz_name)).setText("示例小学团队");
		((EditText) a.findViewById(R.id.et_gz_chuangjianzz_fuzeren)).setText("钱七");
		((EditText) a.findViewById(R.id.et_gz_chuangjianzz_jianjie)).setText("小学简介");
		((CompoundButton) a.findViewById(R.id.rb_gz_chuangjianzz_jiceng)).setChecked(true);
		ok.performClick();
		awaitToast("创建成功");
		assertTrue(a.isFinishing());
		Row g = s.db.first("group", "name", "示例小学团队");
		assertEquals(district.get("id"), g.get("parentid"));
		assertEquals("-1", g.get("type"));
	}
}
