/*
 * Returns the part of a jid before its first "@", so "a@b@c" gives "a". Null, and strings without
 * "@", come back unchanged.
 */
package com.dorsatro.tapp.util;

/**
 * XMPP地址的处理
 */
public class XMPPHelper {

	/**
	 * 去掉jid中@及其后的服务器部分："bob@203.0.113.10" → "bob"
	 */
	public static String splitJidAndServer(String jid) {
		if (jid == null || !jid.contains("@")) {
			return jid;
		}
		return jid.substring(0, jid.indexOf("@"));
	}
}
