/*
 * Builds list rows from geng_Activity beans with a title, address, date range, join date, a count
 * and a photo. The adapter holds the caller's list by reference and reuses row views through a
 * ViewHolder stored in each view's tag. getView reformats the three date strings through datePart,
 * which splits off the date portion and returns its slash-separated parts. It then loads the photo
 * with Glide or falls back to a bundled drawable. clear empties the shared list and refreshes the
 * view.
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
import com.dorsatro.tapp.util.Md5Util;

import java.util.List;

/**
 * 活动
 */
public class LXHDDAdapter extends BaseAdapter {
	Context context;
	List<geng_Activity> lxhdbean;
	LayoutInflater inflater;

	public LXHDDAdapter(Context context, List<geng_Activity> lxhdbean) {
		super();
		this.context = context;
		this.lxhdbean = lxhdbean;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return lxhdbean.size();
	}

	@Override
	public geng_Activity getItem(int position) {
		// Returns the bean typed as geng_Activity, so getView needs no cast.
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
			// Rows are inflated only when no recycled view is offered; the seven child views are
			// then looked up once and cached in the holder.
			convertView = inflater.inflate(R.layout.lv_item_lxhdd, parent, false);
			vh = new ViewHolder();
			vh.vh_name = (TextView) convertView
					.findViewById(R.id.tv_item_lxhdd_name);
			vh.vh_didian = (TextView) convertView
					.findViewById(R.id.tv_item_lxhdd_didian);
			vh.tvStime = (TextView) convertView
					.findViewById(R.id.tv_item_lxhdd_stime);
			vh.tvZtime = (TextView) convertView
					.findViewById(R.id.tv_item_lxhdd_ztime);
			vh.tvRenshu = (TextView) convertView
					.findViewById(R.id.tv_item_lxhdd_renshu);
			vh.vh_img = (ImageView) convertView
					.findViewById(R.id.iv_item_lxhdd_avatar);
			vh.tvZt = (TextView) convertView
					.findViewById(R.id.tv_item_lxhdd_zhuangtai);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		geng_Activity bean = getItem(position);
		vh.vh_name.setText(bean.getGa_Title());
		// A fixed prefix is placed before the address text.
		vh.vh_didian.setText("地点："+bean.getGa_Address());
		// dates arrive as M/d/yyyy..., shown as yyyy/M/d
		String[] s1= datePart(bean.getGa_StartData());
		String[] s2= datePart(bean.getGa_EndData());
		// Indices 2, 0 and 1 put each date in year, month, day order. For example, start parts [M,
		// d, yyyy] become yyyy/M/d, and the start and end dates are then joined by a range marker.
		vh.tvStime.setText(s1[2]+"/"+s1[0]+"/"+s1[1]+"至"+s2[2]+"/"+s2[0]+"/"+s2[1]);
		String[] s3= datePart(bean.getGa_JoinData());
		// The join date uses the same part order but separates the parts with dashes.
		vh.tvZtime.setText("报名开始时间："+s3[2]+"-"+s3[0]+"-"+s3[1]);
		// The count is wrapped in parentheses, and the concatenation makes it a String for
		// setText.
		vh.tvRenshu.setText("("+bean.getGa_Number()+")");
		// Only photos containing "http" are loaded; otherwise the row shows the placeholder image.
		if (bean.getGa_Photo() != null && bean.getGa_Photo().contains("http")) {
			Glide.with(context).load(Md5Util.NewUrl(bean.getGa_Photo())).placeholder(R.drawable.activity_lv).into(vh.vh_img);
		} else {
			// Glide.clear cancels any request still tied to this recycled ImageView, so a late
			// download cannot replace the fixed image set next.
			Glide.clear(vh.vh_img);
			vh.vh_img.setImageResource(R.drawable.activity_lv);
		}
		return convertView;
	}

	/**
	 * Drops everything from the first space on, then splits on slashes, and a value with no space
	 * is split whole. For example, M/d/yyyy h:mm becomes M/d/yyyy and then [M, d, yyyy]. Callers
	 * read parts 0 to 2, so the date needs at least two slashes.
	 */
	private String[] datePart(String d) {
		int sp = d.indexOf(' ');
		return (sp < 0 ? d : d.substring(0, sp)).split("/");
	}

	/**
	 * Empties the list shared with the caller, then notifies so the view shows no rows.
	 */
	public void clear() {
		if (lxhdbean != null) {
			lxhdbean.clear();
		}
		notifyDataSetChanged();
	}
	class ViewHolder {
		TextView vh_name;
		TextView vh_didian;
		TextView tvStime;
		TextView tvZtime;
		TextView tvRenshu;
		TextView tvZt;
		ImageView vh_img;
	}
}
