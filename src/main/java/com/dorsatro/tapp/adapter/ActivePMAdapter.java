/*
 * Shows a ranking of Circle_Grade entries in list order. The rank number comes from the row's
 * position, not from the entry. Rows recycle their views through a ViewHolder tag.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.lianxi.Circle_Grade;

import java.util.List;

/**
 * 答题排名：名次、姓名、答对题数，按服务器给的顺序。
 */
public class ActivePMAdapter extends BaseAdapter {

	Context context;
	List<Circle_Grade> list;
	LayoutInflater inflater;

	public ActivePMAdapter(Context context, List<Circle_Grade> list) {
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
	public Circle_Grade getItem(int position) {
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
			convertView = inflater.inflate(R.layout.lv_item_active_paiming, parent, false);
			vh.tvNo = (TextView) convertView.findViewById(R.id.tv_item_active_paiming_no);
			vh.tvName = (TextView) convertView.findViewById(R.id.tv_item_active_paiming_name);
			vh.tvGrade = (TextView) convertView.findViewById(R.id.tv_item_active_paiming_grade);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		Circle_Grade bean = getItem(position);
		// Rank is position plus one, so the first entry reads "1". Nothing here sorts, so the list
		// must already be in rank order.
		vh.tvNo.setText((position + 1) + "");
		vh.tvName.setText(bean.getAa_UserName());
		// Appends 分, so a grade of 8 shows as "8分".
		vh.tvGrade.setText(bean.getCg_Grade() + "分");
		return convertView;
	}

	/**
	 * Holds the rank, name and grade views of one row.
	 */
	class ViewHolder {
		TextView tvNo;
		TextView tvName;
		TextView tvGrade;
	}

}
