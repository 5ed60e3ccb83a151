/*
 * Checks the launcher path end to end against the stub server. setUp starts a server for each test
 * and clears the static user id, so the app starts as a guest. The test seeds one news item
 * straight through the server, skips the guide and waits for that item in MainActivity's default
 * tab. It then steps through each tab's header and checks the work tab stays hidden for a guest.
 * Finally it binds a real XXService, logs in through the personal tab and checks the work tab
 * appears with its title.
 */
package com.dorsatro.tapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.service.XXService;
import com.dorsatro.tapp.util.OpenfireUtil;
import com.dorsatro.tapp.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The start: the launcher's guide page, 跳过, MainActivity on its default tab with the server's news, then each tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * A fresh server per test, started in setUp and stopped in tearDown.
	 */
	private StubServer s;

	@Before
	public void setUp() throws Exception {
		s = TestServer.start();
		// CommonEntity.user is static and outlives a test; clearing the id keeps a login made by
		// another test from leaking into the guest checks below.
		CommonEntity.user.setId("");
	}

	@After
	public void tearDown() {
		TestServer.stop(s);
	}

	/**
	 * Null-safe; isShown is true only when the view and all its ancestors are visible and attached
	 * to a window.
	 */
	private static boolean shown(MainActivity main, int id) {
		View v = main.findViewById(id);
		return v != null && v.isShown();
	}

	/** Taps a tab button; the fragment transaction runs on the main looper. */
	private static void tab(MainActivity main, int id) {
		main.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherLeadsThroughTheSixTabs() throws Exception {
		assertEquals("0", TestServer.post(s, "service/publishFocusNew", "title", "团代会召开", "type", "3", "content1", "内容",
				"content2", "", "content3", "", "photo1", "", "photo2", "", "photo3", "", "userid", "1", "top", "1",
				"isactivity", "0", "sector", "团委"));
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		guide.findViewById(R.id.tv_pass_guide_a).performClick();
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// visible() attaches the window, without which isShown in the shown helper would be false
		// for every view.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();

		// 默认：团青，服务器上的新闻
		assertTrue(shown(main, R.id.ic_fuwuwang_fragment_headview));
		ListView news = (ListView) main.findViewById(R.id.lv_fuwuwang_news);
		// The news arrives asynchronously from the server, so the test idles until the adapter
		// exists and holds exactly the one seeded item.
		TestServer.await(() -> news.getAdapter() != null && news.getAdapter().getCount() == 1);
		assertFalse(shown(main, R.id.rb_mian_gongzuowang)); // 游客没有工作网

		tab(main, R.id.rb_mian_fuwuwang);
		assertTrue(shown(main, R.id.ic_fuwuwang_fragment2_headview));
		tab(main, R.id.rb_mian_huodong);
		assertTrue(shown(main, R.id.ic_lianxiwang_fragment_headview));
		tab(main, R.id.rb_mian_gongyi);
		assertTrue(shown(main, R.id.ic_zhiyuanzhe_fragment_headview));
		tab(main, R.id.rb_mian_geren);
		assertTrue(shown(main, R.id.ic_geren_headview2));

		// 登录后：个人中心，工作网出现
		Context c = RuntimeEnvironment.getApplication();
		PreferenceUtils.setPrefString(c, OpenfireUtil.PREF_HOST, "127.0.0.1");
		PreferenceUtils.setPrefString(c, OpenfireUtil.PREF_PORT, "5222");
		// The service is created by the test, not by the activity's lifecycle, so the test
		// registers its binder for bindService and calls onDestroy at the end.
		XXService service = Robolectric.setupService(XXService.class);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(c, XXService.class), service.onBind(null));
		((EditText) main.findViewById(R.id.et_geren_login_name)).setText("role0");
		((EditText) main.findViewById(R.id.et_geren_login_pwd)).setText("123456");
		main.findViewById(R.id.btn_geren_login).performClick();
		// The personal-center header appearing is taken as the sign that the login reply has been
		// handled.
		TestServer.await(() -> shown(main, R.id.ic_geren_fragment_headview));
		assertTrue(shown(main, R.id.rb_mian_gongzuowang));
		tab(main, R.id.rb_mian_gongzuowang);
		assertTrue(shown(main, R.id.ic_gongzuowang_fragment_headview));
		assertEquals("办公", ((TextView) main.findViewById(R.id.ic_gongzuowang_fragment_headview)
				.findViewById(R.id.tv_headview_left_right_image_title)).getText().toString());
		service.onDestroy();
	}
}
