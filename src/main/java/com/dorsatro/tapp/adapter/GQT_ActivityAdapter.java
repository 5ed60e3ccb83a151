/*
 * Lists GQT_Activity entries as title-and-date rows. It recycles each row's views through a
 * ViewHolder kept in the view tag.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.GQT_Activity;

import java.util.List;

/**
 * 共青团活动列表：标题、日期
 */
public class GQT_ActivityAdapter extends BaseAdapter {
	Context context;
	List<GQT_Activity> list;
	LayoutInflater inflater;

	public GQT_ActivityAdapter(Context context, List<GQT_Activity> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public GQT_Activity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder vh;
		if (view == null) {
			vh = new ViewHolder();
			// Reuses the lv_item_sxdschoolactivity layout and its ids.
			view = inflater.inflate(R.layout.lv_item_sxdschoolactivity, parent, false);
			vh.tvName = (TextView) view.findViewById(R.id.tv_item_sxdschoolactivity_name);
			vh.tvDate = (TextView) view.findViewById(R.id.tv_item_sxdschoolactivity_date);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		// getItem is already typed, so no cast is needed.
		GQT_Activity bean = getItem(position);
		vh.tvName.setText(bean.getGa_Title());
		// The date is shown as stored, with no formatting.
		vh.tvDate.setText(bean.getGa_Date());
		return view;
	}

	class ViewHolder {
		TextView tvName;
		TextView tvDate;
	}
}
