/*
 * Shows ZYhuodongBean entries in rows of lv_item_zhiyuan_huodong with a name, a time and an image,
 * and offers clear() to empty the list and refresh the view. Rows are reused through a ViewHolder
 * in the view tag. The adapter holds the caller's list rather than a copy, so clear() empties that
 * list for the caller too.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.ZYhuodongBean;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.Md5Util;

import java.util.List;

public class ZYhdAdapter extends BaseAdapter {
	Context context;
	List<ZYhuodongBean> huodongs;
	LayoutInflater inflater;

	public ZYhdAdapter(Context context, List<ZYhuodongBean> huodongs) {
		super();
		this.context = context;
		this.huodongs = huodongs;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return huodongs.size();
	}

	@Override
	public Object getItem(int position) {
		return huodongs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_item_zhiyuan_huodong,
					parent, false);
			vh = new ViewHolder();
			vh.vh_name = (TextView) convertView
					.findViewById(R.id.tv_zhiyuan_huodong_item);
			vh.vh_faqiren = (TextView) convertView
					.findViewById(R.id.tv_zhiyuan_huodong_faqiren);
			// Hidden only when a row is inflated; getView never writes or shows this view, so it
			// stays hidden on every reuse.
			vh.vh_faqiren.setVisibility(View.INVISIBLE);
			vh.tvDate = (TextView) convertView
					.findViewById(R.id.tv_zhiyuan_huodong_time_item);
			vh.vh_img = (ImageView) convertView
					.findViewById(R.id.iv_zhiyuan_huodong_item);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		ZYhuodongBean bean = (ZYhuodongBean) getItem(position);
		vh.vh_name.setText(bean.getMincheng());
		vh.tvDate.setText(bean.getFBtime());
		// An empty or null avatar URL shows the zhiyuanlogo drawable; any other URL is passed
		// through Md5Util.NewUrl and handed to ImageLoader with this row's image view.
		if (TextUtils.isEmpty(bean.getAvatarurl())) {
			vh.vh_img.setImageResource(R.drawable.zhiyuanlogo);
		} else {
			String url = bean.getAvatarurl();
			ImageLoader.loadImage(Md5Util.NewUrl(url), vh.vh_img);
		}

		return convertView;
	}

	/**
	 * Empties the shared list and then notifies the list view so it redraws with no rows; the
	 * notify runs even when the list was already empty.
	 */
	public void clear() {
		if (huodongs.size() > 0) {
			huodongs.clear();
		}
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView vh_name;
		TextView vh_faqiren;
		TextView tvDate;
		ImageView vh_img;
	}

}
