/*
 * Turns a list of servicetraintable beans into list rows with a title, a numeric field, a start
 * date and a picture. The adapter keeps the caller's list by reference and guards only getCount
 * against a null list. getView reuses rows via a tagged ViewHolder and picks between a bundled
 * image and a remote one based on whether the bean has a photo. clear empties the list and asks
 * the view to redraw.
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
import com.dorsatro.tapp.bean.servicetraintable;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.Md5Util;

import java.util.List;

/**
 * 培训
 */
public class JiaoDian_PeixunAdapter extends BaseAdapter {
	Context context;
	List<servicetraintable> list;
	LayoutInflater inflater;

	public JiaoDian_PeixunAdapter(Context context, List<servicetraintable> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the view shows nothing instead of calling size() on
		// null.
		return list == null ? 0 : list.size();
	}

	@Override
	public servicetraintable getItem(int position) {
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
			// The row layout is inflated only for new rows; attachToRoot is false because the list
			// view itself adds the returned row.
			convertView = inflater.inflate(R.layout.lv_item_fuwuzixun, parent,
					false);
			vh.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_item_fuwu_zuzhi_title);
			vh.tvJubanzuzhi = (TextView) convertView
					.findViewById(R.id.tv_item_fuwu_zuzhi_jubanzuzhi);
			vh.tvBegintime = (TextView) convertView
					.findViewById(R.id.tv_item_fuwu_zuzhi_begintime);
			vh.ivavatar = (ImageView) convertView
					.findViewById(R.id.iv_item_fuwu_zuzhi_avatar);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		servicetraintable bean = getItem(position);
		vh.tvTitle.setText(bean.getTiTitle());
		// The number now value is concatenated with an empty string so the String overload of
		// setText is chosen; an int argument would be read as a resource id.
		vh.tvJubanzuzhi.setText(bean.getTiNumberNow() + "");
		vh.tvBegintime.setText(bean.getTiStartDate());
		// An empty or null photo falls back to the bundled peixun_detail image, which also
		// overwrites any picture left on a recycled row.
		if (TextUtils.isEmpty(bean.getTiPhoto())) {
			vh.ivavatar.setImageResource(R.drawable.peixun_detail);
		} else {
			ImageLoader.loadImage(Md5Util.NewUrl(bean.getTiPhoto()), vh.ivavatar);
		}
		return convertView;
	}

	/**
	 * Empties the caller's list in place before notifying, so the view then sees zero rows.
	 */
	public void clear() {
		if (list != null) {
			list.clear();
		}
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView tvTitle;
		TextView tvJubanzuzhi;
		TextView tvBegintime;
		ImageView ivavatar;
	}
}
