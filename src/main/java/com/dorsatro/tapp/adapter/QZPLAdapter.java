/*
 * Shows Circle_MainComment items as rows with the commenter's name and the comment text, recycling
 * row views through a ViewHolder0 cached in the view tag. The list passed in is shared with the
 * caller. clear empties that same list and tells the widget to redraw, so anyone holding the list
 * sees it emptied too.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.lianxi.Circle_MainComment;

import java.util.List;

public class QZPLAdapter extends BaseAdapter {
	Context context;
	List<Circle_MainComment> list;
	LayoutInflater inflater;
	public QZPLAdapter(Context context,List<Circle_MainComment> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Observers are notified even when the list is null or already empty, so the widget refreshes
	 * on every call.
	 */
	public void clear(){
		if (list != null) {
			list.clear();
		}
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Circle_MainComment getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder0 vh0;
		if (view == null) {
			vh0 = new ViewHolder0();
			view = inflater.inflate(R.layout.lv_item_quanzi_pinglun_detail_pinglun, parent,false);
			vh0.tvContent = (TextView) view.findViewById(R.id.tv_lv_item_quanzi_pinglun_detail_pinglun_content);
			vh0.tvName = (TextView) view.findViewById(R.id.tv_lv_item_quanzi_pinglun_detail_pinglun_name);
			view.setTag(vh0);
		} else {
			vh0 = (ViewHolder0) view.getTag();
		}
		
		Circle_MainComment bean = getItem(position);
		// Empty content is set to "" explicitly rather than skipped, so a recycled row does not
		// keep the previous comment's text.
		if (TextUtils.isEmpty(bean.getCc_Content())) {
			vh0.tvContent.setText("");
		} else {
			vh0.tvContent.setText(bean.getCc_Content());
		}
		vh0.tvName.setText(bean.getAa_UserName());
		return view;
	}
	class ViewHolder0{
		TextView tvName,tvContent;
	}
}
