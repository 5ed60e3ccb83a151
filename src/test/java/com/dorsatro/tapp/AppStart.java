/*
 * Runs the real app under Robolectric with native graphics so screens can be inspected by hand
 * rather than asserted. The test points the JVM HTTP proxy and the app's XMPP host and port
 * preferences at the local machine. It then opens the guide screen, taps its skip view and builds
 * MainActivity from the intent that tap recorded. It pumps the main looper for a fixed time and
 * dumps each screen through show, which prints the visible texts via print and writes a 480×800
 * PNG.
 */
package com.dorsatro.tapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import com.dorsatro.tapp.util.OpenfireUtil;
import com.dorsatro.tapp.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): Robolectric creates MyApp and launches the launcher screen against the running
 * stub server (port from -Dstub.port), prints the texts on screen and saves a PNG of each screen in
 * target/screenshots. Run by name only: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The proxy settings send the app's HTTP requests to the stub server; the port falls back
		// to 8081 when -Dstub.port is absent.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", System.getProperty("stub.port", "8081"));
		PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), OpenfireUtil.PREF_HOST, "127.0.0.1");
		PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), OpenfireUtil.PREF_PORT, "5222");
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
		show(guide, "guide");
		// Robolectric does not start the next activity itself; it records the intent, which the
		// next line takes and turns into a live MainActivity.
		guide.findViewById(R.id.tv_pass_guide_a).performClick();
		Intent next = shadowOf(guide).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
		// The wait is fixed, not conditional: 100 rounds of idle plus 20 ms is about 2 s, and each
		// idle runs any replies queued on the main looper.
		for (int i = 0; i < 100; i++) { // let the server's replies arrive
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		show(main, "main");
	}

	static void show(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// The decor view must be measured and laid out at exactly 480×800 before draw, or the
		// bitmap below would show an unsized tree.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		System.out.println("== " + name + " ==");
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File("target/screenshots", name + ".png");
		// Creates target/screenshots on first use; an existing PNG of the same name is
		// overwritten.
		out.getParentFile().mkdirs();
		try (FileOutputStream fos = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		}
		System.out.println("saved " + out);
	}

	/**
	 * Walks the tree depth-first, parent before children; a view that is not VISIBLE (INVISIBLE or
	 * GONE) cuts off its whole subtree, and TextViews with empty text print nothing.
	 */
	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
