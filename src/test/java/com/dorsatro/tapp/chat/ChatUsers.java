package com.dorsatro.tapp.chat;

import android.content.ComponentName;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.service.XXService;
import com.dorsatro.tapp.util.Md5Util;
import com.dorsatro.tapp.util.OpenfireUtil;
import com.dorsatro.tapp.util.PreferenceUtils;
import com.dorsatro.tapp.util.SPUtil;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

import stubserver.Db;
import stubserver.StubServer;

/** Test users of the chat tests: rows of the table "user", logging in as one, and the bound XXService. */
class ChatUsers {

	/** A fresh name each run, so accounts left in Prosody by earlier runs don't matter. */
	static String name(String base) {
		// The suffix is nanoTime mod 10,000,000 in base 36, at most five characters. For example,
		// 1234567 gives "bob" + "qglj".
		return base + Long.toString(System.nanoTime() % 10000000L, 36);
	}

	static Db.Row add(StubServer s, String username, String nickname) {
		// The stored password is the MD5 of "123456". login() saves that hash, so chat accounts
		// are registered with the hash too.
		return s.db.insert("user", new Db.Row().with("username", username).with("password", Md5Util.getMd5("123456"))
				.with("nickname", nickname).with("logo", "0").with("gender", "0").with("area", "西安市"));
	}

	/** Sets what the login sets (GeRenFragment2): the user, the saved account and the XMPP server. */
	static void login(Db.Row user) {
		Context c = RuntimeEnvironment.getApplication();
		CommonEntity.user.setId(user.get("id"));
		CommonEntity.user.setNickName(user.get("nickname"));
		CommonEntity.user.setLogo("0");
		new SPUtil(c).setUsername(user.get("username"));
		new SPUtil(c).setPwd(user.get("password"));
		PreferenceUtils.setPrefString(c, "account", user.get("username"));
		PreferenceUtils.setPrefString(c, "password", user.get("password"));
		// Host and port send the app's chat connection to the local XMPP server.
		PreferenceUtils.setPrefString(c, OpenfireUtil.PREF_HOST, "127.0.0.1");
		PreferenceUtils.setPrefString(c, OpenfireUtil.PREF_PORT, "5222");
	}

	/** Robolectric hands bindService a binder only when told which: the real XXService's (onDestroy it after the test). */
	static XXService bindService() {
		// setupService runs onCreate. The binder from onBind is what bindService calls for this
		// component receive.
		XXService service = Robolectric.setupService(XXService.class);
		Context c = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(c, XXService.class), service.onBind(null));
		return service;
	}
}
