/*
 * Lists TownAndCountry_MarryAndReal entries with name, age, requirements and photo. Views recycle
 * through a ViewHolder. The photo is loaded through ImageLoader only when the stored value passes
 * a length check; otherwise the row gets a placeholder.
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
import com.dorsatro.tapp.bean.TownAndCountry_MarryAndReal;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.Md5Util;

import java.util.List;

/**
 * 交友联谊 征婚信息列表
 */
public class FWhunlianZhenghunAdapter extends BaseAdapter {
	Context context;
	List<TownAndCountry_MarryAndReal> list;
	LayoutInflater inflater;

	public FWhunlianZhenghunAdapter(Context context, List<TownAndCountry_MarryAndReal> list) {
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
	public TownAndCountry_MarryAndReal getItem(int position) {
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
			convertView = inflater.inflate(R.layout.lv_item_fwhunlian_zhenghun, parent, false);
			vh = new ViewHolder();
			vh.tvName = (TextView) convertView.findViewById(R.id.tv_item_fwhunlian_zhenghun_name);
			vh.tvAge = (TextView) convertView.findViewById(R.id.tv_item_fwhunlian_zhenghun_age);
			vh.tvYaoqiu = (TextView) convertView.findViewById(R.id.tv_item_fwhunlian_zhenghun_yaoqiu);
			vh.iv = (ImageView) convertView.findViewById(R.id.iv_item_fwhunlian_zhenghun_img);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		TownAndCountry_MarryAndReal bean = getItem(position);
		vh.tvName.setText(bean.getUR_Name());
		// Appends 岁 to the age, so 25 shows as "25岁".
		vh.tvAge.setText(bean.getTCM_Age() + "岁");
		vh.tvYaoqiu.setText(bean.getTCM_Require());
		// A null value or one shorter than 10 characters gets the placeholder; for example, "abc"
		// skips loading. The else branch also replaces a recycled row's old picture.
		if (bean.getTCM_Photo() != null && bean.getTCM_Photo().length() >= 10) {
			ImageLoader.loadImage(Md5Util.NewUrl(bean.getTCM_Photo()), vh.iv);
		} else {
			vh.iv.setImageResource(R.drawable.img_placeholder);
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvName;
		TextView tvAge;
		TextView tvYaoqiu;
		ImageView iv;
	}
}
