/*
 * Shows three buttons that each open RenZhengChaXunActivity and differ only in the "type" string
 * extra they send: "0", "1" or "2". The layout is inflated in onCreateView. The buttons are found
 * in onActivityCreated through getActivity().findViewById, which searches the host activity's
 * whole view tree, so this lookup works only once the fragment's view is attached there.
 */
package com.dorsatro.tapp.fragment.fuwu2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.ui.gongyi.RenZhengChaXunActivity;

/**
 * @描述 认证
 */
public class RenzhengFragment extends Fragment {
	private Button btnTY;// 团员
	private Button btnZY;// 志愿者
	private Button btnJG;// 机构

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		return inflater.inflate(R.layout.layout_zhiyuanzhe_renzheng, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	/**
	 * 初始化
	 */
	private void initView() {
		btnTY = (Button) getActivity().findViewById(R.id.btn_renzheng_tuanyuan);
		btnZY = (Button) getActivity().findViewById(R.id.btn_renzheng_zhiyuanzhe);
		btnJG = (Button) getActivity().findViewById(R.id.btn_renzheng_jigou);
		// 团员
		btnTY.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), RenZhengChaXunActivity.class);
				// The value is a String, so the receiver has to read it as a string extra; reading
				// it as an int would return the default value instead.
				intent.putExtra("type", "0");
				startActivity(intent);
			}
		});
		// 志愿者
		btnZY.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), RenZhengChaXunActivity.class);
				intent.putExtra("type", "1");
				startActivity(intent);
			}
		});
		// 机构
		btnJG.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), RenZhengChaXunActivity.class);
				intent.putExtra("type", "2");
				startActivity(intent);
			}
		});
	}

}
