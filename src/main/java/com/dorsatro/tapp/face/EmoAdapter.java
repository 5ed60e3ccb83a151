/*
 * Grid adapter for one page of emoticons. Each cell inflates or reuses emo_gridview_item, and its
 * image is found by drawable name, cut from the Emo's resource string.
 */
package com.dorsatro.tapp.face;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorsatro.tapp.R;

import java.util.List;

/**
 * 一页表情（21格），最后一格是删除键
 */
public class EmoAdapter extends BaseAdapter {
	private Context context;
	private List<Emo> list;
	private LayoutInflater inflater;

	public EmoAdapter(Context context, List<Emo> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Emo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.emo_gridview_item, parent, false);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.iv_emo_gridview_item);
		// Index 20 shows the delete drawable whatever Emo is stored there. Other cells drop the
		// first five characters of the resource string; if no drawable has the remaining name,
		// getIdentifier returns 0 and the cell shows no image.
		if (position == 20) {
			iv.setImageResource(R.drawable.delete);
		} else {
			// "[emo]ue012" → 图片ue012
			iv.setImageResource(context.getResources().getIdentifier(getItem(position).getResId().substring(5),
					"drawable", context.getPackageName()));
		}
		return convertView;
	}
}
