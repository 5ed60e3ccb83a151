/*
 * Manages one static XMPP connection used to register chat accounts. conServer replaces any
 * existing connection with a new one built by config, which takes the host and port from
 * preferences. regist then creates the account on that connection and, on every path, disconnects
 * and clears it afterward, so each registration needs its own conServer call first. Results come
 * back as booleans or string codes rather than exceptions.
 */
package com.dorsatro.tapp.util;

import android.content.Context;

import com.dorsatro.tapp.MyApp;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.StanzaError;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jxmpp.jid.parts.Localpart;

import java.net.InetAddress;

/**
 * 聊天服务器（XMPP）：连接与注册账号
 */
public class OpenfireUtil {

	/** 聊天服务器的域名，聊天地址为 用户名@SERVER_NAME */
	public static final String SERVER_NAME = "203.0.113.10";
	/** 聊天服务器的地址和端口（设置项），默认为域名和5222 */
	public static final String PREF_HOST = "xmpp_host";
	public static final String PREF_PORT = "xmpp_port";

	/**
	 * Shared static state; null means there is no usable connection.
	 */
	private static XMPPTCPConnection connection;

	/**
	 * 连接的配置：地址和端口取自设置，不加密
	 */
	public static XMPPTCPConnectionConfiguration.Builder config(Context context) throws Exception {
		String host = PreferenceUtils.getPrefString(context, PREF_HOST, SERVER_NAME);
		// A stored port that is not a number throws NumberFormatException, which conServer catches
		// and turns into false.
		int port = Integer.parseInt(PreferenceUtils.getPrefString(context, PREF_PORT, "5222"));
		// The XMPP domain stays fixed while the host address can be overridden, so accounts keep
		// the same domain whichever host serves them. InetAddress.getByName may do a DNS lookup,
		// so this cannot run on Android's main thread.
		return XMPPTCPConnectionConfiguration.builder()
				.setXmppDomain(SERVER_NAME)
				.setHostAddress(InetAddress.getByName(host))
				.setPort(port)
				.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
				.setConnectTimeout(10000);
	}

	/**
	 * 连接服务器，成功返回true
	 */
	public static boolean conServer() {
		try {
			if (connection != null) {
				// The old connection is closed before it is replaced, so only one stays open.
				connection.disconnect();
			}
			connection = new XMPPTCPConnection(config(MyApp.context).build());
			connection.connect();
			return true;
		} catch (Exception e) {
			L.e("conServer: " + e);
			// The field is cleared on failure, so a following regist returns "0".
			connection = null;
			return false;
		}
	}

	/**
	 * 注册账号（conServer之后）
	 * 
	 * @return "1"注册成功，"2"账号已存在，"3"注册失败，"0"未连接服务器
	 */
	public static String regist(String account, String password) {
		if (connection == null) {
			return "0";
		}
		try {
			AccountManager manager = AccountManager.getInstance(connection);
			// Smack refuses account operations that send a password over an unencrypted connection
			// unless this is enabled, and config turns encryption off.
			manager.sensitiveOperationOverInsecureConnection(true);
			manager.createAccount(Localpart.from(account), password);
			return "1";
		} catch (XMPPException.XMPPErrorException e) {
			// The conflict condition means the account name is already taken. Any other server
			// error maps to "3".
			if (e.getStanzaError().getCondition() == StanzaError.Condition.conflict) {
				return "2";
			}
			return "3";
		} catch (Exception e) {
			L.e("regist: " + e);
			return "3";
		} finally {
			// Runs on every path, success included, so the connection is never reused.
			connection.disconnect();
			connection = null;
		}
	}
}
