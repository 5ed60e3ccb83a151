/*
 * Lets the user pick an organization below a parent, shown as three fixed groups in an expandable
 * list whose rows come from three POST requests to one endpoint that differ only in their type
 * parameter. onCreate reads the parent id and name from the intent, queues the requests and binds
 * an adapter to the shared name lists, which later responses fill. A second-group row drills down
 * by pushing this page onto DataTool.idlist and namelist, and the up button pops that stack.
 * Confirming stores the choice in DataTool, and onDestroy then broadcasts it.
 */
package com.dorsatro.tapp.ui.gongzuo;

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
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GongZuoZuZhiActivity3 extends Activity {
	private RequestQueue queue;
	private View headview;
	private ExpandableListView elv;
	private List<String> groupArray;
	private List<List<String>> itemArray;
	private EXAdapter adapter;
	private ImageView ivUp;
	private TextView tvDQ, tvName, tvOK;
	private Intent intent;
	private WaitDialog dialog;
	/**
	 * Current selection: it starts as the parent taken from the intent, and a row click in the
	 * second or third group replaces it, so confirming without a click submits the parent itself.
	 */
	private String DQstrname = "";
	private String DQstrid = "";
	/**
	 * Only a third-group click assigns this.
	 */
	private String DQstrbm = "";
	/**
	 * Id and name lists come in pairs, one pair per group, and index i of an id list matches index
	 * i of its name list because initTest1 to initTest3 append both together or neither; the name
	 * lists are the very objects the adapter displays.
	 */
	private List<String> array1id = new ArrayList<String>();
	private List<String> array1name = new ArrayList<String>();
	private List<String> array2id = new ArrayList<String>();
	private List<String> array2name = new ArrayList<String>();
	private List<String> array3id = new ArrayList<String>();
	private List<String> array3name = new ArrayList<String>();
	/**
	 * Set only by the confirm button; onDestroy reads it to decide whether to broadcast.
	 */
	private boolean istvOKClick;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gong_zuo_zu_zhi_activity3);
		queue = Volley.newRequestQueue(this);
		intent = getIntent();
		DQstrname = intent.getStringExtra("DQstrname");
		// The id arrives under the "DQstrbm" key, the same key this class uses when it launches
		// GongZuoZuZhiActivity.
		DQstrid = intent.getStringExtra("DQstrbm");
		dialog = new WaitDialog(this);
		dialog.show();
		// The three requests are only queued here, so their lists are still empty when the adapter
		// is built; rows appear as the responses fill the same list objects the adapter holds and
		// notify it.
		initData1();
		initData2();
		initData3();
		initheadView();
		iniView();
		initData();
		dialog.dismiss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers, so no request still waiting is sent or
		// delivered after the activity is gone.
		queue.stop();
		// Leaving by the back arrow, the up button or a drill-down leaves the flag false, so only
		// the confirm path publishes the choice.
		if (istvOKClick) {
			skipToMainGongZuoWangFragment2();
			refreshGongZuoWangFragment2();
			istvOKClick = false;
		}

	}

	// 发送广播
	private void skipToMainGongZuoWangFragment2() {
		// The shared fields are written before sendBroadcast so that receivers of this action can
		// read the chosen id and name from DataTool.
		Intent intent = new Intent("com.skipToMainGongZuoWangFragment2Action");
		CommonEntity.user.setGongzuo("001");
		DataTool.gongzuoid = DQstrid;
		DataTool.gongzuoname = DQstrname;
		Toast.makeText(this, DataTool.gongzuoname + "", Toast.LENGTH_SHORT)
				.show();
		DataTool.gongzuotype = "1";
		sendBroadcast(intent);
	}

	public void refreshGongZuoWangFragment2() {
		// Sent in onDestroy right after the skip broadcast, as a separate action.
		Intent intent = new Intent("com.refreshMainGongZuoWangFragment2Action");
		sendBroadcast(intent);
	}

	/**
	 * Type "-1" fills array2id and array2name, which back the second group.
	 */
	private void initData2() {
		String url = "http://203.0.113.10:8081/javaServser//work/queryGroupIdAndName";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "上级组织response=" + response);
						// Response format is "id,name" entries joined by ';'. For example
						// "12,A;13,B" gives ids [12, 13] and names [A, B]. An empty response is
						// rejected by the isEmpty check even though split returns one empty
						// element.
						String[] res = response.split(";");
						if (!TextUtils.isEmpty(response) && !"999".equals(response) && res.length > 0) {
							for (int i = 0; i < res.length; i++) {
								initTest2(res[i]);
							}
							// Required because the adapter already holds array2name by reference
							// and does not know it grew.
							adapter.notifyDataSetChanged();
						} else if ("999".equals(response)) {
							Toast.makeText(GongZuoZuZhiActivity3.this,
									"网络异常，请重新登录", Toast.LENGTH_LONG).show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "上级组织error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// Volley calls getParams when it sends the request, so DQstrid is read at that
				// moment rather than when the request is built.
				Map<String, String> params = new HashMap<String, String>();
				params.put("parentid", DQstrid);
				params.put("type", "-1");
				Log.i("TAG", "团员params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initTest2(String string) {
		// Entries that do not split into exactly two fields are dropped. For example "12,A" is
		// kept, while "12" or "12,A,x" add nothing, which keeps the id and name lists the same
		// length.
		String[] re = string.split(",");
		if (re.length == 2) {
			array2id.add(re[0]);
			array2name.add(re[1]);
		}
	}

	/**
	 * Type "-2" fills array1id and array1name for the first group; parsing and error handling
	 * match initData2.
	 */
	private void initData1() {
		String url = "http://203.0.113.10:8081/javaServser//work/queryGroupIdAndName";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "上级组织response=" + response);
						String[] res = response.split(";");
						if (!TextUtils.isEmpty(response) && !"999".equals(response) && res.length > 0) {
							for (int i = 0; i < res.length; i++) {
								initTest1(res[i]);
							}
							adapter.notifyDataSetChanged();
						} else if ("999".equals(response)) {
							Toast.makeText(GongZuoZuZhiActivity3.this,
									"网络异常，请重新登录", Toast.LENGTH_LONG).show();
						}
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
				params.put("parentid", DQstrid);
				params.put("type", "-2");
				Log.i("TAG", "团员params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initTest1(String string) {
		String[] re = string.split(",");
		if (re.length == 2) {
			array1id.add(re[0]);
			array1name.add(re[1]);
		}
	}

	/**
	 * Type "-3" fills array3id and array3name for the third group, with the same parsing as
	 * initData2.
	 */
	private void initData3() {
		String url = "http://203.0.113.10:8081/javaServser//work/queryGroupIdAndName";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "上级组织response=" + response);
						String[] res = response.split(";");
						if (!TextUtils.isEmpty(response) && !"999".equals(response) && res.length > 0) {
							for (int i = 0; i < res.length; i++) {
								initTest3(res[i]);
							}
							adapter.notifyDataSetChanged();
						} else if ("999".equals(response)) {
							Toast.makeText(GongZuoZuZhiActivity3.this,
									"网络异常，请重新登录", Toast.LENGTH_LONG).show();
						}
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
				params.put("parentid", DQstrid);
				params.put("type", "-3");
				Log.i("TAG", "团员params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initTest3(String string) {
		String[] re = string.split(",");
		if (re.length == 2) {
			array3id.add(re[0]);
			array3name.add(re[1]);
		}
	}

	private void initData() {
		// The group order must match the order of the name lists added below and the groupPosition
		// branches in the click listener.
		groupArray = new ArrayList<String>();
		itemArray = new ArrayList<List<String>>();
		groupArray.add("内设部门");
		groupArray.add("基层组织");
		groupArray.add("其他组织");
		itemArray.add(array1name);
		itemArray.add(array2name);
		itemArray.add(array3name);
		// Must run before any response arrives, since every listener calls
		// adapter.notifyDataSetChanged().
		adapter = new EXAdapter(groupArray, itemArray,
				GongZuoZuZhiActivity3.this);
		elv.setAdapter(adapter);
		// Keeps at most one group open, because expanding any group collapses the other two.
		elv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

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
		elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Rows of the first group have no click action.
				if (groupPosition == 0) {
				} else if (groupPosition == 1) {
					// A child position indexes both parallel lists of the second group.
					DQstrid = array2id.get(childPosition);
					DQstrname = array2name.get(childPosition);
					// 添加进父页面文件夹列表
					DataTool.idlist.add(intent.getStringExtra("DQstrbm"));
					DataTool.namelist.add(intent.getStringExtra("DQstrname"));
					Intent intent2 = new Intent(GongZuoZuZhiActivity3.this,
							GongZuoZuZhiActivity.class);
					intent2.putExtra("DQstrbm", DQstrid);
					intent2.putExtra("DQstrname", DQstrname);
					startActivity(intent2);
					// finish() runs without the confirm flag set, so onDestroy sends no broadcast
					// on this path.
					finish();
				} else {
					DQstrid = array3id.get(childPosition);
					// The stored name joins the page title from tvName, a full-width colon and the
					// row name, for example "P：C".
					DQstrname = tvName.getText() + "："
							+ array3name.get(childPosition);
					DQstrbm = CommonEntity.user.getGroupid();
					// The list's tag holds the last highlighted row, so it is reset to white
					// before the new row is coloured and only one row stays highlighted.
					if (parent.getTag() != null) {
						((View) parent.getTag()).setBackgroundColor(Color.WHITE);
					}
					parent.setTag(v);
					v.setBackgroundColor(getResources().getColor(
							R.color.lightblue));
				}
				// Returning false leaves the click unconsumed by this listener.
				return false;
			}
		});
	}

	private void iniView() {
		elv = (ExpandableListView) findViewById(R.id.elv_gongzuozuzhi3);
		ivUp = (ImageView) findViewById(R.id.iv_gongzuozuzhi3_up);
		tvName = (TextView) findViewById(R.id.tv_gongzuozuzhi3_name);
		tvOK = (TextView) findViewById(R.id.tv_gongzuozuzhi3_ok);
		tvDQ = (TextView) findViewById(R.id.tv_gongzuozuzhi3_dangqianzuzhi);
		tvName.setText(DQstrname);
		tvOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Because DQstrid starts with the intent value, the toast only shows when that
				// value was empty.
				if (DQstrid.length() == 0) {
					Toast.makeText(GongZuoZuZhiActivity3.this, "请选择要查看部门或组织",
							Toast.LENGTH_SHORT).show();
				} else {
					DataTool.groupid = DQstrid;
					DataTool.groupname = DQstrname;
					// The broadcast is sent in onDestroy after finish(), not here.
					istvOKClick = true;
					finish();
				}
			}
		});

		ivUp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 如果文件夹是4，则回到顶层
				if (DataTool.idlist.get(DataTool.idlist.size() - 1).equals("4")) {
					startActivity(new Intent(GongZuoZuZhiActivity3.this,
							GongZuoZuZhiActivity.class));
					DataTool.idlist.remove(DataTool.idlist.size() - 1);
					DataTool.namelist.remove(DataTool.namelist.size() - 1);
					finish();
				} else {
					// 如果不是，返回父文件夹
					Intent intent2 = new Intent(GongZuoZuZhiActivity3.this,
							GongZuoZuZhiActivity.class);
					intent2.putExtra("DQstrbm",
							DataTool.idlist.get(DataTool.idlist.size() - 1));
					intent2.putExtra("DQstrname",
							DataTool.namelist
									.get(DataTool.namelist.size() - 1));
					DataTool.idlist.remove(DataTool.idlist.size() - 1);
					DataTool.namelist.remove(DataTool.namelist.size() - 1);
					startActivity(intent2);
					finish();
				}
			}
		});
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_gongzuozuzhi3_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("选择组织");
		TextView TvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		TvRight.setText("新建");
		TvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only roles "0" and "1" may open the create screen, which receives the current id
				// and "s" set to "1".
				if (CommonEntity.user.getRole().equals("0")
						|| CommonEntity.user.getRole().equals("1")) {
					Intent intent = new Intent(GongZuoZuZhiActivity3.this,
							GZChuangJianZZActivity.class);
					intent.putExtra("DQstrid", DQstrid);
					intent.putExtra("s", "1");
					startActivity(intent);
				} else {
					Toast.makeText(getApplicationContext(), "没有权限",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	/**
	 * Reads the group and child lists by reference, so counts change as responses append rows, and
	 * every read after that depends on notifyDataSetChanged having been called.
	 */
	class EXAdapter extends BaseExpandableListAdapter {
		private List<String> groupArray;
		private List<List<String>> itemArray;
		private Context context;

		public EXAdapter(List<String> groupArray, List<List<String>> itemArray,
				Context context) {
			this.groupArray = groupArray;
			this.itemArray = itemArray;
			this.context = context;
		}

		@Override
		public int getGroupCount() {
			return this.groupArray.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Returns 0 for a group until its request response is parsed.
			return this.itemArray.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return this.groupArray.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return this.itemArray.get(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are bare positions, which is consistent with hasStableIds returning false.
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// A new row is inflated on every call; convertView is not used.
			View view = View.inflate(context, R.layout.item_lte_relate_group,
					null);
			GroupHolder holder = new GroupHolder(view);
			holder.tvGroup.setText(groupArray.get(groupPosition));
			return view;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			View view = View.inflate(context, R.layout.item_lte_relate_child,
					null);
			ChildHolder holder = new ChildHolder(view);
			// The divider shows under the last child of every group except the last group. For
			// example, with three groups and two children in group 0, child 1 of group 0 gets one,
			// while group 2 never does.
			if (groupPosition != groupArray.size() - 1
					&& childPosition == itemArray.get(groupPosition).size() - 1) {
				holder.tvDivider.setVisibility(View.VISIBLE);
			}
			holder.tvItem.setText(itemArray.get(groupPosition)
					.get(childPosition));
			return view;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		class ChildHolder {
			private TextView tvItem;
			private View tvDivider;

			public ChildHolder(View view) {
				tvItem = (TextView) view.findViewById(R.id.tv_relate_item);
				tvDivider = view.findViewById(R.id.item_divider);
			}
		}

		class GroupHolder {
			private TextView tvGroup;

			public GroupHolder(View view) {
				tvGroup = (TextView) view.findViewById(R.id.tv_relate_group);
			}
		}
	}
}
