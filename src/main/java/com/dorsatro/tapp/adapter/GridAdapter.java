/*
 * Fills a grid of icon-and-title cells from GridBean items, recycling each cell's views through a
 * ViewHolder kept in the view tag.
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
import com.dorsatro.tapp.bean.GridBean;

import java.util.List;

/**
 * 办公格子：图标和名称
 */
public class GridAdapter extends BaseAdapter {
	Context context;
	List<GridBean> list;
	LayoutInflater inflater;

	public GridAdapter(Context context, List<GridBean> list) {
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
			// Inflates with the parent but without attaching, as adapter views must be.
			convertView = inflater.inflate(R.layout.gridview_item, parent, false);
			vh = new ViewHolder();
			vh.iv = (ImageView) convertView.findViewById(R.id.gridview_item_img);
			vh.tv = (TextView) convertView.findViewById(R.id.gridview_item_textview);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Reads the list directly instead of calling getItem, which avoids the cast from Object.
		GridBean bean = list.get(position);
		// getAvatar is passed to setImageResource, so it must be a drawable resource id.
		vh.iv.setImageResource(bean.getAvatar());
		vh.tv.setText(bean.getTitle());
		return convertView;
	}

	class ViewHolder {
		ImageView iv;
		TextView tv;
	}
}
