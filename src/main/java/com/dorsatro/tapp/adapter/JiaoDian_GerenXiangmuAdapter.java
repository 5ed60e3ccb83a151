/*
 * Binds service_startbusiness_personalprojecttable beans to list rows showing project name,
 * creator, date and photo. The caller's list is stored by reference and read directly by getCount,
 * getItem and getView. Each row view is inflated once and its children are cached in a ViewHolder
 * attached as the view's tag, so recycled rows are only re-filled. clear empties the shared list
 * and then tells the view to refresh.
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
import com.dorsatro.tapp.bean.service_startbusiness_personalprojecttable;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.Md5Util;

import java.util.List;

/**
 * 个人项目
 */
public class JiaoDian_GerenXiangmuAdapter extends BaseAdapter {
	Context context;
	List<service_startbusiness_personalprojecttable> list;
	LayoutInflater inflater;

	public JiaoDian_GerenXiangmuAdapter(Context context,List<service_startbusiness_personalprojecttable> list) {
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
	public service_startbusiness_personalprojecttable getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// convertView is null only when the list needs a brand-new row; in every other case the
		// tag already holds a matching ViewHolder.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_item_gerenxiangmu, parent,
					false);
			vh.tvName = (TextView) convertView
					.findViewById(R.id.tv_item_gerenxiangmu_name);
			vh.tvFaburen = (TextView) convertView
					.findViewById(R.id.tv_item_gerenxiangmu_faburen);
			vh.tvFabutime = (TextView) convertView
					.findViewById(R.id.tv_item_gerenxiangmu_fabutime);
			vh.ivavatar = (ImageView) convertView
					.findViewById(R.id.iv_item_gerenxiangmu_avatar);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		service_startbusiness_personalprojecttable bean = getItem(position);
		vh.tvName.setText(bean.getPpProjectName());
		// The empty-string concatenation makes the argument a String, so setText treats the
		// creator value as text.
		vh.tvFaburen.setText(bean.getCreateUserName() + "");
		vh.tvFabutime.setText(bean.getPpDate());
		// Every row requests an image through ImageLoader, whether or not the photo field holds
		// anything.
		ImageLoader.loadImage(Md5Util.NewUrl(bean.getPpPhoto()), vh.ivavatar);
		return convertView;
	}

	/**
	 * The list is cleared in place, affecting the caller's copy as well, and notifyDataSetChanged
	 * makes the view drop every row.
	 */
	public void clear() {
		if (list != null) {
			list.clear();
		}
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView tvName;
		TextView tvFaburen;
		TextView tvFabutime;
		ImageView ivavatar;
	}
}
