/*
 * Fetches the approval records for the current user's group from a server, keeps only those whose
 * department matches the user's, and shows them in a two-group expandable list of pending and
 * processed applications. Each load posts a form request through a Volley queue. The reply is a
 * semicolon-separated list of comma-separated records, which initTest parses into beans and sorts
 * into two shared lists. The inner adapter reads those same list objects, and tapping a child
 * opens one of two detail screens filled from the tapped bean.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.dorsatro.tapp.bean.ShenpiBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审批团员的界面
 * 
 */
public class ShenpiTuanyuanActivity extends Activity {

	private ExpandableListView elv;
	/**
	 * Group titles. The adapter holds this same list object, so clearing it here also empties what
	 * the adapter shows.
	 */
	private List<String> groupArray;
	/**
	 * Children per group, index-aligned with groupArray: entry 0 holds the pending records and
	 * entry 1 the processed ones.
	 */
	private List<List<ShenpiBean>> itemArray;
	private RequestQueue queue;
	private View headview;
	private Context context;
	/**
	 * Records whose type field is "0". The list is refilled in place by each reply and added to
	 * itemArray as group 0.
	 */
	List<ShenpiBean> array1name = new ArrayList<ShenpiBean>();
	/**
	 * Records with any other type value; this list becomes group 1.
	 */
	List<ShenpiBean> array2name = new ArrayList<ShenpiBean>();
	/**
	 * Created anew for every successful reply and null until the first one arrives.
	 */
	EXAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shenpi_tuanyuan);
		// One queue per activity, stopped again in onDestroy.
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Empties the shared lists before reloading, so that returning from a detail screen does
		// not show stale entries. The notify call makes an existing adapter redraw with zero
		// groups until the reply arrives.
		groupArray.clear();
		itemArray.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		initData();
	}

	private void initView() {
		elv = (ExpandableListView) findViewById(R.id.elv_shenpi_tuanyuan);
		// The lists must exist before initData runs, since its reply callback and onResume both
		// clear them.
		groupArray = new ArrayList<String>();
		itemArray = new ArrayList<List<ShenpiBean>>();
		initData();
		elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				Log.i("TAG", "groupPosition=" + groupPosition + "id=" + id
						+ "childPosition=" + childPosition);
				// Group 0 holds the pending records, so its detail screen gets the record id,
				// group id and status. Group 1 instead gets the approver, date and opinion.
				if (groupPosition == 0) {
					Intent intent = new Intent(context,
							TYShenpiDeatailActivity.class);
					ShenpiBean bean = itemArray.get(groupPosition).get(
							childPosition);
					intent.putExtra("shenpiid", bean.getShenpiid());
					intent.putExtra("name", bean.getName());
					intent.putExtra("minzu", bean.getMinzu());
					intent.putExtra("gender", bean.getGender());
					intent.putExtra("jiguan", bean.getJiguan());
					intent.putExtra("phone", bean.getPhone());
					intent.putExtra("birth", bean.getBirth());
					intent.putExtra("rutuandate", bean.getRutuandate());
					intent.putExtra("type", bean.getType());
					intent.putExtra("groupid", bean.getGroupid());
					intent.putExtra("groupname", bean.getGroupname());
					intent.putExtra("keshi", bean.getKeshiname());
					intent.putExtra("status", bean.getStatus());
					intent.putExtra("shenfenzheng", bean.getShenfenzheng());
					startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							ShenpiDetail1Activity.class);// 已经审批详情

					ShenpiBean bean = itemArray.get(groupPosition).get(
							childPosition);

					intent.putExtra("name", bean.getName());
					intent.putExtra("minzu", bean.getMinzu());
					intent.putExtra("gender", bean.getGender());
					intent.putExtra("jiguan", bean.getJiguan());
					intent.putExtra("phone", bean.getPhone());
					intent.putExtra("birth", bean.getBirth());
					intent.putExtra("rutuandate", bean.getRutuandate());
					intent.putExtra("type", bean.getType());
					intent.putExtra("groupname", bean.getGroupname());
					intent.putExtra("keshi", bean.getKeshiname());
					intent.putExtra("shenpiren", bean.getShenpiren());
					intent.putExtra("shenpidate", bean.getShenpidate());
					intent.putExtra("shenpiyijian", bean.getShenpiyijian());
					intent.putExtra("shenfenzheng", bean.getShenfenzheng());
					startActivity(intent);
				}
				// Returning false leaves the event unconsumed, so the list view may still apply
				// its default click handling.
				return false;
			}
		});

	}

	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser//work/queryworkapply";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "审批列表response");
						int a = 3;
						// A reply of "3" shows this toast but, being non-empty and not "999",
						// still goes on to the parsing below.
						if (response.equals(a + "")) {
							Toast.makeText(context, "已审批，请返回刷新", Toast.LENGTH_SHORT).show();
						}
						if (!TextUtils.isEmpty(response)) {
							if ("999".equals(response)) {
								Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_LONG)
										.show();
							} else {
								// For example, a reply "r1;r2" yields two records, and each is
								// handed to initTest, which may drop it.
								String[] res = response.split(";");
								array1name.clear();
								array2name.clear();
								Log.i("TAG", "res.l" + res.length);
								for (int j = 0; j < res.length; j++) {
									Log.i("TAG", "res.j");
									initTest(res[j]);
								}
								// Rebuilding the groups in this fixed order keeps positions 0 and
								// 1 matching the click handler's two branches.
								groupArray.clear();
								itemArray.clear();
								groupArray.add("未审批");
								groupArray.add("已审批");
								itemArray.add(array1name);
								itemArray.add(array2name);
								Log.i("TAG", "array2name=" + array2name.toString());
								adapter = new EXAdapter(groupArray,
										itemArray, context);
								elv.setAdapter(adapter);
							}
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// A failure leaves the lists as they were, which after onResume means an
						// empty list.
						Log.i("TAG", "审批列表error=" + error.getMessage());
						Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_LONG).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Reads the logged-in user from a static holder, which must already be set when
				// this screen loads.
				params.put("groupid", CommonEntity.user.getGroupid());
				params.put("roleid", CommonEntity.user.getRole());
				params.put("type", "1");
				Log.i("TAG", "团员params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	public void initTest(String res) {
		String re[] = res.split(",");
		Log.i("TAG", "re.length=" + re.length);
		// Records without exactly 19 comma-separated fields are skipped silently, as are those
		// from another department (field 11). Fields 1 to 7 and 18 use "0" for no value and are
		// mapped to an empty string.
		if (re.length == 19) {
			if (CommonEntity.user.getKeshiid().equals(re[11])) {
				ShenpiBean bean = new ShenpiBean();
				bean.setShenpiid(re[0]);
				if ("0".equals(re[1])) {
					bean.setName("");
				} else {
					bean.setName(re[1]);
				}
				if ("0".equals(re[2])) {
					bean.setMinzu("");
				} else {
					bean.setMinzu(re[2]);
				}
				if ("0".equals(re[3])) {
					bean.setGender("");
				} else {
					bean.setGender(re[3]);
				}

				if ("0".equals(re[4])) {
					bean.setJiguan("");
				} else {
					bean.setJiguan(re[4]);
				}

				if ("0".equals(re[5])) {
					bean.setPhone("");
				} else {
					bean.setPhone(re[5]);
				}
				if ("0".equals(re[6])) {
					bean.setBirth("");
				} else {
					bean.setBirth(re[6]);
				}
				if ("0".equals(re[7])) {
					bean.setRutuandate("");
				} else {
					bean.setRutuandate(re[7]);
				}

				bean.setGroupid(re[8]);
				bean.setGroupname(re[9]);
				bean.setType(re[10]);
				bean.setKeshiid(re[11]);
				bean.setKeshiname(re[12]);
				bean.setStatus(re[13]);
				if ("0".equals(re[18])) {
					bean.setShenfenzheng("");
				} else {
					bean.setShenfenzheng(re[18]);
				}
				// Field 10 both picks the group here and selects the sentence in getChildView: "0"
				// means pending, and anything else means processed.
				if ("0".equals(re[10])) {
					array1name.add(bean);
				} else {
					array2name.add(bean);
				}

				// The bean is already in its list, but the list holds the same object, so these
				// later setters still show up. The text "null" from the server maps to an empty
				// string.
				if (re[15] != null && !re[15].equals("null")) {
					bean.setShenpiren(re[15]);
				} else {
					bean.setShenpiren("");

				}
				if (re[16] != null && !re[16].equals("null")) {
					bean.setShenpidate(re[16]);
				} else {
					bean.setShenpidate("");
				}
				if (re[17] != null && !re[17].equals("null")) {
					bean.setShenpiyijian(re[17]);

				} else {
					bean.setShenpiyijian("");
				}
			}
		}

	}

	/**
	 * Wires the header: the left icon closes the screen, the title is set, and the right text is
	 * hidden.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_shenpi_tuanyuan_headview);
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
		tvTitle.setText("团员审批");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the text while keeping its space in the header layout.
		tvRight.setVisibility(View.INVISIBLE);
	}

	class EXAdapter extends BaseExpandableListAdapter {
		private List<String> groupArray;
		private List<List<ShenpiBean>> itemArray;
		private Context context;

		public EXAdapter(List<String> groupArray,
				List<List<ShenpiBean>> itemArray, Context context) {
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
			// A new view is inflated on every call, so the holder only groups the lookup of the
			// title view.
			View view = View.inflate(context,
					R.layout.item_lte_relate_group, null);
			GroupHolder holder = new GroupHolder(view);
			holder.tvGroup.setText(groupArray.get(groupPosition));
			return view;
		}

		class GroupHolder {
			private TextView tvGroup;

			public GroupHolder(View view) {
				tvGroup = (TextView) view.findViewById(R.id.tv_relate_group);
			}
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					R.layout.item_elv_shenpituanyuan_weiyishenpi, null);
			ChildHolder holder = new ChildHolder(view);
			// Shows the divider only under the last child of every group except the final one.
			// With the two fixed groups, that is the end of the pending group.
			if (groupPosition != groupArray.size() - 1) {
				if (childPosition == itemArray.get(groupPosition).size() - 1) {
					holder.tvDivider.setVisibility(View.VISIBLE);
				}
			}
			// Type "0" reads as a plain application. "1" adds that the approver accepted it, and
			// any other value says the approver refused it.
			if (itemArray.get(groupPosition).get(childPosition).getType()
					.equals("0")) {
				holder.tvItem.setText(itemArray.get(groupPosition)
						.get(childPosition).getName()
						+ "向"
						+ itemArray.get(groupPosition).get(childPosition)
								.getGroupname() + "提出了团员申请。");
			} else if (itemArray.get(groupPosition).get(childPosition)
					.getType().equals("1")) {
				holder.tvItem.setText(itemArray.get(groupPosition)
						.get(childPosition).getName()
						+ "向"
						+ itemArray.get(groupPosition).get(childPosition)
								.getGroupname()
						+ "提出了团员申请。"
						+ itemArray.get(groupPosition).get(childPosition)
								.getShenpiren() + "已审批通过");

			} else {
				holder.tvItem.setText(itemArray.get(groupPosition)
						.get(childPosition).getName()
						+ "向"
						+ itemArray.get(groupPosition).get(childPosition)
								.getGroupname()
						+ "提出了团员申请。"
						+ itemArray.get(groupPosition).get(childPosition)
								.getShenpiren() + "已拒绝此人的申请");

			}

			return view;

		}

		/**
		 * Looks up the sentence text and the divider, which stays in its layout default unless
		 * getChildView makes it visible.
		 */
		class ChildHolder {
			private TextView tvItem;
			private View tvDivider;

			public ChildHolder(View view) {
				tvItem = (TextView) view
						.findViewById(R.id.tv_item_elv_shenpity_name);
				tvDivider = view
						.findViewById(R.id.item_elv_shenpity_divider);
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
		// Stops the queue's dispatchers so no further queued requests are sent once the screen is
		// destroyed.
		queue.stop();
	}
}
