/*
 * Shows a list of ZhaoPinXinxiBean items, one row of four text fields each, using the inflate-once
 * ViewHolder pattern keyed on the row view's tag. clear empties the same list object passed to the
 * constructor and refreshes the attached view.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.ZhaoPinXinxiBean;

import java.util.List;

public class ZhaopinXinxiAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	List<ZhaoPinXinxiBean> list;

	public ZhaopinXinxiAdapter(Context context, List<ZhaoPinXinxiBean> list) {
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
	public ZhaoPinXinxiBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder vh;
		if (null == view) {
			vh = new ViewHolder();
			view = inflater.inflate(R.layout.lv_item_zhaopinxinxi, parent,
					false);
			vh.tvZhaopinzhiwei = (TextView) view
					.findViewById(R.id.tv_item_zhaopinxinxi_zhaopinzhiwei);
			vh.tvGongzuodidian = (TextView) view
					.findViewById(R.id.tv_item_zhaopinxinxi_gongzuodidian);
			vh.tvXinzi = (TextView) view.findViewById(R.id.tv_item_zhaopinxinxi_xinzi);
			vh.tvFuli = (TextView) view.findViewById(R.id.tv_item_zhaopinxinxi_fuli);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		ZhaoPinXinxiBean bean = getItem(position);
		vh.tvZhaopinzhiwei.setText(bean.getZhaopinzhiwei());
		vh.tvGongzuodidian.setText(bean.getGongzuodidian());
		// The value from getXinzi is turned into text by string concatenation and suffixed with 元,
		// so a null reference would show as "null元".
		vh.tvXinzi.setText(bean.getXinzi()+"元");
		vh.tvFuli.setText(bean.getFuli());
		return view;
	}

	public void clear() {
		// The size check only skips clearing a list that is already empty; notifyDataSetChanged
		// still runs either way.
		if(list.size()>0){
			list.clear();
		}
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView tvZhaopinzhiwei;
		TextView tvGongzuodidian;
		TextView tvXinzi;
		TextView tvFuli;
	}
}
