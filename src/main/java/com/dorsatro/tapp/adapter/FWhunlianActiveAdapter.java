/*
 * Lists TownAndCountry_Activity events with title, location, start date and a Glide-loaded photo.
 * Views recycle through a ViewHolder, and each bind starts a new Glide load into the row's image.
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
import com.dorsatro.tapp.bean.TownAndCountry_Activity;
import com.dorsatro.tapp.util.Md5Util;

import java.util.List;

/**
 * 交友联谊 活动列表
 */
public class FWhunlianActiveAdapter extends BaseAdapter {
	Context context;
	List<TownAndCountry_Activity> list;
	LayoutInflater inflater;

	public FWhunlianActiveAdapter(Context context, List<TownAndCountry_Activity> list) {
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
	public TownAndCountry_Activity getItem(int position) {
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
			convertView = inflater.inflate(R.layout.lv_item_fwhunlian_active, parent, false);
			vh = new ViewHolder();
			vh.tvName = (TextView) convertView.findViewById(R.id.tv_item_fwhunlian_active_name);
			vh.tvDidian = (TextView) convertView.findViewById(R.id.tv_item_fwhunlian_active_didian);
			vh.tvTime = (TextView) convertView.findViewById(R.id.tv_item_fwhunlian_active_time);
			vh.iv = (ImageView) convertView.findViewById(R.id.iv_item_fwhunlian_active_img);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		TownAndCountry_Activity bean = getItem(position);
		vh.tvName.setText(bean.getTACA_Title());
		vh.tvDidian.setText(bean.getTACA_Location());
		// The start date is shown as stored text.
		vh.tvTime.setText(bean.getTACA_StartDate());
		// Glide replaces any earlier request on this ImageView, so a recycled row doesn't get a
		// late image from its previous item. The empty drawable covers both the wait and a failed
		// load. The photo value passes through Md5Util.NewUrl first.
		Glide.with(context).load(Md5Util.NewUrl(bean.getTACA_Photo()))
				.placeholder(R.drawable.empty).error(R.drawable.empty).into(vh.iv);
		return convertView;
	}

	class ViewHolder {
		TextView tvName;
		TextView tvDidian;
		TextView tvTime;
		ImageView iv;
	}
}
