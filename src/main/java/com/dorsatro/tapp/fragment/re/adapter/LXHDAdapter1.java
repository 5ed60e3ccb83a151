/*
 * Fills ListView rows from a list of LXHDBean1: a name, the initiator followed by a colon, a start
 * time, and an avatar loaded with Glide. Rows are recycled through convertView and a ViewHolder in
 * the tag. The stored context is what Glide.with is bound to.
 */
package com.dorsatro.tapp.fragment.re.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.fragment.re.bean.LXHDBean1;

import java.util.List;

public class LXHDAdapter1 extends BaseAdapter {

	Context context;
	List<LXHDBean1> lxhdbean;
	LayoutInflater inflater;

	public LXHDAdapter1(Context context, List<LXHDBean1> lxhdbean) {
		super();
		this.context = context;
		this.lxhdbean = lxhdbean;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return lxhdbean.size();
	}

	@Override
	public Object getItem(int position) {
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
			convertView = inflater.inflate(R.layout.lv_item_lxhd1, parent, false);
			vh = new ViewHolder();
			vh.vh_name = (TextView) convertView.findViewById(R.id.tv_item_lxhd_name1);
			vh.vh_faqiren = (TextView) convertView.findViewById(R.id.tv_item_lxhd_faqiren1);
			vh.tvDate = (TextView) convertView.findViewById(R.id.tv_item_lxhd_time1);
			vh.vh_img = (ImageView) convertView.findViewById(R.id.iv_item_lxhd_avatar1);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		LXHDBean1 bean = (LXHDBean1) getItem(position);
		vh.vh_name.setText(bean.getName());
		// An initiator value of "Li" is shown as "Li:".
		vh.vh_faqiren.setText(bean.getFaqiren() + ":");
		vh.tvDate.setText(bean.getStime());
		// Any address containing "http", including one starting with https, is loaded; a relative
		// path such as "/upload/a.png" is not. If getAvatarurl returns null, contains throws a
		// NullPointerException.
		if (bean.getAvatarurl().contains("http")) {
			Glide.with(context).load(bean.getAvatarurl()).placeholder(R.drawable.activity_lv).into(vh.vh_img);
		} else {
			// Loading a null model still sends a request into the recycled image view, which
			// replaces the previous row's picture with the placeholder.
			Glide.with(context).load((String) null).placeholder(R.drawable.activity_lv).into(vh.vh_img);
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
