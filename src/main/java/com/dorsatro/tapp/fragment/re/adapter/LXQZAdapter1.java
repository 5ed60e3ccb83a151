/*
 * Fills ListView rows from a list of LXQZBean1: a name, the initiator followed by a colon, a time
 * from getTime, and an image. Rows are recycled through convertView and a ViewHolder kept in the
 * tag. Unlike the LXHDBean1 rows, the image address goes to ImageLoader without any "http" check.
 */
package com.dorsatro.tapp.fragment.re.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.fragment.re.bean.LXQZBean1;
import com.dorsatro.tapp.util.ImageLoader;

import java.util.List;

public class LXQZAdapter1 extends BaseAdapter {

	Context context;
	List<LXQZBean1> lxqzbean;
	LayoutInflater inflater;

	public LXQZAdapter1(Context context, List<LXQZBean1> lxqzbean) {
		super();
		this.context = context;
		this.lxqzbean = lxqzbean;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return lxqzbean.size();
	}

	@Override
	public Object getItem(int position) {
		return lxqzbean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_item_lxqz1, parent, false);
			vh = new ViewHolder();
			vh.vh_name = (TextView) convertView.findViewById(R.id.tv_item_lxqz_name1);
			vh.vh_faqiren = (TextView) convertView.findViewById(R.id.tv_item_lxqz_faqiren1);
			vh.tvDate = (TextView) convertView.findViewById(R.id.tv_item_lxqz_begintime1);
			vh.vh_img = (ImageView) convertView.findViewById(R.id.iv_item_lxqz_iv1);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		LXQZBean1 bean = (LXQZBean1) getItem(position);
		vh.vh_name.setText(bean.getName());
		// The colon is appended even when the initiator is empty, so an empty value shows ":".
		vh.vh_faqiren.setText(bean.getFaqiren() + ":");
		vh.tvDate.setText(bean.getTime());
		// This runs on every bind, so a recycled row's image view is requested again for the
		// current item's address.
		ImageLoader.loadImage(bean.getAvatarurl(), vh.vh_img);
		return convertView;
	}

	class ViewHolder {
		TextView vh_name;
		TextView vh_faqiren;
		TextView tvDate;
		ImageView vh_img;
	}

}
