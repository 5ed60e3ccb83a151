/*
 * Builds the public-welfare alliance page by inflating its layout and giving three text entries
 * click handlers. They start, in turn, the volunteer-organization list, the followed-organizations
 * list and the lucky-draw screen. Each intent is built from getActivity(), so a click relies on
 * the fragment still being attached when it fires, and no extras are passed.
 */
package com.dorsatro.tapp.fragment.fuwu2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsatro.tapp.ChouJiangActivity;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.ui.zhiyuanzhe.MyZhiyuanguanzhuActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.MyZhiyuanzuzhiActivity;

/**
 * 公益联盟 - 志愿组织、我关注的组织、幸运抽奖
 */
public class GongyilianmengFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Not attached to container here; the fragment manager places the returned view.
		View v = inflater.inflate(R.layout.layout_zhiyuanzhe_gongyilianmeng, container, false);
		v.findViewById(R.id.tv_gongyilianmeng_zuzhi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getActivity(), MyZhiyuanzuzhiActivity.class));
			}
		});
		v.findViewById(R.id.tv_gongyilianmeng_guanzhu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getActivity(), MyZhiyuanguanzhuActivity.class));
			}
		});
		v.findViewById(R.id.tv_gongyilianmeng_choujiang).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getActivity(), ChouJiangActivity.class));
			}
		});
		return v;
	}
}
