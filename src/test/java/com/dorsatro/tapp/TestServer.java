package com.dorsatro.tapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.awt.image.BufferedImage;
import java.io.File;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/**
 * The one shared test helper: starts stubs/server in-process on a free port with a fresh seed and points
 * the JVM proxy settings at it, so the code's own URLs reach it; waits on the main looper for replies.
 */
public class TestServer {

	public static StubServer start() throws Exception {
		StubServer server = new StubServer().start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.setProperty("http.nonProxyHosts", "");
		return server;
	}

	public static void stop(StubServer server) {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (server != null) {
			server.stop();
		}
	}

	/** Posts a form straight to the stub server (a test's setup, not through the app) and gives the reply. */
	public static String post(StubServer server, String path, String... kv) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/javaServser/" + path)
				.openConnection(Proxy.NO_PROXY);
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream o = c.getOutputStream()) {
			o.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Idles the main looper until the condition holds (replies arrive on it), at most 10 s. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out waiting", condition.getAsBoolean());
	}

	/** Waits until every request of the screen's queue (its field "queue") has been answered on the main thread or cancelled. */
	public static void answered(Activity a) throws Exception {
		Field queue = a.getClass().getDeclaredField("queue");
		queue.setAccessible(true);
		Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
		current.setAccessible(true);
		Set<?> requests = (Set<?>) current.get(queue.get(a));
		await(() -> {
			synchronized (requests) {
				return requests.stream().allMatch(r -> ((Request<?>) r).isCanceled());
			}
		});
	}

	/** Whether a line of the app's log holds the text (a user's identity data stays out of it). */
	public static boolean logged(String text) {
		return ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains(text));
	}

	/** Picks a photo as the camera gives it: the screen's own file (dialog item 0), filled with a JPEG. */
	public static void photo(Activity a, int iv) throws Exception {
		a.findViewById(iv).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		new File(out.getPath()).getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
	}
}
