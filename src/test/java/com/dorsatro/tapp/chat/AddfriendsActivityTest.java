/*
 * Checks searching for a user by name and sending a friend request against the stub server. setUp
 * seeds two users and logs in as the first. The search helper builds a new AddfriendsActivity,
 * types a name and taps search, returning before any reply. Each test then waits for a view that
 * the reply makes visible and checks texts, toasts and the friendship rows in the stub database.
 */
package com.dorsatro.tapp.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import stubserver.StubServer;

/** Find a user by name and send a friend request. */
@RunWith(RobolectricTestRunner.class)
public class AddfriendsActivityTest {
	/**
	 * The rows carry the ids the stub database assigned, which the tests use to match friendship
	 * rows.
	 */
	private StubServer s;
	private Db.Row me;
	private Db.Row bob;

	@Before
	public void setUp() throws Exception {
		s = TestServer.start();
		me = ChatUsers.add(s, "alice", "爱丽丝");
		bob = ChatUsers.add(s, "bob", "小鲍");
		ChatUsers.login(me);
	}

	@After
	public void tearDown() {
		TestServer.stop(s);
	}

	/**
	 * Returns right after the click, before the server has answered, so callers must await the
	 * result views.
	 */
	private AddfriendsActivity search(String name) throws Exception {
		AddfriendsActivity a = Robolectric.buildActivity(AddfriendsActivity.class).setup().get();
		((EditText) a.findViewById(R.id.et_addfriends)).setText(name);
		a.findViewById(R.id.btn_addfriends).performClick();
		return a;
	}

	@Test
	public void searchAndSendRequest() throws Exception {
		AddfriendsActivity a = search("bob");
		View info = a.findViewById(R.id.layout_addfriends_xinxi);
		TestServer.await(() -> info.getVisibility() == View.VISIBLE);
		assertEquals("昵称：小鲍", ((TextView) a.findViewById(R.id.tv_addfriends_nickname)).getText().toString());
		// ChatUsers.add seeds gender "0", which the screen shows as the male label asserted here.
		assertEquals("性别：男", ((TextView) a.findViewById(R.id.tv_addfriends_gender)).getText().toString());
		Button add = (Button) a.findViewById(R.id.btn_addfriends_add);
		assertEquals(View.VISIBLE, add.getVisibility());
		add.performClick();
		TestServer.await(() -> "已经发送添加请求，请等待验证".equals(ShadowToast.getTextOfLatestToast()));
		// Exactly one friendship row points at bob's id once the request is accepted by the
		// server.
		assertEquals(1, s.db.where("friendship", "umFriendId", bob.get("id")).size());

		// searching again: the request is waiting, no second one is sent
		a = search("bob");
		View info2 = a.findViewById(R.id.layout_addfriends_xinxi);
		TestServer.await(() -> info2.getVisibility() == View.VISIBLE);
		a.findViewById(R.id.btn_addfriends_add).performClick();
		assertEquals("已经发送添加请求，请等待对方同意", ShadowToast.getTextOfLatestToast());
		assertEquals(1, s.db.where("friendship", "umFriendId", bob.get("id")).size());
	}

	@Test
	public void friendOpensChat() throws Exception {
		// A status-1 row from me to bob makes bob a friend, so the screen offers the send-message
		// button and hides the add button.
		s.db.insert("friendship", new Db.Row().with("umUserId", me.get("id")).with("umFriendId", bob.get("id"))
				.with("umStatus", 1));
		AddfriendsActivity a = search("bob");
		Button send = (Button) a.findViewById(R.id.btn_addfriends_faxiaoxi);
		TestServer.await(() -> send.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, a.findViewById(R.id.btn_addfriends_add).getVisibility());
		send.performClick();
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat target is bob's username joined to the chat server name, passed as the intent's
		// data.
		assertEquals("bob@203.0.113.10", chat.getDataString());
	}

	@Test
	public void nicknameWithAHash() throws Exception {
		// The nickname contains '#'; the check at 399 expects it shown whole, not cut at that
		// character.
		ChatUsers.add(s, "carol", "卡萝#1");
		AddfriendsActivity a = search("carol");
		View info = a.findViewById(R.id.layout_addfriends_xinxi);
		TestServer.await(() -> info.getVisibility() == View.VISIBLE);
		assertEquals("昵称：卡萝#1", ((TextView) a.findViewById(R.id.tv_addfriends_nickname)).getText().toString());
	}

	@Test
	public void unknownOrEmptyName() throws Exception {
		// The empty-name toast is checked at once, so that case is handled before any request is
		// sent.
		AddfriendsActivity a = search("");
		assertEquals("请输入要搜索的用户名", ShadowToast.getTextOfLatestToast());
		// An unknown name makes the result text visible with the not-found message once the reply
		// arrives.
		a = search("nobody");
		TextView result = (TextView) a.findViewById(R.id.tv_addfriends_jieguo);
		TestServer.await(() -> result.getVisibility() == View.VISIBLE);
		assertEquals("很抱歉，未查找到该用户", result.getText().toString());
	}
}
