/*
 * Shows one row per chat partner with that partner's latest message, newest first, by querying
 * ChatProvider through the ContentResolver and binding the cursor. The constructor starts with no
 * cursor and runs requery() at once. Callers run requery() again to refresh, and changeCursor
 * closes the old cursor. Each row fetches its avatar through DBUtil, keyed by the name taken from
 * the jid, and falls back to a default image.
 */
package com.dorsatro.tapp.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.db.ChatProvider;
import com.dorsatro.tapp.db.DBUtil;
import com.dorsatro.tapp.face.ChatUtil;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.XMPPHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 最近的聊天：每个聊天对象一行，显示最后一条消息；头像取自本地保存的好友信息
 */
public class RecentChatAdapter extends CursorAdapter {

	/**
	 * Projection for the query. CursorAdapter needs the _id column to work.
	 */
	private static final String[] FROM = new String[] { "_id", "date", "jid", "message" };
	// 每个聊天对象的最后一条消息
	private static final String SELECT = "date in (select max(date) from " + ChatProvider.TABLE_NAME
			+ " group by jid having count(*)>0)";
	private ContentResolver mContentResolver;
	private LayoutInflater inflater;
	private DBUtil dbutil;
	/**
	 * Turns the stored millisecond time into two-digit month and day followed by 24-hour time. One
	 * instance serves every row.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

	public RecentChatAdapter(Context context) {
		// A null cursor with flags 0 registers no auto-requery observer, so data arrives only
		// through requery().
		super(context, null, 0);
		mContentResolver = context.getContentResolver();
		inflater = LayoutInflater.from(context);
		dbutil = new DBUtil(context);
		requery();
	}

	/**
	 * 重新查询聊天记录
	 */
	public void requery() {
		// Sorting by date descending puts the newest conversation on top. changeCursor swaps in
		// the new cursor and closes the previous one.
		changeCursor(mContentResolver.query(ChatProvider.CONTENT_URI, FROM, SELECT, null, "date desc"));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return inflater.inflate(R.layout.recent_listview_item, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		String name = XMPPHelper.splitJidAndServer(cursor.getString(cursor.getColumnIndex("jid")));
		((TextView) view.findViewById(R.id.tv_recent_item_name)).setText(name);
		((TextView) view.findViewById(R.id.tv_recent_item_message))
				.setText(ChatUtil.getSpannableString(cursor.getString(cursor.getColumnIndex("message"))));
		((TextView) view.findViewById(R.id.tv_recent_item_date))
				.setText(format.format(new Date(cursor.getLong(cursor.getColumnIndex("date")))));
		ImageView ivAvatar = (ImageView) view.findViewById(R.id.iv_recent_item_avatar);
		// Runs a database lookup on every bind, keyed by the display name. An empty or "0" result
		// means no stored avatar.
		String avatar = dbutil.queryAvatar(name);
		if (TextUtils.isEmpty(avatar) || "0".equals(avatar)) {
			ivAvatar.setImageResource(R.drawable.default_face);
		} else {
			ImageLoader.loadImage(avatar, ivAvatar);
		}
	}
}
