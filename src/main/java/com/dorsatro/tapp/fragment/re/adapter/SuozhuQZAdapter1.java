/*
 * Lists LXQZBean1 names, one CheckedTextView per row, recycling rows through convertView and a
 * ViewHolder in the tag. The adapter sets only the text and never the checked state. getItem is
 * declared to return LXQZBean1, so getView needs no cast.
 */
package com.dorsatro.tapp.fragment.re.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.fragment.re.bean.LXQZBean1;

import java.util.List;

public class SuozhuQZAdapter1 extends BaseAdapter {

	Context context;
	List<LXQZBean1> list;
	LayoutInflater inflater;

	public SuozhuQZAdapter1(Context context, List<LXQZBean1> list) {
		super();
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public LXQZBean1 getItem(int position) {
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
			// The holder is created before inflation; the order does not matter, because both are
			// ready before setTag runs.
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_item_suoshuqz1, parent, false);
			vh.tvName = (CheckedTextView) convertView.findViewById(R.id.tv_item_suozhuqz1);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		LXQZBean1 bean = getItem(position);
		// A recycled row's text is always overwritten here.
		vh.tvName.setText(bean.getName());
		return convertView;
	}

	class ViewHolder {
		CheckedTextView tvName;
	}

}
