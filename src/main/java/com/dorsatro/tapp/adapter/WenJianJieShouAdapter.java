/*
 * Shows WenJianJSBean items as rows of lv_item_wenjianjs, one per list entry. A row is inflated
 * and its text view looked up only when no recycled view is offered; the ViewHolder kept in the
 * view's tag lets reused rows skip that lookup, and each bind writes the item's name.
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
import com.dorsatro.tapp.bean.WenJianJSBean;

import java.util.List;

public class WenJianJieShouAdapter extends BaseAdapter{
	Context context;
	List<WenJianJSBean> list;

	LayoutInflater inflater;

	public WenJianJieShouAdapter(Context context, List<WenJianJSBean> list) {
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
	public WenJianJSBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the list index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_item_wenjianjs, parent,
					false);
			vh = new ViewHolder();
			vh.tvName = (TextView) convertView
					.findViewById(R.id.tv_item_wenjianjs);
			

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		WenJianJSBean bean = getItem(position);
		// Only the name is bound, and it overwrites whatever text a recycled row showed before.
		vh.tvName.setText(bean.getName());
		
		return convertView;
	}

	class ViewHolder {
		TextView tvName;
		ImageView iv;
	}

}
