/*
 * Lists organizations by name in the platform's one-line layout, so rows need no custom layout or
 * holder. The list is typed with a wildcard so a subclass can pass a list of any MyZuzhiBean
 * subtype.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsatro.tapp.bean.MyZuzhiBean;

import java.util.List;

/**
 * 发布活动时选择所属组织（我创建的志愿组织）
 */
public class MyCreatedZZAdapter extends BaseAdapter {
	/**
	 * Elements are read as MyZuzhiBean, which is all getView needs to call getVgName.
	 */
	List<? extends MyZuzhiBean> list;
	LayoutInflater inflater;

	public MyCreatedZZAdapter(Context context, List<? extends MyZuzhiBean> list) {
		this.list = list;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflate only when nothing is being recycled. text1 is the TextView inside that platform
		// layout.
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getVgName());
		return convertView;
	}
}
