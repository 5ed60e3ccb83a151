/*
 * Lists the current user's published training entries in an expandable list with four groups.
 * onCreate queues four POST requests with type "0" to "3", and then builds the groups around four
 * shared lists and sets the adapter. Each reply is parsed from JSON, its entries are spread over
 * those lists by their own tiType, and the adapter is notified. Tapping a row opens
 * FWPXxinxiDetailActivity with that entry under the extra "peixun", and opening one group
 * collapses the other three.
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
import com.dorsatro.tapp.bean.servicetraintable;
import com.dorsatro.tapp.util.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务->我发布的培训信息
 */
public class FWWofabudePeixunListActivity extends Activity {

	private View headview;
	private ExpandableListView elv;
	private RequestQueue queue;
	private List<String> groupArray;
	private List<List<servicetraintable>> itemArray;
	/**
	 * This holds the activity itself. The adapter inflates rows with it and the detail Intent is
	 * built from it.
	 */
	protected Context context;

	/**
	 * These are the backing lists for groups 0 to 3, shared by reference with itemArray. Nothing
	 * removes entries, so rows from all four replies accumulate.
	 */
	private List<servicetraintable> array1name = new ArrayList<servicetraintable>();
	private List<servicetraintable> array2name = new ArrayList<servicetraintable>();
	private List<servicetraintable> array3name = new ArrayList<servicetraintable>();
	private List<servicetraintable> array4name = new ArrayList<servicetraintable>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwwofabude_peixun_list);
		queue = Volley.newRequestQueue(this);
		// This must be assigned before initElvData and initListener run, because both pass it on.
		context = this;
		initheadView();
		initView();
		initData("0");
		initData("1");
		initData("2");
		// These calls only enqueue requests. Volley posts results to the main thread, so none can
		// run before onCreate returns, and the adapter exists by the time the first reply is
		// handled.
		initData("3");
		initElvData();
		initListener();

	}

	private void initListener() {
		elv.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent gotoActivity = new Intent(context,
						FWPXxinxiDetailActivity.class);
				// Each branch picks the list behind the tapped group, matching what the adapter
				// showed. The final else handles group 3 and any higher position.
				if (groupPosition == 0) {
					gotoActivity.putExtra("peixun",
							(Serializable) array1name.get(childPosition));
				} else if (groupPosition == 1) {
					gotoActivity.putExtra("peixun",
							(Serializable) array2name.get(childPosition));
				} else if (groupPosition == 2) {
					gotoActivity.putExtra("peixun",
							(Serializable) array3name.get(childPosition));
				} else {
					gotoActivity.putExtra("peixun",
							(Serializable) array4name.get(childPosition));
				}
				startActivity(gotoActivity);
				// Returning false only reports the click as not handled by this listener; the
				// detail screen has already been started.
				return false;
			}
		});
	}

	/**
	 * 初始化ed的数据
	 */
	private void initElvData() {
		groupArray = new ArrayList<String>();
		itemArray = new ArrayList<List<servicetraintable>>();
		groupArray.add("创业培训");
		groupArray.add("就业培训");
		groupArray.add("兴趣培训");
		groupArray.add("技能培训");
		// The same list instances are added, so appends made later by the reply handler appear
		// once notifyDataSetChanged runs.
		itemArray.add(array1name);
		itemArray.add(array2name);
		itemArray.add(array3name);
		itemArray.add(array4name);

		elv.setAdapter(new EXAdapter(groupArray, itemArray, context));

		// Expanding a group collapses the other three. For example, expanding group 2 collapses 1,
		// 0 and 3. Collapsing a group that is already collapsed changes nothing, so at most one
		// group is left open.
		elv.setOnGroupExpandListener(new OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				if (groupPosition == 0) {
					elv.collapseGroup(1);
					elv.collapseGroup(2);
					elv.collapseGroup(3);
				} else if (groupPosition == 1) {
					elv.collapseGroup(0);
					elv.collapseGroup(2);
					elv.collapseGroup(3);
				} else if (groupPosition == 2) {
					elv.collapseGroup(1);
					elv.collapseGroup(0);
					elv.collapseGroup(3);
				} else {
					elv.collapseGroup(0);
					elv.collapseGroup(1);
					elv.collapseGroup(2);
				}
			}
		});
	}

	private void initData(final String i) {
		String url = "http://203.0.113.10:8081/javaServser/service/servicetrainbyuserid";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "信息response=" + response);
						// An empty body, or exactly "0" or "999", is treated as no data, and the
						// lists stay as they are. Any other body is parsed as a JSON array of
						// servicetraintable, and then the adapter is cast to
						// BaseExpandableListAdapter to reach notifyDataSetChanged.
						if (!TextUtils.isEmpty(response)
								&& !"0".equals(response)
								&& !"999".equals(response)) {
							List<servicetraintable> jsonToList = JSON
									.parseArray(response,
											servicetraintable.class);
							// Entries are sorted by their own tiType, not by the type that was
							// requested. Values 0, 1 and 2 go to the first three groups, and any
							// other value, such as 3 or 7, falls into array4name, so no parsed
							// entry is dropped.
							for (servicetraintable recruitposttable : jsonToList) {
								if (0 == recruitposttable.getTiType()) {
									array1name.add(recruitposttable);
								} else if (1 == recruitposttable.getTiType()) {
									array2name.add(recruitposttable);
								} else if (2 == recruitposttable.getTiType()) {
									array3name.add(recruitposttable);
								} else {
									array4name.add(recruitposttable);
								}
							}
							((BaseExpandableListAdapter) elv
									.getExpandableListAdapter())
									.notifyDataSetChanged();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Errors are only logged, and the lists and view stay unchanged.
						Log.i("TAG", "信息error=" + error.getMessage());
					}
				}) {

			// Volley calls this when it builds the form body. The type is already a string such as
			// "3". userid needs CommonEntity.user to be set before this screen is opened.
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("type", i);
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "兼职信息params=" + params);
				return params;
			}

		};
		queue.add(request);
	}

	private void initView() {
		elv = (ExpandableListView) findViewById(R.id.elv_fuwu_wofabudepeixunlist);
	}

	/**
	 * Sets up the shared header. The left icon finishes the activity, the title is set, and the
	 * search icon and confirm text are hidden with INVISIBLE, so their space stays in the layout.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fuwu_wofabudepeixunlist_headview);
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
		tv_title.setText("我发布的培训信息");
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
	 * The adapter reads group titles and child lists by the same index. getChildrenCount and
	 * getChild use itemArray.get(groupPosition), so the two lists must have matching lengths.
	 */
	class EXAdapter extends BaseExpandableListAdapter {

		private List<String> groupArray;
		private List<List<servicetraintable>> itemArray;
		private Context context;

		public EXAdapter(List<String> groupArray,
				List<List<servicetraintable>> itemArray, Context context) {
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
		public servicetraintable getChild(int groupPosition, int childPosition) {
			return itemArray.get(groupPosition).get(childPosition);
		}

		/**
		 * Positions serve as ids, and hasStableIds returns false, so ids are not kept across data
		 * changes.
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
			// A new row is inflated on every call and convertView is never reused.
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
			View inflate = View.inflate(context, R.layout.lv_item_fuwuzixun,
					null);
			ChildHolder vh = new ChildHolder(inflate);
			// The divider is shown under the last row of every group except the final one. With
			// four groups, the last rows of groups 0, 1 and 2 get it, and the last row of group 3
			// does not.
			if (groupPosition != groupArray.size() - 1
					&& childPosition == itemArray.get(groupPosition).size() - 1) {
				vh.tvDivider.setVisibility(View.VISIBLE);
			}
			servicetraintable recruitposttable = itemArray.get(groupPosition)
					.get(childPosition);
			vh.tvTitle.setText(recruitposttable.getTiTitle());
			// A colon is appended to the getTiNumberNow value, so 12 is shown as 12:.
			vh.tvJubanzuzhi.setText(recruitposttable.getTiNumberNow() + ":");
			vh.tvBegintime.setText(recruitposttable.getTiStartDate());
			// The photo value and the avatar view are passed to ImageLoader.
			ImageLoader.loadImage(recruitposttable.getTiPhoto(), vh.ivavatar);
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
			private TextView tvTitle;
			private TextView tvJubanzuzhi;
			private TextView tvBegintime;
			private ImageView ivavatar;
			private View tvDivider;

			public ChildHolder(View view) {
				tvTitle = (TextView) view
						.findViewById(R.id.tv_item_fuwu_zuzhi_title);
				tvJubanzuzhi = (TextView) view
						.findViewById(R.id.tv_item_fuwu_zuzhi_jubanzuzhi);
				tvBegintime = (TextView) view
						.findViewById(R.id.tv_item_fuwu_zuzhi_begintime);
				ivavatar = (ImageView) view
						.findViewById(R.id.iv_item_fuwu_zuzhi_avatar);
				tvDivider = view
						.findViewById(R.id.item_fuwu_zuzhi_divider);
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers, so requests still waiting are not processed
		// once the screen is destroyed.
		queue.stop();
	}
}
