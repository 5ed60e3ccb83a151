/*
 * Lists sign-ups by name from a list of Circle_ActivityApply or HopeProject_Apply items. getView
 * picks the name getter by each item's runtime type.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.HopeProject_Apply;
import com.dorsatro.tapp.bean.lianxi.Circle_ActivityApply;

import java.io.Serializable;
import java.util.List;

/**
 * 活动成员列表：按姓名列出报名的人（联系网圈子活动的报名，或活动板块的报名）。
 */
public class ActiveCyAdapter extends BaseAdapter {

	Context context;
	/**
	 * Typed only as Serializable so both entry classes fit one adapter; the two types may even be
	 * mixed in one list.
	 */
	List<? extends Serializable> list;
	LayoutInflater inflater;

	public ActiveCyAdapter(Context context, List<? extends Serializable> list) {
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
	public Serializable getItem(int position) {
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
			convertView = inflater.inflate(R.layout.lv_item_active_chengyuan, parent, false);
			vh.tvName = (TextView) convertView.findViewById(R.id.tv_lv_item_active_chenyuan);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		Serializable bean = getItem(position);
		// A Circle_ActivityApply shows its user name. Any other item is cast to HopeProject_Apply,
		// so an item of a third type throws ClassCastException here. Both branches prefix "姓名：".
		if (bean instanceof Circle_ActivityApply) {
			vh.tvName.setText("姓名：" + ((Circle_ActivityApply) bean).getAa_UserName());
		} else {
			vh.tvName.setText("姓名：" + ((HopeProject_Apply) bean).getHa_Name());
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvName;
	}

}
