/*
 * Shows the activities the current user created, grouped into four categories in an
 * ExpandableListView. onCreate queues four POST requests that differ only in their "type"
 * parameter, 0 to 3, then builds EXAdapter over four lists, one per request. Each reply is parsed
 * into its own list, after which the adapter is notified. The adapter holds the same list objects,
 * so appending to them is enough to change what is shown. Expanding a group collapses the other
 * three. Tapping a child opens the detail screen with that bean.
 */
package com.dorsatro.tapp.ui.lianxi;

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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.LXHDBean;
import com.dorsatro.tapp.ui.lianxi.hd.LXHDDetailActivity;
import com.dorsatro.tapp.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//联系活动界面--我发布的活动
public class LXMYHuodongActivity extends Activity {
	private RequestQueue queue;
	/**
	 * Set to this in onCreate and used both for the detail Intent and for inflating adapter rows.
	 */
	private Context context;
	private ExpandableListView elv;
	/**
	 * Filled by the type "0" request and shown as group 0. Like the other three lists, it is never
	 * reassigned, so the adapter keeps seeing its appended items.
	 */
	private List<LXHDBean> array1name = new ArrayList<LXHDBean>();
	private List<LXHDBean> array2name = new ArrayList<LXHDBean>();
	private List<LXHDBean> array3name = new ArrayList<LXHDBean>();
	private List<LXHDBean> array4name = new ArrayList<LXHDBean>();
	private List<String> groupArray;// 组列表
	private List<List<LXHDBean>> itemArray;// 子项列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxmyhuodong);
		queue = Volley.newRequestQueue(this);
		// Must be set before initElvData, which passes it to the adapter.
		context = this;
		initheadView();
		initView();
		// The four requests run independently and may answer in any order; each writes only its
		// own list.
		initData2();
		initData3();
		initData4();
		initData5();
		// The adapter is attached before any reply can arrive. Volley delivers replies on the main
		// thread, which stays busy until onCreate returns, so the cast on getExpandableListAdapter
		// in each reply handler finds this adapter.
		initElvData();
		initListener();

	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	private void initListener() {
		elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Group positions follow itemArray's order: 0 to array1name through 3 to
				// array4name.
				Intent intent = new Intent(context, LXHDDetailActivity.class);
				if (groupPosition == 0) {
					intent.putExtra("lxhdbean", array1name.get(childPosition));
				} else if (groupPosition == 1) {
					intent.putExtra("lxhdbean", array2name.get(childPosition));
				} else if (groupPosition == 2) {
					intent.putExtra("lxhdbean", array3name.get(childPosition));
				} else {
					intent.putExtra("lxhdbean", array4name.get(childPosition));
				}
				startActivity(intent);
				return false;
			}
		});
	}

	private void initElvData() {
		groupArray = new ArrayList<String>();
		itemArray = new ArrayList<List<LXHDBean>>();
		groupArray.add("体育");
		groupArray.add("户外");
		groupArray.add("娱乐");
		groupArray.add("其他");
		itemArray.add(array1name);
		itemArray.add(array2name);
		itemArray.add(array3name);
		itemArray.add(array4name);
		EXAdapter adapter = new EXAdapter(groupArray, itemArray, context);
		elv.setAdapter(adapter);
		// Keeps at most one group open: expanding any group collapses the others. Collapsing a
		// group that is already closed has no effect.
		elv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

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
					// Same rule for group 2: collapse 0, 1 and 3.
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

	private void initView() {
		elv = (ExpandableListView) findViewById(R.id.elv_lxmycreate_huodong);

	}

	private void initheadView() {
		View headview = findViewById(R.id.ic_lxmycreate_huodong_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView headtitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		headtitle.setText("我发布的活动");
		TextView tv_right = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE keeps the header layout unchanged.
		tv_right.setVisibility(View.INVISIBLE);

	}

	private void initData2() {
		String url = "http://203.0.113.10:8081/javaServser/connection/queryconnectionactivitybyuserid";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "联系活动我发布的response=" + response);
						// An empty reply splits into one empty element, which the check below
						// skips.
						String[] res = response.split(";");

						// An empty or "999" reply adds nothing and sends no notification.
						if (TextUtils.isEmpty(response)
								|| "999".equals(response)) {

						} else {
							// Every record is parsed first; a single notifyDataSetChanged
							// afterwards makes the adapter re-read group 0's child count.
							for (int i = 0; i < res.length; i++) {
								initTest2(res[i]);
							}
							((BaseExpandableListAdapter) elv.getExpandableListAdapter()).notifyDataSetChanged();

						}

					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "联系活动我发布的error=" + error.getMessage());

					}
				}) {
			protected java.util.Map<String, String> getParams()
					throws com.android.volley.AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();

				// Replies to type "0" go to group 0 whatever the category code in field 2 of each
				// record says.
				params.put("type", "0");
				// CommonEntity.user must be set before this screen opens, or building the body
				// fails.
				params.put("userid", CommonEntity.user.getId());

				return params;
			};

		};
		queue.add(request);

	}

	// 集合数据
	private void initTest2(String res) {
		// initTest2 through initTest5 parse a record the same way and differ only in the list they
		// append to.
		String[] re = res.split(",");
		String leixing = "";
		String feiyong = "";
		// String.split drops trailing empty fields, so a record with a blank last field falls
		// short of 12 parts and is skipped.
		if (re.length == 12) {
			LXHDBean bean = new LXHDBean();
			bean.setId(re[0]);// 活动号
			bean.setName(re[1]);
			bean.setMiaoshu(re[3]);
			// For example, field 2 "1" gives 户外; a code outside "0" to "3" leaves leixing empty.
			if ("0".equals(re[2])) {
				leixing = "体育";
			}
			if ("1".equals(re[2])) {
				leixing = "户外";
			}
			if ("2".equals(re[2])) {
				leixing = "娱乐";
			}
			if ("3".equals(re[2])) {
				leixing = "其他";
			}
			bean.setLeixing(leixing);
			bean.setSum(re[9]);

			// For example, field 4 "2" gives 男AA; an unknown code leaves feiyong empty.
			if ("0".equals(re[4])) {
				feiyong = "我请客";
			}
			if ("1".equals(re[4])) {
				feiyong = "AA";
			}
			if ("2".equals(re[4])) {
				feiyong = "男AA";
			}
			if ("3".equals(re[4])) {
				feiyong = "女AA";
			}
			bean.setFeiyong(feiyong);
			bean.setStime(re[5]);
			bean.setEtime(re[6]);
			bean.setFaqiren(re[8]);
			// 地点
			bean.setDidian(re[7]);

			bean.setCreatepeopleid(re[10]);
			bean.setAvatarurl(re[11]);

			// Target list for the type "0" request.
			array1name.add(bean);

		}
	}

	/**
	 * Same as initData2 but sends type "1"; results go to group 1.
	 */
	private void initData3() {
		String url = "http://203.0.113.10:8081/javaServser/connection/queryconnectionactivitybyuserid";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "联系活动我发布的response=" + response);
						String[] res = response.split(";");

						if (TextUtils.isEmpty(response)
								|| "999".equals(response)) {

						} else {
							for (int i = 0; i < res.length; i++) {
								initTest3(res[i]);
							}
							((BaseExpandableListAdapter) elv.getExpandableListAdapter()).notifyDataSetChanged();

						}

					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "联系活动我发布的error=" + error.getMessage());

					}
				}) {
			protected java.util.Map<String, String> getParams()
					throws com.android.volley.AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();

				params.put("type", "1");
				params.put("userid", CommonEntity.user.getId());

				return params;
			};

		};
		queue.add(request);

	}

	// 集合数据
	private void initTest3(String res) {
		String[] re = res.split(",");
		String leixing = "";
		String feiyong = "";
		if (re.length == 12) {
			LXHDBean bean = new LXHDBean();
			bean.setId(re[0]);// 活动号
			bean.setName(re[1]);
			bean.setMiaoshu(re[3]);
			if ("0".equals(re[2])) {
				leixing = "体育";
			}
			if ("1".equals(re[2])) {
				leixing = "户外";
			}
			if ("2".equals(re[2])) {
				leixing = "娱乐";
			}
			if ("3".equals(re[2])) {
				leixing = "其他";
			}
			bean.setLeixing(leixing);
			bean.setSum(re[9]);

			if ("0".equals(re[4])) {
				feiyong = "我请客";
			}
			if ("1".equals(re[4])) {
				feiyong = "AA";
			}
			if ("2".equals(re[4])) {
				feiyong = "男AA";
			}
			if ("3".equals(re[4])) {
				feiyong = "女AA";
			}
			bean.setFeiyong(feiyong);
			bean.setStime(re[5]);
			bean.setEtime(re[6]);
			bean.setFaqiren(re[8]);
			// 地点
			bean.setDidian(re[7]);

			bean.setCreatepeopleid(re[10]);
			bean.setAvatarurl(re[11]);

			// Target list for the type "1" request.
			array2name.add(bean);

		}
	}

	/**
	 * Same pattern with type "2"; results go to group 2.
	 */
	private void initData4() {
		String url = "http://203.0.113.10:8081/javaServser/connection/queryconnectionactivitybyuserid";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "联系活动我发布的response=" + response);
						String[] res = response.split(";");

						if (TextUtils.isEmpty(response)
								|| "999".equals(response)) {

						} else {
							for (int i = 0; i < res.length; i++) {
								initTest4(res[i]);
							}
							((BaseExpandableListAdapter) elv.getExpandableListAdapter()).notifyDataSetChanged();

						}

					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "联系活动我发布的error=" + error.getMessage());

					}
				}) {
			protected java.util.Map<String, String> getParams()
					throws com.android.volley.AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();

				params.put("type", "2");
				params.put("userid", CommonEntity.user.getId());

				return params;
			};

		};
		queue.add(request);

	}

	// 集合数据
	private void initTest4(String res) {
		String[] re = res.split(",");
		String leixing = "";
		String feiyong = "";
		if (re.length == 12) {
			LXHDBean bean = new LXHDBean();
			bean.setId(re[0]);// 活动号
			bean.setName(re[1]);
			bean.setMiaoshu(re[3]);
			if ("0".equals(re[2])) {
				leixing = "体育";
			}
			if ("1".equals(re[2])) {
				leixing = "户外";
			}
			if ("2".equals(re[2])) {
				leixing = "娱乐";
			}
			if ("3".equals(re[2])) {
				leixing = "其他";
			}
			bean.setLeixing(leixing);
			bean.setSum(re[9]);

			if ("0".equals(re[4])) {
				feiyong = "我请客";
			}
			if ("1".equals(re[4])) {
				feiyong = "AA";
			}
			if ("2".equals(re[4])) {
				feiyong = "男AA";
			}
			if ("3".equals(re[4])) {
				feiyong = "女AA";
			}
			bean.setFeiyong(feiyong);
			bean.setStime(re[5]);
			bean.setEtime(re[6]);
			bean.setFaqiren(re[8]);
			// 地点
			bean.setDidian(re[7]);

			bean.setCreatepeopleid(re[10]);
			bean.setAvatarurl(re[11]);

			// Target list for the type "2" request.
			array3name.add(bean);

		}
	}

	/**
	 * Same pattern with type "3"; results go to group 3.
	 */
	private void initData5() {
		String url = "http://203.0.113.10:8081/javaServser/connection/queryconnectionactivitybyuserid";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "联系活动我发布的response=" + response);
						String[] res = response.split(";");

						if (TextUtils.isEmpty(response)
								|| "999".equals(response)) {

						} else {
							for (int i = 0; i < res.length; i++) {
								initTest5(res[i]);
							}
							((BaseExpandableListAdapter) elv.getExpandableListAdapter()).notifyDataSetChanged();

						}

					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "联系活动我发布的error=" + error.getMessage());

					}
				}) {
			protected java.util.Map<String, String> getParams()
					throws com.android.volley.AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();

				params.put("type", "3");
				params.put("userid", CommonEntity.user.getId());

				return params;
			};

		};
		queue.add(request);

	}

	// 集合数据
	private void initTest5(String res) {
		String[] re = res.split(",");
		String leixing = "";
		String feiyong = "";
		if (re.length == 12) {
			LXHDBean bean = new LXHDBean();
			bean.setId(re[0]);// 活动号
			bean.setName(re[1]);
			bean.setMiaoshu(re[3]);
			if ("0".equals(re[2])) {
				leixing = "体育";
			}
			if ("1".equals(re[2])) {
				leixing = "户外";
			}
			if ("2".equals(re[2])) {
				leixing = "娱乐";
			}
			if ("3".equals(re[2])) {
				leixing = "其他";
			}
			bean.setLeixing(leixing);
			bean.setSum(re[9]);

			if ("0".equals(re[4])) {
				feiyong = "我请客";
			}
			if ("1".equals(re[4])) {
				feiyong = "AA";
			}
			if ("2".equals(re[4])) {
				feiyong = "男AA";
			}
			if ("3".equals(re[4])) {
				feiyong = "女AA";
			}
			bean.setFeiyong(feiyong);
			bean.setStime(re[5]);
			bean.setEtime(re[6]);
			bean.setFaqiren(re[8]);
			// 地点
			bean.setDidian(re[7]);

			bean.setCreatepeopleid(re[10]);
			bean.setAvatarurl(re[11]);

			// Target list for the type "3" request.
			array4name.add(bean);

		}
	}

	/**
	 * Reads groups and children directly from the lists passed in, so changes to the activity's
	 * lists show after notifyDataSetChanged. groupArray and itemArray must stay the same length
	 * and in the same order.
	 */
	class EXAdapter extends BaseExpandableListAdapter {

		private List<String> groupArray;
		private List<List<LXHDBean>> itemArray;
		private Context context;

		public EXAdapter(List<String> groupArray,
				List<List<LXHDBean>> itemArray, Context context) {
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
			// The child count is read live from the group's list, which is why appends in the
			// reply handlers show up.
			return itemArray.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupArray.get(groupPosition);
		}

		@Override
		public LXHDBean getChild(int groupPosition, int childPosition) {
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
			// A new group row is inflated on each call, so its text colour and background are set
			// every time.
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
			View view = View.inflate(context, R.layout.lv_item_lxhd, null);
			ChildHolder vh = new ChildHolder(view);

			// Shows the divider under the last child of every group except the last group. For
			// example, with 4 groups, group 1 holding 3 children shows it on child 2, while group
			// 3 never shows it. In all other cases the divider keeps its visibility from the
			// layout.
			if (groupPosition != (groupArray.size() - 1)
					&& (childPosition == itemArray.get(groupPosition).size() - 1)) {
				vh.tvDivider.setVisibility(View.VISIBLE);
			}
			// The bean is looked up by the same group and child indices that the click listener
			// uses.
			LXHDBean bean = itemArray.get(groupPosition).get(childPosition);
			vh.vh_name.setText(bean.getName());
			// The faqiren field is shown with a trailing colon before the date.
			vh.vh_faqiren.setText(bean.getFaqiren() + ":");
			vh.tvDate.setText(bean.getStime());
			ImageLoader.loadImage(bean.getAvatarurl(), vh.ivavatar);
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
				// The text colour is set in the holder so that every group row gets it when it is
				// created.
				tvGroup.setTextColor(Color.BLACK);
			}
		}

		class ChildHolder {

			private ImageView ivavatar;
			private View tvDivider;
			TextView vh_name;
			TextView vh_faqiren;
			TextView tvDate;

			public ChildHolder(View view) {
				vh_name = (TextView) view.findViewById(R.id.tv_item_lxhd_name);
				vh_faqiren = (TextView) view
						.findViewById(R.id.tv_item_lxhd_faqiren);
				tvDate = (TextView) view.findViewById(R.id.tv_item_lxhd_time);
				ivavatar = (ImageView) view
						.findViewById(R.id.iv_item_lxhd_avatar);
				// The divider is held as a plain View; getChildView only ever makes it visible.
				tvDivider = view.findViewById(R.id.item_lxhd_divider);
			}
		}
	}
}
