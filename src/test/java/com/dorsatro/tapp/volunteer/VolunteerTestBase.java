package com.dorsatro.tapp.volunteer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.UserInfo;
import com.dorsatro.tapp.util.DataTool;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

/** Starts the stub server for each test; logs in as the login screen would; posts fixtures to the stub server. */
public abstract class VolunteerTestBase {
	protected StubServer s;

	@Before
	public void startServer() throws Exception {
		// A fresh stub server, and so an empty database, for every test.
		s = TestServer.start();
		// The user and the DataTool lists are static and outlive a test, so each test starts as a
		// guest with empty lists.
		CommonEntity.user = new UserInfo();
		DataTool.zzList.clear();
		DataTool.zzList2.clear();
	}

	@After
	public void stopServer() {
		TestServer.stop(s);
		// Reset again so that no later test inherits this login.
		CommonEntity.user = new UserInfo();
	}

	/** What the login sets for the user. */
	protected static void login(String id, String role) {
		// Only id and role are set; every other user field keeps its UserInfo default.
		CommonEntity.user.setId(id);
		CommonEntity.user.setRole(role);
	}

	/** A fixture straight to an endpoint of the stub server (form fields as key, value, …); gives the reply. */
	protected String post(String path, String... kv) throws Exception {
		return TestServer.post(s, path, kv);
	}

	/** An approved official organisation created by the user; gives its id. */
	protected String org(String name, String creator) throws Exception {
		// Content fields are comma-joined: name, type, description, leader. A name containing a
		// comma would shift them.
		post("volunteer/addvolunteergroup", "content", name + ",环保," + name + "的描述,张三", "userid", creator);
		// The id is read back by name, so fixture names must be unique within a test.
		return s.db.first("vgroup", "vgName", name).get("id");
	}

	/** A volunteer activity published for the organisation, open from yesterday for a week; gives its id. */
	protected String activity(String name, String groupId, String publisher) throws Exception {
		long day = 24L * 3600 * 1000;
		// Seconds are always written as 00.
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("MM/dd/yyyy HH:mm:00");
		String start = f.format(new java.util.Date(System.currentTimeMillis() - day));
		String end = f.format(new java.util.Date(System.currentTimeMillis() + 7 * day));
		// Fields are positional and comma-joined. The end time is given twice, and a single space
		// fills an empty field so that no position collapses.
		post("volunteer/addvolunteeractity", "content", name + ",单位," + "地址,内容," + start + "," + end + "," + end + ", ," + publisher + ",10,李四,13800000000",
				"groupid", groupId, "type", "0");
		return s.db.first("vactivity", "anName", name).get("id");
	}

	protected static <T extends Activity> T open(Class<T> cls, String... extras) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
		// Extras come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Opens the screen the activity started last, with its intent. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		// Consumes the started intent; if nothing was started it is null and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static void awaitToast(String text) throws InterruptedException {
		try {
			// Rethrown with the toast actually shown, so a failure names both texts.
			TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		} catch (AssertionError e) {
			throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast() + " instead of " + text);
		}
	}

	protected static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
