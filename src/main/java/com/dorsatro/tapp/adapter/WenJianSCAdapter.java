/*
 * Shows WenJianScBean items as checkable rows and writes each check or uncheck straight back into
 * the bean. getView reuses rows through a ViewHolder tag, labels each row with its name and, when
 * present, its number in brackets, and attaches a fresh listener bound to that row's bean. The
 * beans in the caller's list therefore hold the checked flag, the number counter and the
 * strChecked text.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.WenJianScBean;

import java.util.List;

public class WenJianSCAdapter extends BaseAdapter {
	Context context;
	List<WenJianScBean> list;

	LayoutInflater inflater;

	public WenJianSCAdapter(Context context, List<WenJianScBean> list) {
		super();
		this.context = context;
		this.list = list;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public WenJianScBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_item_wenjiansc, parent,
					false);
			vh.cb = (CheckBox) convertView
					.findViewById(R.id.cb_item_wenjiansc_choose);
			vh.tvName = (TextView) convertView
					.findViewById(R.id.tv_item_wenjiansc_name);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final WenJianScBean bean = getItem(position);
		// An empty number leaves only the name; e.g. name "A" with number "2" reads "A(2)". The
		// label is built before any toggle, so after a toggle it shows the new number only when
		// the row is bound again.
		if(bean.getNumber().length()!=0){
			vh.tvName.setText(bean.getName()+"("+bean.getNumber()+")");
		}else{
			vh.tvName.setText(bean.getName());
		}
		
		// The old listener is cleared and the checked state is restored from the bean before a new
		// listener is attached, so the restore does not fire the old row's listener against this bean.
		vh.cb.setOnCheckedChangeListener(null);
		if (bean.isChecked()) {
			vh.cb.setChecked(true);
		} else {
			vh.cb.setChecked(false);
		}
		vh.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checking parses number, with an empty string counted as 0, and adds one, so ""
				// becomes "1" and "2" becomes "3"; strChecked is then set to zuzhiid plus a comma,
				// replacing any earlier value. A number that is not a decimal integer makes
				// parseInt throw NumberFormatException.
				if (isChecked) {
					bean.setChecked(true);
					int a = 0;
					if (bean.getNumber().length() != 0) {
						a = Integer.parseInt(bean.getNumber());
					}
					a++;
					bean.setNumber(a + "");
					bean.setStrChecked(bean.getZuzhiid() + ",");
				} else {
					// Unchecking subtracts one in the same way, so "3" becomes "2", and removes
					// the text zuzhiid plus a comma from strChecked.
					bean.setChecked(false);
					int a = 0;
					if (bean.getNumber().length() != 0) {
						a = Integer.parseInt(bean.getNumber());
					}
					a--;
					bean.setNumber(a + "");
					String str = bean.getStrChecked();
					bean.setStrChecked(str.replace(bean.getZuzhiid() + ",", ""));
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		CheckBox cb;
		TextView tvName;
	}

}
