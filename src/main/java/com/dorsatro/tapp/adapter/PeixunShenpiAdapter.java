/*
 * Shows approval requests, one row per PeixunShenpiBean, with a title built from applicant and
 * item names and a status label. Rows reuse a ViewHolder kept in the view tag. clear() empties the
 * shared list in place and then refreshes the view.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.PeixunShenpiBean;

import java.util.List;

/**
 * 培训报名审批列表
 */
public class PeixunShenpiAdapter extends BaseAdapter {
	Context context;
	List<PeixunShenpiBean> list;
	LayoutInflater inflater;

	public PeixunShenpiAdapter(Context context, List<PeixunShenpiBean> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public PeixunShenpiBean getItem(int position) {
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
			convertView = inflater.inflate(R.layout.lv_item_peixunshenpi, parent, false);
			vh = new ViewHolder();
			vh.tvTitle = (TextView) convertView.findViewById(R.id.tv_peixunshenpi_title_item);
			vh.tvBeizhu = (TextView) convertView.findViewById(R.id.tv_peixunshenpi_beizhu_item);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		PeixunShenpiBean bean = getItem(position);
		// For example, applyname "A" and peixunname "B" give the title "A报名参加B".
		vh.tvTitle.setText(bean.getApplyname() + "报名参加" + bean.getPeixunname());
		// status "0" maps to 未审核 and "1" to 已通过. Every other value, including null, falls to 未通过.
		// Calling equals on the literal keeps a null status from throwing.
		if ("0".equals(bean.getStatus())) {
			vh.tvBeizhu.setText("未审核");
		} else if ("1".equals(bean.getStatus())) {
			vh.tvBeizhu.setText("已通过");
		} else {
			vh.tvBeizhu.setText("未通过");
		}
		return convertView;
	}

	/**
	 * Because the field holds the caller's own list, this empties that list too. It then notifies
	 * so the view redraws empty. A null list still gets the notify.
	 */
	public void clear() {
		if (list != null) {
			list.clear();
		}
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView tvTitle;
		TextView tvBeizhu;
	}
}
