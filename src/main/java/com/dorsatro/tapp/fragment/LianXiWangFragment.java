package com.dorsatro.tapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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

	private TextView tvHuodong, tvQuanzi;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_lianxiwang_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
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
		select(new LianXiHuoDongFragment1(), tvHuodong);
	}

	private void select(Fragment fragment, TextView tv) {
		tvHuodong.setSelected(tv == tvHuodong);
		tvQuanzi.setSelected(tv == tvQuanzi);
		getChildFragmentManager().beginTransaction()
				.replace(R.id.fl_lianxiwang_siwang_toaddfragment, fragment).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_lianxiwang_huodong:
			select(new LianXiHuoDongFragment1(), tvHuodong);
			return;
		case R.id.tv_lianxiwang_quanzi:
			select(new LianXiQuanZiFragment1(), tvQuanzi);
			return;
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
		}
		startActivity(intent);
	}
}
