/*
 * Lists ZYBean entries in rows of lv_item_shenpi, each titled with the bean's name, a fixed text
 * and the group name. Rows are reused through a ViewHolder kept in the view tag, so only new rows
 * are inflated and searched.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.ZYBean;

import java.util.List;

public class ZYAdapter extends BaseAdapter {
	Context context;
	List<ZYBean> list;
	LayoutInflater inflater;

	public ZYAdapter(Context context, List<ZYBean> list) {
		super();
		this.context = context;
		this.list = list;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns Object, so getView casts the result back to ZYBean; the list's type makes that
		// cast hold.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_item_shenpi, parent,
					false);
			vh = new ViewHolder();
			vh.vh_title = (TextView) convertView
					.findViewById(R.id.tv_shenpi_title_item);
			vh.vh_beizhu = (TextView) convertView
					.findViewById(R.id.tv_shenpi_beizhu_item);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		ZYBean bean = (ZYBean) getItem(position);
		// Only the title is written on each bind; e.g. name "A" and group "B" give "A申请加入B". The
		// vh_beizhu view is looked up but never written here.
		vh.vh_title.setText(bean.getName() + "申请加入" + bean.getGroupname());
		return convertView;
	}

	class ViewHolder {
		TextView vh_title;
		TextView vh_beizhu;
	}

}
