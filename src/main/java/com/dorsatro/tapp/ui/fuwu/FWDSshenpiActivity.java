/*
 * Shows e-commerce ad approval requests in a two-group expandable list, pending and handled, and
 * opens a detail screen for a tapped entry. Each onResume posts requests through the Volley queue.
 * Each reply is split on semicolons into records, and each record on commas into a bean. Beans are
 * sorted into array1name or array2name by status. Those two lists are the same objects the adapter
 * holds through itemArray, so refilling them and calling notifyDataSetChanged redraws the list
 * without building a new adapter.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.DSSPshenpiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:电商广告的审批
 */
public class FWDSshenpiActivity extends Activity {
	private ExpandableListView elv;
	private View headview;
	protected Context context;
	private RequestQueue queue;
	private EXAdapter adapter;
	private List<String> groupArray;
	private List<List<DSSPshenpiBean>> itemArray;
	/**
	 * Beans whose status is "1", shown under the first group and read by position in the child
	 * click handler, so their order matches what the adapter draws.
	 */
	private List<DSSPshenpiBean> array1name = new ArrayList<DSSPshenpiBean>();
	/**
	 * Beans with any other status, shown under the second group.
	 */
	private List<DSSPshenpiBean> array2name = new ArrayList<DSSPshenpiBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwdsshenpi);
		context = this;
		queue = Volley.newRequestQueue(this);

		initheadView(); // 顶部
		// Must run before initElvData and initListener, since both use elv.
		initView();
		initElvData();
		initListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		array1name.clear();
		initData("0");
		initData("1");
		// The requests complete later, so this redraw shows the lists as they stand now;
		// onResponse redraws again once a reply has been parsed.
		adapter.notifyDataSetChanged();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fuwu_dssp_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FWDSshenpiActivity.this.finish();
			}
		});

		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		tvTitle.setText("电商广告审批");

		ImageView tvSearch = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		// INVISIBLE rather than GONE, so the icon still takes its space in the header.
		tvSearch.setVisibility(View.INVISIBLE);
		tvSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initListener() {
		elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent intent = new Intent(context, FWDSSPdetailActivity.class);
				
				// Group 0 reads from array1name and group 1 from array2name, matching the order
				// itemArray was filled in initElvData; isclose tells the detail screen which group
				// was tapped.
				if (groupPosition == 0) {
					intent.putExtra("bean", array1name.get(childPosition));
					intent.putExtra("isclose", "0");
				}else if (groupPosition == 1) {
					intent.putExtra("bean", array2name.get(childPosition));
					intent.putExtra("isclose", "1");
				}
				
				startActivity(intent);
				// False reports the click as not consumed.
				return false;
			}
		});
	}

	private void initData(String s) { // 查询现有的电商广告
		String url = "http://203.0.113.10:8081/javaServser/service/queryaudituserprojectdct";
		// Method 1 is Volley's POST; no body or parameters are added, and the reply arrives as a
		// plain string on the main thread.
		StringRequest request = new StringRequest(1, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "电商广告审批response=" + response);
						// A "999" reply shows a toast asking the user to log in again and leaves
						// the lists unchanged.
						if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请重新登录",
									Toast.LENGTH_SHORT).show();
						} else {
							// Both lists are cleared before refilling, so a reply replaces the
							// shown data instead of appending to it.
							array1name.clear();
							array2name.clear();
							// For example "7,n1,3,p1,1;8,n2,4,p2,0" gives two records: the first
							// lands in the pending list, the second in the handled list.
							String[] res = response.split(";");
							for (int i = 0; i < res.length; i++) {
									FWDSshenpiActivity.this.initTest(res[i]);
							}
							adapter.notifyDataSetChanged();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "电商广告审批error=" + error.getMessage());

					}
				});
		queue.add(request);
	}

	/**
	 * Fields map in order to applyid, applyname, peixunid, peixunname and status. A record without
	 * exactly five fields, such as an empty trailing piece after a final semicolon, is dropped
	 * silently. Status "1" goes to the pending list and any other value to the handled list.
	 */
	public void initTest(String res) {
		String[] re = res.split(",");

		if (re.length==5) {
			DSSPshenpiBean bean = new DSSPshenpiBean();
			
			bean.setApplyid(re[0]);
			bean.setApplyname(re[1]);
			bean.setPeixunid(re[2]);
			bean.setPeixunname(re[3]);
			bean.setStatus(re[4]);
			
			if ("1".equals(re[4])) { // 未审核
				array1name.add(bean);
			} else {
				array2name.add(bean);
			}
		}
	}

	private void initElvData() {
		groupArray = new ArrayList<String>();
		itemArray = new ArrayList<List<DSSPshenpiBean>>();
		groupArray.add("未审批");
		groupArray.add("已审批");

		// The adapter keeps references to these two list objects, so they are only cleared and
		// refilled, never replaced.
		itemArray.add(array1name);
		itemArray.add(array2name);

		adapter = new EXAdapter(groupArray, itemArray, context);
		elv.setAdapter(adapter);

		// Expanding the first group collapses the second and the other way round, so only one
		// group is open at a time.
		elv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				if (groupPosition == 0) {
					elv.collapseGroup(1);
					elv.collapseGroup(2);
				} else if (groupPosition == 1) {
					elv.collapseGroup(0);
					elv.collapseGroup(2);
				}
			}
		});
	}

	private void initView() {
		elv = (ExpandableListView) findViewById(R.id.elv_fuwu_dssp_list);
	}

	class EXAdapter extends BaseExpandableListAdapter {
		private List<String> groupArray;
		private List<List<DSSPshenpiBean>> itemArray;
		private Context context;

		public EXAdapter(List<String> groupArray,
				List<List<DSSPshenpiBean>> itemArray, Context context) {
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
		public DSSPshenpiBean getChild(int groupPosition, int childPosition) {
			return itemArray.get(groupPosition).get(childPosition);
		}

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
			// Ids are plain positions, which change whenever the lists are refilled.
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// A fresh view is inflated on every call, ignoring convertView, so a new holder is
			// built each time.
			convertView = View.inflate(context, R.layout.item_lte_relate_group,
					null);
			convertView.setBackgroundColor(Color.WHITE);
			GroupHolder vh = new GroupHolder(convertView);
			vh.tvGroup.setText(groupArray.get(groupPosition));
			return convertView;
		}

		class GroupHolder {
			private TextView tvGroup;

			public GroupHolder(View view) {
				tvGroup = (TextView) view.findViewById(R.id.tv_relate_group);
				tvGroup.setTextColor(Color.BLACK);
			}
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			convertView = View.inflate(context,
					R.layout.lv_item_peixunshenpi, null);
			ChildHolder vh = new ChildHolder(convertView);
			// The divider is shown only under the last child of every group except the last; with
			// two groups, only the final pending item gets it.
			if ((groupPosition != groupArray.size() - 1)
					&& (childPosition == itemArray.get(groupPosition).size() - 1)) {
				vh.tvDivider.setVisibility(View.VISIBLE);
			}
			DSSPshenpiBean bean = itemArray.get(groupPosition)
					.get(childPosition);
			vh.vh_title.setText(bean.getApplyname()+"向你提交发布"+bean.getPeixunname()+"的申请");
			// Status "1" reads as not yet reviewed, "0" as approved, and any other value as
			// rejected.
			if("1".equals(bean.getStatus())){
				vh.vh_beizhu.setText("未审核");
			}else{
				if("0".equals(bean.getStatus())){
					vh.vh_beizhu.setText("已通过");
				}else{
					vh.vh_beizhu.setText("未通过");
				}
			}
			return convertView;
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
				tvDivider = view.findViewById(R.id.item_peixunshenpi_divider);
			}
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers when the screen goes away.
		queue.stop();
	}
}
