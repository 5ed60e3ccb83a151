/*
 * Backs a list view of users with one row per UserInfo2 item, drawn from the layout
 * lv_item_haoyou. getView inflates a row only when no recycled view is offered, stores its text
 * and image views in a ViewHolder set as the view's tag, and then fills them from the item at that
 * position. The adapter reads the caller's list directly, so changes to it show once the adapter
 * is notified.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.UserInfo2;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.Md5Util;

import java.util.List;

public class UserInfoAdapter extends BaseAdapter {
	Context context;
	/**
	 * The caller's list itself, not a copy; getCount and getItem read it on every call.
	 */
	List<UserInfo2> list;

	LayoutInflater inflater;

	public UserInfoAdapter(Context context, List<UserInfo2> list) {
		super();
		this.context = context;
		this.list = list;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public UserInfo2 getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the list index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_item_haoyou, parent,
					false);
			vh = new ViewHolder();
			vh.vh_tv = (TextView) convertView
					.findViewById(R.id.tv_item_haoyou);
			vh.vh_iv = (ImageView) convertView
					.findViewById(R.id.iv_item_haoyou_avatar);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		UserInfo2 bean = getItem(position);
		// "0" is treated like a missing nickname, so a nickname that is "0", empty or null falls
		// back to the user name; e.g. nickname "0" with name "A" shows "A".
		if (("0".equals(bean.getUser_NickName()))
				|| (TextUtils.isEmpty(bean.getUser_NickName()))) {
			vh.vh_tv.setText(bean.getUser_Name());
		} else {
			vh.vh_tv.setText(bean.getUser_NickName());
		}

		// An empty, null or "0" logo URL shows the default_face drawable; any other URL is passed
		// through Md5Util.NewUrl and handed to ImageLoader with this row's image view.
		if (TextUtils.isEmpty(bean.getUser_LogoURL())
				|| "0".equals(bean.getUser_LogoURL())) {
			vh.vh_iv.setImageResource(R.drawable.default_face);
		} else {
			ImageLoader.loadImage(Md5Util.NewUrl(bean.getUser_LogoURL()),
					vh.vh_iv);
		}

		return convertView;
	}

	class ViewHolder {
		TextView vh_tv;
		ImageView vh_iv;
	}

}
