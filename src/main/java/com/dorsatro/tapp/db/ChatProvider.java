/*
 * Content provider over the chats table. Query, insert, update and delete all come from
 * TableProvider; this class supplies only the table name, content URI and MIME type.
 */
package com.dorsatro.tapp.db;

import android.net.Uri;

/**
 * 聊天记录：每条消息一行
 * 列：_id，date（毫秒），from_me（1我发出的，0收到的），jid（对方的地址），message，read（0未发送/未读，1已发送/已读）
 */
public class ChatProvider extends TableProvider {

	public static final String AUTHORITY = "com.dorsatro.tapp.provider.Chats";
	public static final String TABLE_NAME = "chats";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

	public ChatProvider() {
		super(TABLE_NAME, CONTENT_URI, "vnd.android.cursor.dir/vnd.dorsatro.chat");
	}
}
