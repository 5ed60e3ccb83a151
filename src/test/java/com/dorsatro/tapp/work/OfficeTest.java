/*
 * Covers the work-area screens under Robolectric: the 办公 grid, league and organisation approvals,
 * sending and receiving files, announcements, editing a sub-organisation and assigning its roles,
 * and the organisation-level views. Tests seed the test server's tables with Row objects, open
 * screens with start and follow each click through next, which yields the intent the click
 * started, or null when none was started. Rows returned by insert are read again after an action
 * to see the server's changes, so they are the stored rows themselves. The default account is a
 * manager; tests log in as member or a new user to check permissions or the receiving side.
 */
package com.dorsatro.tapp.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.fragment.GZBanGongFragment;
import com.dorsatro.tapp.fragment.GongZuoWangFragment;
import com.dorsatro.tapp.ui.gongzuo.BSTWDetailActivity;
import com.dorsatro.tapp.ui.gongzuo.FaBuGGActivity;
import com.dorsatro.tapp.ui.gongzuo.GZzuzhiActivity;
import com.dorsatro.tapp.ui.gongzuo.GZzuzhiActivity2;
import com.dorsatro.tapp.ui.gongzuo.GongGaoActivity;
import com.dorsatro.tapp.ui.gongzuo.GongGaoDetailActivity;
import com.dorsatro.tapp.ui.gongzuo.GongZuoZhengActivity;
import com.dorsatro.tapp.ui.gongzuo.Shenpi1Activity;
import com.dorsatro.tapp.ui.gongzuo.ShenpiActivity;
import com.dorsatro.tapp.ui.gongzuo.ShenpiDetailActivity;
import com.dorsatro.tapp.ui.gongzuo.ShenpiTuanyuanActivity;
import com.dorsatro.tapp.ui.gongzuo.TYShenpiDeatailActivity;
import com.dorsatro.tapp.ui.gongzuo.WenJianActivity;
import com.dorsatro.tapp.ui.gongzuo.WenJianJSActivity;
import com.dorsatro.tapp.ui.gongzuo.WenJianSCActivity;
import com.dorsatro.tapp.ui.gongzuo.WodezuzhiActivity;
import com.dorsatro.tapp.ui.gongzuo.ZZGuanliActivity;
import com.dorsatro.tapp.ui.gongzuo.ZZGuanliSelectActivity;
import com.dorsatro.tapp.ui.gongzuo.ZZziliaoCYActivity;
import com.dorsatro.tapp.ui.gongzuo.ZZziliaoJJActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.Db.Row;

/** The work card, the 办公 grid, approvals, files, announcements, managing sub-organisations. */
@RunWith(RobolectricTestRunner.class)
public class OfficeTest extends WorkTestBase {

	/**
	 * Hosts a fresh 办公 grid, clicks one tile by position (position 2 is approvals, 5 the work
	 * card) and returns the started intent, or null when the click starts nothing.
	 */
	private Intent tile(int position) {
		FragmentActivity a = host(new GZBanGongFragment());
		GridView gv = (GridView) a.findViewById(R.id.gv_gongzuo_bangong_fragment);
		gv.performItemClick(null, position, position);
		return next(a);
	}

	@Test
	public void approveALeagueMemberApplication() throws Exception {
		// The applicant starts with role "20"; approval must change it to "12" and move the user
		// into the district group.
		Row applicant = s.db.insert("user", new Row().with("realname", "孙八").with("role", "20"));
		// Status "0" marks the application as pending, which puts it in group 0 of the approval
		// list.
		Row apply = s.db.insert("apply", new Row().with("userid", applicant.get("id")).with("name", "孙八").with("minzu", "汉族")
				.with("gender", "0").with("jiguan", "西安").with("phone", "13800000000").with("birthday", "2000-01-01")
				.with("groupid", district.get("id")).with("groupname", "示例区团委").with("keshiid", "0").with("keshiname", "0")
				.with("shenfenzheng", "610000200001010000").with("type", "1").with("applytype", "0").with("status", "0"));
		Intent shenpi = tile(2);
		assertEquals(Shenpi1Activity.class.getName(), shenpi.getComponent().getClassName());
		Shenpi1Activity s1 = start(Shenpi1Activity.class, shenpi);
		s1.findViewById(R.id.tv_shenpi1_1).performClick();
		ShenpiTuanyuanActivity list = start(ShenpiTuanyuanActivity.class, next(s1));
		ExpandableListView elv = (ExpandableListView) list.findViewById(R.id.elv_shenpi_tuanyuan);
		// Waits until the pending group holds this one application.
		TestServer.await(() -> elv.getExpandableListAdapter() != null && elv.getExpandableListAdapter().getChildrenCount(0) == 1);
		// The group must be expanded first, because flat position 1 addresses its first child only
		// while group 0 is open.
		elv.expandGroup(0);
		// Flat position 1 is the first child: the group header takes position 0 and its child
		// follows.
		elv.performItemClick(elv.getExpandableListAdapter().getChildView(0, 0, true, null, elv), 1, 0);

		TYShenpiDeatailActivity detail = start(TYShenpiDeatailActivity.class, next(list));
		assertEquals("孙八", ((TextView) detail.findViewById(R.id.tv_tyshenpi_detail_name)).getText().toString());
		((EditText) detail.findViewById(R.id.et_tyshenpi_detail_shenpiyijian)).setText("欢迎入团");
		detail.findViewById(R.id.btn_tyshenpi_detail_yes).performClick();
		awaitToast("审批完成");
		// The approval writes status "1" and the approver's name onto the same stored row.
		assertEquals("1", apply.get("status"));
		assertEquals("张三", apply.get("shenpiren"));
		assertEquals("12", applicant.get("role"));
		assertEquals(district.get("id"), applicant.get("groupid"));

		// Reopening the list shows the handled application in group 1 and nothing left in the
		// pending group 0.
		ExpandableListView done = (ExpandableListView) start(ShenpiTuanyuanActivity.class, new Intent()).findViewById(R.id.elv_shenpi_tuanyuan);
		TestServer.await(() -> done.getExpandableListAdapter() != null && done.getExpandableListAdapter().getChildrenCount(1) == 1);
		assertEquals(0, done.getExpandableListAdapter().getChildrenCount(0));
		// The identity number in the application must not appear in TestServer's log.
		assertFalse(TestServer.logged("610000200001010000"));
	}

	@Test
	public void approveFromMyOrganisationsApprovalList() throws Exception {
		Row apply = s.db.insert("apply", new Row().with("userid", member.get("id")).with("name", "李四").with("minzu", "汉族")
				.with("gender", "0").with("jiguan", "西安").with("phone", "13800000000").with("birthday", "2000-01-01")
				.with("groupid", district.get("id")).with("groupname", "示例区团委").with("shenfenzheng", "610000200001010000")
				.with("type", "0").with("status", "0"));
		ShenpiActivity list = start(ShenpiActivity.class, new Intent());
		ListView lv = (ListView) list.findViewById(R.id.lv_shenpi);
		awaitRows(lv, 1);
		shadowOf(lv).performItemClick(0);
		ShenpiDetailActivity detail = start(ShenpiDetailActivity.class, next(list));
		detail.findViewById(R.id.btn_shenpi_detail_yes).performClick();
		awaitToast("审批完成");
		assertEquals("1", apply.get("status"));
		assertFalse(TestServer.logged("610000200001010000"));
	}

	@Test
	public void approvalAndFilesAreForManagersOnly() throws Exception {
		login(member);
		// For a plain member the approvals tile starts nothing, so tile returns null and a
		// permission toast follows.
		assertEquals(null, tile(2));
		awaitToast("没有权限");
		WenJianActivity w = start(WenJianActivity.class, new Intent());
		w.findViewById(R.id.layout_wenjian_shangchuan).performClick();
		awaitToast("您没有权限");
	}

	@Test
	public void sendAFileUpToTheParentOrganisation() throws Exception {
		WenJianSCActivity a = start(WenJianSCActivity.class, new Intent());
		ListView lv = (ListView) a.findViewById(R.id.lv_wenjian_sc);
		TestServer.await(() -> lv.getAdapter() != null);
		int hq = lv.getAdapter().getCount() - 1; // the nearest parent, 示例组织总部, comes last
		TextView ok = (TextView) a.findViewById(R.id.tv_headview_geren_item_right);
		ok.performClick();
		// Confirming before any organisation is ticked is refused with a toast.
		awaitToast("请选择要发送到的组织");

		File f = new File(Files.createTempDirectory("wj.").toFile(), "report.txt");// a folder whose name holds a dot
		Files.write(f.toPath(), "会议通知".getBytes("UTF-8"));
		a.findViewById(R.id.tv_wenjian_sc_xuanze).performClick();
		// Result code -1 is RESULT_OK; the returned URI points at the temporary file, whose folder
		// name holds a dot.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), -1, new Intent().setData(Uri.fromFile(f)));
		// A fresh row view is built for the parent's position to read its label.
		TextView name = (TextView) lv.getAdapter().getView(hq, null, lv).findViewById(R.id.tv_item_wenjiansc_name);
		// The parent's label carries a count in brackets, here zero.
		assertEquals("示例组织总部(0)", name.getText().toString());
		((CompoundButton) lv.getAdapter().getView(hq, null, lv).findViewById(R.id.cb_item_wenjiansc_choose)).setChecked(true);
		ok.performClick();
		awaitToast("文件上传成功");
		Row sent = s.db.first("workfile", "name", "report.txt");
		// The uploaded bytes are read back from the server's file store by the path saved in the
		// workfile row and decoded as UTF-8.
		assertEquals("会议通知", new String(s.db.file(sent.get("path")), "UTF-8"));

		// A manager of group "4", the parent organisation, logs in to see the received file.
		login(s.db.insert("user", new Row().with("realname", "周九").with("role", "1").with("groupid", "4")));
		ListView received = (ListView) start(WenJianJSActivity.class, new Intent()).findViewById(R.id.lv_wenjian_js);
		awaitRows(received, 1);
		assertEquals("report.txt", ((TextView) received.getAdapter().getView(0, null, received)
				.findViewById(R.id.tv_item_wenjianjs)).getText().toString());
	}

	@Test
	public void publishAnAnnouncementFromMyOrganisation() throws Exception {
		FragmentActivity a = host(new GongZuoWangFragment());
		a.findViewById(R.id.tv_gongzuowang_suochuzuzhi).performClick();
		WodezuzhiActivity mine = start(WodezuzhiActivity.class, next(a));
		assertEquals("示例区团委", ((TextView) mine.findViewById(R.id.tv_wodezuzhi_name)).getText().toString());
		mine.findViewById(R.id.btn_wodezuzhi_gonggao).performClick();
		GongGaoActivity list = start(GongGaoActivity.class, next(mine));
		// The header's right button on the announcement list opens the publishing form.
		list.findViewById(R.id.tv_headview_geren_item_right).performClick();

		FaBuGGActivity fabu = start(FaBuGGActivity.class, next(list));
		TextView send = (TextView) fabu.findViewById(R.id.tv_headview_geren_item_right);
		send.performClick();
		// An empty title is refused before anything is sent.
		awaitToast("公告标题不能为空");
		((EditText) fabu.findViewById(R.id.et_gz_fabugg_title)).setText("周五例会");
		((EditText) fabu.findViewById(R.id.et_gz_fabugg_content)).setText("周五下午三点开会");
		send.performClick();
		awaitToast("公告发布成功");

		// A controller is kept so the list can be paused and resumed below, which triggers a
		// reload.
		ActivityController<GongGaoActivity> back = Robolectric.buildActivity(GongGaoActivity.class, new Intent()).setup();
		GongGaoActivity again = back.get();
		ListView lv = (ListView) again.findViewById(R.id.lv_gonggao);
		awaitRows(lv, 1);
		// back on the list, the reload finds nothing: the shown row still opens its announcement
		s.db.table("announcement").clear();
		// The pause and resume cycle reloads from the now emptied table, which raises the
		// no-content toast.
		back.pause().resume();
		awaitToast("没有内容");
		// The row already shown still opens its announcement, because the failed reload leaves the
		// displayed data in place.
		lv.performItemClick(null, 0, 0);
		GongGaoDetailActivity detail = start(GongGaoDetailActivity.class, next(again));
		assertEquals("周五下午三点开会", ((TextView) detail.findViewById(R.id.tv_gonggao_detail_content)).getText().toString());
		assertEquals("发布人：张三", ((TextView) detail.findViewById(R.id.tv_gonggao_detail_people)).getText().toString());
	}

	@Test
	public void announcementsAreForAdministratorsOnly() throws Exception {
		login(member);
		// Members cannot reach announcements from their organisation screen.
		start(WodezuzhiActivity.class, new Intent()).findViewById(R.id.btn_wodezuzhi_gonggao).performClick();
		awaitToast("您没有权限");
	}

	@Test
	public void manageASubOrganisation() throws Exception {
		ZZGuanliActivity a = start(ZZGuanliActivity.class, new Intent());
		ListView lv = (ListView) a.findViewById(R.id.lv_zzguanli);
		awaitRows(lv, 1);
		lv.performItemClick(null, 0, 0);
		ZZGuanliSelectActivity select = start(ZZGuanliSelectActivity.class, next(a));
		select.findViewById(R.id.layout_zzguanli_select_bianji).performClick();
		ZZziliaoJJActivity jj = start(ZZziliaoJJActivity.class, next(select));
		TextView done = (TextView) jj.findViewById(R.id.tv_headview_geren_item_right);
		done.performClick();
		// An empty profile is refused locally before saving.
		awaitToast("简介不能为空");
		((EditText) jj.findViewById(R.id.et_zzziliao_jj_content)).setText("中学团委新简介");
		done.performClick();
		awaitToast("编辑成功");
		// The edit is written to the school's stored row under the key "context".
		assertEquals("中学团委新简介", school.get("context"));

		s.db.insert("user", new Row().with("realname", "吴十").with("role", "3").with("groupid", school.get("id")));
		s.db.insert("user", new Row().with("realname", "郑十一").with("role", "12").with("groupid", school.get("id")));
		select.findViewById(R.id.layout_zzguanli_select_guanli).performClick();
		ZZziliaoCYActivity cy = start(ZZziliaoCYActivity.class, next(select));
		ListView members = (ListView) cy.findViewById(R.id.lv_zzziliao_cy);
		// Both users inserted into the school show up, with the role "12" user second.
		awaitRows(members, 2);
		assertEquals("郑十一", ((TextView) members.getAdapter().getView(1, null, members).findViewById(R.id.tv_zzziliao_item_name)).getText().toString());
		((CompoundButton) members.getAdapter().getView(0, null, members).findViewById(R.id.rb_zzziliao_rb_shenheyuan)).setChecked(true);
		cy.findViewById(R.id.tv_headview_geren_item_right).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitToast("权限分配成功");
		// The ticked user's role becomes "2", while the untouched role "12" user keeps its role.
		assertEquals("2", s.db.first("user", "realname", "吴十").get("role"));
		assertEquals("12", s.db.first("user", "realname", "郑十一").get("role"));
	}

	@Test
	public void workCardAndMyOrganisationsLevels() throws Exception {
		// Tile 5 opens the work card.
		assertEquals(GongZuoZhengActivity.class.getName(), tile(5).getComponent().getClassName());

		WodezuzhiActivity mine = start(WodezuzhiActivity.class, new Intent());
		mine.findViewById(R.id.tv_wodezuzhi_name).performClick();
		GZzuzhiActivity levels = start(GZzuzhiActivity.class, next(mine));
		ListView up = (ListView) levels.findViewById(R.id.lv_gzzz_fragment);
		TestServer.await(() -> up.getAdapter() != null);
		int n = up.getAdapter().getCount();
		// With n rows, the headquarters is at n - 2 and the lowest level at n - 1.
		assertEquals("示例组织总部", ((TextView) up.getAdapter().getView(n - 2, null, up).findViewById(R.id.tv_gongzuozuzhi_up_name)).getText().toString());
		// The last row shows no arrow, since there is no lower level to open.
		assertEquals(View.GONE, up.getAdapter().getView(n - 1, null, up).findViewById(R.id.iv_gongzuozuzhi_arrow).getVisibility());
	}

	@Test
	public void theHeadOfficesDepartmentsAndTheirProfile() throws Exception {
		// Staff names in qingkuang are separated by "@".
		s.db.insert("office", new Row().with("groupid", "4").with("name", "团务部").with("context", "团务部简介")
				.with("leader", "陈主任").with("qingkuang", "科员一@科员二").with("otherinfo", "无").with("tel", "88888888"));
		// A user in group "4", the headquarters, gets the second levels screen that lists the head
		// office's departments.
		login(s.db.insert("user", new Row().with("realname", "周九").with("role", "1").with("groupid", "4").with("groupname", "示例组织总部")));
		WodezuzhiActivity mine = start(WodezuzhiActivity.class, new Intent());
		mine.findViewById(R.id.tv_wodezuzhi_name).performClick();
		GZzuzhiActivity2 hq = start(GZzuzhiActivity2.class, next(mine));
		ListView lv = (ListView) hq.findViewById(R.id.lv_gzzz_fragment);
		TestServer.await(() -> lv.getAdapter() != null);
		int last = lv.getAdapter().getCount() - 1;
		assertEquals("团务部", lv.getAdapter().getItem(last));
		lv.performItemClick(null, last, last);
		BSTWDetailActivity detail = start(BSTWDetailActivity.class, next(hq));
		TextView tel = (TextView) detail.findViewById(R.id.tv_bstwdetail_tel);
		// Waiting for the phone number shows the department profile has loaded.
		TestServer.await(() -> "88888888".equals(tel.getText().toString()));
		assertEquals("陈主任", ((TextView) detail.findViewById(R.id.tv_bstwdetail_leadername)).getText().toString());
		// Each "@"-separated name is followed by a CRLF, so "科员一@科员二" becomes two lines with a
		// trailing line break after the last.
		assertEquals("科员一\r\n科员二\r\n", ((TextView) detail.findViewById(R.id.tv_bstwdetail_qinkuang)).getText().toString());
	}
}
