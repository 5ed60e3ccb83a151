/*
 * Lists the organizations of one kind, fetched by a POST whose "type" parameter is the protected
 * type field; subclasses set that field in their constructors. The reply is a semicolon-separated
 * list of "groupid,name" pairs. Each well-formed pair becomes a BSTWBean in list and its name in
 * names at the same index, so a tapped row maps back to its bean. A tap opens BSTWDetailActivity
 * with the bean and a "bangongshi" flag that is true only for type "-1".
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
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.BSTWBean;
import com.dorsatro.tapp.ui.gongzuo.BSTWDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作组织2级页面：办公室（本市团委的内设部门）；十三区县、团工委、委局同此，只是组织类型不同
 */
public class GZZZBanGongShiFragment extends Fragment {

	// QueryotherGroup 的 type：-1 内设部门，0 基层组织，1 团工委，2 委局
	protected String type = "-1";
	/**
	 * list and names must keep the same length and order, because the adapter is built over names
	 * and the click handler indexes list by row position.
	 */
	private List<BSTWBean> list = new ArrayList<BSTWBean>();
	private List<String> names = new ArrayList<String>();
	private ListView lv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_gzzz_fragment, container, false);
		lv = (ListView) view.findViewById(R.id.lv_gzzz_fragment);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), BSTWDetailActivity.class);
				intent.putExtra("BSTWBean", list.get(position));
				// True only on this page; the subclasses set another type and pass false.
				intent.putExtra("bangongshi", "-1".equals(type));
				startActivity(intent);
			}
		});
		initData();
		return view;
	}

	private void initData() {
		// A new request queue is created on each load.
		RequestQueue queue = Volley.newRequestQueue(getActivity());
		String url = "http://203.0.113.10:8081/javaServser//work/QueryotherGroup";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "工作组织response=" + response);
				// Replies that arrive after the fragment is detached are dropped, since
				// getActivity() is then null and the adapter cannot be built.
				if (getActivity() == null) {
					return;
				}
				// An empty reply or "999" leaves the current rows as they are. Example: "1,A;2,B"
				// gives two rows, while an entry such as "3" or "4,a,b" does not split into two
				// parts and is skipped.
				if (!TextUtils.isEmpty(response) && !"999".equals(response)) {
					list.clear();
					names.clear();
					String[] res = response.split(";");
					for (int i = 0; i < res.length; i++) {
						String[] re = res[i].split(",");
						if (re.length == 2) {
							BSTWBean bean = new BSTWBean();
							bean.setGroupid(re[0]);
							bean.setName(re[1]);
							list.add(bean);
							names.add(re[1]);
						}
					}
					lv.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "工作组织error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Read when Volley builds the body; by then a subclass constructor has already set
				// type.
				params.put("type", type);
				return params;
			}
		};
		queue.add(request);
	}
}
