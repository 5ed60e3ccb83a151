/*
 * Binds a list of Circle_Activity items to rows showing title, start date and photo, each with a
 * discussion link. Rows reuse their inflated child views through a ViewHolder stored as the view
 * tag.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.lianxi.Circle_Activity;
import com.dorsatro.tapp.ui.lianxi3.LXQZHDTalkActivity;
import com.dorsatro.tapp.util.ImageLoader;

import java.util.List;

/**
 * 圈子活动列表：活动名称、开始时间、活动图片，点"讨论"进入活动讨论。
 */
public class ActiveAdapter extends BaseAdapter {

	Context context;
	List<Circle_Activity> list;
	LayoutInflater inflater;

	/**
	 * Keeps the caller's list object itself, so later changes to it appear after
	 * notifyDataSetChanged.
	 */
	public ActiveAdapter(Context context, List<Circle_Activity> list) {
		super();
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Circle_Activity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_item_active, parent, false);
			vh = new ViewHolder();
			vh.tvName = (TextView) convertView.findViewById(R.id.tv_item_active_name);
			vh.tvTime = (TextView) convertView.findViewById(R.id.tv_item_active_time);
			vh.ivImg = (ImageView) convertView.findViewById(R.id.iv_item_active_img);
			vh.tvTalk = (TextView) convertView.findViewById(R.id.tv_item_active_talk);
			convertView.setTag(vh);
		} else {
			// A recycled row keeps the holder built when it was first inflated, which saves the
			// findViewById calls.
			vh = (ViewHolder) convertView.getTag();
		}
		final Circle_Activity bean = getItem(position);
		vh.tvName.setText(bean.getCa_Title());
		vh.tvTime.setText(bean.getCa_StartDate());
		ImageLoader.loadImage(bean.getCa_Photo(), vh.ivImg);
		// A new listener is set on every bind, so a recycled row opens the item now at its
		// position, not the one it first showed.
		vh.tvTalk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LXQZHDTalkActivity.class);
				// The talk screen receives the whole item under "bean", plus an "s" extra with
				// value "s".
				intent.putExtra("bean", bean);
				intent.putExtra("s", "s");
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Caches the four child views of one row.
	 */
	class ViewHolder {
		TextView tvName;
		TextView tvTime;
		ImageView ivImg;
		TextView tvTalk;
	}

}
