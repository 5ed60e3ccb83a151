/*
 * Shows LXQZBean entries as rows that each hold one CheckedTextView with the entry's name,
 * recycling rows through a ViewHolder kept in the view tag. This adapter writes only the text: it
 * never sets or clears the CheckedTextView's checked state. Items are read straight from the
 * caller's list, and ids equal positions.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.LXQZBean;

import java.util.List;

public class SuozhuQZAdapter extends BaseAdapter {
	Context context;
	List<LXQZBean> list;
	LayoutInflater inflater;
	public SuozhuQZAdapter(Context context,List<LXQZBean> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public LXQZBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_item_suoshuqz, parent, false);
			vh.tvName = (CheckedTextView) convertView.findViewById(R.id.tv_item_suozhuqz);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		LXQZBean bean = getItem(position);
		// The text is rewritten on every bind so that a recycled row shows the current entry's
		// name.
		vh.tvName.setText(bean.getName());
		return convertView;
	}
	class ViewHolder{
		CheckedTextView tvName;
	}
}
