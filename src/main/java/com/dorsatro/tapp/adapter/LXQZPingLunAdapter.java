/*
 * Feeds a list view with activity comments, one row per Circle_ActivityMainComment, showing the
 * commenter's name, creation date, text and an optional photo. The list passed in is kept by
 * reference, not copied, so later changes to it show once notifyDataSetChanged runs. Rows are
 * recycled through a ViewHolder stored in each view's tag, so child lookups happen only when a row
 * is first inflated.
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
import com.dorsatro.tapp.bean.lianxi.Circle_ActivityMainComment;
import com.dorsatro.tapp.util.ImageLoader;

import java.util.List;

/**
 * 活动讨论的评论列表：评论人、时间、内容和评论图片（没有图片时为"0"）。
 */
public class LXQZPingLunAdapter extends BaseAdapter {

	Context context;
	List<Circle_ActivityMainComment> list;
	LayoutInflater inflater;

	public LXQZPingLunAdapter(Context context, List<Circle_ActivityMainComment> list) {
		this.context = context;
		this.list = list;
		// The inflater is fetched once here and reused for every row that has to be inflated.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Circle_ActivityMainComment getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder vh;
		// A null view means there is no row to recycle, so inflate one, find its four children
		// once and keep them in the tag. Otherwise reuse the holder already in the tag.
		if (view == null) {
			vh = new ViewHolder();
			// Passing parent with false gives the row the parent's layout params without attaching
			// it, because the list view attaches rows itself.
			view = inflater.inflate(R.layout.lv_item_quanzi_pinglun, parent, false);
			vh.tvName = (TextView) view.findViewById(R.id.tv_lv_item_quanzi_pinglun_name);
			vh.tvTime = (TextView) view.findViewById(R.id.tv_lv_item_quanzi_pinglun_time);
			vh.tvContent = (TextView) view.findViewById(R.id.tv_lv_item_quanzi_pinglun_content);
			vh.ivImg = (ImageView) view.findViewById(R.id.iv_lv_item_quanzi_pinglun_img);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		Circle_ActivityMainComment bean = getItem(position);
		vh.tvName.setText(bean.getAa_UserName());
		vh.tvTime.setText(bean.getCm_CreateDate());
		vh.tvContent.setText(bean.getCm_Content());
		// Setting VISIBLE in the else branch matters because a recycled row may still be GONE from
		// an earlier item that had no photo.
		if (TextUtils.isEmpty(bean.getCm_Photo()) || "0".equals(bean.getCm_Photo())) {
			vh.ivImg.setVisibility(View.GONE);
		} else {
			vh.ivImg.setVisibility(View.VISIBLE);
			ImageLoader.loadImage(bean.getCm_Photo(), vh.ivImg);
		}
		return view;
	}

	/**
	 * Caches the row's child views so findViewById is not repeated on every bind.
	 */
	class ViewHolder {
		TextView tvName, tvTime, tvContent;
		ImageView ivImg;
	}

}
