/*
 * Lists GQT_Notify notices as title-and-date rows. It recycles each row's views through a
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
import com.dorsatro.tapp.bean.GQT_Notify;

import java.util.List;

/**
 * 共青团区县通知公告列表：标题、日期
 */
public class GQTGongGaoAdapter extends BaseAdapter {
	Context context;
	List<GQT_Notify> list;
	LayoutInflater inflater;

	public GQTGongGaoAdapter(Context context, List<GQT_Notify> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public GQT_Notify getItem(int position) {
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
			// Reuses the lv_item_sxdgonggao layout and its ids from the Pioneers notice list.
			view = inflater.inflate(R.layout.lv_item_sxdgonggao, parent, false);
			vh.tvName = (TextView) view.findViewById(R.id.tv_item_sxdgonggao_name);
			vh.tvDate = (TextView) view.findViewById(R.id.tv_item_sxdgonggao_date);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		// getItem is already typed, so no cast is needed.
		GQT_Notify bean = getItem(position);
		vh.tvName.setText(bean.getGn_Title());
		// The date is shown as stored, with no formatting.
		vh.tvDate.setText(bean.getGn_Date());
		return view;
	}

	class ViewHolder {
		TextView tvName;
		TextView tvDate;
	}
}
