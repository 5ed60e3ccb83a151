/*
 * Drives the friend-request screen end to end against a stub server. setUp seeds me and two users
 * who each asked to befriend me, then logs me in. The test opens the contacts screen, waits for
 * its notification dot and follows the click to TongzhiActivity. It then connects and
 * authenticates the chat service, accepts the first request and ignores the second. Afterwards it
 * checks the friendship rows and the local roster content provider. The service field is shared
 * with tearDown, so a service the test bound is destroyed before the server stops.
 */
package com.dorsatro.tapp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.MyApp;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.db.RosterProvider;
import com.dorsatro.tapp.service.XXService;
import com.dorsatro.tapp.util.OpenfireUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import stubserver.StubServer;

/** The requests waiting for me, accepted or ignored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class TongzhiActivityTest {
	private StubServer s;
	private Db.Row me;
	private Db.Row alice;
	private Db.Row carol;
	/**
	 * Set only once the test binds the chat service; tearDown destroys it only when non-null, so a
	 * test that fails before binding skips that step.
	 */
	private XXService service;

	@Before
	public void setUp() throws Exception {
		s = TestServer.start();
		me = ChatUsers.add(s, ChatUsers.name("bob"), "小鲍");
		alice = ChatUsers.add(s, ChatUsers.name("alice"), "爱丽丝");
		carol = ChatUsers.add(s, ChatUsers.name("carol"), "0");
		// One unanswered request from each of alice and carol: umUserId is the asker, umFriendId
		// is me and umStatus starts at 0. The final asserts expect 1 for the accepted request and
		// 2 for the ignored one.
		for (Db.Row u : new Db.Row[] { alice, carol }) {
			s.db.insert("friendship", new Db.Row().with("umUserId", u.get("id")).with("umFriendId", me.get("id"))
					.with("umMyName", u.get("username")).with("umUserName", me.get("username")).with("umStatus", 0));
		}
		ChatUsers.login(me);
	}

	@After
	public void tearDown() {
		if (service != null) {
			service.onDestroy();
		}
		// Runs after the service is destroyed, so the service is torn down while its server is
		// still up.
		TestServer.stop(s);
	}

	@Test
	public void acceptAndIgnore() throws Exception {
		ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
		View dot = contacts.findViewById(R.id.iv_contact_dot);
		// The dot becomes visible only after the screen's asynchronous work, so await polls for it
		// instead of asserting at once.
		TestServer.await(() -> dot.getVisibility() == View.VISIBLE);
		contacts.findViewById(R.id.layout_contact_tonggzhi).performClick();
		// Under Robolectric the click only records the started intent, so the test checks that
		// intent's target class instead of opening the screen from it.
		assertEquals(TongzhiActivity.class.getName(),
				shadowOf(contacts).getNextStartedActivity().getComponent().getClassName());

		// MainActivity has logged me in to the chat server
		assertTrue(OpenfireUtil.conServer());
		// Registers me on the chat server, binds the service and logs in, then waits for
		// authentication before the request screen is built.
		OpenfireUtil.regist(me.get("username"), me.get("password"));
		service = ChatUsers.bindService();
		service.Login(me.get("username"), me.get("password"));
		TestServer.await(service::isAuthenticated);

		TongzhiActivity a = Robolectric.buildActivity(TongzhiActivity.class).setup().get();
		ListView lv = (ListView) a.findViewById(R.id.lv_tongzhi);
		// One row for each seeded request; row 0 is alice's, as the text assertion below shows.
		TestServer.await(() -> lv.getChildCount() == 2);
		assertEquals(alice.get("username") + "向您申请成为好友",
				((TextView) lv.getChildAt(0).findViewById(R.id.tv_tongzhi_item)).getText().toString());
		// Accepting alice removes her row, so the single remaining row 0 is carol's, and that
		// row's ignore button is pressed next.
		lv.getChildAt(0).findViewById(R.id.btn_tongzhi_item_yes).performClick();
		TestServer.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
		TestServer.await(() -> lv.getChildCount() == 1);
		lv.getChildAt(0).findViewById(R.id.btn_tongzhi_item_no).performClick();
		TestServer.await(() -> "已忽略".equals(ShadowToast.getTextOfLatestToast()));
		TestServer.await(() -> lv.getChildCount() == 0);

		// The stub database returns values as strings: accepting wrote umStatus 1 and ignoring
		// wrote 2.
		assertEquals("1", s.db.where("friendship", "umUserId", alice.get("id")).get(0).get("umStatus"));
		assertEquals("2", s.db.where("friendship", "umUserId", carol.get("id")).get(0).get("umStatus"));
		// alice is on my roster on the chat server
		String jid = alice.get("username") + "@" + OpenfireUtil.SERVER_NAME;
		// Polls the roster provider for alice's full address; the cursor is closed on every
		// attempt so repeated polls leave no cursor open.
		TestServer.await(() -> {
			Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(RosterProvider.CONTENT_URI,
					null, "jid=?", new String[] { jid }, null);
			boolean found = c.getCount() == 1;
			c.close();
			return found;
		});
	}
}
