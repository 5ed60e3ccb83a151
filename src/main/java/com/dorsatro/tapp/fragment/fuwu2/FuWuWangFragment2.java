/*
 * Builds the service tab: a header whose right button opens service management, a table-driven
 * click handler for many module entries, and a region-picking dialog. onClick first handles the
 * special ids, then the employment and training entries by their array index, and otherwise uses
 * the clicked id's position in MODULE_IDS to pick both the activity class and an optional extra.
 * The region dialog steps from province to city to county by calling initGroup with each chosen
 * group's id. Once a county is picked, it stores the group ids in DataTool's static fields and
 * opens the county page for either the pioneer or the league branch.
 */
package com.dorsatro.tapp.fragment.fuwu2;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.SXDSchoolSelectAdapter;
import com.dorsatro.tapp.bean.Pioneers_Group;
import com.dorsatro.tapp.ui.fuwu.FWCYListActivity;
import com.dorsatro.tapp.ui.fuwu.FWCYListActivity2;
import com.dorsatro.tapp.ui.fuwu.FWJYListActivity;
import com.dorsatro.tapp.ui.fuwu.FWMyActivity;
import com.dorsatro.tapp.ui.fuwu.FWNewsMoreActivity;
import com.dorsatro.tapp.ui.fuwu.FWPXListActivity;
import com.dorsatro.tapp.ui.gongqintuan.GQTMapSelectSchoolActivity;
import com.dorsatro.tapp.ui.gongqintuan.GQTQuxianActivity;
import com.dorsatro.tapp.ui.jiaoyoulianyi.FWJYActiveListActivity;
import com.dorsatro.tapp.ui.jiaoyoulianyi.FWJYFuJinDeRenListActivity;
import com.dorsatro.tapp.ui.jiaoyoulianyi.FWJYGuanliActivity;
import com.dorsatro.tapp.ui.jiaoyoulianyi.FWJYNewsListActivity;
import com.dorsatro.tapp.ui.jiaoyoulianyi.FWJYZhenghunListActivity;
import com.dorsatro.tapp.ui.jicengtuanwei.FWJCTWGuanliActivity;
import com.dorsatro.tapp.ui.lianghongliangyou.FWLHLYFaBuListActivity;
import com.dorsatro.tapp.ui.lianghongliangyou.FWLHLYGuanliActivity;
import com.dorsatro.tapp.ui.lianghongliangyou.FWLHLYListActivity;
import com.dorsatro.tapp.ui.lianghongliangyou.FWLHLYTouPiaoListActivity;
import com.dorsatro.tapp.ui.ottff.FWOTTFFGuanliActivity;
import com.dorsatro.tapp.ui.ottff.FWOTTFFListActivity;
import com.dorsatro.tapp.ui.ottff.FWOTTOFFHomeActivity;
import com.dorsatro.tapp.ui.qingnianwenminghao.FWWMHGuanLiActivity;
import com.dorsatro.tapp.ui.qingnianwenminghao.FWWMHtiaoliActivity;
import com.dorsatro.tapp.ui.qingshaonianquanyi.FWQYGuanliActivity;
import com.dorsatro.tapp.ui.shaodui.FWSDMapSelectSchoolActivity;
import com.dorsatro.tapp.ui.shaodui.FWSDQuxianActivity;
import com.dorsatro.tapp.ui.shaodui.FWSDZhiShiListActivity;
import com.dorsatro.tapp.ui.xiehui.FWXHGuanliActivity;
import com.dorsatro.tapp.ui.xiehui.FWXHListActivity;
import com.dorsatro.tapp.ui.xiwanggongcheng.FWXWGuanliActivity;
import com.dorsatro.tapp.ui.xiwanggongcheng.FWXWListActivity;
import com.dorsatro.tapp.util.DataTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务网：就业、培训、创业的列表，服务管理，以及各服务模块的入口
 */
public class FuWuWangFragment2 extends Fragment implements View.OnClickListener {
	/**
	 * 就业（全职、兼职、企业直聘）与培训（创业、就业、兴趣、技能）列表的入口，下标即列表的类型"i"
	 */
	private static final int[] JIUYE_IDS = { R.id.tv_fuwu_jiuye_gengduo_quanzhi, R.id.tv_fuwu_jiuye_gengduo_jianzhi,
			R.id.tv_fuwu_jiuye_gengduo_qiye };
	/**
	 * The index 0 to 3 is sent as the "i" extra to FWPXListActivity, in the order creating a
	 * business, employment, interest, skills.
	 */
	private static final int[] PEIXUN_IDS = { R.id.tv_fuwu_peixun_gengduo_chuangye, R.id.tv_fuwu_peixun_gengduo_jiuye,
			R.id.tv_fuwu_peixun_gengduo_xingqu, R.id.tv_fuwu_peixun_gengduo_jineng };
	/**
	 * 各服务模块的入口：控件、打开的页面（页面属于各自模块）及其"type"（12355与舆情的列表读"which"）
	 */
	private static final int[] MODULE_IDS = { R.id.tv_fw_xiwang_gengduo_news, R.id.tv_fw_xiwang_gengduo_xiangmu,
			R.id.tv_fw_xiwang_gengduo_aixin, R.id.tv_fuwu2_ottff_qingchun, R.id.tv_fuwu2_ottff_xuetang,
			R.id.tv_fuwu2_ottff_fudao, R.id.tv_fuwu_qingshaonianquanyi_gengduo_12355,
			R.id.tv_fuwu_qingshaonianquanyi_gengduo_yuqing, R.id.tv_fuwu_peixun_gengduo_news, R.id.tv_fuwu_jiuye_gengduo_news,
			R.id.tv_fuwu_chuangye_gengduo_news, R.id.tv_fw_lhly_gengduo_toupiao, R.id.tv_fw_xiehui_list,
			R.id.tv_fuwu2_xiwang_guanli,
			R.id.tv_fuwu_hunlian_gengduo_news, R.id.tv_fuwu_hunlian_gengduo_active,
			R.id.tv_fuwu_hunlian_gengduo_zhenghun, R.id.tv_fuwu_hunlian_gengduo_fujinderen,
			R.id.tv_fuwu2_hunlian_guanli, R.id.tv_fw_lhly_gengduo_news, R.id.tv_fuwu2_lhly_zhanshi,
			R.id.tv_fuwu2_lhly_guanli, R.id.tv_fuwu2_ottff, R.id.tv_fuwu2_ottff_guanli,
			R.id.tv_fw_qingnianwenminghao_tiaoli, R.id.tv_fuwu2_wmh_guanli, R.id.tv_fuwu2_qy_guanli,
			R.id.tv_fuwu2_xiehui_guanli, R.id.tv_fuwu2_jctw_guanli, R.id.tv_fuwu2_shaodui, R.id.tv_fuwu2_gongqintuan };
	/**
	 * Parallel to MODULE_IDS by index (31 entries each), so an entry must be added at the same
	 * position in both arrays.
	 */
	private static final Class<?>[] MODULE_CLASSES = { FWXWListActivity.class, FWXWListActivity.class,
			FWXWListActivity.class, FWOTTFFListActivity.class, FWOTTFFListActivity.class, FWOTTFFListActivity.class,
			FWOTTFFListActivity.class, FWOTTFFListActivity.class, FWNewsMoreActivity.class, FWNewsMoreActivity.class,
			FWNewsMoreActivity.class, FWLHLYTouPiaoListActivity.class, FWXHListActivity.class, FWXWGuanliActivity.class,
			FWJYNewsListActivity.class,
			FWJYActiveListActivity.class, FWJYZhenghunListActivity.class, FWJYFuJinDeRenListActivity.class,
			FWJYGuanliActivity.class, FWLHLYListActivity.class, FWLHLYFaBuListActivity.class,
			FWLHLYGuanliActivity.class, FWOTTOFFHomeActivity.class, FWOTTFFGuanliActivity.class,
			FWWMHtiaoliActivity.class, FWWMHGuanLiActivity.class, FWQYGuanliActivity.class, FWXHGuanliActivity.class,
			FWJCTWGuanliActivity.class, FWSDMapSelectSchoolActivity.class, GQTMapSelectSchoolActivity.class };
	/**
	 * Covers only the first 11 module indices; later modules get no extra. Example: index 6
	 * (12355) opens FWOTTFFListActivity with which="11", and index 8 (training news) opens
	 * FWNewsMoreActivity with type="0".
	 */
	private static final String[] MODULE_TYPES = { "6", "7", "8", "11", "14", "15", "11", "10", "0", "1", "2" };
	private RequestQueue queue;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_fuwuwang_fragment2, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created here and stopped in onDestroyView.
		queue = Volley.newRequestQueue(getActivity());
		initheadView();
		for (int id : JIUYE_IDS) {
			getView().findViewById(id).setOnClickListener(this);
		}
		for (int id : PEIXUN_IDS) {
			getView().findViewById(id).setOnClickListener(this);
		}
		// Every clickable id is registered here, and onClick must resolve each one; any id not
		// handled by an earlier branch has to be in MODULE_IDS.
		for (int id : MODULE_IDS) {
			getView().findViewById(id).setOnClickListener(this);
		}
		getView().findViewById(R.id.tv_fuwu_chuangye_gerenxiangmu).setOnClickListener(this);
		getView().findViewById(R.id.tv_fuwu_chuangye_dianshangad).setOnClickListener(this);
		getView().findViewById(R.id.tv_fuwu2_shaodui_quxian).setOnClickListener(this);
		getView().findViewById(R.id.tv_fuwu2_gongqintuan_quxian).setOnClickListener(this);
		getView().findViewById(R.id.tv_fuwu2_shaodui_zhishi).setOnClickListener(this);
	}

	/**
	 * 标题"服务"，右边"管理"打开服务管理
	 */
	private void initheadView() {
		View headview = getView().findViewById(R.id.ic_fuwuwang_fragment2_headview);
		headview.findViewById(R.id.iv_headview_geren_item_left).setVisibility(View.INVISIBLE);
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title)).setText("服务");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("管理");
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), FWMyActivity.class));
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent;
		// Both county buttons open the same dialog; the boolean picks the pioneer branch or the
		// league branch.
		if (id == R.id.tv_fuwu2_shaodui_quxian || id == R.id.tv_fuwu2_gongqintuan_quxian) {
			showQuxianDialog(id == R.id.tv_fuwu2_shaodui_quxian);
			return;
		} else if (id == R.id.tv_fuwu2_shaodui_zhishi) {
			intent = new Intent(getActivity(), FWSDZhiShiListActivity.class);
		} else if (id == R.id.tv_fuwu_chuangye_gerenxiangmu) {
			intent = new Intent(getActivity(), FWCYListActivity.class);
		} else if (id == R.id.tv_fuwu_chuangye_dianshangad) {
			intent = new Intent(getActivity(), FWCYListActivity2.class);
		} else if (indexOf(JIUYE_IDS, id) >= 0) {
			intent = new Intent(getActivity(), FWJYListActivity.class);
			intent.putExtra("i", indexOf(JIUYE_IDS, id));
		} else if (indexOf(PEIXUN_IDS, id) >= 0) {
			intent = new Intent(getActivity(), FWPXListActivity.class);
			intent.putExtra("i", indexOf(PEIXUN_IDS, id));
		} else {
			// Reached only by ids in MODULE_IDS, since every other registered id is handled above;
			// the index selects both the class and the optional extra.
			int i = indexOf(MODULE_IDS, id);
			intent = new Intent(getActivity(), MODULE_CLASSES[i]);
			if (i < MODULE_TYPES.length) {
				// The 12355 and public-opinion lists, both FWOTTFFListActivity, read the value as
				// "which"; every other class reads it as "type".
				intent.putExtra(MODULE_CLASSES[i] == FWOTTFFListActivity.class ? "which" : "type", MODULE_TYPES[i]);
			}
		}
		startActivity(intent);
	}

	/**
	 * 选择区县（少先队或团校）：省、市、区县逐级列出，选中区县后记下区县及其上级的组id，打开区县页
	 */
	private void showQuxianDialog(final boolean pioneer) {
		// The size and the custom layout are applied after show(), so the custom view replaces the
		// dialog's default content and fills the screen.
		final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
		dialog.show();
		Window win = dialog.getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		win.setAttributes(lp);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fw_quxian_select, null);
		win.setContentView(view);
		final ListView lvQuxian = (ListView) view.findViewById(R.id.lv_dialog_fw_quxianselect);
		final TextView tvQuxianTitle = (TextView) view.findViewById(R.id.tv_dialog_fw_quxianTitle);
		tvQuxianTitle.setText("选择区县");
		// The OK button is hidden because a selection completes by tapping a county row.
		view.findViewById(R.id.lv_dialog_fw_ok).setVisibility(View.INVISIBLE);
		view.findViewById(R.id.iv_dialog_fw_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Parent id 0 requests the top level, the provinces.
		initGroup(lvQuxian, 0, pioneer);
		lvQuxian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// 0 省，1 市，2 区县
			private int level = 0;

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {
				Pioneers_Group group = (Pioneers_Group) parent.getItemAtPosition(position);
				// Trace: tapping a province moves level from 0 to 1 and lists its cities; tapping
				// a city moves it to 2 and lists its counties; a tap at level 2 opens the county
				// page.
				if (level < 2) {
					level++;
					tvQuxianTitle.setText(group.getPg_Name());
					initGroup(lvQuxian, group.getPg_Id(), pioneer);
					return;
				}
				Intent intent;
				if (pioneer) {
					// The chosen county's id and its parent id are kept as strings in DataTool's
					// static fields, separately for the pioneer and league branches.
					DataTool.sd_quxain_groupid = group.getPg_Id() + "";
					DataTool.sd_province_groupid = group.getPg_ParentId() + "";
					intent = new Intent(getActivity(), FWSDQuxianActivity.class);
				} else {
					DataTool.gqt_quxain_groupid = group.getPg_Id() + "";
					DataTool.gqt_province_groupid = group.getPg_ParentId() + "";
					intent = new Intent(getActivity(), GQTQuxianActivity.class);
				}
				intent.putExtra("bean", group);
				startActivity(intent);
				// Dismissed only after a county is chosen, so the dialog stays open during
				// drilling.
				dialog.dismiss();
			}
		});
	}

	/**
	 * 查询一个组的下级组，列在选择框中
	 */
	private void initGroup(final ListView lvQuxian, final int parentId, final boolean pioneer) {
		String url = "http://203.0.113.10:8081/javaServser/service/queryGroup";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "服务查区县response=" + response);
				if (getActivity() == null) {
					return;
				}
				// The list is replaced only on usable data; on "999", an empty reply or "0", the
				// previous level's rows stay visible.
				if (!"999".equals(response) && !TextUtils.isEmpty(response) && !"0".equals(response)) {
					lvQuxian.setAdapter(new SXDSchoolSelectAdapter(getActivity(),
							JSON.parseArray(response, Pioneers_Group.class)));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "服务查区县error=" + error.getMessage());
			}
		}) {
			// Sent as POST form fields; pioneer_or_gqt tells the server which group tree to query.
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("parentId", parentId + "");
				map.put("pioneer_or_gqt", pioneer ? "pioneer" : "gqt");
				return map;
			}
		};
		queue.add(request);
	}

	/**
	 * Linear search that returns the first matching index, or -1 if the id is absent.
	 */
	private static int indexOf(int[] ids, int id) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stopping the queue stops dispatching requests still waiting in it once the view is gone.
		queue.stop();
	}
}
