/*
 * Gives each personal-area test a fresh stub server and an empty CommonEntity.user before it runs,
 * and stops the server after it. Helpers imitate a login by copying a seeded user row into
 * CommonEntity.user. Other helpers build screens or follow recorded intents, type and read text,
 * and wait for toasts or text. Subclasses reach the server through the protected field s.
 */
package com.dorsatro.tapp.geren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.UserInfo;
import com.dorsatro.tapp.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import stubserver.StubServer;

/** Base of the personal area's tests: a fresh stub server a test, a guest user, and the steps the tests share. */
public abstract class GerenTest {
	protected StubServer s;

	@Before
	public void startServer() throws Exception {
		s = TestServer.start();
		// A new empty user makes every test start as a guest, since CommonEntity.user is a static
		// field that every screen reads.
		CommonEntity.user = new UserInfo();
	}

	@After
	public void stopServer() {
		TestServer.stop(s);
	}

	/** Sets what the login sets for a seeded user (GeRenFragment2.loginApp). */
	protected Db.Row loginAs(String username) {
		// Copies the fields a login sets without any network call; the row is returned so a caller
		// can change it, as SettingsTest does with yanzheng.
		Db.Row u = s.db.first("user", "username", username);
		CommonEntity.user.setId(u.get("id"));
		CommonEntity.user.setNickName(u.get("nickname"));
		CommonEntity.user.setLogo(u.get("logo"));
		CommonEntity.user.setType(u.get("type"));
		CommonEntity.user.setGroupid(u.get("groupid"));
		CommonEntity.user.setGroupname(u.get("groupname"));
		CommonEntity.user.setRole(u.get("role"));
		CommonEntity.user.setJihuo(u.get("jihuo"));
		CommonEntity.user.setKeshiid(u.get("keshiid"));
		CommonEntity.user.setRealname(u.get("realname"));
		CommonEntity.user.setJifen(u.get("jifen"));
		// The user name also goes to the app's preferences, where a real login would leave it.
		new SPUtil(RuntimeEnvironment.getApplication()).setUsername(username);
		return u;
	}

	protected static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Opens the screen that the activity started last, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
		// Takes the recorded start, asserts its target class and builds that screen from the same
		// intent, so its extras arrive as the system would pass them. If nothing was started, next
		// is null and the test fails at getComponent.
		Intent next = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
		return (T) Robolectric.buildActivity(screen, next).setup().get();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		// Searching the whole decor view also finds views inside fragments and dialogs' host
		// layouts.
		return text(a.getWindow().getDecorView(), id);
	}

	/** Clicks the headview's right-hand action (保存, 提交 …) of the title bar with the given id. */
	protected static void clickRight(Activity a, int headview) {
		// The right-hand action has the same id in every title bar, so the search starts from the
		// given headview to reach the right one.
		a.findViewById(headview).findViewById(com.dorsatro.tapp.R.id.tv_headview_geren_item_right).performClick();
	}

	protected static void awaitToast(String text) throws InterruptedException {
		// Rethrows a timeout from await with both the expected and the latest toast text, which
		// the bare assertion would not show.
		try {
			TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		} catch (AssertionError e) {
			throw new AssertionError("expected the toast " + text + ", latest: " + ShadowToast.getTextOfLatestToast());
		}
	}

	protected static void awaitText(Activity a, int id, String text) throws InterruptedException {
		TestServer.await(() -> text.equals(text(a, id)));
	}
}
