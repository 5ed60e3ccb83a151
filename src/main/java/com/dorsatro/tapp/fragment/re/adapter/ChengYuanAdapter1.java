/*
 * Fills ListView rows from a list of UserInfo2, each row showing a labelled nickname and an avatar
 * image. Rows are recycled through convertView, with the looked-up views cached in a ViewHolder
 * kept in the tag. getItem returns Object, so getView casts the item back to UserInfo2.
 */
package com.dorsatro.tapp.fragment.re.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.UserInfo2;
import com.dorsatro.tapp.util.ImageLoader;

import java.util.List;

public class ChengYuanAdapter1 extends BaseAdapter {

	Context context;
	List<UserInfo2> list;
	LayoutInflater inflater;

	public ChengYuanAdapter1(Context context, List<UserInfo2> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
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
			convertView = inflater.inflate(R.layout.lv_item_chengyuanlist1, parent, false);
			vh = new ViewHolder();
			vh.tv_NickName = (TextView) convertView.findViewById(R.id.tv_lv_item_chengyuanlist_nickname1);
			vh.iv_Avatar = (ImageView) convertView.findViewById(R.id.iv_lv_item_chengyuanlist1);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		UserInfo2 bean = (UserInfo2) getItem(position);
		// A null or empty nickname gives blank text rather than a bare label; the text must be set
		// explicitly because a recycled row would otherwise keep the previous user's nickname.
		if (!TextUtils.isEmpty(bean.getUser_NickName())) {
			vh.tv_NickName.setText("昵称：" + bean.getUser_NickName());
		} else {
			vh.tv_NickName.setText("");
		}
		// This runs on every bind, recycled rows included, so the image view is always requested
		// for the current user's URL.
		ImageLoader.loadImage(bean.getUser_LogoURL(), vh.iv_Avatar);
		return convertView;
	}

	class ViewHolder {
		TextView tv_NickName;
		ImageView iv_Avatar;
	}

}
