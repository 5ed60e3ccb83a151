/*
 * Feeds a list widget from a list of ProvinceTalkBean items, one row per item, showing only each
 * item's title. getView inflates the row layout only when no recycled view is passed in, and
 * caches its child lookups in a ViewHolder stored as the view's tag so later binds skip
 * findViewById. The adapter reads the caller's list directly, so changes to that list appear after
 * notifyDataSetChanged.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.ProvinceTalkBean;

import java.util.List;

public class ProvinceTalkAdapter extends BaseAdapter{
	Context context;
	List<ProvinceTalkBean> list;
	LayoutInflater inflater;
	public ProvinceTalkAdapter(Context context,List<ProvinceTalkBean> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ProvinceTalkBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the positions themselves, so an id follows the slot rather than the item
		// when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.lv_item_province_talk, parent,
					false);
			vh = new ViewHolder();
			vh.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_item_provincetalk_title);
			vh.ivAvatar = (ImageView) convertView
					.findViewById(R.id.iv_item_provincetalk_avatar);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		ProvinceTalkBean mTalk = getItem(position);
		vh.tvTitle.setText(mTalk.getTitle());
		return convertView;
	}
	class ViewHolder
	{
		TextView tvTitle;
		ImageView ivAvatar;
	}
}
