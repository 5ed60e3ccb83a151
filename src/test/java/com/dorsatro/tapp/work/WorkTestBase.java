/*
 * Gives each work test a fresh stub server seeded with a head group, a district committee under
 * it, a school under the district and three users in the district, then logs in the first user.
 * The helpers host fragments, start screens by intent, read the next started intent, and wait for
 * toasts or exact row counts.
 */
package com.dorsatro.tapp.work;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db.Row;
import stubserver.StubServer;

/** Server, a district league committee with a school below it and three members, and the login. */
public abstract class WorkTestBase {
	protected StubServer s;
	protected Row district, school, admin, member, inactive;

	@Before
	public void setUp() throws Exception {
		s = TestServer.start();
		// Group 4 is added only when the server lacks it, so the district's parent exists either
		// way.
		if (s.db.byId("group", "4") == null) {
			s.db.insert("group", new Row().with("id", "4").with("name", "示例组织总部").with("parentid", "0"));
		}
		district = s.db.insert("group", new Row().with("name", "示例区团委").with("parentid", "4").with("type", "0")
				.with("context", "区团委简介").with("leader", "王强").with("tel", "12345"));
		// The school's parent is the id that the insert gave the district.
		school = s.db.insert("group", new Row().with("name", "示例中学团委").with("parentid", district.get("id"))
				.with("type", "-1").with("context", "中学简介"));
		admin = user("张三", "1", "1");
		member = user("李四", "12", "1");
		// Same role as member, but jihuo is 0.
		inactive = user("王五", "12", "0");
		login(admin);
	}

	@After
	public void tearDown() {
		TestServer.stop(s);
	}

	private Row user(String name, String role, String jihuo) {
		return s.db.insert("user", new Row().with("username", "u" + name).with("realname", name).with("role", role)
				.with("jihuo", jihuo).with("groupid", district.get("id")).with("groupname", "示例区团委").with("keshiid", "0"));
	}

	/**
	 * Replaces the shared user with one built from the row, so a test can switch users partway
	 * through; the real name also serves as the nickname.
	 */
	protected void login(Row u) {
		UserInfo info = new UserInfo();
		info.setId(u.get("id"));
		info.setRealname(u.get("realname"));
		info.setNickName(u.get("realname"));
		info.setRole(u.get("role"));
		info.setGroupid(u.get("groupid"));
		info.setGroupname(u.get("groupname"));
		info.setKeshiid(u.get("keshiid"));
		CommonEntity.user = info;
	}

	/** Shows the fragment in a plain host activity, as MainActivity does in R.id.fl_main. */
	protected FragmentActivity host(Fragment f) {
		FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		a.getSupportFragmentManager().executePendingTransactions();
		// Runs work the fragment posted to the main thread while starting, so its first views are
		// in place.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return a;
	}

	protected <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	protected Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	protected void awaitToast(String text) throws InterruptedException {
		TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected void awaitRows(ListView lv, int n) throws InterruptedException {
		// Waits for an exact count, so a list that overshoots n fails just like one that never
		// fills.
		TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n);
	}
}
