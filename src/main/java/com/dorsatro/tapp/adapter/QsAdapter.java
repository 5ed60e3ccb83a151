/*
 * Lists ZZCYBean members with a name, an activation marker and two action buttons. The visibility
 * of the buttons depends on how the signed-in user in CommonEntity.user compares with each row.
 * Button taps are not handled here: they are forwarded with the row position to the
 * QuanxianCallBack and DeleteCallBack passed in by the caller, which can read the row through
 * getItem. clearAll empties the caller's list in place and refreshes.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.ZZCYBean;

import java.util.List;

public class QsAdapter extends BaseAdapter {
	Context context;
	List<ZZCYBean> list;
	LayoutInflater inflater;
	QuanxianCallBack quanxiancallback;
	DeleteCallBack deletecallback;
	public QsAdapter(Context context,List<ZZCYBean> list,QuanxianCallBack quanxiancallback,DeleteCallBack deletecallback) {
		this.context = context;
		this.list = list;
		this.quanxiancallback = quanxiancallback;
		this.deletecallback = deletecallback;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ZZCYBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder vh;
		if (view == null) {
			vh = new ViewHolder();
			view = inflater.inflate(R.layout.lv_item_qs, parent, false);
			vh.tvName = (TextView) view.findViewById(R.id.tv_lv_item_qs_name);
			vh.tvQuanxian = (TextView) view.findViewById(R.id.tv_lv_item_qs_quanxian);
			vh.tvDelete = (TextView) view.findViewById(R.id.tv_lv_item_qs_delete);
			vh.tvJihuo = (TextView) view.findViewById(R.id.tv_lv_item_qs_jihuo);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		
		final ZZCYBean bean = getItem(position);
		// Only a jihuo value of exactly "0" shows the marker. INVISIBLE rather than GONE keeps the
		// marker's space in the row.
		if ("0".equals(bean.getJihuo())) {
			vh.tvJihuo.setVisibility(View.VISIBLE);
		} else {
			vh.tvJihuo.setVisibility(View.INVISIBLE);
		}
		// Both buttons are reset to visible first, because a recycled row may still carry the
		// hidden state of an earlier row.
		vh.tvDelete.setVisibility(View.VISIBLE);
		vh.tvQuanxian.setVisibility(View.VISIBLE);
		// Users with role 0, 1 or 2 get no buttons on their own row. On other rows, a row role of
		// 12 hides only the permission button, and a row role of 1 hides both. Every other user
		// role hides both buttons.
		if (CommonEntity.user.getRole().equals("0")||CommonEntity.user.getRole().equals("1")||CommonEntity.user.getRole().equals("2")) {
			if(CommonEntity.user.getId().equals(bean.getId())){
				vh.tvQuanxian.setVisibility(View.INVISIBLE);
				vh.tvDelete.setVisibility(View.INVISIBLE);
			}else{
				if(bean.getRole().equals("12")){
					vh.tvQuanxian.setVisibility(View.INVISIBLE);
				}else if(bean.getRole().equals("1")){
					vh.tvQuanxian.setVisibility(View.INVISIBLE);
					vh.tvDelete.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			vh.tvQuanxian.setVisibility(View.INVISIBLE);
			vh.tvDelete.setVisibility(View.INVISIBLE);
		}
		
		// This check runs last and overrides the rules above. A role 0 or 1 user in the same group
		// as the row gets both buttons, so a role 1 user's own row in their own group ends up with
		// both visible.
		if((CommonEntity.user.getRole().equals("0")||CommonEntity.user.getRole().equals("1"))&&CommonEntity.user.getGroupid().equals(bean.getGroupid())){
			vh.tvQuanxian.setVisibility(View.VISIBLE);
			vh.tvDelete.setVisibility(View.VISIBLE);
		}
		
		vh.tvName.setText(bean.getName());
		// Listeners are replaced on every bind so that the captured position matches the row now
		// shown.
		vh.tvQuanxian.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				quanxiancallback.click(position);
			}
		});
		vh.tvDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				deletecallback.click(position);
			}
		});
		return view;
	}
	class ViewHolder
	{
		TextView tvName;TextView tvQuanxian;TextView tvDelete;TextView tvJihuo;
	}
	
	public interface QuanxianCallBack{
		public void click(int position);
	}
	public interface DeleteCallBack{
		public void click(int position);
	}
	public void clearAll(){
		list.clear();
		notifyDataSetChanged();
	}
}
