/*
 * Checks the friends' and own dynamics screens against the stub server. setUp seeds alice and bob,
 * a status-1 friendship row from alice to bob, and one dynamic for each user tied to activity "7".
 * It then logs in as alice. open taps a row of DongtaiActivity and builds whichever activity the
 * recorded intent names. The tests check the friends' list and its comment flow, then alice's own
 * list and the detail intent it starts.
 */
package com.dorsatro.tapp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.ui.zhiyuanzhe.WoCanJiaDeHDdetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Db;
import stubserver.StubServer;

/** Friends' dynamics with their comments, and my own dynamics. */
@RunWith(RobolectricTestRunner.class)
public class DongtaiActivityTest {
	private StubServer s;
	private Db.Row me;
	private Db.Row bob;

	@Before
	public void setUp() throws Exception {
		s = TestServer.start();
		me = ChatUsers.add(s, "alice", "爱丽丝");
		bob = ChatUsers.add(s, "bob", "小鲍");
		s.db.insert("friendship", new Db.Row().with("umUserId", me.get("id")).with("umFriendId", bob.get("id"))
				.with("umStatus", 1));
		// bob's dynamic is inserted first, then alice's; each content is the user's nickname
		// followed by the same suffix.
		for (Db.Row u : new Db.Row[] { bob, me }) {
			// The creation date is what the month and day labels at 741 and 742 are cut from.
			s.db.insert("dynamic", new Db.Row().with("udUserId", u.get("id")).with("udActivityId", "7")
					.with("udActivityType", "0").with("udContent", u.get("nickname") + "去植树了")
					.with("udCreateDate", "2026-03-08 10:00:00").with("udDynamicURL1", "0").with("udDynamicURL2", "0")
					.with("udDynamicURL3", "0").with("udIsDelete", "0").with("udDeleteDate", "0"));
		}
		ChatUsers.login(me);
	}

	@After
	public void tearDown() {
		TestServer.stop(s);
	}

	/**
	 * The class built is read from the intent, so one helper serves both rows; callers cast to the
	 * screen they expect.
	 */
	private Activity open(int row) {
		DongtaiActivity d = Robolectric.buildActivity(DongtaiActivity.class).setup().get();
		d.findViewById(row).performClick();
		Intent next = shadowOf(d).getNextStartedActivity();
		return Robolectric.buildActivity(classOf(next), next).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			// ClassNotFoundException is wrapped in an unchecked IllegalStateException.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static View row(ListView lv, int position) {
		// Maps an adapter position to a child index: add the header count, subtract the first
		// visible position; with one header and the list at the top, position 0 is child 1.
		return lv.getChildAt(position + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void commentOnFriendsDynamic() throws Exception {
		HaoyoudongtaiActivity a = (HaoyoudongtaiActivity) open(R.id.layout_dongtai_haoyou);
		// The list is the inner ListView with the android.R.id.list id inside the wrapper view.
		ListView lv = (ListView) a.findViewById(R.id.ptlv_haoyoudongtai).findViewById(android.R.id.list);
		TestServer.await(() -> lv.getAdapter() != null && row(lv, 0) != null);
		View post = row(lv, 0);
		assertEquals("小鲍", text(post, R.id.tv_item_haoyoudongtai_nickname));
		assertEquals("小鲍去植树了", text(post, R.id.tv_item_haoyoudongtai_content));
		// Counting only data rows, the list holds bob's dynamic alone, not alice's own.
		assertEquals(1, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());

		assertEquals(View.VISIBLE, post.findViewById(R.id.ll_item_haoyoudongtai_popu_pinlun).getVisibility());// shown until ⋯ hides it
		post.findViewById(R.id.ll_item_haoyoudongtai_popu_pinlun).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_haoyoudongtai_pinlun).getVisibility());
		View send = a.findViewById(R.id.btn_haoyoudongtai_fasong);
		// The send button follows the text: disabled while empty, enabled with text, disabled
		// again when cleared.
		assertFalse(send.isEnabled());
		EditText et = (EditText) a.findViewById(R.id.et_haoyoudongtai_pinlun);
		et.setText("一起去");
		assertTrue(send.isEnabled());
		et.setText("");
		assertFalse(send.isEnabled());
		et.setText("一起去");
		send.performClick();
		// The comment panel going GONE marks that the server has answered.
		TestServer.await(() -> a.findViewById(R.id.ll_haoyoudongtai_pinlun).getVisibility() == View.GONE);
		// The row is looked up again rather than reusing post, and its comment list is awaited
		// until it holds the one comment.
		ListView comments = (ListView) row(lv, 0).findViewById(R.id.lv_item_haoyoudongtai_pinlunlist);
		TestServer.await(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
		ListAdapter ca = comments.getAdapter();
		View c = ca.getView(0, null, comments);
		// The commenter is shown by nickname followed by a full-width colon.
		assertEquals("爱丽丝：", text(c, R.id.tv_item_pinlun_hydt_name));
		assertEquals("一起去", text(c, R.id.tv_item_pinlun_hydt_content));
	}

	@Test
	public void myDynamics() throws Exception {
		WodedongtaiActivity a = (WodedongtaiActivity) open(R.id.layout_dongtai_wo);
		ListView lv = (ListView) a.findViewById(R.id.lv_wodedongtai);
		// Only alice's own dynamic is listed, not bob's.
		TestServer.await(() -> lv.getChildCount() == 1);
		assertEquals("爱丽丝去植树了", text(lv.getChildAt(0), R.id.tv_item_wodedongtai_content));
		assertEquals("03月", text(lv.getChildAt(0), R.id.tv_item_wodedongtai_month));
		assertEquals("08", text(lv.getChildAt(0), R.id.tv_item_wodedongtai_day));
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(WoCanJiaDeHDdetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail screen gets the dynamic's udActivityId "7" under the extra huodongid.
		assertEquals("7", detail.getStringExtra("huodongid"));
	}
}
