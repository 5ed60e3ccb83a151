/*
 * Lists Pioneers_Flag entries as single text rows showing getPf_Flag for each one. It uses the
 * lv_item_bstw row layout, keeps the caller's list by reference and uses the position as the item
 * id.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.Pioneers_Flag;

import java.util.List;

/**
 * 少先队学校“更多”标签弹窗的列表
 */
public class PopupFlagsAdapter extends BaseAdapter {
	Context context;
	List<Pioneers_Flag> list;
	LayoutInflater inflater;

	public PopupFlagsAdapter(Context context, List<Pioneers_Flag> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Pioneers_Flag getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder vh;
		// Only a null view is inflated. A reused row already carries its holder in the tag.
		if (view == null) {
			vh = new ViewHolder();
			view = inflater.inflate(R.layout.lv_item_bstw, parent, false);
			vh.tvName = (TextView) view.findViewById(R.id.tv_item_bstw_name);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		// getItem delegates to list.get, so a position past the end throws
		// IndexOutOfBoundsException. getCount keeps the list view within range.
		vh.tvName.setText(getItem(position).getPf_Flag());
		return view;
	}

	class ViewHolder {
		TextView tvName;
	}
}
