/*
 * Shows a seven-tile office grid; tapping a tile opens a screen or shows a notice.
 * onActivityCreated builds the tiles, finds the grid in the host activity's views and binds the
 * tiles through GridAdapter, then attaches a click handler that switches on the tapped position.
 * The tile order in initGridView and the case numbers in initListener must stay in step. The
 * approval tile also checks the role of the shared CommonEntity.user.
 */
package com.dorsatro.tapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.GridAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.GridBean;
import com.dorsatro.tapp.ui.gongzuo.GZGuanliActivity;
import com.dorsatro.tapp.ui.gongzuo.GongZuoZhengActivity;
import com.dorsatro.tapp.ui.gongzuo.QianDaoActivity;
import com.dorsatro.tapp.ui.gongzuo.Shenpi1Activity;
import com.dorsatro.tapp.ui.gongzuo.WenJianActivity;

import java.util.ArrayList;
import java.util.List;

public class GZBanGongFragment extends Fragment {

	private GridView gv;
	private List<GridBean> list;
	private GridAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// No reference to the inflated view is kept; the grid is looked up later through the
		// activity.
		View view = inflater.inflate(R.layout.layout_gongzuo_bangong_fragment,
				container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initGridView must run first because it assigns gv, which initListener uses. The lookup
		// goes through the activity, so this fragment's layout must already be in the activity's
		// view tree here.
		initGridView();
		initListener();
	}

	private void initListener() {

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position is the index into list, so case 0 is the file tile and case 6 the log
				// tile; any other value does nothing.
				switch (position) {
				case 0:
					// 文件
					startActivity(new Intent(getActivity(),
							WenJianActivity.class));

					break;
				case 1:
					// 任务
					startActivity(new Intent(getActivity(),
							GZGuanliActivity.class));
					break;
				case 2:
					// 审批
					if (CommonEntity.user.getRole().equals("0")||CommonEntity.user.getRole().equals("1")||CommonEntity.user.getRole().equals("2")||CommonEntity.user.getRole().equals("3")||CommonEntity.user.getRole().equals("14")||CommonEntity.user.getRole().equals("15")||CommonEntity.user.getRole().equals("16")||CommonEntity.user.getRole().equals("17")||CommonEntity.user.getRole().equals("18")||CommonEntity.user.getRole().equals("19")||CommonEntity.user.getRole().equals("20")) {
						startActivity(new Intent(getActivity(),
								Shenpi1Activity.class));
					}else{
						Toast.makeText(getActivity(), "没有权限",
								Toast.LENGTH_SHORT).show();
					}

					break;
				case 3:
					// 公告
					Toast.makeText(getActivity(), "此功能暂未开放，敬请期待",
							Toast.LENGTH_SHORT).show();
					break;
				case 4:
					// 签到
					startActivity(new Intent(getActivity(),
							QianDaoActivity.class));

					break;
				case 5:
					// 工作证
					startActivity(new Intent(getActivity(),
							GongZuoZhengActivity.class));

					break;
				case 6:
					// 日志
					Toast.makeText(getActivity(), "此功能暂未开放，敬请期待",
							Toast.LENGTH_SHORT).show();
					break;

				default:
					break;
				}

			}
		});
	}

	private void initGridView() {

		gv = (GridView) getActivity().findViewById(
				R.id.gv_gongzuo_bangong_fragment);

		// A fresh list is built on each call, so the tiles are rebuilt whenever onActivityCreated
		// runs again.
		list = new ArrayList<GridBean>();

		GridBean gb = new GridBean();
		gb.setTitle("文件");
		gb.setAvatar(R.drawable.bangong_wenjian);
		list.add(gb);

		GridBean gb1 = new GridBean();
		gb1.setTitle("任务");
		gb1.setAvatar(R.drawable.bangong_renwu);
		list.add(gb1);

		GridBean gb2 = new GridBean();
		gb2.setTitle("审批");
		gb2.setAvatar(R.drawable.bangong_shenpi);
		list.add(gb2);

		GridBean gb3 = new GridBean();
		gb3.setTitle("公告");
		gb3.setAvatar(R.drawable.bangong_gonggao);
		list.add(gb3);

		GridBean gb4 = new GridBean();
		gb4.setTitle("签到");
		gb4.setAvatar(R.drawable.bangong_qiandao);
		list.add(gb4);

		GridBean gb5 = new GridBean();
		gb5.setTitle("工作证");
		gb5.setAvatar(R.drawable.bangong_gongzuozhen);
		list.add(gb5);

		GridBean gb6 = new GridBean();
		gb6.setTitle("日志");
		gb6.setAvatar(R.drawable.bangong_rizhi);
		list.add(gb6);

		// Adding a tile here also needs a matching case in the click switch, or tapping it does
		// nothing.
		adapter = new GridAdapter(getActivity(), list);
		gv.setAdapter(adapter);

	}

}
