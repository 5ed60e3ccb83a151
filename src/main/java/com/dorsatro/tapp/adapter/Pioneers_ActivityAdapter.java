/*
 * Binds a list of Pioneers_Activity items to rows showing each item's title and date, read through
 * getPa_Title and getPa_Date. The caller's list is kept by reference. getItemId is just the
 * position, so ids shift when items are inserted or removed.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.Pioneers_Activity;

import java.util.List;

/**
 * 少先队活动列表：标题、日期
 */
public class Pioneers_ActivityAdapter extends BaseAdapter {
	Context context;
	List<Pioneers_Activity> list;
	LayoutInflater inflater;

	public Pioneers_ActivityAdapter(Context context, List<Pioneers_Activity> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Pioneers_Activity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder vh;
		// On a row's first use, inflate the layout, find the name and date views and keep them in
		// a holder on the tag. Later binds skip both steps.
		if (view == null) {
			vh = new ViewHolder();
			view = inflater.inflate(R.layout.lv_item_sxdschoolactivity, parent, false);
			vh.tvName = (TextView) view.findViewById(R.id.tv_item_sxdschoolactivity_name);
			vh.tvDate = (TextView) view.findViewById(R.id.tv_item_sxdschoolactivity_date);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		// Both texts are set on every bind so a recycled row never shows the previous item's
		// values.
		Pioneers_Activity bean = getItem(position);
		vh.tvName.setText(bean.getPa_Title());
		vh.tvDate.setText(bean.getPa_Date());
		return view;
	}

	class ViewHolder {
		TextView tvName;
		TextView tvDate;
	}
}
