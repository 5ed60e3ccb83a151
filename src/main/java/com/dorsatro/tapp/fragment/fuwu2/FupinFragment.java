/*
 * Builds the poverty-relief help screen by inflating its layout and giving two text entries click
 * handlers. One opens the list of help requests and the other opens the form for posting a new
 * request; neither passes extras.
 */
package com.dorsatro.tapp.fragment.fuwu2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsatro.tapp.GongYiQiuZhuActivity;
import com.dorsatro.tapp.GongYiQiuZhuListActivity;
import com.dorsatro.tapp.R;

/**
 * 扶贫 - 公益求助
 */
public class FupinFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view itself;
		// container is still passed so the root's layout params are applied.
		View v = inflater.inflate(R.layout.layout_zhiyuanzhe_fupin, container, false);
		// 求助列表
		v.findViewById(R.id.tv_fupin_qiuzhu_list).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getActivity(), GongYiQiuZhuListActivity.class));
			}
		});
		// 我要求助
		v.findViewById(R.id.tv_fupin_qiuzhu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getActivity(), GongYiQiuZhuActivity.class));
			}
		});
		return v;
	}
}
