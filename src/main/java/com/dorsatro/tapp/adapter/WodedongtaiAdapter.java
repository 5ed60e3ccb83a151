/*
 * Binds WodedongtaiBean entries to rows of lv_item_wodedongtai that show content text, a name and
 * avatar, a month and day taken from the creation date, and up to three images. Rows are reused
 * through a ViewHolder stored in the view's tag, so on every bind getView resets the avatar, sets
 * the image strip's visibility and fills or clears each image slot. Which name and avatar fields
 * it reads depends on anType.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.WodedongtaiBean;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.Md5Util;

import java.util.List;

/**
 * 我的动态adapter
 *
 */
public class WodedongtaiAdapter extends BaseAdapter{
	
	Context context;
	List<WodedongtaiBean> list;
	LayoutInflater inflater;

	public WodedongtaiAdapter(Context context, List<WodedongtaiBean> list) {
		super();
		this.context = context;
		this.list = list;
		inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public WodedongtaiBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder vh=null;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.lv_item_wodedongtai, parent, false);
			vh=new ViewHolder();
			vh.tvContent=(TextView) convertView.findViewById(R.id.tv_item_wodedongtai_content);
			vh.tvName=(TextView) convertView.findViewById(R.id.tv_item_wodedongtai_name);
			vh.tvDay=(TextView) convertView.findViewById(R.id.tv_item_wodedongtai_day);
			vh.tvMonth=(TextView) convertView.findViewById(R.id.tv_item_wodedongtai_month);
			vh.ivAvatar=(ImageView) convertView.findViewById(R.id.iv_item_wodedongtai_avatar);
			vh.img1=(ImageView) convertView.findViewById(R.id.iv_item_wodedongtai_img1);
			vh.img2=(ImageView) convertView.findViewById(R.id.iv_item_wodedongtai_img2);
			vh.img3=(ImageView) convertView.findViewById(R.id.iv_item_wodedongtai_img3);
			vh.layoutImg=(LinearLayout) convertView.findViewById(R.id.layout_item_wodedongtai_img);
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}
		
		WodedongtaiBean bean=getItem(position);
		vh.tvContent.setText(bean.getUdContent());
		
		// anType 0 or 1 takes the name and photo from the An fields, and any other value uses the
		// Ai fields. The avatar is reset to the default logo and is then only loaded when a URL is
		// present.
		vh.ivAvatar.setImageResource(R.drawable.zhiyuanlogo);
		if(bean.getAnType()==0||bean.getAnType()==1){
			vh.tvName.setText(bean.getAnName());
			// The An photo is loaded only when it also contains "http"; otherwise the default logo
			// set above stays.
			if (!TextUtils.isEmpty(bean.getAnPhoto())&&bean.getAnPhoto().contains("http")) {
				ImageLoader.loadImage(bean.getAnPhoto(), vh.ivAvatar);
			}
		}else{
			vh.tvName.setText(bean.getAiName());
			// For the Ai icon a non-empty URL is enough; it is loaded as given, without
			// Md5Util.NewUrl.
			if (!TextUtils.isEmpty(bean.getAiIconURL())) {
				ImageLoader.loadImage(bean.getAiIconURL(), vh.ivAvatar);
			}
		}
		String times = bean.getUdCreateDate();
		// The creation date is split on whitespace and only its first token is kept; when that
		// token splits on "-" into exactly three parts, the second becomes the month text with a
		// fixed suffix character appended and the third becomes the day.
		String[] time = times.split("\\s+");
		String time2 = time[0];
		if(time2.split("-").length==3){//是否有日期月份
			vh.tvMonth.setText(time2.split("-")[1]+"月");
			vh.tvDay.setText(time2.split("-")[2]);
		}
		
		// The image strip is hidden only when all three URLs are exactly "0"; any other value,
		// including an empty string or null, counts as an image and makes the strip visible.
		if("0".equals(bean.getUdDynamicURL1())&&"0".equals(bean.getUdDynamicURL2())&&"0".equals(bean.getUdDynamicURL3())){
			vh.layoutImg.setVisibility(View.GONE);
		}else{
			vh.layoutImg.setVisibility(View.VISIBLE);
			// A slot whose URL is "0" is not loaded and its image is cleared.
			if(!"0".equals(bean.getUdDynamicURL1())){
				// Unlike the avatar URLs above, each image URL is passed through Md5Util.NewUrl
				// before it is handed to ImageLoader.
				ImageLoader.loadImage(Md5Util.NewUrl(bean.getUdDynamicURL1()), vh.img1);
			}else{
				vh.img1.setImageDrawable(null);
			}
			if(!"0".equals(bean.getUdDynamicURL2())){
				ImageLoader.loadImage(Md5Util.NewUrl(bean.getUdDynamicURL2()), vh.img2);
			}else{
				vh.img2.setImageDrawable(null);
			}
			if(!"0".equals(bean.getUdDynamicURL3())){
				ImageLoader.loadImage(Md5Util.NewUrl(bean.getUdDynamicURL3()), vh.img3);
			}else{
				vh.img3.setImageDrawable(null);
			}
		}
		
		
		return convertView;
	}
	
/**
 * Child views are found once when a row is inflated and reused on every later bind of that row.
 */
class ViewHolder{
	TextView tvName;
	TextView tvContent;
	TextView tvDay;
	TextView tvMonth;
	
	ImageView ivAvatar;
	ImageView img1,img2,img3;
	LinearLayout layoutImg;
}

}
