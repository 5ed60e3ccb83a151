/*
 * Runs the contact-network tab: it labels the shared header, wires the tab's buttons to this
 * fragment, and switches between a child activities page and a child circles page.
 * onActivityCreated looks up every view through the host activity, registers this fragment as
 * their click listener, and opens the activities page. onClick handles clicks in tiers: page
 * switching and search first, then the alliance-activity list entries, then a login check that
 * guards the remaining buttons. The two child pages are cached in fields and toggled with
 * show/hide, so each is created at most once per fragment manager.
 */
package com.dorsatro.tapp.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsatro.tapp.LXHDFBActivity;
import com.dorsatro.tapp.LXHDLBActivity;
import com.dorsatro.tapp.LXHDSearchActivity;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.chat.ChatMessageListActivity;
import com.dorsatro.tapp.chat.ContactsActivity;
import com.dorsatro.tapp.chat.DongtaiActivity;
import com.dorsatro.tapp.fragment.re.LianXiHuoDongFragment1;
import com.dorsatro.tapp.fragment.re.LianXiQuanZiFragment1;
import com.dorsatro.tapp.fragment.re.ui.LianXiMyActivity1;
import com.dorsatro.tapp.ui.lianxi.LianXiMyActivity;
import com.dorsatro.tapp.ui.lianxi.qnsh.LXQNSHGuanliActivity;
import com.dorsatro.tapp.ui.lianxi3.LianXiMyActivity3;

/**
 * 联系网（第4个标签）：活动、圈子两页，联系人、消息、动态，以及活动、圈子、青年生活的管理入口。
 */
public class LianXiWangFragment extends Fragment implements View.OnClickListener {
	/**
	 * 联盟活动列表的入口，与LXHDLBActivity的"which"一一对应
	 */
	private static final int[] LHHD_IDS = { R.id.tv_lianxiwang_lhhd_remen, R.id.tv_lianxiwang_lhhd_wode,
			R.id.tv_lianxiwang_lhhd_0, R.id.tv_lianxiwang_lhhd_1, R.id.tv_lianxiwang_lhhd_2, R.id.tv_lianxiwang_lhhd_3 };
	/**
	 * Parallel to LHHD_IDS by index; the entry at the clicked id's index is sent as the "which"
	 * extra, so both arrays must keep the same length and order.
	 */
	private static final String[] LHHD_WHICH = { "remen", "wode", "0", "1", "2", "3" };
	/**
	 * Dialog items for publishing; the tapped index (0 to 3) is what gets sent as "type", not the
	 * label text.
	 */
	private static final String[] LHHD_TYPES = { "青少", "高校", "双创", "主题" };

	private TextView tvHuodong, tvQuanzi;
	/**
	 * Cached child pages; null until first shown or recovered from the child fragment manager by
	 * tag.
	 */
	private LianXiHuoDongFragment1 hdFragment;
	private LianXiQuanZiFragment1 qzFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_lianxiwang_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are found through the activity, not this fragment's view, which works because
		// onActivityCreated runs after onCreateView has attached the layout.
		View headview = getActivity().findViewById(R.id.ic_lianxiwang_fragment_headview);
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title)).setText("联系网");
		headview.findViewById(R.id.iv_headview_geren_item_left).setVisibility(View.INVISIBLE);
		headview.findViewById(R.id.tv_headview_geren_item_right).setVisibility(View.INVISIBLE);

		tvHuodong = (TextView) getActivity().findViewById(R.id.tv_lianxiwang_huodong);
		tvQuanzi = (TextView) getActivity().findViewById(R.id.tv_lianxiwang_quanzi);
		tvHuodong.setOnClickListener(this);
		tvQuanzi.setOnClickListener(this);
		getActivity().findViewById(R.id.tv_lianxiwang_lianxiren).setOnClickListener(this);
		getActivity().findViewById(R.id.tv_lianxiwang_xiaoxi).setOnClickListener(this);
		getActivity().findViewById(R.id.tv_lianxiwang_dongtai).setOnClickListener(this);
		getActivity().findViewById(R.id.tv_lianxiwang_my1).setOnClickListener(this);
		getActivity().findViewById(R.id.tv_lianxiwang_my).setOnClickListener(this);
		getActivity().findViewById(R.id.tv_lianxiwang_my3).setOnClickListener(this);
		getActivity().findViewById(R.id.tv_lianxiwang_qnsh).setOnClickListener(this);
		// Every id in LHHD_IDS must exist in the layout, or findViewById returns null and
		// setOnClickListener throws.
		for (int id : LHHD_IDS) {
			getActivity().findViewById(id).setOnClickListener(this);
		}
		getActivity().findViewById(R.id.tv_lianxiwang_lhhd_search).setOnClickListener(this);
		getActivity().findViewById(R.id.tv_lianxiwang_lhhd_fabu).setOnClickListener(this);
		// The activities page is the default page each time the activity is created.
		select(tvHuodong);
	}

	// 活动、圈子两页各一个实例，像MainActivity的标签一样用show/hide切换
	private void select(TextView tv) {
		tvHuodong.setSelected(tv == tvHuodong);
		tvQuanzi.setSelected(tv == tvQuanzi);
		// After the activity is recreated, the child manager may already hold restored fragments;
		// looking them up by tag reuses them instead of adding a second copy.
		if (hdFragment == null) {
			hdFragment = (LianXiHuoDongFragment1) getChildFragmentManager().findFragmentByTag("hd");
		}
		if (qzFragment == null) {
			qzFragment = (LianXiQuanZiFragment1) getChildFragmentManager().findFragmentByTag("qz");
		}
		// Both pages are hidden first, then only the chosen one is shown or added, so at most one
		// is visible after commit.
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		if (hdFragment != null) {
			ft.hide(hdFragment);
		}
		if (qzFragment != null) {
			ft.hide(qzFragment);
		}
		// Any view other than tvHuodong selects the circles page.
		if (tv == tvHuodong) {
			if (hdFragment == null) {
				hdFragment = new LianXiHuoDongFragment1();
				ft.add(R.id.fl_lianxiwang_siwang_toaddfragment, hdFragment, "hd");
			} else {
				ft.show(hdFragment);
			}
		} else {
			if (qzFragment == null) {
				qzFragment = new LianXiQuanZiFragment1();
				ft.add(R.id.fl_lianxiwang_siwang_toaddfragment, qzFragment, "qz");
			} else {
				ft.show(qzFragment);
			}
		}
		ft.commit();
	}

	@Override
	public void onClick(View v) {
		// These three cases return immediately, so they need no login; all other ids fall through
		// to the list-entry loop.
		switch (v.getId()) {
		case R.id.tv_lianxiwang_huodong:
			select(tvHuodong);
			return;
		case R.id.tv_lianxiwang_quanzi:
			select(tvQuanzi);
			return;
		case R.id.tv_lianxiwang_lhhd_search:
			startActivity(new Intent(getActivity(), LXHDSearchActivity.class));
			return;
		}
		for (int i = 0; i < LHHD_IDS.length; i++) {
			// Index 1 is the "wode" (mine) list and needs a logged-in user. With an empty user id,
			// the loop skips it and control reaches the login check below, which shows the toast.
			// Example: a guest taps tv_lianxiwang_lhhd_wode and gets the login message; a guest
			// tapping tv_lianxiwang_lhhd_0 opens LXHDLBActivity with which="0".
			if (v.getId() == LHHD_IDS[i] && (i != 1 || !TextUtils.isEmpty(CommonEntity.user.getId()))) {
				startActivity(new Intent(getActivity(), LXHDLBActivity.class).putExtra("which", LHHD_WHICH[i]));
				return;
			}
		}
		// 联系人、消息、动态和管理都需要登录
		if (TextUtils.isEmpty(CommonEntity.user.getId())) {
			Toast.makeText(getActivity(), "您尚未登录，请先登录", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_lianxiwang_lianxiren:
			intent.setClass(getActivity(), ContactsActivity.class);
			break;
		case R.id.tv_lianxiwang_xiaoxi:
			intent.setClass(getActivity(), ChatMessageListActivity.class);
			break;
		case R.id.tv_lianxiwang_dongtai:
			intent.setClass(getActivity(), DongtaiActivity.class);
			break;
		case R.id.tv_lianxiwang_my1:
			intent.setClass(getActivity(), LianXiMyActivity1.class);
			break;
		case R.id.tv_lianxiwang_my:
			intent.setClass(getActivity(), LianXiMyActivity.class);
			break;
		case R.id.tv_lianxiwang_my3:
			intent.setClass(getActivity(), LianXiMyActivity3.class);
			break;
		case R.id.tv_lianxiwang_qnsh:
			intent.setClass(getActivity(), LXQNSHGuanliActivity.class);
			break;
		// This case returns before the shared startActivity, because the intent has no target
		// class until a category is picked in the dialog.
		case R.id.tv_lianxiwang_lhhd_fabu:
			// 选择活动类别后发布
			new AlertDialog.Builder(getActivity()).setTitle("发布活动").setItems(LHHD_TYPES,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// which is the tapped item index; for example, picking "双创" (index 2)
							// sends type="2".
							startActivity(new Intent(getActivity(), LXHDFBActivity.class).putExtra("type", which + ""));
						}
					}).show();
			return;
		}
		startActivity(intent);
	}
}
