/*
 * Builds the league-youth tab: a banner strip, a news list filtered by a selected type, a list of
 * grassroots groups, and management entries that depend on login and role. onActivityCreated
 * creates the request queue and binds the views. onResume reloads all four sections, while
 * onHiddenChanged refreshes only the management visibility when the tab is shown again, since
 * show/hide switching does not call onResume. The type field is shared by the tab buttons, the
 * news request, the "more" link and the news item click.
 */
package com.dorsatro.tapp.fragment.fuwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.FWNewsAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.Focus_News;
import com.dorsatro.tapp.bean.GroupAndNews;
import com.dorsatro.tapp.bean.Html_FocusNew;
import com.dorsatro.tapp.ui.fuwu.FWJDCityTalklistActivity;
import com.dorsatro.tapp.ui.fuwu.FWJDProvinceTalklistActivity;
import com.dorsatro.tapp.ui.fuwu.FWNewsMoreActivity;
import com.dorsatro.tapp.ui.tuanqing.FWCSNewsDetailActivity;
import com.dorsatro.tapp.ui.tuanqing.FWCXGuanliActivity;
import com.dorsatro.tapp.ui.tuanqing.FWJCDTGuanliActivity;
import com.dorsatro.tapp.ui.tuanqing.FWQLGuanliActivity;
import com.dorsatro.tapp.ui.tuanqing.JCDTListActivity;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.Md5Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 团青：banner、焦点/城乡工作/青联新闻、基层动态、时事要闻和各模块的管理
 */
public class FuWuWangFragment extends Fragment implements View.OnClickListener {
	private RequestQueue queue;
	private LinearLayout layoutBanner, layoutGuanli;
	private ListView lvNews, lvJCDT;
	private TextView tvJiaodian, tvChengxiang, tvQinglian;
	/**
	 * Also used to highlight the selected tab in initNews and sent to FWNewsMoreActivity.
	 */
	private String type = "3";// 新闻类型：3焦点，35城乡工作，34青联
	private FWNewsAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_fuwuwang, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		queue = Volley.newRequestQueue(getActivity());
		initheadView();
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after onActivityCreated, so the views used by these loaders are already bound.
		initGuanli();
		initBanner();
		initNews();
		initJCDT();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Login state can change while the tab is hidden, so visibility is recomputed on every
			// reveal.
			initGuanli();
		}
	}

	/**
	 * 管理：登录后可见，城乡工作和青联的管理要有服务网的管理权限
	 */
	private void initGuanli() {
		// An empty user id means not logged in; the whole management block is then gone regardless
		// of role.
		boolean login = !TextUtils.isEmpty(CommonEntity.user.getId());
		// Because of the short-circuit, the role string is only parsed when logged in; a
		// non-numeric role would throw NumberFormatException here. Chengxiang and qinglian
		// management need GetRole(role, 2) to be true.
		int guanli = login && DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 2) ? View.VISIBLE : View.GONE;
		layoutGuanli.setVisibility(login ? View.VISIBLE : View.GONE);
		// The grassroots management entry is not toggled here; it follows layoutGuanli.
		getView().findViewById(R.id.tv_fuwuwang_guanli_chengxiang).setVisibility(guanli);
		getView().findViewById(R.id.tv_fuwuwang_guanli_qinglian).setVisibility(guanli);
	}

	private void initheadView() {
		View headview = getView().findViewById(R.id.ic_fuwuwang_fragment_headview);
		headview.findViewById(R.id.iv_headview_geren_item_left).setVisibility(View.INVISIBLE);
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title)).setText("团青");
		headview.findViewById(R.id.tv_headview_geren_item_right).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		View v = getView();
		layoutBanner = (LinearLayout) v.findViewById(R.id.layout_fuwuwang_banner);
		tvJiaodian = (TextView) v.findViewById(R.id.tv_fuwuwang_jiaodian);
		tvChengxiang = (TextView) v.findViewById(R.id.tv_fuwuwang_chengxiang);
		tvQinglian = (TextView) v.findViewById(R.id.tv_fuwuwang_qinglian);
		lvNews = (ListView) v.findViewById(R.id.lv_fuwuwang_news);
		lvJCDT = (ListView) v.findViewById(R.id.lv_fuwuwang_jcdt);
		layoutGuanli = (LinearLayout) v.findViewById(R.id.layout_fuwuwang_guanli);
		tvJiaodian.setOnClickListener(this);
		tvChengxiang.setOnClickListener(this);
		tvQinglian.setOnClickListener(this);
		// Each id must exist in fragment_fuwuwang or the listener call throws.
		int[] ids = { R.id.tv_fuwuwang_gengduo, R.id.tv_fuwuwang_province, R.id.tv_fuwuwang_city,
				R.id.tv_fuwuwang_guanli_chengxiang, R.id.tv_fuwuwang_guanli_qinglian, R.id.tv_fuwuwang_guanli_jcdt };
		for (int id : ids) {
			v.findViewById(id).setOnClickListener(this);
		}
		lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), FWCSNewsDetailActivity.class);
				// adapter holds the latest accepted news response, so position indexes the rows
				// currently shown.
				intent.putExtra("bean", adapter.getItem(position));
				// The flag is added only for the focus type "3".
				if ("3".equals(type)) {
					intent.putExtra("isFrom_Jiaodian", "isFrom_Jiaodian");
				}
				startActivity(intent);
			}
		});
		lvJCDT.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), JCDTListActivity.class);
				// Passes the row index; the list shows group names in server order, so the index
				// matches the response order.
				intent.putExtra("int", position);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_fuwuwang_jiaodian:
			// Each tab sets type first, because initNews reads it both for highlighting and for
			// the request.
			type = "3";
			initNews();
			break;
		case R.id.tv_fuwuwang_chengxiang:
			type = "35";
			initNews();
			break;
		case R.id.tv_fuwuwang_qinglian:
			type = "34";
			initNews();
			break;
		case R.id.tv_fuwuwang_gengduo:
			Intent intent = new Intent(getActivity(), FWNewsMoreActivity.class);
			intent.putExtra("type", type);
			startActivity(intent);
			break;
		case R.id.tv_fuwuwang_province:
			startActivity(new Intent(getActivity(), FWJDProvinceTalklistActivity.class));
			break;
		case R.id.tv_fuwuwang_city:
			startActivity(new Intent(getActivity(), FWJDCityTalklistActivity.class));
			break;
		case R.id.tv_fuwuwang_guanli_chengxiang:
			startActivity(new Intent(getActivity(), FWCXGuanliActivity.class));
			break;
		case R.id.tv_fuwuwang_guanli_qinglian:
			startActivity(new Intent(getActivity(), FWQLGuanliActivity.class));
			break;
		case R.id.tv_fuwuwang_guanli_jcdt:
			startActivity(new Intent(getActivity(), FWJCDTGuanliActivity.class));
			break;
		}
	}

	/**
	 * 加载banner
	 */
	private void initBanner() {
		String url = "http://203.0.113.10:8081/javaServser/service/queryBannerFocusNew";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "团青banner response=" + response);
				// On "999" or after detaching, the method returns before clearing, so the existing
				// banners stay on screen.
				if ("999".equals(response) || getActivity() == null) {
					return;
				}
				// Clearing before adding keeps repeated onResume calls from piling up duplicate
				// images; an empty or "0" reply leaves the strip empty.
				layoutBanner.removeAllViews();
				if (TextUtils.isEmpty(response) || "0".equals(response)) {
					return;
				}
				for (final Focus_News bean : JSON.parseArray(response, Focus_News.class)) {
					ImageView iv = new ImageView(getActivity());
					// Each image is one screen wide, so the banners sit side by side in the
					// LinearLayout, one screen width apiece.
					iv.setLayoutParams(new LinearLayout.LayoutParams(
							getResources().getDisplayMetrics().widthPixels, LinearLayout.LayoutParams.MATCH_PARENT));
					iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
					iv.setContentDescription(bean.getFnTitle());
					// Md5Util.NewUrl turns the stored photo path into the URL that Glide loads;
					// the empty drawable is shown while loading and on failure.
					Glide.with(getActivity()).load(Md5Util.NewUrl(bean.getFnPhoto1())).placeholder(R.drawable.empty)
							.error(R.drawable.empty).into(iv);
					iv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(), FWCSNewsDetailActivity.class);
							// bean is final per loop iteration, so each image opens its own news
							// item.
							intent.putExtra("bean", bean);
							intent.putExtra("isFromBanner", "isFromBanner");
							startActivity(intent);
						}
					});
					layoutBanner.addView(iv);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "团青banner error=" + error.getMessage());
			}
		});
		queue.add(request);
	}

	/**
	 * 加载当前类型的新闻
	 */
	private void initNews() {
		// The highlight changes at once, before the response arrives.
		tvJiaodian.setSelected("3".equals(type));
		tvChengxiang.setSelected("35".equals(type));
		tvQinglian.setSelected("34".equals(type));
		// The type is captured so that the request parameter and the staleness check use the value
		// from when the request was made.
		final String t = type;
		String url = "http://203.0.113.10:8081/javaServser/service/queryFocusNew";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "团青新闻response=" + response);
				// 只显示最后选择的类型
				if ("999".equals(response) || getActivity() == null || !t.equals(type)) {
					return;
				}
				if (TextUtils.isEmpty(response) || "0".equals(response)) {
					// An empty or "0" reply shows an empty list instead of leaving the previous
					// type's news.
					adapter = new FWNewsAdapter(getActivity(), new ArrayList<Html_FocusNew>());
				} else {
					adapter = new FWNewsAdapter(getActivity(), JSON.parseArray(response, Html_FocusNew.class));
				}
				lvNews.setAdapter(adapter);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "团青新闻error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Sent as the POST form field "type".
				params.put("type", t);
				Log.i("TAG", "团青新闻params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * 加载基层组织
	 */
	private void initJCDT() {
		String url = "http://203.0.113.10:8081/javaServser/group/queryLeaNewHtml";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "基层动态response=" + response);
				// On "999" or after detaching, the previous group list stays as it was.
				if ("999".equals(response) || getActivity() == null) {
					return;
				}
				List<String> names = new ArrayList<String>();
				// Names keep the response order, which the item click relies on when it passes the
				// position.
				if (!TextUtils.isEmpty(response) && !"0".equals(response)) {
					for (GroupAndNews g : JSON.parseArray(response, GroupAndNews.class)) {
						names.add(g.getGa_GroupName());
					}
				}
				lvJCDT.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "基层动态error=" + error.getMessage());
			}
		});
		queue.add(request);
	}
}
