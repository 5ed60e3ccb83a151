package com.dorsatro.tapp.connection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.UserInfo;
import com.dorsatro.tapp.util.SPUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import stubserver.Db;
import stubserver.StubServer;

/** Small steps shared by the connection tests. */
final class Lx {

	private Lx() {
	}

	/** Logs in as the login screen would leave it: role "0" holds every module, "5" only module 1. */
	static void login(String id, String role) {
		// A fresh UserInfo each time, so fields left by an earlier test's user never carry over.
		CommonEntity.user = new UserInfo();
		CommonEntity.user.setId(id);
		CommonEntity.user.setRole(role);
		CommonEntity.user.setNickName("用户" + id);
		// The saved username gets the same text as the nickname, so screens reading either one
		// agree.
		new SPUtil(RuntimeEnvironment.getApplication()).setUsername("用户" + id);
	}

	/** The photo taken with the camera: the screens read it back from temp1.jpg on request code 2. */
	static void takePhoto(Activity a) throws Exception {
		File f = new File(Environment.getExternalStorageDirectory(), "temp1.jpg");
		// Creates the storage directory first; without it the FileOutputStream below has nowhere
		// to write.
		f.getParentFile().mkdirs();
		// The image is a small, non-empty 8x8 bitmap in one colour, which is enough for the
		// screens to decode.
		Bitmap bm = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bm.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(f)) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// onActivityResult is protected on Activity, so it is reached by reflection and made
		// accessible first. It runs only after the file is written, because that is when the
		// screen reads it.
		Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
		m.setAccessible(true);
		// The Intent is null, so this only works for screens that take the photo from the file and
		// not from the result data.
		m.invoke(a, 2, Activity.RESULT_OK, null);
	}

	/** An approved circle, as creating and approving it leaves it. */
	static Db.Row circle(StubServer s, String userid, String title, String type) {
		Db.Row c = s.db.insert("circle", new Db.Row().with("ca_Title", title).with("ca_Type", type)
				.with("ca_Content", title + "的描述").with("ca_Photo", "").with("ca_Phone", "13800000000")
				.with("ca_UserName", "用户" + userid).with("ca_UserId", userid).with("ca_Status", 1)
				.with("ca_Number", 0).with("ca_CreateDate", "2026-12-01 10:00:00").with("ca_ActivityId", 0));
		// Copies the generated id into ca_Id, so lookups by either key find the row.
		c.put("ca_Id", c.get("id"));
		return c;
	}

	/** Lets the replies that change nothing on screen arrive (about half a second). */
	static void settle() throws InterruptedException {
		// 25 rounds of 20 ms is about 500 ms. Each round idles the main looper, so replies posted
		// from other threads get run.
		for (int i = 0; i < 25; i++) {
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One more idle picks up anything posted during the last sleep.
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void setText(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static int count(ListView lv) {
		// A list with no adapter yet counts as empty instead of throwing.
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
	}

	/** The row's text as the list shows it (its first TextView). */
	static String row(ListView lv, int position) {
		View v = lv.getAdapter().getView(position, null, lv);
		return v instanceof TextView ? ((TextView) v).getText().toString() : firstText(v);
	}

	/**
	 * Searches depth-first in child order and returns the first TextView's text. Returns null when
	 * the view holds none.
	 */
	private static String firstText(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				String s = firstText(g.getChildAt(i));
				if (s != null) {
					return s;
				}
			}
		}
		return null;
	}
}
