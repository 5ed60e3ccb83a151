/*
 * Fills ListView rows from a list of HopeProject_Apply1, each row showing "姓名：" followed by the
 * name. A row is inflated and its TextView looked up only when no recycled view is offered; the
 * ViewHolder stored in the view's tag is then reused. The list is held by reference, so edits to
 * it appear after notifyDataSetChanged.
 */
package com.dorsatro.tapp.fragment.re.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.fragment.re.bean.HopeProject_Apply1;

import java.util.List;

public class ActiveCyAdapter1 extends BaseAdapter {

	Context context;
	List<HopeProject_Apply1> list;
	LayoutInflater inflater;

	public ActiveCyAdapter1(Context context, List<HopeProject_Apply1> list) {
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
	public HopeProject_Apply1 getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change whenever items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_item_active_chengyuan1, parent, false);
			vh.tvName = (TextView) convertView.findViewById(R.id.tv_lv_item_active_chenyuan1);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		HopeProject_Apply1 bean = getItem(position);
		// A null name prints as "姓名：null".
		vh.tvName.setText("姓名：" + bean.getHa_Name());
		return convertView;
	}

	class ViewHolder {
		TextView tvName;
	}

}
