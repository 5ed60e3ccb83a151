/*
 * Turns ShenpiBean requests into rows, each holding one sentence built from the requester's name
 * and the group name. Rows are recycled through a ViewHolder held in the view tag. clear empties
 * the caller's list in place and redraws.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.ShenpiBean;

import java.util.List;

public class ShenpiAdapter extends BaseAdapter{
	Context context;
	List<ShenpiBean> list;
	LayoutInflater inflater;
	
	public ShenpiAdapter(Context context,List<ShenpiBean> list) {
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder vh;
		if (view == null) {
			view = inflater.inflate(R.layout.lv_item_shenpi, parent, false);
			vh = new ViewHolder();
			vh.vh_title = (TextView) view.findViewById(R.id.tv_shenpi_title_item);
			vh.vh_beizhu = (TextView) view.findViewById(R.id.tv_shenpi_beizhu_item);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		
		// getItem is declared to return Object, so the bean is cast back here.
		ShenpiBean semi = (ShenpiBean)getItem(position);
		// A type of exactly "1" picks one sentence ending and any other type picks the other.
		// getType must not return null, since equals is called on its result.
		if (semi.getType().equals("1")) {
			vh.vh_title.setText(semi.getName()+"向你提交加入"+semi.getGroupname()+"的团员申请");
		} else {
			vh.vh_title.setText(semi.getName()+"向你提交加入"+semi.getGroupname()+"的团干申请");
		}
		return view;
	}
	
	public void clear(){
		list.clear();
		notifyDataSetChanged();
	}
	
	class ViewHolder{
		TextView vh_title, vh_beizhu;
	}
}
