/*
 * Drives the league-activity screens under Robolectric against the stub server the base class
 * starts for each test. Tests seed data either through the publish screen or by posting straight
 * to the server, then open screens from the connection tab or by intent and check toasts, list
 * rows and stored rows.
 */
package com.dorsatro.tapp.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.LXHDFBActivity;
import com.dorsatro.tapp.LXHDLBActivity;
import com.dorsatro.tapp.LXHDSearchActivity;
import com.dorsatro.tapp.LXHDXQActivity;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.fragment.LianXiWangFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** League activities: publish, lists and search from the connection tab, sign up. */
@RunWith(RobolectricTestRunner.class)
public class LeagueActivityTest extends VolunteerTestBase {

	/**
	 * Waits until the list has an adapter with at least one row, because rows only arrive after
	 * the screen's server request returns; await fails the test if that never happens.
	 */
	private static ListView list(Activity a, int id) throws InterruptedException {
		ListView lv = (ListView) a.findViewById(id);
		TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
		return lv;
	}

	/** The connection tab (LianXiWangFragment), where the league activities are opened. */
	private static FragmentActivity connectionTab() {
		FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LianXiWangFragment()).commit();
		// Runs the queued transaction now so the fragment's views are in the activity before a
		// test looks them up and clicks them.
		tab.getSupportFragmentManager().executePendingTransactions();
		return tab;
	}

	/** A league activity of type 0 (青少活动) whose sign-up is open till 2030. */
	private void publish(String title) throws Exception {
		// Dates go in as month/day/year with seconds. A start of 01/02/2030 09:00:00 is later
		// shown on the details screen as 2030-01-02, and sign-up opens the evening before.
		post("group/publishGengActivity", "userid", "1", "title", title, "content", "内容", "photo", " ", "startdata", "01/02/2030 09:00:00",
				"enddata", "01/03/2030 17:00:00", "joindata", "01/01/2030 18:00:00", "type", "0", "address", "西安", "number", "30");
	}

	@Test
	public void activityIsPublishedWithItsPicture() throws Exception {
		login("1", "0");
		FragmentActivity tab = connectionTab();
		click(tab, R.id.tv_lianxiwang_lhhd_fabu);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 青少
		LXHDFBActivity fb = next(tab, LXHDFBActivity.class);
		type(fb, R.id.et_lxhdfb_minchen, "青春歌会");
		type(fb, R.id.et_lxhdfb_content, "唱响青春");
		type(fb, R.id.et_lxhdfb_dizhi, "西安");
		type(fb, R.id.et_lxhdfb_renshu, "50");
		type(fb, R.id.tv_lxhdfb_stime, "2030年01月02日 09:00");
		type(fb, R.id.tv_lxhdfb_etime, "2030年01月03日 17:00");
		type(fb, R.id.tv_lxhdfb_ztime, "2030年01月01日 18:00");
		click(fb, R.id.tv_headview_geren_item_right);
		// The first submit has every text field but no picture, so it is refused with a toast that
		// is already showing without any wait.
		assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

		click(fb, R.id.iv_lxhdfb_avatar);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 相机
		// Keeps the camera intent so that its result can be delivered back to the same request.
		Intent camera = shadowOf(fb).getNextStartedActivityForResult().intent;
		// Writes an 8×8 JPEG as temp1.jpg in external storage, which is where the screen looks for
		// the taken photo.
		try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "temp1.jpg"))) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result intent carries no data, so the picture can only come from the file written
		// above.
		shadowOf(fb).receiveResult(camera, Activity.RESULT_OK, new Intent());
		click(fb, R.id.tv_headview_geren_item_right);
		awaitToast("发布成功");
		// The stored photo path lies under the upload folder, which shows the picture was sent
		// along with the activity.
		assertTrue(s.db.first("gengactivity", "ga_Title", "青春歌会").get("ga_Photo").startsWith("/javaServser/upload/"));
	}

	@Test
	public void activitiesAreListedByTypeAndFoundByTitle() throws Exception {
		publish("义务植树");
		FragmentActivity tab = connectionTab();
		click(tab, R.id.tv_lianxiwang_lhhd_0);
		LXHDLBActivity lb = next(tab, LXHDLBActivity.class);
		assertEquals("青少活动列表", text(lb, R.id.tv_headview_geren_item_title));
		shadowOf(list(lb, R.id.lv_lxhdlb)).performItemClick(0);
		LXHDXQActivity xq = next(lb, LXHDXQActivity.class);
		assertEquals("2030-01-02", text(xq, R.id.tv_lxhdxq_stime));

		click(tab, R.id.tv_lianxiwang_lhhd_search);
		LXHDSearchActivity search = next(tab, LXHDSearchActivity.class);
		click(search, R.id.btn_lxhdsearch_search);
		assertEquals("请输入活动名称", ShadowToast.getTextOfLatestToast());
		type(search, R.id.et_lxhdsearch_name, "歌会");
		// Only 义务植树 was published here, so this title part finds nothing.
		click(search, R.id.btn_lxhdsearch_search);
		awaitToast("对不起，没有搜索到结果");
		type(search, R.id.et_lxhdsearch_name, "植树");
		click(search, R.id.btn_lxhdsearch_search);
		// A part of the title is enough for a match.
		assertEquals(1, list(search, R.id.lv_lxhdsearch).getAdapter().getCount());
	}

	@Test
	public void datesWithOneDigitMonthAndDayAreShownInTheList() throws Exception {
		publish("义务植树");
		// Sets the row's dates to one-digit month and day forms such as 1/2/2030 9:00:00.
		s.db.first("gengactivity", "ga_Title", "义务植树").with("ga_StartData", "1/2/2030 9:00:00")
				.with("ga_EndData", "1/3/2030 17:00:00").with("ga_JoinData", "1/1/2030 18:00:00");
		ListView lv = list(open(LXHDLBActivity.class, "which", "remen"), R.id.lv_lxhdlb);
		// Builds the first row straight from the adapter, with no view to recycle.
		View row = lv.getAdapter().getView(0, null, lv);
		// A start of 1/2/2030 and an end of 1/3/2030 become 2030/1/2至2030/1/3. The join date
		// 1/1/2030 becomes 2030-1-1, keeping single digits.
		assertEquals("2030/1/2至2030/1/3", ((TextView) row.findViewById(R.id.tv_item_lxhdd_stime)).getText().toString());
		assertEquals("报名开始时间：2030-1-1", ((TextView) row.findViewById(R.id.tv_item_lxhdd_ztime)).getText().toString());
	}

	@Test
	public void signUpIsTakenOnceAndShowsInMyActivities() throws Exception {
		publish("义务植树");
		login("13", "12");
		LXHDLBActivity hot = open(LXHDLBActivity.class, "which", "remen");
		shadowOf(list(hot, R.id.lv_lxhdlb)).performItemClick(0);
		LXHDXQActivity xq = next(hot, LXHDXQActivity.class);
		click(xq, R.id.btn_lxhdxq_btn);
		awaitToast("报名成功");
		// A second sign-up by the same user is refused.
		click(xq, R.id.btn_lxhdxq_btn);
		awaitToast("您已经报名了，请勿重复报名");
		LXHDLBActivity mine = open(LXHDLBActivity.class, "which", "wode");
		assertEquals("我报名的活动", text(mine, R.id.tv_headview_geren_item_title));
		assertEquals(1, list(mine, R.id.lv_lxhdlb).getAdapter().getCount());
	}
}
