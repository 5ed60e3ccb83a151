/*
 * Lets the user browse organizations one level at a time and pick one. onCreate reads the current
 * level's name and id from the intent and fires three POSTs to one endpoint, with parentid set to
 * that id and type set to -2, -1 and -3. It then builds a three-group expandable list whose child
 * lists are the name lists those replies fill. A child in group 0 or 2 is selected in place, a
 * child in group 1 opens GongZuoZuZhiActivity3 one level down, and the up arrow walks back using
 * the id and name stacks in DataTool. Confirming stores the choice in DataTool, and onDestroy then
 * broadcasts so the main screen switches and refreshes.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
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

/**
 * 选择组织
 */
public class GongZuoZuZhiActivity extends Activity {

	private ExpandableListView elv;
	private List<String> groupArray;
	private List<List<String>> itemArray;

	// 部门选择
	private ImageView ivUp;
	/**
	 * tvName shows the current level's name; it is also the prefix of DQstrname when a child in
	 * group 0 or 2 is picked.
	 */
	private TextView tvName, tvOK, tvDQ;

	// 当前最上层组织
	private String DQstrname = "";
	// 当前最上层组织的ID
	private String DQstrid = "";
	// 当前最上层组织的部门ID，没有为空
	private String DQstrbm = "";
	private Intent intent;
	// 网络请求
	private RequestQueue queue;

	// 网络请求相关传出参数
	private List<String> array1id = new ArrayList<String>();
	/**
	 * Each id and name pair of lists stays aligned because initTestN adds to both or to neither.
	 * array1 comes from type -2 and feeds group 0, array2 from type -1 feeds group 1, and array3
	 * from type -3 feeds group 2.
	 */
	private List<String> array1name = new ArrayList<String>();
	private List<String> array2id = new ArrayList<String>();
	private List<String> array2name = new ArrayList<String>();
	private List<String> array3id = new ArrayList<String>();
	private List<String> array3name = new ArrayList<String>();

	// title
	private View headview;
	// 弹窗
	private WaitDialog dialog;
	/**
	 * Created in initData; all three reply handlers call notifyDataSetChanged on it.
	 */
	private EXAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gong_zuo_zu_zhi);

		queue = Volley.newRequestQueue(GongZuoZuZhiActivity.this);

		intent = getIntent();
		DQstrname = intent.getStringExtra("DQstrname");
		// The incoming level's id arrives under the "DQstrbm" key, which is also the key the group
		// 1 click and the up arrow write when they launch GongZuoZuZhiActivity3.
		DQstrid = intent.getStringExtra("DQstrbm");

		dialog = new WaitDialog(GongZuoZuZhiActivity.this);
		dialog.show();
		// These calls only queue the requests. Replies come on the main thread after onCreate
		// returns, and by then initData below has created the adapter the handlers notify.
		initData1();
		initData2();
		initData3();

		initheadView();
		iniView();
        initData();
		dialog.dismiss();
	}

	private void initData2() {
		// 基层组织
		String url = "http://203.0.113.1:8081/javaServser//work/queryGroupIdAndName";
		StringRequest myReq = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "上级组织response=" + response);
						// The reply is a list of "id,name" entries joined by ";". For "12,A;13,B",
						// array2id gets 12 and 13 and array2name gets A and B. An empty reply or
						// "999" adds nothing, and "999" also shows a toast.
						String[] res = response.split(";");
						if (TextUtils.isEmpty(response) || "999".equals(response) || res.length <= 0) {
							if ("999".equals(response)) {
								Toast.makeText(GongZuoZuZhiActivity.this,
										"网络异常，请重新登录", Toast.LENGTH_LONG).show();
							}
						} else {
							for (int i = 0; i < res.length; i++) {
								initTest2(res[i]);
							}
							// array2name is the same list object the adapter holds for group 1, so
							// this redraws it with the new rows.
							adapter.notifyDataSetChanged();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "上级组织error=" + error.getMessage());
						Toast.makeText(GongZuoZuZhiActivity.this,
								"error++" + error, Toast.LENGTH_LONG).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("parentid", DQstrid);
				params.put("type", "-1");
				Log.i("TAG", "团员params=" + params);
				return params;
			}
		};
		queue.add(myReq);
	}

	private void initTest2(String string) {
		// Entries such as "12" or "12,A,B" are dropped, which keeps the id and name lists the same
		// length.
		String re[] = string.split(",");
		if (re.length == 2) {
			array2id.add(re[0]);
			array2name.add(re[1]);
		}
	}

	private void initData1() {
		// 内设部门
		String url = "http://203.0.113.1:8081/javaServser//work/queryGroupIdAndName";
		StringRequest myReq = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "上级组织response=" + response);
						String[] res = response.split(";");
						// Parsed the same way as in initData2, but the rows go to array1id and
						// array1name for group 0.
						if (TextUtils.isEmpty(response) || "999".equals(response) || res.length <= 0) {
							if ("999".equals(response)) {
								Toast.makeText(GongZuoZuZhiActivity.this,
										"网络异常，请重新登录", Toast.LENGTH_LONG).show();
							}
						} else {
							for (int i = 0; i < res.length; i++) {
								initTest1(res[i]);
							}
							adapter.notifyDataSetChanged();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "上级组织error=" + error.getMessage());
						Toast.makeText(GongZuoZuZhiActivity.this,
								"error++" + error, Toast.LENGTH_LONG).show();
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
		queue.add(myReq);

	}

	private void initTest1(String string) {
		String re[] = string.split(",");
		if (re.length == 2) {
			array1id.add(re[0]);
			array1name.add(re[1]);
		}
	}

	private void initData3() {
		// 其他组织
		String url = "http://203.0.113.1:8081/javaServser//work/queryGroupIdAndName";
		StringRequest myReq = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "上级组织response=" + response);
						String[] res = response.split(";");
						if (TextUtils.isEmpty(response) || "999".equals(response) || res.length <= 0) {
							if ("999".equals(response)) {
								Toast.makeText(GongZuoZuZhiActivity.this,
										"网络异常，请重新登录", Toast.LENGTH_LONG).show();
							}
						} else {
							for (int i = 0; i < res.length; i++) {
								initTest3(res[i]);
							}
							adapter.notifyDataSetChanged();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A failure here is only logged; the other two requests also show a toast.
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
		queue.add(myReq);
	}

	private void initTest3(String string) {
		String re[] = string.split(",");
		if (re.length == 2) {
			array3id.add(re[0]);
			array3name.add(re[1]);
		}
	}

	private void initData() {
		// There are always three groups. Each child list is the live list the requests append to,
		// so rows appear as the replies arrive.
		groupArray = new ArrayList<String>();
		itemArray = new ArrayList<List<String>>();

		groupArray.add("内设部门");
		groupArray.add("基层组织");
		groupArray.add("其他组织");
		itemArray.add(array1name);
		itemArray.add(array2name);
		itemArray.add(array3name);

		adapter = new EXAdapter(groupArray, itemArray,
				GongZuoZuZhiActivity.this);
		elv.setAdapter(adapter);
		elv.setOnGroupExpandListener(new OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// Expanding any group collapses the other two, so at most one stays open.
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

		elv.setOnChildClickListener(new OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// In groups 0 and 2, the child's id becomes DQstrid and DQstrname becomes the
				// current name plus "：" plus the child name. The highlighted row is kept in the
				// list's tag so the previous one can be reset to white.
				if (groupPosition == 0) {
					DQstrid = array1id.get(childPosition);
					DQstrname = tvName.getText() + "："
							+ array1name.get(childPosition);
					DQstrbm = CommonEntity.user.getGroupid();
					if (parent.getTag() != null) {
						((View) parent.getTag())
								.setBackgroundColor(Color.WHITE);
					}
					parent.setTag(v);
					v.setBackgroundColor(getResources().getColor(
							R.color.lightblue));

				} else if (groupPosition == 1) {
					// 点击列表跳转到下一个Activity
					DQstrid = array2id.get(childPosition);
					DQstrname = array2name.get(childPosition);
					// Before moving down, this screen's own incoming extras, not the child's, are
					// pushed onto the DataTool stacks so the up arrow can return here. This
					// activity then finishes, so the stacks carry the path.
					DataTool.idlist.add(intent.getStringExtra("DQstrbm"));
					DataTool.namelist.add(intent.getStringExtra("DQstrname"));
					Intent intent1=new Intent(GongZuoZuZhiActivity.this, GongZuoZuZhiActivity3.class);
					intent1.putExtra("DQstrbm", DQstrid);
					intent1.putExtra("DQstrname",DQstrname);
					startActivity(intent1);
					finish();
				} else {
					DQstrid = array3id.get(childPosition);
					DQstrname = tvName.getText() + "："
							+ array3name.get(childPosition);
					DQstrbm = CommonEntity.user.getGroupid();
					if (parent.getTag() != null) {
						((View) parent.getTag())
								.setBackgroundColor(Color.WHITE);
					}
					parent.setTag(v);
					v.setBackgroundColor(getResources().getColor(
							R.color.lightblue));
				}
				// Returning false leaves the click unconsumed, so the list's default child-click
				// handling still runs.
				return false;
			}
		});

	}

	private void iniView() {
		elv = (ExpandableListView) findViewById(R.id.elv_gongzuozuzhi);
		ivUp = (ImageView) findViewById(R.id.iv_gongzuozuzhi_up);
        ivUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
				// An empty stack opens GongZuoZuZhiActivity2 without popping. A top id of "4" also
				// opens GongZuoZuZhiActivity2 but pops one entry. Otherwise GongZuoZuZhiActivity3
				// reopens at the top entry and that entry is popped; for example, idlist [7, 9]
				// sends 9 and leaves [7].
				if (DataTool.idlist.size() == 0) {
					startActivity(new Intent(GongZuoZuZhiActivity.this,
							GongZuoZuZhiActivity2.class));
					finish();
				} else if (DataTool.idlist.get(DataTool.idlist.size() - 1)
						.equals("4")) {
					startActivity(new Intent(GongZuoZuZhiActivity.this,
							GongZuoZuZhiActivity2.class));
					DataTool.idlist.remove(DataTool.idlist.size() - 1);
					DataTool.namelist.remove(DataTool.namelist.size() - 1);
					finish();

				} else {
                    Intent intent = new Intent(GongZuoZuZhiActivity.this,
                            GongZuoZuZhiActivity3.class);
					intent.putExtra("DQstrbm",
							DataTool.idlist.get(DataTool.idlist.size() - 1));
					intent.putExtra("DQstrname", DataTool.namelist
							.get(DataTool.namelist.size() - 1));
					DataTool.idlist.remove(DataTool.idlist.size() - 1);
					DataTool.namelist.remove(DataTool.namelist.size() - 1);
                    startActivity(intent);
                    finish();
                }
            }
        });
		tvName = (TextView) findViewById(R.id.tv_gongzuozuzhi_name);
		tvOK = (TextView) findViewById(R.id.tv_gongzuozuzhi_ok);
		tvDQ = (TextView) findViewById(R.id.tv_gongzuozuzhi_dangqianzuzhi);
		tvName.setText(DQstrname);
		tvOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// DQstrid starts as the incoming level's id, so confirming without picking a child
				// chooses the current level itself; the toast shows only when that id is empty.
				if (DQstrid.length() == 0) {
					Toast.makeText(GongZuoZuZhiActivity.this, "请选择要查看部门或组织", Toast.LENGTH_SHORT)
							.show();
				} else {
					DataTool.groupid = DQstrid;
					DataTool.groupname = DQstrname;
					// The flag defers the broadcasts to onDestroy, which runs after finish.
					istvOKClick = true;
					finish();
				}
			}
		});
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_gongzuozuzhi_headview);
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
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// Opens GZChuangJianZZActivity with the current DQstrid and "s" set to "1". This screen
		// stays open underneath.
		tvRight.setText("新建");
		tvRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
                Intent intent = new Intent(GongZuoZuZhiActivity.this,
                        GZChuangJianZZActivity.class);
                intent.putExtra("DQstrid", DQstrid);
                intent.putExtra("s", "1");
                startActivity(intent);
            }
        });
	}

	/**
	 * 二级目录适配器
	 */
	class EXAdapter extends BaseExpandableListAdapter {
		private List<String> groupArray; // 组元素列表
		private List<List<String>> itemArray; // 子元素列表，其中每个子元素列表中又含有多个子元素

		private Context context;

		public EXAdapter(List<String> groupArray, List<List<String>> itemArray,
				Context context) {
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
		public Object getChild(int groupPosition, int childPosition) {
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
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so a row never
			// carries state left over from another position.
			convertView = View
					.inflate(context, R.layout.item_lte_relate_group, null);
			GroupHolder holder = new GroupHolder(convertView);
			holder.tvGroup.setText(groupArray.get(groupPosition));
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			convertView = View
					.inflate(context, R.layout.item_lte_relate_child, null);
			ChildHolder holder = new ChildHolder(convertView);

			// The divider shows under the last child of every group except the last. With three
			// groups, the final rows of groups 0 and 1 get one and group 2's does not.
			if ((groupPosition != groupArray.size() - 1)
					&& (childPosition == itemArray.get(groupPosition).size() - 1)) {
				holder.tvDivider.setVisibility(View.VISIBLE);
			}
			holder.tvItem.setText(itemArray.get(groupPosition)
					.get(childPosition));
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		class GroupHolder {
			private TextView tvGroup;

			public GroupHolder(View view) {
				tvGroup = (TextView) view.findViewById(R.id.tv_relate_group);
			}
		}

		class ChildHolder {
			private TextView tvItem;
			private View tvDivider;

			public ChildHolder(View view) {
				tvItem = (TextView) view.findViewById(R.id.tv_relate_item);
				tvDivider = view.findViewById(R.id.item_divider);
			}
		}
	}

    /**
     * 点击确认后为 true，关闭时发送广播让主界面跳转到工作网并刷新
     */
    private boolean istvOKClick;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue stops first. The broadcasts go out only if OK set the flag, skip before
        // refresh, and the flag is then cleared.
        queue.stop();
        if (istvOKClick) {
            skipToMainGongZuoWangFragment2();
            refreshGongZuoWangFragment2();
            istvOKClick = false;
        }
    }

    /**
     * 发送广播，让主界面跳转到工作网
     */
    private void skipToMainGongZuoWangFragment2() {
        // The DataTool fields and the user's gongzuo value are set before sendBroadcast, so
        // receivers that read them see the chosen id and name; gongzuotype is always "1".
        Intent skipReq = new Intent("com.skipToMainGongZuoWangFragment2Action");
        CommonEntity.user.setGongzuo("001");
        DataTool.gongzuoid = DQstrid;
        DataTool.gongzuoname = DQstrname;
        Toast.makeText(GongZuoZuZhiActivity.this, "" + DataTool.gongzuoname, Toast.LENGTH_SHORT).show();
		DataTool.gongzuotype = "1";
        sendBroadcast(skipReq);
    }

    public void refreshGongZuoWangFragment2() {
        // This broadcast carries no data, so receivers depend on the DataTool values set just
        // before it.
        Intent skipReq = new Intent("com.refreshMainGongZuoWangFragment2Action");
        sendBroadcast(skipReq);
    }
}
