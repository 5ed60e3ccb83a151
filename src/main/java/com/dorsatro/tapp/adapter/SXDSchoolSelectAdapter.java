/*
 * Shows a list of Pioneers_Group entries as single-text rows with each group's Pg_Name, using the
 * lv_item_bstw row layout. Recycled rows keep their TextView lookup in a ViewHolder stored as the
 * view tag, so only newly inflated rows call findViewById. getItem returns the typed bean, so a
 * selection handler can read the chosen group without a cast. Ids equal positions.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.Pioneers_Group;

import java.util.List;

public class SXDSchoolSelectAdapter extends BaseAdapter {
	Context context;
	List<Pioneers_Group> list;
	LayoutInflater inflater;
	public SXDSchoolSelectAdapter(Context context,List<Pioneers_Group> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Pioneers_Group getItem(int position) {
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
			view = inflater.inflate(R.layout.lv_item_bstw, parent, false);
			vh.tvName = (TextView) view.findViewById(R.id.tv_item_bstw_name);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		
		Pioneers_Group bean = getItem(position);
		vh.tvName.setText(bean.getPg_Name());
		
		return view;
	}
	class ViewHolder{
		TextView tvName;
	}
}
