/*
 * Fills list rows from servicejobinfotable beans with four text fields and no images. The caller's
 * list is kept by reference and read straight through by getCount, getItem and getView. getView
 * inflates a row only when none is offered for reuse and otherwise takes the cached ViewHolder
 * from the view's tag. clear empties the shared list and refreshes the view.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.servicejobinfotable;

import java.util.List;

/**
 * 招聘信息
 */
public class JiaoDian_ZhaopinXinxiAdapter extends BaseAdapter {
	Context context;
	List<servicejobinfotable> list;
	LayoutInflater inflater;

	public JiaoDian_ZhaopinXinxiAdapter(Context context,List<servicejobinfotable> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The count comes straight from the shared list, so changes the caller makes show up after
		// a notify.
		return list.size();
	}

	@Override
	public servicejobinfotable getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A null convertView is the only case that inflates; recycled rows reuse the holder stored
		// in their tag.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_item_zhaopinxinxi,
					parent, false);
			vh.tvZhaopinzhiwei = (TextView) convertView
					.findViewById(R.id.tv_item_zhaopinxinxi_zhaopinzhiwei);
			vh.tvGongzuodidian = (TextView) convertView
					.findViewById(R.id.tv_item_zhaopinxinxi_gongzuodidian);
			vh.tvXinzi = (TextView) convertView
					.findViewById(R.id.tv_item_zhaopinxinxi_xinzi);
			vh.tvFuli = (TextView) convertView
					.findViewById(R.id.tv_item_zhaopinxinxi_fuli);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		servicejobinfotable bean = getItem(position);
		vh.tvZhaopinzhiwei.setText(bean.getSjPost());
		vh.tvGongzuodidian.setText(bean.getSjWorkPlace());
		// A fixed suffix is appended to the salary, and the concatenation also makes the argument
		// a String so setText treats it as text.
		vh.tvXinzi.setText(bean.getSjSalary()+"元");
		vh.tvFuli.setText(bean.getSjWelfare());

		return convertView;
	}
	
	public void clear(){
		// The list is cleared only when it has entries, but the notify runs in both cases so the
		// view always re-reads the count.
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
