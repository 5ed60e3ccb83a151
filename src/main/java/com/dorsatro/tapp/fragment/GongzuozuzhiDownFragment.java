/*
 * Lists the lower-level organizations of the logged-in user's group. A POST with the user's
 * groupid as "id" returns semicolon-separated "id,name,intro" triples, and each becomes a
 * DownZuzhiBean shown through DownZZAdapter. Tapping a row sets the static isClick flag, then
 * opens GZZuzhijianjieandchenyuanActivity with "flag" true and that row's intro text.
 */
package com.dorsatro.tapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.DownZZAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.DownZuzhiBean;
import com.dorsatro.tapp.ui.gongzuo.GZZuzhijianjieandchenyuanActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作组织：下级组织，点击查看其简介
 */
public class GongzuozuzhiDownFragment extends Fragment {

	// 是否点过下级组织，GZzuzhiActivity 关闭时复位
	public static boolean isClick;
	private ListView lv;
	/**
	 * Cleared and rebuilt on each usable reply; rows match list positions one to one, which the
	 * click handler relies on.
	 */
	private List<DownZuzhiBean> list = new ArrayList<DownZuzhiBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_gzzz_fragment, container, false);
		lv = (ListView) view.findViewById(R.id.lv_gzzz_fragment);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Set before the activity starts. Being static, it is shared by every instance and
				// keeps its value until something resets it.
				isClick = true;
				Intent intent = new Intent(getActivity(), GZZuzhijianjieandchenyuanActivity.class);
				intent.putExtra("flag", true);
				intent.putExtra("jianjie", list.get(position).getJianjie());
				startActivity(intent);
			}
		});
		initData();
		return view;
	}

	private void initData() {
		RequestQueue queue = Volley.newRequestQueue(getActivity());
		String url = "http://203.0.113.10:8081/javaServser//work/querydowngroup";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "下级组织response=" + response);
				// Drops replies that arrive after the fragment is detached, when getActivity() is
				// null.
				if (getActivity() == null) {
					return;
				}
				// An empty reply or "999" keeps the current rows. Example: "5,A,Intro" yields one
				// bean, while an intro that contains a comma splits into four parts and that entry
				// is skipped.
				if (!TextUtils.isEmpty(response) && !"999".equals(response)) {
					list.clear();
					String[] res = response.split(";");
					for (int i = 0; i < res.length; i++) {
						String[] re = res[i].split(",");
						if (re.length == 3) {
							DownZuzhiBean bean = new DownZuzhiBean();
							// Every row gets the same bundled logo, since the reply carries no
							// image.
							bean.setImg(R.drawable.logo);
							bean.setZuzhiid(re[0]);
							bean.setName(re[1]);
							bean.setJianjie(re[2]);
							list.add(bean);
						}
					}
					lv.setAdapter(new DownZZAdapter(getActivity(), list));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "下级组织error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Read when the request body is built, so CommonEntity.user must be set by then.
				params.put("id", CommonEntity.user.getGroupid());
				return params;
			}
		};
		queue.add(request);
	}
}
