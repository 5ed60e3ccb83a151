/*
 * Shows news entries with title, date, sector and an optional thumbnail. Rows recycle through a
 * ViewHolder. clear empties the backing list and asks the view to redraw.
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
import com.dorsatro.tapp.bean.Html_FocusNew;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.Md5Util;

import java.util.List;

/**
 * 新闻列表
 */
public class FWNewsAdapter extends BaseAdapter {
    Context context;
    List<Html_FocusNew> list;
    LayoutInflater inflater;

    /**
     * Keeps the caller's list object, so clear below empties that same list for the caller as
     * well.
     */
    public FWNewsAdapter(Context context, List<Html_FocusNew> list) {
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
    public Html_FocusNew getItem(int position) {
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
            convertView = inflater.inflate(R.layout.lv_item_fw_news, parent,
                    false);
            vh.tvTitle = (TextView) convertView
                    .findViewById(R.id.tv_item_fuwu_news_title);
            vh.tvTime = (TextView) convertView
                    .findViewById(R.id.tv_item_fuwu_news_time);
            vh.tvBumen = (TextView) convertView
                    .findViewById(R.id.tv_item_fuwu_news_bumen);
            vh.ivavatar = (ImageView) convertView
                    .findViewById(R.id.iv_item_fuwu_news_avatar);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Html_FocusNew bean = getItem(position);
        vh.tvTitle.setText(bean.getHf_Title());
        vh.tvTime.setText(bean.getHf_Date());
        vh.tvBumen.setText(bean.getHf_Sector());
        // TextUtils.isEmpty covers both null and "", so either one leads to the placeholder.
        if (!TextUtils.isEmpty(bean.getHf_Photo())) {
            // The stored photo value passes through Md5Util.NewUrl before loading.
            ImageLoader.loadImage(Md5Util.NewUrl(bean.getHf_Photo()), vh.ivavatar);
        } else {
            // Setting the placeholder explicitly matters because a recycled row would otherwise
            // keep the previous item's picture.
            vh.ivavatar.setImageResource(R.drawable.img_placeholder);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvBumen;
        ImageView ivavatar;
    }

    /**
     * Skips clearing when the list is null, but still notifies the view so it redraws.
     */
    public void clear() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }
}
