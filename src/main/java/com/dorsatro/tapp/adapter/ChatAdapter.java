/*
 * Binds chat rows from a Cursor with from_me, message and date columns. Each row layout holds both
 * a left and a right bubble. bindView shows one bubble and hides the other by the from_me flag,
 * then sets the text through ChatUtil's spannable conversion.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.face.ChatUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 聊天窗口的消息：收到的在左边，我发出的在右边；表情显示为图片
 */
public class ChatAdapter extends CursorAdapter {

	private LayoutInflater inflater;
	/**
	 * Formats as month-day hour:minute in the device's default time zone. One instance serves all
	 * rows.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * @param from 游标的列（_id, date, from_me, jid, message, read）
	 */
	@SuppressWarnings("deprecation")
	public ChatAdapter(Context context, Cursor cursor, String[] from) {
		// 聊天记录变化时自动重新查询
		super(context, cursor);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// All rows share one layout; the direction is decided later in bindView.
		return inflater.inflate(R.layout.lv_item_faxiaoxi, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Only the value 1 marks an outgoing message. Any other value is shown on the left as
		// received.
		boolean fromMe = cursor.getInt(cursor.getColumnIndex("from_me")) == 1;
		String message = cursor.getString(cursor.getColumnIndex("message"));
		// The date column holds epoch milliseconds.
		String date = format.format(new Date(cursor.getLong(cursor.getColumnIndex("date"))));
		LinearLayout layoutLeft = (LinearLayout) view.findViewById(R.id.layout_item_faxiaoxi_left);
		LinearLayout layoutRight = (LinearLayout) view.findViewById(R.id.layout_item_faxiaoxi_right);
		// Both visibilities are set on every bind because rows are recycled. GONE keeps the hidden
		// bubble from taking space.
		layoutLeft.setVisibility(fromMe ? View.GONE : View.VISIBLE);
		layoutRight.setVisibility(fromMe ? View.VISIBLE : View.GONE);
		TextView tvMessage = (TextView) view.findViewById(fromMe ? R.id.tv_item_faxiaoxi_right : R.id.tv_item_faxiaoxi_left);
		tvMessage.setText(ChatUtil.getSpannableString(message));
		((TextView) view.findViewById(R.id.tv_item_faxiaoxi_date)).setText(date);
	}
}
