/*
 * Adapter for a one-row list showing the organizer name of a single ActivityZuzhiBean beside a
 * fixed logo.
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
import com.dorsatro.tapp.bean.ActivityZuzhiBean;

/**
 * 志愿活动的发起组织（一行）
 */
public class ActivityZuzhiAdapter extends BaseAdapter {
	ActivityZuzhiBean bean;
	LayoutInflater inflater;

	public ActivityZuzhiAdapter(Context context, ActivityZuzhiBean bean) {
		this.bean = bean;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Always one row, whatever the bean holds. getItem ignores the position and returns that
		// same bean.
		return 1;
	}

	@Override
	public ActivityZuzhiBean getItem(int position) {
		return bean;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No ViewHolder is used, so the children are looked up on every bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_item_zhiyuan_zuzhi, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_zhiyuan_zuzhi_item_name)).setText(bean.getVgName());
		((ImageView) convertView.findViewById(R.id.iv_zhiyuan_zuzhi_item_img)).setImageResource(R.drawable.zhiyuanlogo);
		// The logo is always the same drawable, not taken from the bean.
		return convertView;
	}
}
