/*
 * Shows Circle beans as list rows with a creation date, a title, a status marker and an image. The
 * caller's list is kept by reference and read by getCount, getItem and getView. getView reuses
 * rows through a ViewHolder stored in each view's tag. It trims the creation date, toggles the
 * status view by status value and hands the photo path to ImageLoader.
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
import com.dorsatro.tapp.bean.lianxi.Circle;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.Md5Util;

import java.util.List;

/**
 * 联系圈子
 */
public class LXQZAdapter extends BaseAdapter {
	Context context;
	List<Circle> list;
	LayoutInflater inflater;
	String zhuangtai = "";

	public LXQZAdapter(Context context, List<Circle> list) {
		super();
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
	public Circle getItem(int position) {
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
			// A new row is inflated only when convertView is null; recycled rows give back their
			// holder from the tag.
			convertView = inflater.inflate(R.layout.lv_item_lxqz, parent, false);
			vh = new ViewHolder();
			vh.tvTime = (TextView) convertView
					.findViewById(R.id.tv_item_lxqz_begintime);
			vh.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_item_lxqz_title);
			vh.tvZt = (TextView) convertView.findViewById(R.id.tv_item_lxqz_zt);
			vh.ivImg = (ImageView) convertView.findViewById(R.id.iv_item_lxqz_iv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		Circle bean = getItem(position);
		// Keeps the first ten characters, so a value beginning with yyyy-MM-dd shows just that
		// part. The creation date must be at least ten characters long.
		vh.tvTime.setText(bean.getCa_CreateDate().substring(0, 10));
		vh.tvTitle.setText(bean.getCa_Title());
		// Comparing string forms works whether the status getter returns a number or a String, and
		// only status 0 shows tvZt.
		if ("0".equals(bean.getCa_Status() + "")) {
			vh.tvZt.setVisibility(View.VISIBLE);
		} else {
			// Both branches set the visibility, so a recycled row never keeps the previous row's
			// marker state.
			vh.tvZt.setVisibility(View.GONE);
		}
		// Every row requests its image through ImageLoader, with no branch for an empty photo.
		ImageLoader.loadImage(Md5Util.NewUrl(bean.getCa_Photo()), vh.ivImg);
		return convertView;
	}

	class ViewHolder {
		TextView tvTime;
		TextView tvTitle;
		TextView tvZt;
		ImageView ivImg;
	}
}
