/*
 * Adapts a list of LXHDBean items into rows with a name, an initiator label, a start time and an
 * image loaded through Glide. The adapter keeps the caller's list by reference. getView reuses row
 * views through a ViewHolder held in each view's tag, and it chooses a remote or bundled image for
 * each row. getItem returns Object, so getView casts each bean back before binding.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.LXHDBean;
import com.dorsatro.tapp.util.Md5Util;

import java.util.List;

/**
 * 联系活动
 */
public class LXHDAdapter extends BaseAdapter {
	Context context;
	List<LXHDBean> lxhdbean;
	LayoutInflater inflater;

	public LXHDAdapter(Context context, List<LXHDBean> lxhdbean) {
		super();
		this.context = context;
		this.lxhdbean = lxhdbean;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The row count follows the shared list directly.
		return lxhdbean.size();
	}

	@Override
	public Object getItem(int position) {
		// Declared as Object rather than LXHDBean, so callers, getView included, must cast the
		// result.
		return lxhdbean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			// Inflation runs only for new rows; attachToRoot is false because the list view
			// attaches the returned row itself.
			convertView = inflater.inflate(R.layout.lv_item_lxhd, parent, false);
			vh = new ViewHolder();
			vh.vh_name = (TextView) convertView
					.findViewById(R.id.tv_item_lxhd_name);
			vh.vh_faqiren = (TextView) convertView
					.findViewById(R.id.tv_item_lxhd_faqiren);
			vh.tvDate = (TextView) convertView
					.findViewById(R.id.tv_item_lxhd_time);
			vh.vh_img = (ImageView) convertView
					.findViewById(R.id.iv_item_lxhd_avatar);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		LXHDBean bean = (LXHDBean) getItem(position);
		vh.vh_name.setText(bean.getName());
		// A colon is appended after the getFaqiren value before it is shown.
		vh.vh_faqiren.setText(bean.getFaqiren() + ":");
		vh.tvDate.setText(bean.getStime());
		// Only avatars containing "http" are loaded; otherwise the default image is shown.
		if (bean.getAvatarurl() != null && bean.getAvatarurl().contains("http")) {
			// The placeholder drawable shows in the row until Glide finishes loading the remote
			// image.
			Glide.with(context).load(Md5Util.NewUrl(bean.getAvatarurl())).placeholder(R.drawable.activity_lv).into(vh.vh_img);
		} else {
			// Loading the drawable through Glide also replaces any URL request still pending on
			// this recycled ImageView, so a late download cannot overwrite the default.
			Glide.with(context).load(R.drawable.activity_lv).into(vh.vh_img);
		}
		return convertView;
	}

	class ViewHolder {
		TextView vh_name;
		TextView vh_faqiren;
		TextView tvDate;
		ImageView vh_img;
	}
}
