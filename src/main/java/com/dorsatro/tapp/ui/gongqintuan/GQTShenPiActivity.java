/*
 * Shows approval applications in an expandable list with two groups, pending and processed, each
 * backed by a list that the activity and the adapter share. On every resume both lists are cleared
 * and one POST request goes out per counselor group and status: status 2 fills the pending list,
 * statuses 0 and 1 fill the processed list. Each successful response is parsed with fastjson and
 * appended, then the adapter is notified, so rows appear as replies arrive. Tapping a row opens a
 * detail activity with that application passed as a Serializable extra.
 */
package com.dorsatro.tapp.ui.gongqintuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.GQT_Apply;
import com.dorsatro.tapp.bean.GQT_Counselor;
import com.dorsatro.tapp.util.DataTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity whose Volley queue is created in onCreate and stopped in onDestroy.
 */
public class GQTShenPiActivity extends Activity {
	private RequestQueue queue;
	private ExpandableListView elv;
	protected Context context;
	private View headview;
	private EXAdapter adapter;
	private List<String> groupArray; // 一级元素
	private List<List<GQT_Apply>> itemArray; // 二级元素
	/**
	 * Pending applications (status 2); the same list instance is group 0 of itemArray, so
	 * additions here reach the adapter directly.
	 */
	private List<GQT_Apply> array1name = new ArrayList<GQT_Apply>();
	/**
	 * Processed applications (statuses 0 and 1 together), shared with the adapter as group 1.
	 */
	private List<GQT_Apply> array2name = new ArrayList<GQT_Apply>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gqtshen_pi);
		queue = Volley.newRequestQueue(this);
		context = this;
		// initView must run before initElvData, which attaches the adapter to elv; onResume runs
		// after onCreate, so adapter is already set when it is notified there.
		initheadView();
		initView();// 初始化控件
		initElvData();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fwgqtshenpi_headview);
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("审批");
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GQTShenPiActivity.this.finish();
			}
		});
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing first keeps repeated resumes from piling up duplicate rows; the immediate
		// notify below shows empty groups until replies arrive.
		array1name.clear();
		array2name.clear();
		initNoShenpi();
		initAlreadyShenpi();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 查询共青团未审核列表
	 */
	private void initNoShenpi() {
		// One request per counselor group, e.g. three groups give three status-2 requests.
		for (final GQT_Counselor gQT_Counselor : DataTool.gQT_Counselor_List) {
			initData("2", gQT_Counselor.getGc_GroupId() + "");
		}
	}

	/**
	 * 查询共青团审核列表
	 */
	private void initAlreadyShenpi() {
		for (final GQT_Counselor gQT_Counselor : DataTool.gQT_Counselor_List) {
			// Two requests per group, so three groups give six requests, all appending to
			// array2name in whatever order the replies arrive.
			initData("0", gQT_Counselor.getGc_GroupId() + "");
			initData("1", gQT_Counselor.getGc_GroupId() + "");
		}
	}

	private void initData(final String status, final String groupid) {
		String url = "http://203.0.113.10:8081/javaServser/service/queryApply2";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", status + "共青团审批列表response=" + response);
						// The literal replies "999" and "0" and an empty body are skipped, so
						// those lists stay unchanged; any other body must be a JSON array of
						// GQT_Apply.
						if (!"999".equals(response)
								&& !TextUtils.isEmpty(response)
								&& !"0".equals(response)) {
							// Only status "2" is routed to the pending list; "0" and "1" both go
							// to the processed list.
							if ("2".equals(status)) {
								array1name
										.addAll(JSON.parseArray(response,
												GQT_Apply.class));
							} else {
								array2name
										.addAll(JSON.parseArray(response,
												GQT_Apply.class));
							}
							// Volley delivers responses on the main thread, so the shared lists
							// are changed and the list refreshed on the UI thread.
							adapter.notifyDataSetChanged();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG",
								status + "共青团审批列表error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("groupid", groupid);
				params.put("status", status);
				Log.i("TAG", status + "共青团审批列表params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initView() {
		elv = (ExpandableListView) findViewById(R.id.elv_fwgqtshenpi_list);
	}

	private void initElvData() {
		groupArray = new ArrayList<String>();
		itemArray = new ArrayList<List<GQT_Apply>>();
		groupArray.add("未审批");
		groupArray.add("已审批");
		itemArray.add(array1name);
		itemArray.add(array2name);

		adapter = new EXAdapter(groupArray, itemArray, context);
		elv.setAdapter(adapter);
		// Expanding one group collapses the other, so at most one of the two groups is open.
		elv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				if (groupPosition == 0) {
					elv.collapseGroup(1);
				} else if (groupPosition == 1) {
					elv.collapseGroup(0);
				}
			}
		});
		elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Child positions index straight into the backing list of the clicked group, so
				// that list must not change between drawing and clicking.
				if (groupPosition == 0) {
					Intent intent = new Intent(context,
							GQTShenPiDetailActivity.class);
					intent.putExtra("bean",
							(Serializable) array1name.get(childPosition));
					startActivity(intent);
				} else if (groupPosition == 1) {
					Intent intent = new Intent(context,
							GQTShenPiDetailActivity.class);
					intent.putExtra("bean",
							(Serializable) array2name.get(childPosition));
					startActivity(intent);
				}
				// Returning false leaves the click unconsumed.
				return false;
			}
		});
	}

	/**
	 * Reads the two groups and their rows from the lists it was given; it does not copy them, so
	 * later changes show up after notifyDataSetChanged.
	 */
	class EXAdapter extends BaseExpandableListAdapter {
		private List<String> groupArray; // 一级元素
		private List<List<GQT_Apply>> itemArray; // 二级元素
		private Context context;

		public EXAdapter(List<String> groupArray,
				List<List<GQT_Apply>> itemArray, Context context) {
			this.groupArray = groupArray;
			this.itemArray = itemArray;
			this.context = context;
		}

		@Override
		public int getGroupCount() {
			return groupArray.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return itemArray.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupArray.get(groupPosition);
		}

		@Override
		public GQT_Apply getChild(int groupPosition,
				int childPosition) {
			return itemArray.get(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are plain positions, which is why hasStableIds returns false.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// A new row view is inflated on every call, so GroupHolder lookup happens every time.
			View view = View.inflate(context, R.layout.item_lte_relate_group,
					null);
			view.setBackgroundColor(Color.WHITE);
			GroupHolder holder = new GroupHolder(view);
			holder.tvGroup.setText(groupArray.get(groupPosition));
			return view;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			View view = View.inflate(context, R.layout.lv_item_peixunshenpi,
					null);
			ChildHolder vh = new ChildHolder(view);
			// The divider is shown only below the last row of a group that is not the final one;
			// e.g. with four pending rows, childPosition 3 of group 0 gets it, while no row in
			// group 1 does.
			if (groupPosition != groupArray.size() - 1) {
				if (childPosition == itemArray.get(groupPosition).size() - 1) {
					vh.tvDivider.setVisibility(View.VISIBLE);
				}
			}
			GQT_Apply bean = itemArray
					.get(groupPosition).get(childPosition);
			// Roles "B" and "C" produce the same administrator text; any other role, including
			// null, gets the secretary text.
			if ("B".equals(bean.getGa_Role())) {
				vh.vh_title
						.setText(bean.getUr_Name() + "向你提交成为"
								+ bean.getGa_GroupName() + "共青团管理员的申请");
			} else if ("C".equals(bean.getGa_Role())) {
				vh.vh_title
						.setText(bean.getUr_Name() + "向你提交成为"
								+ bean.getGa_GroupName() + "共青团管理员的申请");
			} else {
				vh.vh_title.setText(bean.getUr_Name() + "向你提交成为"
						+ bean.getGa_GroupName() + "团委书记的申请");
			}
			// Status 2 reads as not yet reviewed, 1 as approved, and every other value (such as 0)
			// as rejected.
			if (bean.getGa_Status() == 2) {
				vh.vh_beizhu.setText("未审核");
			} else if (bean.getGa_Status() == 1) {
				vh.vh_beizhu.setText("已通过");
			} else {
				vh.vh_beizhu.setText("未通过");
			}
			return view;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		class GroupHolder {
			private TextView tvGroup;

			public GroupHolder(View view) {
				tvGroup = (TextView) view.findViewById(R.id.tv_relate_group);
				// Black text pairs with the white background set in getGroupView.
				tvGroup.setTextColor(Color.BLACK);
			}
		}

		class ChildHolder {
			private TextView vh_title;
			private TextView vh_beizhu;
			private View tvDivider;

			public ChildHolder(View view) {
				vh_title = (TextView) view
						.findViewById(R.id.tv_peixunshenpi_title_item);
				vh_beizhu = (TextView) view
						.findViewById(R.id.tv_peixunshenpi_beizhu_item);
				// Hidden unless getChildView makes it visible.
				tvDivider = view.findViewById(R.id.item_peixunshenpi_divider);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatchers so requests still queued are not run after the activity is gone.
		queue.stop();
	}
}
