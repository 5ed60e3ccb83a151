/*
 * Shows the chain of parent organizations above the logged-in user's group, followed by the group
 * itself. The reply lists the nearest parent first, so it is walked backwards: the topmost
 * organization becomes row 0 and the user's own group, marked as the end, comes last. Tapping any
 * row wraps its id and name in a BSTWBean and opens BSTWDetailActivity.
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
import com.dorsatro.tapp.adapter.UpZZAdapter;
import com.dorsatro.tapp.bean.BSTWBean;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.UpZuzhiBean;
import com.dorsatro.tapp.ui.gongzuo.BSTWDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作组织：上级组织，从最上层到本组织
 */
public class GongzuozuzhiUpFragment extends Fragment {

	private ListView lv;
	private List<UpZuzhiBean> list = new ArrayList<UpZuzhiBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_gzzz_fragment, container, false);
		lv = (ListView) view.findViewById(R.id.lv_gzzz_fragment);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the id and name are copied. Other BSTWBean fields stay unset, and no
				// "bangongshi" extra is sent.
				BSTWBean bean = new BSTWBean();
				bean.setGroupid(list.get(position).getId());
				bean.setName(list.get(position).getName());
				Intent intent = new Intent(getActivity(), BSTWDetailActivity.class);
				intent.putExtra("BSTWBean", bean);
				startActivity(intent);
			}
		});
		initData();
		return view;
	}

	private void initData() {
		RequestQueue queue = Volley.newRequestQueue(getActivity());
		String url = "http://203.0.113.10:8081/javaServser//work/queryuppergroup";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "上级组织response=" + response);
				if (getActivity() == null) {
					return;
				}
				// "999" leaves the old rows untouched. An empty reply still rebuilds the list,
				// with only the user's own group.
				if ("999".equals(response)) {
					return;
				}
				list.clear();
				// 回复为由近到远的上级组织，倒序显示
				String[] res = TextUtils.isEmpty(response) ? new String[0] : response.split(";");
				// Example: the reply "2,B;1,A" is read from index 1 down, giving rows A, B, then
				// the user's group.
				for (int i = res.length - 1; i >= 0; i--) {
					String[] re = res[i].split(",");
					// Entries that do not split into exactly two parts, such as a name containing
					// a comma, are skipped.
					if (re.length == 2) {
						add(re[0], re[1], false);
					}
				}
				// Added after the loop, so the user's own group is always the last row and the
				// only one with end set.
				add(CommonEntity.user.getGroupid(), CommonEntity.user.getGroupname(), true);
				lv.setAdapter(new UpZZAdapter(getActivity(), list));
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "上级组织error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", CommonEntity.user.getGroupid());
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * Appends one row with the shared logo; end is true only for the final own-group row.
	 */
	private void add(String id, String name, boolean end) {
		UpZuzhiBean bean = new UpZuzhiBean();
		bean.setId(id);
		bean.setName(name);
		bean.setImg(R.drawable.logo);
		bean.setEnd(end);
		list.add(bean);
	}
}
