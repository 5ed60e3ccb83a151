/*
 * Content provider over the roster table. TableProvider supplies every operation; this class
 * passes only its table name, content URI and MIME type.
 */
package com.dorsatro.tapp.db;

import android.net.Uri;

/**
 * 联系人（服务器上的好友名单）：每人一行
 * 列：_id，jid（好友的地址），alias（名称）
 */
public class RosterProvider extends TableProvider {

	public static final String AUTHORITY = "com.dorsatro.tapp.provider.Roster";
	public static final String TABLE_NAME = "roster";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

	public RosterProvider() {
		super(TABLE_NAME, CONTENT_URI, "vnd.android.cursor.dir/vnd.dorsatro.roster");
	}
}
