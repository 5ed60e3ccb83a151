/*
 * Loads the volunteer activity list from the server and shows it newest-first; tapping an item
 * opens its detail page. A broadcast with the action "com.refreshZhiyuanHuodongFragment" triggers
 * a reload. The receiver and the Volley queue are both created with the view in onCreateView and
 * released in onDestroyView, so their lifetimes match the view's.
 */
package com.dorsatro.tapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.ZYhdAdapter;
import com.dorsatro.tapp.bean.ZYhuodongBean;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZhiyuanhuodongDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 志愿者 - 志愿活动列表
 */
public class ZhiyuanHuodongFragment extends Fragment {
	private RequestQueue queue;
	private ListView lv;
	/**
	 * Replaced with a fresh list on every successful load; the adapter wraps this list.
	 */
	private List<ZYhuodongBean> list;
	private ZYhdAdapter adapter;

	// 发布活动后刷新
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			initData();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new queue is created per view and stopped in onDestroyView.
		queue = Volley.newRequestQueue(getActivity());
		View v = inflater.inflate(R.layout.layout_zhiyuan_huodong_fragment, container, false);
		lv = (ListView) v.findViewById(R.id.lv_zhiyuan_huodong_fragment);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ZhiyuanhuodongDetailActivity.class);
				// Uses the adapter's item rather than the raw position, so the reversed order is
				// respected; the adapter is set by the time any row can be tapped.
				intent.putExtra("huodongid", ((ZYhuodongBean) adapter.getItem(position)).getHuodongid());
				intent.putExtra("type", "0");
				startActivity(intent);
			}
		});
		// Registered on the activity; this must be paired with the unregister call in
		// onDestroyView, or the activity keeps a receiver that points at this fragment.
		getActivity().registerReceiver(receiver, new IntentFilter("com.refreshZhiyuanHuodongFragment"));
		initData();
		return v;
	}

	@Override
	public void onDestroyView() {
		queue.stop();
		super.onDestroyView();
		getActivity().unregisterReceiver(receiver);
	}

	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/volunteer/volunteeractity";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "志愿活动列表response=" + response);
				// A response can arrive after the fragment has detached; without this check,
				// getActivity() would be null in the Toast and adapter calls.
				if (getActivity() == null) {
					return;
				}
				// "999" is the server's error reply; the current list is left untouched.
				if ("999".equals(response)) {
					Toast.makeText(getActivity(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
				} else {
					list = new ArrayList<ZYhuodongBean>();
					// Records are separated by ";" and fields by ",". For example,
					// "12,Clean-up,2020-01-01;13,Visit,2020-02-01" yields two beans. A record
					// without exactly three fields, such as one whose name contains a comma, is
					// silently dropped.
					if (!TextUtils.isEmpty(response)) {
						for (String res : response.split(";")) {
							String[] re = res.split(",");
							if (re.length == 3) {
								ZYhuodongBean bean = new ZYhuodongBean();
								bean.setHuodongid(re[0]);
								bean.setMincheng(re[1]);
								bean.setFBtime(re[2]);
								list.add(bean);
							}
						}
					}
					// 最新发布的在前
					Collections.reverse(list);
					// A new adapter is built on every load, so a refresh replaces the whole list.
					adapter = new ZYhdAdapter(getActivity(), list);
					lv.setAdapter(adapter);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Failures are only logged; the list keeps whatever it showed before.
				Log.i("TAG", "志愿活动列表error=" + error.getMessage());
			}
		});
		queue.add(request);
	}
}
