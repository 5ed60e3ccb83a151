/*
 * Shares a volunteer activity to alice's dynamics and reads it back. The test logs in a seeded
 * alice, opens the share screen with the extras the detail screen passes and types a text. It taps
 * the header's right view, waits for the success toast and checks the screen is finishing. It then
 * opens alice's own dynamics and checks the new entry and the stored row.
 */
package com.dorsatro.tapp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.ui.zhiyuanzhe.ShareZyHDtoDongtaiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Share a volunteer activity to my dynamics; it then shows in my dynamics. */
@RunWith(RobolectricTestRunner.class)
public class ShareDongtaiTest {
	private StubServer s;

	@Before
	public void setUp() throws Exception {
		s = TestServer.start();
		ChatUsers.login(ChatUsers.add(s, "alice", "爱丽丝"));
	}

	@After
	public void tearDown() {
		TestServer.stop(s);
	}

	@Test
	public void shareThenSeeInMyDynamics() throws Exception {
		// what WoCanJiaDeHDdetailActivity's "分享" passes
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareZyHDtoDongtaiActivity.class)
				.putExtra("activityid", "3").putExtra("name", "植树活动").putExtra("avatarurl", "")
				.putExtra("activitytype", "0");
		// The name extra is what the title view shows.
		ShareZyHDtoDongtaiActivity a = Robolectric.buildActivity(ShareZyHDtoDongtaiActivity.class, intent).setup().get();
		assertEquals("植树活动", ((TextView) a.findViewById(R.id.tv_sharezyhdtodongtai_name)).getText().toString());
		((EditText) a.findViewById(R.id.et_sharezyhdtodongtai_context)).setText("大家一起来");
		// The share action sits on the header's right text view, not on a separate button.
		a.findViewById(R.id.ic_sharezyhdtodongtai_headview).findViewById(R.id.tv_headview_geren_item_right).performClick();
		TestServer.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(a.isFinishing());

		WodedongtaiActivity mine = Robolectric.buildActivity(WodedongtaiActivity.class).setup().get();
		ListView lv = (ListView) mine.findViewById(R.id.lv_wodedongtai);
		TestServer.await(() -> lv.getChildCount() == 1);
		assertEquals("大家一起来", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_item_wodedongtai_content)).getText().toString());
		// The dynamic table starts empty, so the shared row is index 0; it stores the activityid
		// extra, and the empty avatarurl is stored as "0".
		assertEquals("3", s.db.table("dynamic").get(0).get("udActivityId"));
		assertEquals("0", s.db.table("dynamic").get(0).get("udDynamicURL1"));
	}
}
