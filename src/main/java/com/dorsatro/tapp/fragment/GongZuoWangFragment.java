/*
 * Work tab that shows the user's organization from CommonEntity.user, opens the organization
 * screens and switches between two child fragments with radio buttons. Each switch goes through
 * select, which hides every child fragment that exists and then adds or shows the chosen one in a
 * single transaction. Children are created only when first chosen and are tagged "bg" and "xx" so
 * they can be found again.
 */
package com.dorsatro.tapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.ui.gongzuo.GongZuoZuZhiActivity;
import com.dorsatro.tapp.ui.gongzuo.GongZuoZuZhiActivity2;
import com.dorsatro.tapp.ui.gongzuo.WodezuzhiActivity;
import com.dorsatro.tapp.util.DataTool;

public class GongZuoWangFragment extends Fragment {
	private View headview;
	private TextView tvSCZZ;
	private ImageView ivMenu;
	private RadioButton rbBG;
	private RadioButton rbXX;
	private GZBanGongFragment bgFragment;
	private GZXinXiFragment xxFragment;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_gongzuowang_fragment,
				container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initheadView();
		initView();
		// The office tab is shown on entry.
		select(0);
	}

	private void initView() {
		tvSCZZ = (TextView) getActivity().findViewById(
				R.id.tv_gongzuowang_suochuzuzhi);
		// Both null and empty group names show "无".
		if (TextUtils.isEmpty(CommonEntity.user.getGroupname())) {
			tvSCZZ.setText("所处组织：无");
		}else {
			tvSCZZ.setText("所处组织：" + CommonEntity.user.getGroupname());
		}
		// 所处组织 → 我的组织
		tvSCZZ.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Copies the group name into static DataTool for the screen being opened.
				DataTool.suochuzuzhi = CommonEntity.user.getGroupname();
				startActivity(new Intent(getActivity(), WodezuzhiActivity.class));
			}
		});
		
		ivMenu = (ImageView) getActivity().findViewById(
				R.id.iv_gongzuowang_menu);
		ivMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Group id "4" opens GongZuoZuZhiActivity2 and sets DataTool to that id with a
				// fixed name. Any other id opens GongZuoZuZhiActivity, passing the name and id
				// both as extras and in DataTool.
				if (CommonEntity.user.getGroupid().equals("4")) {
					startActivity(new Intent(getActivity(),
							GongZuoZuZhiActivity2.class));
					DataTool.groupid="4";
					DataTool.groupname="示例组织总部";
				}else {
					Intent intent = new Intent(getActivity(),
							GongZuoZuZhiActivity.class);
					intent.putExtra("DQstrname", CommonEntity.user.getGroupname());
					intent.putExtra("DQstrbm", CommonEntity.user.getGroupid());
					DataTool.groupid=CommonEntity.user.getGroupid();
					DataTool.groupname=CommonEntity.user.getGroupname();
					startActivity(intent);
				}
				
			}
		});
		rbBG = (RadioButton) getActivity().findViewById(
				R.id.rb_gongzuowang_fragment_bangong);
		rbXX = (RadioButton) getActivity().findViewById(
				R.id.rb_gongzuowang_fragment_xinxi);
		rbBG.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				select(0);
			}
		});
		rbXX.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				select(1);
			}
		});

	}

	private void initheadView() {
		headview = getActivity().findViewById(
				R.id.ic_gongzuowang_fragment_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_left_right_image_back);
		ivLeft.setVisibility(View.INVISIBLE);
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_left_right_image_title);
		tvTitle.setText("办公");

		ImageView ivRight = (ImageView) headview
				.findViewById(R.id.iv_headview_left_right_image_right);
		ivRight.setVisibility(View.INVISIBLE);
	}

	/**
	 * Fragments are looked up by tag first, so ones the system restored after recreation are
	 * reused instead of added twice. For example, select(0) then select(1) hides "bg" and adds
	 * "xx", and a later select(0) hides both and shows "bg". Positions other than 0 and 1 leave
	 * both hidden.
	 */
	public void select(int position) {
		FragmentManager fm = getChildFragmentManager();
		if (bgFragment == null) {
			bgFragment = (GZBanGongFragment) fm.findFragmentByTag("bg");
		}
		if (xxFragment == null) {
			xxFragment = (GZXinXiFragment) fm.findFragmentByTag("xx");
		}
		FragmentTransaction ft = fm.beginTransaction();
		hideFragment(ft);
		switch (position) {
		case 0:
			if (bgFragment == null) {
				bgFragment = new GZBanGongFragment();
				ft.add(R.id.fl_gongzuowang_fragment, bgFragment, "bg");
			} else {
				ft.show(bgFragment);
			}
			break;
		case 1:
			if (xxFragment == null) {
				xxFragment = new GZXinXiFragment();
				ft.add(R.id.fl_gongzuowang_fragment, xxFragment, "xx");
			} else {
				ft.show(xxFragment);
			}
			break;
		default:
			break;
		}
		ft.commit();
	}

	private void hideFragment(FragmentTransaction ft) {
		// Only fragments that exist are hidden, so the first call, with neither created yet, hides
		// nothing.
		if (bgFragment != null) {
			ft.hide(bgFragment);
		}
		if (xxFragment != null) {
			ft.hide(xxFragment);
		}
	}
}
