/*
 * Binds a list of UserBasicInfoTable users to rows showing a nickname label and a round avatar.
 * Rows are recycled through a ViewHolder kept in the view tag. Each bind rewrites both the text
 * and the image, so nothing from the row's previous user survives. An avatar comes either from a
 * bundled drawable or from ImageLoader, which is given the logo value after it passes through
 * Md5Util.NewUrl.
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
import com.dorsatro.tapp.bean.UserBasicInfoTable;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.Md5Util;
import com.dorsatro.tapp.view.CircleImageView;

import java.util.List;

public class QZCyAdapter extends BaseAdapter {
	Context context;
	List<UserBasicInfoTable> list;
	LayoutInflater inflater;

	public QZCyAdapter(Context context, List<UserBasicInfoTable> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public UserBasicInfoTable getItem(int position) {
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
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_item_active_qzcy, parent,
					false);
			vh.tvName = (TextView) convertView
					.findViewById(R.id.tv_lv_item_active_qzcy_chengyuan);
			vh.iv = (CircleImageView) convertView
					.findViewById(R.id.iv_lv_item_active_qzcy_chengyuan);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		UserBasicInfoTable bean = getItem(position);
		// A null or empty nickname falls back to fixed placeholder text after the same label
		// prefix.
		if (TextUtils.isEmpty(bean.getUB_NickName())) {
			vh.tvName.setText("昵称：无昵称");
		} else {
			vh.tvName.setText("昵称：" + bean.getUB_NickName());
		}
		// A logo that is null, empty or exactly "0" shows the bundled user drawable, and any other
		// value is loaded through ImageLoader. For example, "0" gives the drawable but "00" goes
		// to ImageLoader.
		if (TextUtils.isEmpty(bean.getUB_Logo())||"0".equals(bean.getUB_Logo())) {
			vh.iv.setImageResource(R.drawable.user);
		} else {
			ImageLoader.loadImage(Md5Util.NewUrl(bean.getUB_Logo()),vh.iv);
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvName;
		CircleImageView iv;
	}
}
