/*
 * Drives the league-cadre and league-member application forms under Robolectric as the seeded user
 * role20, then checks the stored apply row and the member and cadre cards. chooseOrganisation
 * works each organisation field: it follows the picker the form started for a result, clicks a row
 * once the list has loaded, and hands the picker's result intent back to the form. Both tests also
 * assert that the ID number typed into the forms does not show up in TestServer's log.
 */
package com.dorsatro.tapp.geren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.dorsatro.tapp.ApplyTGActivity;
import com.dorsatro.tapp.ApplyTYActivity;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.ui.geren.BuMenXuanZeActivity;
import com.dorsatro.tapp.ui.geren.TuanGanActivity;
import com.dorsatro.tapp.ui.geren.TuanYuanActivity;
import com.dorsatro.tapp.ui.geren.ZuZhiXuanZeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Apply to become a league cadre or member, and the cards once the application is agreed. */
@RunWith(RobolectricTestRunner.class)
public class LeagueTest extends GerenTest {

	/** Picks an organisation (by its place in the list; the 4th asks for an office too) and hands the choice back. */
	private void chooseOrganisation(Activity apply, int zuzhiView, int position, int office) throws Exception {
		apply.findViewById(zuzhiView).performClick();
		// Peeked rather than taken, so follow can still start the picker from it; the intent kept
		// here is the one receiveResult answers on the last line.
		ShadowActivity.IntentForResult asked = shadowOf(apply).peekNextStartedActivityForResult();
		ZuZhiXuanZeActivity zz = follow(apply, ZuZhiXuanZeActivity.class);
		// The rows come from a server reply, so the click waits until the list has an adapter.
		TestServer.await(() -> ((ListView) zz.findViewById(R.id.lv_zuzhixuanze)).getAdapter() != null);
		((ListView) zz.findViewById(R.id.lv_zuzhixuanze)).performItemClick(null, position, position);
		// Only the fourth row (position 3) opens the office picker, and its result reaches the
		// organisation picker before that picker's own result is read, so the office is part of
		// it: position 3 with office 1 gives 示例组织总部  组织部 below.
		if (position == 3) {
			ShadowActivity.IntentForResult askedOffice = shadowOf(zz).peekNextStartedActivityForResult();
			BuMenXuanZeActivity bm = follow(zz, BuMenXuanZeActivity.class);
			TestServer.await(() -> ((ListView) bm.findViewById(R.id.lv_bumenxuanze)).getAdapter() != null);
			((ListView) bm.findViewById(R.id.lv_bumenxuanze)).performItemClick(null, office, office);
			shadowOf(zz).receiveResult(askedOffice.intent, Activity.RESULT_OK, shadowOf(bm).getResultIntent());
		}
		shadowOf(apply).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(zz).getResultIntent());
	}

	/** Logs in as role20 with the real-name data the application forms start from. */
	private void loginWithRealInfo() {
		loginAs("role20").with("realname", "郑爽").with("jiguan", "陕西").with("phone", "13900000020").with("birthday", "1995-5-20")
				.with("shenfenzheng", "610113199505010020");
	}

	@Test
	public void applyForCadre() throws Exception {
		// Submitting before any organisation is chosen must be refused with a toast.
		loginWithRealInfo();
		ApplyTGActivity apply = open(ApplyTGActivity.class);
		awaitText(apply, R.id.et_apply_tg_name, "郑爽");
		clickRight(apply, R.id.ic_apply_tg_headview);
		awaitToast("请选择组织");

		chooseOrganisation(apply, R.id.tv_apply_tg_zuzhi, 6, 0);
		// With no office, the field shows the name followed by two blanks, which the expected text
		// keeps.
		assertEquals("示例大学团委  ", text(apply, R.id.tv_apply_tg_zuzhi));
		apply.findViewById(R.id.rb_apply_tg_guangliyuan).performClick();
		// With the administrator option checked, row 3 is refused because that organisation
		// already has one; the second radio button of the group then switches to an ordinary
		// cadre.
		chooseOrganisation(apply, R.id.tv_apply_tg_zuzhi, 3, 0);
		clickRight(apply, R.id.ic_apply_tg_headview);
		awaitToast("该组织已存在管理员,请申请普通团干");
		((RadioGroup) apply.findViewById(R.id.rb_apply_tg_guangliyuan).getParent()).getChildAt(1).performClick(); // 普通团干

		chooseOrganisation(apply, R.id.tv_apply_tg_zuzhi, 6, 0);
		clickRight(apply, R.id.ic_apply_tg_headview);
		awaitToast("申请已提交，请等待审核");
		assertFalse(TestServer.logged("610113199505010020"));
		// Row 6 is expected to be stored as groupid 7, with applytype 1.
		assertEquals("7,1", s.db.first("apply", "userid", "20").get("groupid") + "," + s.db.first("apply", "userid", "20").get("applytype"));

		// A fresh form for the same user must be refused as a duplicate of the apply row written
		// above.
		ApplyTGActivity again = open(ApplyTGActivity.class);
		awaitText(again, R.id.et_apply_tg_name, "郑爽");
		chooseOrganisation(again, R.id.tv_apply_tg_zuzhi, 6, 0);
		clickRight(again, R.id.ic_apply_tg_headview);
		awaitToast("已经提交申请，请勿重复申请");
	}

	@Test
	public void memberCardAfterApproval() throws Exception {
		loginWithRealInfo();
		open(TuanYuanActivity.class);
		// Before any application, the member card answers with a toast.
		awaitToast("你还未申请团员，请先申请团员");

		ApplyTYActivity apply = open(ApplyTYActivity.class);
		awaitText(apply, R.id.et_apply_ty_name, "郑爽");
		chooseOrganisation(apply, R.id.tv_apply_ty_zuzhi, 3, 1);
		assertEquals("示例组织总部  组织部", text(apply, R.id.tv_apply_ty_zuzhi));
		clickRight(apply, R.id.ic_apply_ty_headview);
		awaitToast("申请已提交，请等待审核");

		s.db.first("apply", "userid", "20").with("status", "1"); // the work area's audit agrees
		// With status 1 on the apply row, the card is expected to show the chosen organisation and
		// the real name.
		TuanYuanActivity card = open(TuanYuanActivity.class);
		awaitText(card, R.id.tv_geren_tuanyuan_zuzhi, "示例组织总部");
		assertEquals("郑爽", text(card, R.id.tv_geren_tuanyuan_name));

		open(TuanGanActivity.class);
		awaitToast("你还未申请团干，请先申请团干");
		// role20 has no cadre application; role2 is expected to have one, which the cadre card
		// shows with the office 办公室.
		loginAs("role2");
		TuanGanActivity cadre = open(TuanGanActivity.class);
		awaitText(cadre, R.id.tv_geren_tuangan_bumen, "办公室");
		assertFalse(TestServer.logged("610113199505010020"));
	}
}
