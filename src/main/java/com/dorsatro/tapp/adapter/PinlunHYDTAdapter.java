/*
 * Shows the comments under a friend's post, each row as the name followed by a full-width colon,
 * then the comment text. Tapping a row hands its position back through PinluncontentCallback, so
 * the owner looks the comment up in its own list by that index.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.PinlunHYDTBean;

import java.util.List;

/**
 * 好友动态下的评论列表：评论人和内容，点击一条评论回调（回复这条评论）
 */
public class PinlunHYDTAdapter extends BaseAdapter {
	Context context;
	List<PinlunHYDTBean> list;
	LayoutInflater inflater;
	/**
	 * Must be non-null, because onClick calls it directly on every row tap.
	 */
	PinluncontentCallback callback;

	public interface PinluncontentCallback {
		void click(int position);
	}

	public PinlunHYDTAdapter(Context context, List<PinlunHYDTBean> list, PinluncontentCallback callback) {
		this.context = context;
		this.list = list;
		this.callback = callback;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public PinlunHYDTBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * position is final because the anonymous click listener below captures it.
	 */
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder vh;
		if (view == null) {
			vh = new ViewHolder();
			view = inflater.inflate(R.layout.lv_item_pinlun_hydt, parent, false);
			vh.tvName = (TextView) view.findViewById(R.id.tv_item_pinlun_hydt_name);
			vh.tvContent = (TextView) view.findViewById(R.id.tv_item_pinlun_hydt_content);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		PinlunHYDTBean bean = getItem(position);
		vh.tvName.setText(bean.getDcNumber() + "：");
		vh.tvContent.setText(bean.getDcContent());
		// The listener is set again on every bind, not only on inflate. This way a recycled row
		// reports its current position rather than the one it was first built for.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.click(position);
			}
		});
		return view;
	}

	class ViewHolder {
		TextView tvName, tvContent;
	}
}
