/*
 * Wraps a private preferences file named "userinfo" that holds the saved username and pwd. The
 * getters return an empty string when nothing is stored, and the setters commit synchronously.
 */
package com.dorsatro.tapp.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存的登录信息：账号和密码（md5）
 */
public class SPUtil {
	private SharedPreferences sp;

	public SPUtil(Context context) {
		sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

	public String getUsername() {
		return sp.getString("username", "");
	}

	public void setUsername(String username) {
		sp.edit().putString("username", username).commit();
	}

	public String getPwd() {
		return sp.getString("pwd", "");
	}

	public void setPwd(String pwd) {
		sp.edit().putString("pwd", pwd).commit();
	}
}
