/*
 * Feeds a list view with news rows built from a caller-supplied list of Group_JuniorNews1 beans.
 * The adapter keeps the caller's list by reference, so getCount, getItem and getView always read
 * its current contents, and clear empties that same list. getView inflates a row layout only when
 * no recycled view is offered and caches its child views in a ViewHolder stored as the row's tag.
 * It then fills the title, date and image from the bean at that position.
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
import com.dorsatro.tapp.bean.Group_JuniorNews1;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.Md5Util;

import java.util.List;

/**
 * 新闻资讯
 */
public class JCNewsAdapter extends BaseAdapter {
    Context context;
    List<Group_JuniorNews1> list;
    LayoutInflater inflater;

    public JCNewsAdapter(Context context,List<Group_JuniorNews1> list){
        this.context=context;
        this.list=list;
        // The inflater is looked up once here and reused for every row, so the context must
        // already be usable when the adapter is built.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Group_JuniorNews1 getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when rows are inserted or
        // removed ahead of it.
        return position;
    }

    @Override
    public View getView(int position,View convertView,ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means the list has no row to recycle; otherwise the holder saved in
        // the tag skips repeating the four findViewById lookups.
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
        Group_JuniorNews1 bean = getItem(position);
        vh.tvTitle.setText(bean.getGj_Title());
        vh.tvTime.setText(bean.getGj_Date());
        // INVISIBLE rather than GONE hides tvBumen but keeps its space in the row layout.
        vh.tvBumen.setVisibility(View.INVISIBLE);
        // With no photo the placeholder image is shown.
        if (!TextUtils.isEmpty(bean.getGj_Photo())) {
            ImageLoader.loadImage(Md5Util.NewUrl(bean.getGj_Photo()), vh.ivavatar);
        } else {
            // Setting the image in this branch also replaces whatever picture a recycled row still
            // shows from its previous position.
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
     * Empties the list in place, so the caller's list becomes empty too, then notifies so the view
     * re-reads a count of zero.
     */
    public void clear(){
        if(list!=null){
            list.clear();
        }
        notifyDataSetChanged();
    }
}
