/*
 * Shows an approval screen as an expandable list with two groups: pending applications and already
 * reviewed ones. On each resume both backing lists are cleared. For every group id in
 * DataTool.pioneers_Counselor_List, one POST query per status is then queued on a Volley queue.
 * Each useful response is parsed with fastjson and appended to the pending or the reviewed list.
 * The adapter reads those same list objects through itemArray, so appending plus
 * notifyDataSetChanged refreshes the view, and tapping a child opens FWSDGLSPDetailActivity with
 * that bean.
 */
package com.dorsatro.tapp.ui.shaodui;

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
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.Pioneers_Apply;
import com.dorsatro.tapp.bean.Pioneers_Counselor;
import com.dorsatro.tapp.util.DataTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务少队管理变成辅导员之前的审批界面
 */
public class FWSDGLShenPiActivity extends Activity {
	private ExpandableListView elv;
	private List<List<Pioneers_Apply>> itemArray;
	private List<String> groupArray;
	private RequestQueue queue;
	private View headview;
	/**
	 * array1name holds status "2" results for group 0, and array2name holds status "0" and "1"
	 * results for group 1; both instances are shared with itemArray and the click handler, so they
	 * are cleared rather than replaced.
	 */
	private List<Pioneers_Apply> array1name = new ArrayList<Pioneers_Apply>();
	private List<Pioneers_Apply> array2name = new ArrayList<Pioneers_Apply>();
	private EXAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwsdglshen_pi);
		// This single queue serves every initData call and is stopped in onDestroy.
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		// initElvData builds the adapter here, which must happen before onResume calls
		// adapter.notifyDataSetChanged.
		initElvData();
	}

	/***
	 * 初始化头部
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwsdglshenpi_headview);
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title))
				.setText("审批");
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// 隐藏右部内容
		((TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right))
				.setVisibility(View.INVISIBLE);
	}

	/**
	 * 每次显示时清空并重新加载审批列表
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Clearing keeps the instances itemArray points to; the requests below are asynchronous,
		// so the notify at the end only shows the emptied lists and responses fill them in later.
		array1name.clear();
		array2name.clear();
		initNoShenpi();
		initAlreadyShenpi();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 待审批
	 */
	private void initNoShenpi() {
		for (Pioneers_Counselor pioneers_Counselor : DataTool.pioneers_Counselor_List) {
			// One pending query per counselor entry; with three entries this loop queues three
			// requests and initAlreadyShenpi queues six more, nine in all.
			initData("2", pioneers_Counselor.getPc_GroupId() + "");
		}
	}

	/**
	 * 已审批
	 */
	private void initAlreadyShenpi() {
		for (Pioneers_Counselor pioneers_Counselor : DataTool.pioneers_Counselor_List) {
			initData("0", pioneers_Counselor.getPc_GroupId() + "");
			initData("1", pioneers_Counselor.getPc_GroupId() + "");
		}
	}

	/**
	 * 查询少队列表（0未通过，1通过，2未审核）
	 */
	private void initData(final String status, final String groupid) {
		String url = "http://203.0.113.10:8081/javaServser/service/queryApply";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", status + "少队审批列表response=" + response);
						// A response of "999", "0" or empty leaves the lists untouched; anything
						// else is parsed as a JSON array of Pioneers_Apply.
						if (!"999".equals(response) && !TextUtils.isEmpty(response) && !"0".equals(response)) {
							// Status "2" fills the pending group, while "0" and "1" both fill the
							// reviewed group, so their results interleave there in arrival order.
							if("2".equals(status)){
								array1name
								.addAll(JSON.parseArray(response, Pioneers_Apply.class));
							}
							else{
								array2name
								.addAll(JSON.parseArray(response, Pioneers_Apply.class));
							}
							adapter.notifyDataSetChanged();
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", status + "少队审批列表error="
								+ error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("groupid", groupid);
				params.put("status", status);
				Log.i("TAG", status + "少队审批列表params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		elv = (ExpandableListView) findViewById(R.id.elv_fwsdglshenpi_list);
	}

	/**
	 * 初始化elv的数据
	 */
	private void initElvData() {
		groupArray = new ArrayList<String>();
		itemArray = new ArrayList<List<Pioneers_Apply>>();

		// 组名
		groupArray.add("未审批");
		groupArray.add("已审批");

		// List order must match groupArray, with index 0 pending and 1 reviewed, because the click
		// listener maps groupPosition to array1name or array2name by that order.
		itemArray.add(array1name);
		itemArray.add(array2name);

		adapter = new EXAdapter(groupArray, itemArray, this);
		elv.setAdapter(adapter);
		// 实现只展开一个item
		elv.setOnGroupExpandListener(new OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// With only two groups, expanding one collapses the other, so at most one is open.
				if (groupPosition == 0) {
					elv.collapseGroup(1);
				} else if (groupPosition == 1) {
					elv.collapseGroup(0);
				}
			}
		});
		// 设置点击事件
		elv.setOnChildClickListener(new OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				if (groupPosition == 0) {
					Intent intent = new Intent(FWSDGLShenPiActivity.this,
							FWSDGLSPDetailActivity.class);
					// childPosition indexes straight into the tapped group's list, and the bean is
					// passed as a Serializable extra under the key "bean".
					intent.putExtra("bean", (Serializable) array1name.get(childPosition));
					startActivity(intent);
				} else if (groupPosition == 1) {
					Intent intent = new Intent(FWSDGLShenPiActivity.this,
							FWSDGLSPDetailActivity.class);
					intent.putExtra("bean", (Serializable) array2name.get(childPosition));
					startActivity(intent);
				}

				// Returning false reports the click as not handled to the list view after the
				// detail screen is started.
				return false;
			}
		});
	}

	/**
	 * 自定义适配器
	 */
	class EXAdapter extends BaseExpandableListAdapter {
		private List<String> groupArray;
		private List<List<Pioneers_Apply>> itemArray;
		private Context context;

		public EXAdapter(List<String> groupArray,
				List<List<Pioneers_Apply>> itemArray, Context context) {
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
		public Pioneers_Apply getChild(int groupPosition, int childPosition) {
			return itemArray.get(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are plain positions, consistent with hasStableIds returning false.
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

			// A new row is inflated on every call instead of reusing convertView.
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
			View view = View.inflate(context,
					R.layout.lv_item_peixunshenpi, null);
			ChildHolder vh = new ChildHolder(view);

			// The divider shows only on the last child of a group that is not the final group;
			// with two groups and four pending items, child 3 of group 0 gets it and the reviewed
			// group never does.
			if (groupPosition != groupArray.size() - 1
					&& childPosition == itemArray.get(groupPosition).size() - 1) {
				// 最后一个时显示分割线
				vh.tvDivider.setVisibility(View.VISIBLE);
			}

			Pioneers_Apply bean = itemArray.get(groupPosition).get(
					childPosition);
			// Roles "B" and "C" produce the same manager-application title; any other role,
			// including null, falls to the counselor-application title.
			if("B".equals(bean.getPa_Role())){
				vh.vh_title.setText(bean.getUR_Name() + "向你提交成为"
						+ bean.getPa_GroupName() + "少队工作管理员的申请");
			}
			else if("C".equals(bean.getPa_Role())){
				vh.vh_title.setText(bean.getUR_Name() + "向你提交成为"
						+ bean.getPa_GroupName() + "少队工作管理员的申请");
			}
			else{
				vh.vh_title.setText(bean.getUR_Name() + "向你提交成为"
						+ bean.getPa_GroupName() + "辅导员的申请");
			}
			// Status 2 shows 未审核, 1 shows 已通过, and every other value shows 未通过, matching the 0/1/2
			// codes listed on initData.
			if (bean.getPa_Status() == 2) {
				vh.vh_beizhu.setText("未审核");
			} else if (bean.getPa_Status() == 1) {
				vh.vh_beizhu.setText("已通过");
			} else{
				vh.vh_beizhu.setText("未通过");
			}
			return view;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * child的Holder
		 */
		class ChildHolder {
			private TextView vh_title;
			private TextView vh_beizhu;
			private View tvDivider;

			public ChildHolder(View view) {
				vh_title = (TextView) view
						.findViewById(R.id.tv_peixunshenpi_title_item);
				vh_beizhu = (TextView) view
						.findViewById(R.id.tv_peixunshenpi_beizhu_item);
				tvDivider = view.findViewById(R.id.item_peixunshenpi_divider);
			}
		}

		/**
		 * group的Holder
		 */
		class GroupHolder {
			private TextView tvGroup;

			public GroupHolder(View view) {
				tvGroup = (TextView) view.findViewById(R.id.tv_relate_group);
				tvGroup.setTextColor(Color.BLACK);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts dispatch of requests still pending once the screen is
		// destroyed.
		queue.stop();
	}
}
