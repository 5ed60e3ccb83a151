/*
 * Feeds a list of ZYzixunBean items into an adapter-backed list view, one row per bean showing its
 * title and an image resource. Each row view is inflated once, and its two child views are cached
 * in a ViewHolder stored as the view's tag, so recycled rows skip findViewById.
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
import com.dorsatro.tapp.bean.ZYzixunBean;

import java.util.List;

public class ZYzxAdapter extends BaseAdapter {
	// 声明ZYzixunBean集合
	List<ZYzixunBean> zixuns;
	Context context;
	LayoutInflater inflater;

	/**
	 * The list is kept by reference, not copied. getCount and getItem read it live, so a caller
	 * that changes it must then call notifyDataSetChanged.
	 */
	public ZYzxAdapter(Context context, List<ZYzixunBean> zixuns) {
		this.context = context;
		this.zixuns = zixuns;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return zixuns.size();
	}

	@Override
	public Object getItem(int position) {
		return zixuns.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids do not stay with an item when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.lv_item_zhiyuan_zixun,
					parent, false);
			vh = new ViewHolder();
			vh.vh_title = (TextView) convertView
					.findViewById(R.id.tv_zhiyuan_zixun_item_title);
			vh.vh_img = (ImageView) convertView
					.findViewById(R.id.iv_zhiyuan_zixun_item);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		ZYzixunBean bean = (ZYzixunBean) getItem(position);
		vh.vh_title.setText(bean.getTitle());
		vh.vh_img.setImageResource(bean.getImg());
		return convertView;
	}

	class ViewHolder {
		TextView vh_title;
		ImageView vh_img;
	}

}
