/*
 * Lists DownZuzhiBean items as rows of name and icon. It reuses the upper-organization row layout
 * and recycles views through a ViewHolder.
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
import com.dorsatro.tapp.bean.DownZuzhiBean;

import java.util.List;

/**
 * 下级组织列表（名称、图标），UpZZAdapter 的下级版
 */
public class DownZZAdapter extends BaseAdapter {
	Context context;
	List<DownZuzhiBean> list;
	LayoutInflater inflater;

	public DownZZAdapter(Context context, List<DownZuzhiBean> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns Object, so getView casts the item back to DownZuzhiBean.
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
			// Uses the lv_item_gongzuozuzhi_up layout and its ids, the same layout the upper-level
			// list uses.
			convertView = inflater.inflate(R.layout.lv_item_gongzuozuzhi_up, parent, false);
			vh = new ViewHolder();
			vh.vh_name = (TextView) convertView.findViewById(R.id.tv_gongzuozuzhi_up_name);
			vh.vh_img = (ImageView) convertView.findViewById(R.id.iv_gongzuozuzhi_up_img);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		DownZuzhiBean bean = (DownZuzhiBean) getItem(position);
		vh.vh_name.setText(bean.getName());
		// getImg is passed to setImageResource, so it must be a drawable resource id.
		vh.vh_img.setImageResource(bean.getImg());
		return convertView;
	}

	class ViewHolder {
		TextView vh_name;
		ImageView vh_img;
	}
}
