/*
 * Renders a list of ZZCYBean members as rows with a name label and seven radio buttons,
 * translating between the bean's role string and a pattern of checked buttons. getView first
 * resets a recycled row. It then maps getRole() to checked buttons, a label prefix and an index
 * written back into the bean, and only after that attaches listeners. Four buttons act as
 * exclusive choices that clear every other button, while the other three can be combined, and
 * their listeners encode the combination as one index value. User taps change the bean's index,
 * not its role.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.ZZCYBean;

import java.util.List;

public class ZZCYAdapter extends BaseAdapter {

	Context context;
	List<ZZCYBean> list;
	LayoutInflater inflater;

	public ZZCYAdapter(Context context, List<ZZCYBean> list) {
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
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.lv_item_zzziliao_cy_,
					parent, false);
			vh = new ViewHolder();
			vh.vh_name = (TextView) convertView
					.findViewById(R.id.tv_zzziliao_item_name);
			vh.vh_GL = (RadioButton) convertView
					.findViewById(R.id.rb_zzziliao_rb_guanliyuan);
			vh.vh_SH = (RadioButton) convertView
					.findViewById(R.id.rb_zzziliao_rb_shenheyuan);
			vh.vh_PT = (RadioButton) convertView
					.findViewById(R.id.rb_zzziliao_rb_putongchengyuan);
			vh.vh_YC = (RadioButton) convertView
					.findViewById(R.id.rb_zzziliao_rb_yichuchengyuan);
			vh.vh_ZY = (RadioButton) convertView
					.findViewById(R.id.rb_zzziliao_rb_zhiyuanzhe);
			vh.vh_LX = (RadioButton) convertView
					.findViewById(R.id.rb_zzziliao_rb_lianxiwang);
			vh.vh_FW = (RadioButton) convertView
					.findViewById(R.id.rb_zzziliao_rb_fuwuwang);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// bean is final so the listener classes below can capture it. A tap always writes to the
		// bean this row was last bound to, which is why the listeners are replaced on every bind.
		final ZZCYBean bean = (ZZCYBean) getItem(position);
		// A recycled row drops its old listeners and checks before the role is loaded.
		for (RadioButton rb : new RadioButton[] { vh.vh_GL, vh.vh_SH, vh.vh_PT, vh.vh_YC,
				vh.vh_ZY, vh.vh_FW, vh.vh_LX }) {
			rb.setOnCheckedChangeListener(null);
			rb.setChecked(false);
		}
		vh.vh_GL.setEnabled(true);
		vh.vh_SH.setEnabled(true);
		// Role checks are separate ifs, not else-if, so exactly one branch runs for a known role;
		// an empty role is shown as "1". A null role throws, and a role the list doesn't know (团员
		// "12") keeps its code as the index and shows the bare name, with no button checked.
		if (bean.getRole().equals("") || bean.getRole().equals("1")) {
			bean.setIndex("1");
			vh.vh_GL.setChecked(true);
			vh.vh_name.setText("管理员：" + bean.getName());
		}
		if (bean.getRole().equals("2")) {
			bean.setIndex("2");
			vh.vh_name.setText("审核员：" + bean.getName());
			vh.vh_SH.setChecked(true);
		}
		if (bean.getRole().equals("3")) {
			bean.setIndex("3");
			vh.vh_name.setText("干事：" + bean.getName());
			vh.vh_PT.setChecked(true);
		}
		// Role "4" shows the same button as "3" and stores index "3", and also disables two
		// buttons; they are enabled again above whenever a row is bound.
		if (bean.getRole().equals("4")) {
			bean.setIndex("3");
			vh.vh_name.setText("团员：" + bean.getName());
			vh.vh_PT.setChecked(true);
			vh.vh_GL.setEnabled(false);
			vh.vh_SH.setEnabled(false);
		}
		// Roles 5 to 7 each check one of the combinable buttons ZY, FW and LX. Roles 8 to 11 check
		// two or three of them, matching the indexes the listeners below compute for the same
		// combinations.
		if (bean.getRole().equals("5")) {
			bean.setIndex("5");
			// All the combinable roles share the label 负责人, with no colon after it, unlike roles 1
			// to 4.
			vh.vh_name.setText("负责人" + bean.getName());
			vh.vh_ZY.setChecked(true);
		}
		if (bean.getRole().equals("6")) {
			bean.setIndex("6");
			vh.vh_name.setText("负责人" + bean.getName());
			vh.vh_FW.setChecked(true);
		}

		if (bean.getRole().equals("7")) {
			bean.setIndex("7");
			vh.vh_name.setText("负责人" + bean.getName());
			vh.vh_LX.setChecked(true);
		}

		if (bean.getRole().equals("8")) {
			bean.setIndex("8");
			vh.vh_name.setText("负责人" + bean.getName());
			vh.vh_ZY.setChecked(true);
			vh.vh_FW.setChecked(true);
		}
		if (bean.getRole().equals("9")) {
			bean.setIndex("9");
			vh.vh_name.setText("负责人" + bean.getName());
			vh.vh_FW.setChecked(true);
			vh.vh_LX.setChecked(true);
		}
		if (bean.getRole().equals("10")) {
			bean.setIndex("10");
			vh.vh_name.setText("负责人" + bean.getName());
			vh.vh_ZY.setChecked(true);
			vh.vh_LX.setChecked(true);
		}
		if (bean.getRole().equals("11")) {
			bean.setIndex("11");
			vh.vh_name.setText("负责人" + bean.getName());
			vh.vh_ZY.setChecked(true);
			vh.vh_FW.setChecked(true);
			vh.vh_LX.setChecked(true);
		}
		// The pattern's alternatives are the empty string, 1 to 9, and 10 or 11, so this branch
		// runs only for roles no if above handled. matches needs the whole string to match, so
		// "110" also lands here.
		if (!bean.getRole().matches("|[1-9]|1[01]")) {
			bean.setIndex(bean.getRole());
			vh.vh_name.setText(bean.getName());
		}
		// holder is a final copy of vh so the anonymous listeners can capture it.
		final ViewHolder holder = vh;
		// Listeners are set after the initial setChecked calls, so loading the role does not fire
		// them; on a recycled row the old listeners are removed before those calls.
		vh.vh_GL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Only the checked transition acts. A setChecked(false) here that actually
				// unchecks another button fires that button's listener with false, which then does
				// nothing.
				if (isChecked) {
					bean.setIndex("1");
					holder.vh_PT.setChecked(false);
					holder.vh_SH.setChecked(false);
					holder.vh_YC.setChecked(false);
					holder.vh_ZY.setChecked(false);
					holder.vh_FW.setChecked(false);
					holder.vh_LX.setChecked(false);
				}
			}
		});
		vh.vh_PT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					bean.setIndex("3");
					holder.vh_GL.setChecked(false);
					holder.vh_SH.setChecked(false);
					holder.vh_YC.setChecked(false);
					holder.vh_ZY.setChecked(false);
					holder.vh_FW.setChecked(false);
					holder.vh_LX.setChecked(false);
				}
			}
		});
		vh.vh_SH.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					bean.setIndex("2");
					holder.vh_GL.setChecked(false);
					holder.vh_PT.setChecked(false);
					holder.vh_YC.setChecked(false);
					holder.vh_ZY.setChecked(false);
					holder.vh_FW.setChecked(false);
					holder.vh_LX.setChecked(false);
				}
			}
		});
		// YC is the only path to index "4". No role loads it checked, so a row shows YC only after
		// a tap.
		vh.vh_YC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					bean.setIndex("4");
					holder.vh_GL.setChecked(false);
					holder.vh_PT.setChecked(false);
					holder.vh_SH.setChecked(false);
					holder.vh_ZY.setChecked(false);
					holder.vh_FW.setChecked(false);
					holder.vh_LX.setChecked(false);
				}
			}
		});

		// ZY, FW and LX clear the four exclusive buttons but not one another, then derive the
		// index from which of the three are now checked: ZY alone 5, FW alone 6, LX alone 7, ZY+FW
		// 8, FW+LX 9, ZY+LX 10, all three 11.
		vh.vh_ZY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					holder.vh_GL.setChecked(false);
					holder.vh_YC.setChecked(false);
					holder.vh_PT.setChecked(false);
					holder.vh_SH.setChecked(false);
					// When the tap has already checked ZY, this call changes nothing, so the
					// listener is not called a second time.
					holder.vh_ZY.setChecked(true);
					// The four tests are mutually exclusive. Example: a row loaded with role "9"
					// has FW and LX checked, so tapping ZY passes this first test and stores "11".
					if (holder.vh_FW.isChecked() && holder.vh_LX.isChecked()) {
						bean.setIndex("11");
					}
					if (holder.vh_FW.isChecked() && !holder.vh_LX.isChecked()) {
						bean.setIndex("8");
					}
					if (!holder.vh_FW.isChecked() && holder.vh_LX.isChecked()) {
						bean.setIndex("10");
					}
					if (!holder.vh_FW.isChecked() && !holder.vh_LX.isChecked()) {
						bean.setIndex("5");
					}
				}
			}
		});
		vh.vh_FW.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// A tapped RadioButton only turns on, so ZY, FW and LX can be added one at a time
				// but not removed one at a time. Tapping GL, SH, PT or YC is what clears them.
				if (isChecked) {
					holder.vh_GL.setChecked(false);
					holder.vh_YC.setChecked(false);
					holder.vh_PT.setChecked(false);
					holder.vh_SH.setChecked(false);
					holder.vh_FW.setChecked(true);
					if (holder.vh_ZY.isChecked() && holder.vh_LX.isChecked()) {
						bean.setIndex("11");
					}
					if (holder.vh_ZY.isChecked() && !holder.vh_LX.isChecked()) {
						bean.setIndex("8");
					}
					if (!holder.vh_ZY.isChecked() && holder.vh_LX.isChecked()) {
						bean.setIndex("9");
					}
					if (!holder.vh_ZY.isChecked() && !holder.vh_LX.isChecked()) {
						bean.setIndex("6");
					}
				}
			}
		});

		vh.vh_LX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					holder.vh_GL.setChecked(false);
					holder.vh_YC.setChecked(false);
					holder.vh_PT.setChecked(false);
					holder.vh_SH.setChecked(false);
					holder.vh_LX.setChecked(true);
					// Example: with only FW checked the index is "6". Tapping LX then finds FW on
					// and ZY off and stores "9".
					if (holder.vh_FW.isChecked() && holder.vh_ZY.isChecked()) {
						bean.setIndex("11");
					}
					if (holder.vh_FW.isChecked() && !holder.vh_ZY.isChecked()) {
						bean.setIndex("9");
					}
					if (!holder.vh_FW.isChecked() && holder.vh_ZY.isChecked()) {
						bean.setIndex("10");
					}
					if (!holder.vh_FW.isChecked() && !holder.vh_ZY.isChecked()) {
						bean.setIndex("7");
					}
				}
			}
		});
		return convertView;
	}

	/**
	 * Holds the name label and the seven role buttons of one row, found once per inflated view and
	 * reused through the view's tag.
	 */
	class ViewHolder {
		TextView vh_name;
		RadioButton vh_GL, vh_SH, vh_PT, vh_YC, vh_ZY, vh_FW, vh_LX;
	}

}
