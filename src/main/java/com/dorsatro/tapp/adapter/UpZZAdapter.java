/*
 * Shows UpZuzhiBean entries as rows with a name, an icon and a trailing arrow, recycling rows
 * through a ViewHolder kept in the view tag. Each bean supplies its icon as a drawable resource
 * id, plus an end flag, and rows flagged as the end hide the arrow. clear empties the caller's
 * list and refreshes the widget.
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
import com.dorsatro.tapp.bean.UpZuzhiBean;

import java.util.List;

public class UpZZAdapter extends BaseAdapter {
	Context context;
	List<UpZuzhiBean> list;
	LayoutInflater inflater;
	public UpZZAdapter(Context context,List<UpZuzhiBean> list) {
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
		if (convertView==null) {
			convertView = inflater.inflate(R.layout.lv_item_gongzuozuzhi_up, parent, false);
			vh = new ViewHolder();
			vh.vh_name = (TextView) convertView.findViewById(R.id.tv_gongzuozuzhi_up_name);
			vh.vh_img = (ImageView) convertView.findViewById(R.id.iv_gongzuozuzhi_up_img);
			vh.vh_arrow = (ImageView) convertView.findViewById(R.id.iv_gongzuozuzhi_arrow);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		
		UpZuzhiBean bean = (UpZuzhiBean) getItem(position);
		boolean isEnd = bean.isEnd();
		vh.vh_name.setText(bean.getName());
		// getImg must return a valid drawable resource id, because setImageResource looks it up
		// directly.
		vh.vh_img.setImageResource(bean.getImg());
		// The arrow's visibility is set in both branches, because a recycled row may come from a
		// non-end row. GONE also removes the arrow's space from the layout.
		if (isEnd) {
			vh.vh_arrow.setVisibility(View.GONE);
		}else{
			vh.vh_arrow.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	public void clear(){
		if (list.size()>0) {
			list.clear();
		}
		notifyDataSetChanged();
	}
	
	class ViewHolder{
		TextView vh_name;
		ImageView vh_img,vh_arrow;
	}
}
