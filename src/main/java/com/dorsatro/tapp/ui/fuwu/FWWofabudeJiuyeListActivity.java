/*
 * Shows the current user's published job posts in an expandable list with three groups. onCreate
 * queues three POST requests, one for each type value from 0 to 2, and then builds the groups
 * around three shared lists and attaches the adapter. Each response parses a JSON array, sorts its
 * entries into those lists by their own job type and refreshes the adapter. Tapping a row opens
 * FWJYDetailActivity with the tapped entry as a Serializable extra, and expanding one group
 * collapses the others.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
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
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.servicejobinfotable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务->我发布的就业信息
 */
public class FWWofabudeJiuyeListActivity extends Activity {

	private View headview;
	private ExpandableListView elv;
	private RequestQueue queue;
	private List<String> groupArray;
	private List<List<servicejobinfotable>> itemArray;

	/**
	 * These are the backing lists for groups 0, 1 and 2. The adapter reaches these same instances
	 * through itemArray, so the response handler only appends to them and notifies. Nothing clears
	 * them, so every entry added stays for the life of the activity.
	 */
	private List<servicejobinfotable> array1name = new ArrayList<servicejobinfotable>();
	private List<servicejobinfotable> array2name = new ArrayList<servicejobinfotable>();
	private List<servicejobinfotable> array3name = new ArrayList<servicejobinfotable>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwwofabude_jiuye_list);
		// Each activity instance creates its own queue, and onDestroy stops it.
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		// These calls only enqueue requests. Volley delivers results on the main thread, which
		// stays busy until onCreate returns, so initElvData has already set the adapter that the
		// response handler casts and notifies.
		initData(0);
		initData(1);
		initData(2);
		initElvData();
		initListener();

	}

	private void initListener() {
		// groupPosition picks the same backing list that the adapter reads for that group, so
		// childPosition indexes the entry shown in the tapped row. The last else covers group 2.
		elv.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent intent = new Intent(FWWofabudeJiuyeListActivity.this,
						FWJYDetailActivity.class);
				if (groupPosition == 0) {
					intent.putExtra("zhaopinxinxi",
							(Serializable) array1name.get(childPosition));
				} else if (groupPosition == 1) {
					intent.putExtra("zhaopinxinxi",
							(Serializable) array2name.get(childPosition));
				} else {
					intent.putExtra("zhaopinxinxi",
							(Serializable) array3name.get(childPosition));
				}
				startActivity(intent);
				// The return value only reports whether the click was handled; the detail screen
				// is started either way.
				return false;
			}
		});
	}

	/**
	 * 初始化ed的数据
	 */
	private void initElvData() {
		groupArray = new ArrayList<String>();
		itemArray = new ArrayList<List<servicejobinfotable>>();
		groupArray.add("全职");
		groupArray.add("兼职");
		groupArray.add("企业直聘");
		// The lists themselves are added, not copies, so later appends from the response handler
		// show up after notifyDataSetChanged.
		itemArray.add(array1name);
		itemArray.add(array2name);
		itemArray.add(array3name);

		elv.setAdapter(new EXAdapter(groupArray, itemArray,
				FWWofabudeJiuyeListActivity.this));

		// This gives accordion behaviour. Expanding group 0 collapses 1 and 2, group 1 collapses 0
		// and 2, and any other position (only 2 here) collapses 0 and 1.
		elv.setOnGroupExpandListener(new OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				if (groupPosition == 0) {
					elv.collapseGroup(1);
					elv.collapseGroup(2);
				} else if (groupPosition == 1) {
					elv.collapseGroup(0);
					elv.collapseGroup(2);
				} else {
					elv.collapseGroup(1);
					elv.collapseGroup(0);
				}
			}
		});
	}

	/**
	 * 按类型请求我发布的就业信息，并按职位类型分组
	 */
	private void initData(final int i) {
		String url = "http://203.0.113.10:8081/javaServser/service/servicejoinnews";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "兼职信息response=" + response);
						// An empty body, or the exact strings "0" or "999", is treated as no data
						// and leaves the lists and view as they are. Any other body is parsed as a
						// JSON array of servicejobinfotable. Because the adapter field is an
						// interface type, the refresh below casts to BaseExpandableListAdapter to
						// reach notifyDataSetChanged.
						if (!TextUtils.isEmpty(response)
								&& !"0".equals(response)
								&& !"999".equals(response)) {
							List<servicejobinfotable> jsonToList = JSON
									.parseArray(response,
											servicejobinfotable.class);
							// Entries are grouped by their own sjJobType, not by the type this
							// request sent. An entry of type 1 in the reply to the type 0 request
							// still goes into array2name, and types outside 0 to 2 are dropped.
							for (servicejobinfotable recruitposttable : jsonToList) {
								if (0 == recruitposttable.getSjJobType()) {
									array1name.add(recruitposttable);
								} else if (1 == recruitposttable.getSjJobType()) {
									array2name.add(recruitposttable);
								} else if (2 == recruitposttable.getSjJobType()) {
									array3name.add(recruitposttable);
								}
							}
							((BaseExpandableListAdapter) elv.getExpandableListAdapter())
									.notifyDataSetChanged();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only logged; the backing lists and the list view are left
						// unchanged.
						Log.i("TAG", "兼职信息error=" + error.getMessage());
					}
				}) {

			// Volley calls this when it builds the form body. The type goes out as text, so
			// initData(2) posts type=2. userid is read from CommonEntity.user, which must already
			// be set when this screen opens.
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("type", i + "");
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "兼职信息params=" + params);
				return params;
			}

		};
		queue.add(request);
	}

	private void initView() {
		elv = (ExpandableListView) findViewById(R.id.elv_fuwu_wofabudejiuyelist);
	}

	/**
	 * Configures the shared header. The left icon finishes the activity and the title is set. The
	 * search icon and confirm text are made INVISIBLE, so they keep their space but cannot be
	 * seen.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fuwu_wofabudejiuyelist_headview);
		ImageView left = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tv_title = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		tv_title.setText("我发布的就业信息");
		ImageView search = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		search.setVisibility(View.INVISIBLE);
		search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		TextView tv_queren = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		tv_queren.setVisibility(View.INVISIBLE);
	}

	/**
	 * The adapter pairs a list of group titles with a parallel list of child lists.
	 * getChildrenCount and getChild index itemArray by group position, so group i needs a child
	 * list at index i.
	 */
	class EXAdapter extends BaseExpandableListAdapter {

		private List<String> groupArray;
		private List<List<servicejobinfotable>> itemArray;
		private Context context;

		public EXAdapter(List<String> groupArray,
				List<List<servicejobinfotable>> itemArray, Context context) {
			super();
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
		public servicejobinfotable getChild(int groupPosition, int childPosition) {
			return itemArray.get(groupPosition).get(childPosition);
		}

		/**
		 * Ids are plain positions and hasStableIds reports false, so the list cannot use them to
		 * track rows across data changes.
		 */
		@Override
		public long getGroupId(int groupPosition) {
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
			// A new view is inflated on every call and convertView is ignored.
			View inflate = View.inflate(context,
					R.layout.item_lte_relate_group, null);
			inflate.setBackgroundColor(Color.WHITE);
			GroupHolder gh = new GroupHolder(inflate);
			gh.tvGroup.setText(groupArray.get(groupPosition));
			return inflate;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			View inflate = View.inflate(context, R.layout.lv_item_zhaopinxinxi,
					null);
			ChildHolder vh = new ChildHolder(inflate);
			// The divider shows only under the last child of a group that is not the last group.
			// With three groups, the last row of group 0 or 1 gets one, and the last row of group
			// 2 does not.
			if (groupPosition != groupArray.size() - 1
					&& childPosition == itemArray.get(groupPosition).size() - 1) {
				vh.tvDivider.setVisibility(View.VISIBLE);
			}
			servicejobinfotable recruitposttable = itemArray.get(groupPosition)
					.get(childPosition);
			vh.tvZhaopinzhiwei.setText(recruitposttable.getSjPost());
			vh.tvGongzuodidian.setText(recruitposttable.getSjWorkPlace());
			// The salary is concatenated with the 元 suffix, so a value of 3000 is shown as 3000元.
			vh.tvXinzi.setText(recruitposttable.getSjSalary() + "元");
			vh.tvFuli.setText(recruitposttable.getSjWelfare());
			return inflate;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		class GroupHolder {
			private TextView tvGroup;

			public GroupHolder(View inflate) {
				tvGroup = (TextView) inflate.findViewById(R.id.tv_relate_group);
				tvGroup.setTextColor(Color.BLACK);
			}
		}

		class ChildHolder {
			private TextView tvZhaopinzhiwei;
			private TextView tvGongzuodidian;
			private TextView tvXinzi;
			private TextView tvFuli;

			private View tvDivider;

			public ChildHolder(View view) {
				tvZhaopinzhiwei = (TextView) view
						.findViewById(R.id.tv_item_zhaopinxinxi_zhaopinzhiwei);
				tvGongzuodidian = (TextView) view
						.findViewById(R.id.tv_item_zhaopinxinxi_gongzuodidian);
				tvXinzi = (TextView) view
						.findViewById(R.id.tv_item_zhaopinxinxi_xinzi);
				tvFuli = (TextView) view
						.findViewById(R.id.tv_item_zhaopinxinxi_fuli);
				tvDivider = view
						.findViewById(R.id.item_item_zhaopinxinxi_divider);
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers, so requests still waiting in it are not
		// processed after the screen is destroyed.
		queue.stop();
	}
}
