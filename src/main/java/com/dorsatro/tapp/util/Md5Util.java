/*
 * Computes lowercase hex MD5 digests of UTF-8 strings, and turns server-relative paths into full
 * URLs by prefixing HOST.
 */
package com.dorsatro.tapp.util;

import java.security.MessageDigest;

public class Md5Util {
	/** 图片服务器 */
	public static final String HOST = "http://203.0.113.10:8081";

	/**
	 * 字符串的md5（32位小写）
	 */
	public static String getMd5(String s) {
		try {
			byte[] b = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte x : b) {
				// Masking with 0xff and formatting with %02x keeps leading zeros, so the 16 digest
				// bytes always give 32 characters.
				sb.append(String.format("%02x", x & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 上传图片的服务器地址：服务器返回的路径加上服务器地址，已是完整地址的不变
	 */
	public static String NewUrl(String path) {
		// Null and anything starting with "http", https included, pass through unchanged. Other
		// paths are joined to HOST as-is, with no slash added.
		if (path == null || path.startsWith("http")) {
			return path;
		}
		return HOST + path;
	}
}
