/*
 * Supplies list-view rows for service_startbusiness_personaleecttable beans, each showing a
 * product name, creator name, date and photo. The adapter holds the caller's list by reference.
 * getView reuses scrolled-off rows through a ViewHolder kept in each view's tag and binds the bean
 * found at the requested position. clear empties the shared list and triggers a redraw.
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
import com.dorsatro.tapp.bean.service_startbusiness_personaleecttable;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.Md5Util;

import java.util.List;

/**
 * 电商广告
 */
public class JiaoDian_DianShangAdAdapter extends BaseAdapter {
	Context context;
	List<service_startbusiness_personaleecttable> list;
	LayoutInflater inflater;

	public JiaoDian_DianShangAdAdapter(Context context,
			List<service_startbusiness_personaleecttable> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public service_startbusiness_personaleecttable getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Inflation only happens for a fresh row; a recycled row hands back its holder from the
		// tag, so the four child views are found once per row view.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_item_dianshangad, parent,
					false);
			vh.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_item_dianshangad_title);
			vh.tvFaburen = (TextView) convertView
					.findViewById(R.id.tv_item_dianshangad_faburen);
			vh.tvFabutime = (TextView) convertView
					.findViewById(R.id.tv_item_dianshangad_fabutime);
			vh.ivavatar = (ImageView) convertView
					.findViewById(R.id.iv_item_dianshangad_avatar);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		service_startbusiness_personaleecttable bean = getItem(position);
		vh.tvTitle.setText(bean.getPeProductName());
		// Concatenating with an empty string turns the creator name into a String, so the text
		// overload of setText is used whatever type the getter returns.
		vh.tvFaburen.setText(bean.getCreateUserName() + "");
		vh.tvFabutime.setText(bean.getPeDate());
		// There is no empty-photo branch here, so every bind passes the photo path through
		// Md5Util.NewUrl and asks ImageLoader to load it.
		ImageLoader.loadImage(Md5Util.NewUrl(bean.getPePhoto()), vh.ivavatar);
		return convertView;
	}

	/**
	 * Clears the list shared with the caller, then notifies so the next layout sees zero rows.
	 */
	public void clear() {
		if (list != null) {
			list.clear();
		}
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView tvTitle;
		TextView tvFaburen;
		TextView tvFabutime;
		ImageView ivavatar;
	}
}
