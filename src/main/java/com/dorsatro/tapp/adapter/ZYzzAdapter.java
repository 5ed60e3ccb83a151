/*
 * Binds ZYzuzhiBean items to list rows showing a name and an image resource, reusing row views
 * through a ViewHolder stored in the view's tag. Besides the standard adapter methods it offers
 * addAll and clear. Both change the list given to the constructor in place and then call
 * notifyDataSetChanged so the attached list redraws.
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
import com.dorsatro.tapp.bean.ZYzuzhiBean;

import java.util.List;

public class ZYzzAdapter extends BaseAdapter {
	// 声明ZYzuzhiBean集合
	List<ZYzuzhiBean> zuzhis;
	Context context;
	LayoutInflater inflater;

	public ZYzzAdapter(Context context, List<ZYzuzhiBean> zuzhis) {
		this.context = context;
		this.zuzhis = zuzhis;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return zuzhis.size();
	}

	@Override
	public Object getItem(int position) {
		return zuzhis.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.lv_item_zhiyuan_zuzhi,
					parent, false);
			vh = new ViewHolder();
			vh.vh_Name = (TextView) convertView
					.findViewById(R.id.tv_zhiyuan_zuzhi_item_name);
			vh.vh_itemImg = (ImageView) convertView
					.findViewById(R.id.iv_zhiyuan_zuzhi_item_img);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		ZYzuzhiBean bean = (ZYzuzhiBean) getItem(position);
		vh.vh_Name.setText(bean.getName());
		vh.vh_itemImg.setImageResource(bean.getItemImg());
		return convertView;
	}

	class ViewHolder {
		TextView vh_Name;
		ImageView vh_itemImg;
	}

	/**
	 * 方法1 添加集合 (isClear为true时先清空再添加)
	 * 
	 * @param l
	 * @param isClear
	 */
	public void addAll(List<ZYzuzhiBean> l, boolean isClear) {
		// With isClear false the new items are appended after the current ones. For example, 3
		// held items plus 2 passed gives 5 rows, while isClear true gives 2.
		if (isClear) {
			this.zuzhis.clear();
		}
		// l itself is not stored; its elements are copied into the held list, so a null l makes
		// addAll throw.
		this.zuzhis.addAll(l);
		notifyDataSetChanged();
	}

	/**
	 * 方法2 清空集合
	 */
	public void clear() {
		this.zuzhis.clear();
		notifyDataSetChanged();
	}

}
