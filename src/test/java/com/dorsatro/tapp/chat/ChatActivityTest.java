/*
 * Drives chat between two users against the stub server and a real XMPP server on the local
 * machine, port 5222. setUp seeds two users with unique names, adds a status-1 friendship row from
 * bob to alice and logs in as alice. It binds a real XXService, registers bob on the XMPP server
 * and connects a separate Smack connection as bob's phone. That connection records each incoming
 * message in bobGot as "from:body". Each test drives the app's screens and checks both what bob
 * receives and what the app's lists show.
 */
package com.dorsatro.tapp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.MyApp;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.service.XXService;
import com.dorsatro.tapp.util.OpenfireUtil;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.Db;
import stubserver.StubServer;

/** Chat with a friend over the XMPP server (Prosody on 127.0.0.1:5222, stubs/xmpp/start). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ChatActivityTest {
	private StubServer s;
	private Db.Row me;
	private Db.Row bob;
	private XXService service;
	private XMPPTCPConnection bobPhone;
	/**
	 * The Smack listener adds from its own thread while await lambdas on the test thread read the
	 * list, hence a concurrent list.
	 */
	private final List<String> bobGot = new CopyOnWriteArrayList<String>();

	@Before
	public void setUp() throws Exception {
		s = TestServer.start();
		// regist at 475 and 509 must return "1" for new accounts; unique names keep that
		// repeatable across runs.
		me = ChatUsers.add(s, ChatUsers.name("alice"), "爱丽丝");
		bob = ChatUsers.add(s, ChatUsers.name("bob"), "小鲍");
		// With this single row, alice's friend list shows bob, as the check at 513 expects.
		s.db.insert("friendship", new Db.Row().with("umUserId", bob.get("id")).with("umFriendId", me.get("id"))
				.with("umStatus", 1));
		ChatUsers.login(me);
		service = ChatUsers.bindService();
		// bob is on his own phone
		assertTrue(OpenfireUtil.conServer());
		assertEquals("1", OpenfireUtil.regist(bob.get("username"), bob.get("password")));
		bobPhone = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain(OpenfireUtil.SERVER_NAME)
				.setHostAddress(InetAddress.getByName("127.0.0.1")).setPort(5222)
				.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
				.setUsernameAndPassword(bob.get("username"), bob.get("password")).build());
		// The listener is added before connecting, so messages delivered right after login are
		// still recorded.
		ChatManager.getInstanceFor(bobPhone).addIncomingListener((from, message, chat) -> bobGot.add(from + ":" + message.getBody()));
		bobPhone.connect().login();
	}

	@After
	public void tearDown() {
		// Shuts down bob's connection, then the app's service, then the stub server and proxy
		// settings.
		bobPhone.disconnect();
		service.onDestroy();
		TestServer.stop(s);
	}

	private ActivityController<ChatActivity> openChat(Intent intent) {
		ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, intent).setup();
		c.windowFocusChanged(true);
		return c;
	}

	private void send(ChatActivity a, String text) {
		((EditText) a.findViewById(R.id.et_faxiaoxi)).setText(text);
		a.findViewById(R.id.btn_faxiaoxi_send).performClick();
	}

	private static String lastMessage(ListView lv, int id) {
		// Builds the last adapter item's row fresh, with no recycled view, so it does not depend
		// on what the ListView has laid out; the id chooses the side, right for sent (529) and
		// left for received (533).
		View row = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void chatWithFriend() throws Exception {
		// Registers alice's XMPP account first; if the connection fails, the expression yields ""
		// and the assertion fails on that mismatch.
		assertEquals("1", OpenfireUtil.conServer() ? OpenfireUtil.regist(me.get("username"), me.get("password")) : "");
		HaoyouActivity friends = Robolectric.buildActivity(HaoyouActivity.class).setup().get();
		ListView lvFriends = (ListView) friends.findViewById(R.id.lv_haoyou);
		TestServer.await(() -> lvFriends.getChildCount() == 1);
		assertEquals("小鲍", ((TextView) lvFriends.getChildAt(0).findViewById(R.id.tv_item_haoyou)).getText().toString());
		// Tapping position 0 starts the friend-info screen, built from the recorded intent.
		lvFriends.performItemClick(lvFriends.getChildAt(0), 0, 0);
		HaoyouxinxiActivity info = Robolectric.buildActivity(HaoyouxinxiActivity.class,
				shadowOf(friends).getNextStartedActivity()).setup().get();
		info.findViewById(R.id.btn_haoyouxinxi_faxiaoxi).performClick();
		ActivityController<ChatActivity> c = openChat(shadowOf(info).getNextStartedActivity());
		ChatActivity a = c.get();
		assertEquals("小鲍", ((TextView) a.findViewById(R.id.tv_headview_geren_item_title)).getText().toString());
		// Waits for the service to be authenticated, so the message below goes out online rather
		// than down the saved-for-later path.
		TestServer.await(service::isAuthenticated);

		send(a, "你好");
		String bobJid = bob.get("username") + "@" + OpenfireUtil.SERVER_NAME;
		String myJid = me.get("username") + "@" + OpenfireUtil.SERVER_NAME;
		// bob sees the message from alice's bare JID, in the "from:body" form the listener builds.
		TestServer.await(() -> bobGot.contains(myJid + ":你好"));
		ListView lv = (ListView) a.findViewById(R.id.lv_faxiaoxi);
		TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		assertEquals("你好", lastMessage(lv, R.id.tv_item_faxiaoxi_right));

		// bob's reply reaches the app through the bound service and becomes the second row.
		ChatManager.getInstanceFor(bobPhone).chatWith(JidCreate.entityBareFrom(myJid)).send("收到");
		TestServer.await(() -> lv.getAdapter().getCount() == 2);
		assertEquals("收到", lastMessage(lv, R.id.tv_item_faxiaoxi_left));

		// the recent chats list shows bob with the last message and opens the chat again
		ChatMessageListActivity recent = Robolectric.buildActivity(ChatMessageListActivity.class).setup().get();
		ListView lvRecent = (ListView) recent.findViewById(R.id.lv_chatmessagelist);
		TestServer.await(() -> lvRecent.getChildCount() == 1);
		// The recent list shows bob's username, not his nickname.
		assertEquals(bob.get("username"), ((TextView) lvRecent.getChildAt(0).findViewById(R.id.tv_recent_item_name)).getText().toString());
		assertEquals("收到", ((TextView) lvRecent.getChildAt(0).findViewById(R.id.tv_recent_item_message)).getText().toString());
		lvRecent.performItemClick(lvRecent.getChildAt(0), 0, 0);
		assertEquals(bobJid, shadowOf(recent).getNextStartedActivity().getDataString());
	}

	@Test
	public void offlineMessageIsSentAfterLogin() throws Exception {
		// my chat account isn't there yet: the login fails
		ActivityController<ChatActivity> c = openChat(new Intent().setData(
				android.net.Uri.parse(bob.get("username") + "@" + OpenfireUtil.SERVER_NAME)));
		ChatActivity a = c.get();
		send(a, "在吗");
		assertEquals("消息已经保存随后发送", ShadowToast.getTextOfLatestToast());
		ListView lv = (ListView) a.findViewById(R.id.lv_faxiaoxi);
		TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		assertEquals("在吗", lastMessage(lv, R.id.tv_item_faxiaoxi_right));

		// After registering, an explicit Login lets the service deliver the saved message, which
		// bob's phone receives at 561.
		assertTrue(OpenfireUtil.conServer());
		assertEquals("1", OpenfireUtil.regist(me.get("username"), me.get("password")));
		service.Login(me.get("username"), me.get("password"));
		String myJid = me.get("username") + "@" + OpenfireUtil.SERVER_NAME;
		TestServer.await(() -> bobGot.contains(myJid + ":在吗"));
	}
}
