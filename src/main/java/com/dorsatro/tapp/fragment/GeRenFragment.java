/*
 * Personal centre page. Once the activity exists, it sets up the shared header and shows the
 * nickname and avatar of CommonEntity.user. One click handler sends each of ten rows to its own
 * screen. A broadcast receiver for two actions redraws the nickname and avatar, so other screens
 * can refresh this page without a reference to it. The receiver is registered on the host activity
 * in onActivityCreated and unregistered from it in onDestroy.
 */
package com.dorsatro.tapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsatro.tapp.ApplyTGActivity;
import com.dorsatro.tapp.ApplyTYActivity;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.ui.geren.AddFriendsActivity;
import com.dorsatro.tapp.ui.geren.MyCodeActivity;
import com.dorsatro.tapp.ui.geren.MyInformationActivity;
import com.dorsatro.tapp.ui.geren.MySettingActivity;
import com.dorsatro.tapp.ui.geren.MyYinsimsgActivity;
import com.dorsatro.tapp.ui.geren.TuanGanActivity;
import com.dorsatro.tapp.ui.geren.TuanYuanActivity;
import com.dorsatro.tapp.ui.geren.YinSiActivity;
import com.dorsatro.tapp.util.Md5Util;
import com.dorsatro.tapp.view.CircleImageView;

/**
 * 个人中心（已登录用户）
 */
public class GeRenFragment extends Fragment implements View.OnClickListener {

	/**
	 * Kept from onCreateView because onActivityCreated looks up the avatar, nickname and rows
	 * inside it.
	 */
	private View view;
	private CircleImageView ivAvatar;
	private TextView tvNickname;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_geren_fragment, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Looked up through the activity's view hierarchy, not through this fragment's view.
		View headview = getActivity().findViewById(R.id.ic_geren_fragment_headview);
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title)).setText("个人中心");
		// Hides the left icon and both right-side items, so the header shows only the title.
		headview.findViewById(R.id.iv_headview_geren_item_left).setVisibility(View.INVISIBLE);
		headview.findViewById(R.id.tv_headview_geren_item_right).setVisibility(View.INVISIBLE);
		headview.findViewById(R.id.tv_headview_geren_item_right1).setVisibility(View.INVISIBLE);

		ivAvatar = (CircleImageView) view.findViewById(R.id.iv_geren_avatar);
		tvNickname = (TextView) view.findViewById(R.id.tv_geren_nickname);
		// Every id here needs a matching case in onClick. A row listed here but missing there
		// falls to default and does nothing.
		int[] rows = { R.id.tv_geren_myinformation, R.id.tv_geren_myyinsi, R.id.tv_geren_wanshan, R.id.tv_geren_mycode, R.id.tv_geren_tuanyuan,
				R.id.tv_geren_tuangan, R.id.tv_geren_apply_ty, R.id.tv_geren_apply_tg, R.id.tv_geren_addfriends, R.id.tv_geren_mysetting };
		for (int id : rows) {
			view.findViewById(id).setOnClickListener(this);
		}
		// CommonEntity.user must already be set, because showUser reads it with no null check.
		showUser();

		// 修改昵称、头像后刷新
		IntentFilter filter = new IntentFilter();
		// Both actions lead to the same full redraw through showUser.
		filter.addAction("com.getNicknameAction");
		filter.addAction("com.refreshGeRenFragmentAvatar");
		getActivity().registerReceiver(receiver, filter);
	}

	/**
	 * Created together with the fragment, so the same instance is registered and later
	 * unregistered.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showUser();
		}
	};

	private void showUser() {
		tvNickname.setText(CommonEntity.user.getNickName());
		String logo = CommonEntity.user.getLogo();
		// Only values containing "http" are passed through Md5Util.NewUrl to Glide. A null logo,
		// or one such as "a.png", falls back to the bundled user drawable.
		if (logo != null && logo.contains("http")) {
			Glide.with(this).load(Md5Util.NewUrl(logo)).into(ivAvatar);
		} else {
			ivAvatar.setImageResource(R.drawable.user);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_geren_myinformation:
			startActivity(new Intent(getActivity(), MyInformationActivity.class));
			break;
		case R.id.tv_geren_myyinsi:
			startActivity(new Intent(getActivity(), MyYinsimsgActivity.class));
			break;
		case R.id.tv_geren_wanshan:
			// Opens YinSiActivity with the extra "wanshan" set to the same string as its key; the
			// row above opens a different activity.
			startActivity(new Intent(getActivity(), YinSiActivity.class).putExtra("wanshan", "wanshan"));
			break;
		case R.id.tv_geren_mycode:
			Intent intent = new Intent(getActivity(), MyCodeActivity.class);
			// MyCodeActivity receives the user's id and nickname as the extras "id" and
			// "nickname".
			intent.putExtra("id", CommonEntity.user.getId());
			intent.putExtra("nickname", CommonEntity.user.getNickName());
			startActivity(intent);
			break;
		case R.id.tv_geren_tuanyuan:
			startActivity(new Intent(getActivity(), TuanYuanActivity.class));
			break;
		case R.id.tv_geren_tuangan:
			startActivity(new Intent(getActivity(), TuanGanActivity.class));
			break;
		case R.id.tv_geren_apply_ty:
			startActivity(new Intent(getActivity(), ApplyTYActivity.class));
			break;
		case R.id.tv_geren_apply_tg:
			startActivity(new Intent(getActivity(), ApplyTGActivity.class));
			break;
		case R.id.tv_geren_addfriends:
			startActivity(new Intent(getActivity(), AddFriendsActivity.class));
			break;
		case R.id.tv_geren_mysetting:
			startActivity(new Intent(getActivity(), MySettingActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The activity must be the one used to register. Unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		getActivity().unregisterReceiver(receiver);
	}
}
