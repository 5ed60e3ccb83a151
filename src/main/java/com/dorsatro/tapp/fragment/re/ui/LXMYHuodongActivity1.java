/*
 * Lists the activities that the logged-in user published, in an expandable list with four category
 * groups, and opens a detail screen for a tapped row. onCreate sets up the header and list view,
 * then queues four POST requests to one endpoint that differ only in the "type" parameter, 0 to 3.
 * Each response is split into records, parsed into LXHDBean1 objects and appended to that type's
 * list, and the adapter is then told to refresh. The adapter reads those same four list objects,
 * so rows appear as each response arrives. Group index, request type and list are kept in step:
 * group 0 is type "0" and array1name, up to group 3, type "3" and array4name.
 */
package com.dorsatro.tapp.fragment.re.ui;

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

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.fragment.re.bean.LXHDBean1;

import com.dorsatro.tapp.util.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LXMYHuodongActivity1 extends Activity{
	private RequestQueue queue;
	private ExpandableListView elv;
	private Context context;
	private List<String> groupArray;
	private List<List<LXHDBean1>> itemArray;
	/**
	 * Each of these four lists backs one group of the adapter, through itemArray, and is filled
	 * only by its own parser (initTest2 to initTest5), so it must not be replaced with a new list
	 * object after initElvData runs.
	 */
	private List<LXHDBean1> array1name=new ArrayList<>();
	private List<LXHDBean1> array2name=new ArrayList<>();
	private List<LXHDBean1> array3name=new ArrayList<>();
	private List<LXHDBean1> array4name=new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxmyhuodong1);
		// One Volley queue per activity; onDestroy stops it.
		queue = Volley.newRequestQueue(this);
		context=this;
		initheadView();
		initView();
		// These four requests are asynchronous, and Volley delivers responses on the main thread
		// after onCreate returns, so the adapter set up in initElvData is already in place when
		// each callback casts and refreshes it.
		initData2();
		initData3();
		initData4();
		initData5();
		initElvData();
		initListener();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			// Stops the queue's dispatcher threads so they do not keep running after the activity
			// is destroyed.
			queue.stop();
		}
		super.onDestroy();
	}
	private void initListener() {
		elv.setOnChildClickListener(new OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent intent=new Intent(context, LXHDDetailActivity1.class);
				// The group position picks the list that feeds that group; any position other than
				// 0, 1 or 2 is treated as group 3, so this mapping must change with any added
				// group.
				if (groupPosition==0) {
					intent.putExtra("lxhdbean", (Serializable)array1name.get(childPosition));
				}else if (groupPosition==1) {
					intent.putExtra("lxhdbean", (Serializable)array2name.get(childPosition));
				}else if (groupPosition==2) {
					intent.putExtra("lxhdbean", (Serializable)array3name.get(childPosition));
				}else {
					intent.putExtra("lxhdbean", (Serializable)array4name.get(childPosition));
				}
				startActivity(intent);
				// Returning false reports the click as not consumed to the list view; the detail
				// screen has already been started.
				return false;
			}
		});
	}
	private void initElvData() {
		groupArray = new ArrayList<>();
		itemArray = new ArrayList<>();
		
		// Label order must match the order of the lists added below and the request types 0 to 3,
		// since groups are matched to data only by index.
		groupArray.add("体育") ;
		groupArray.add("户外");
		groupArray.add("娱乐");
		groupArray.add("其他");
		itemArray.add(array1name);
		itemArray.add(array2name);
		itemArray.add(array3name);
		itemArray.add(array4name);
		// The adapter keeps references to groupArray and itemArray rather than copies of the
		// beans, so beans appended to array1name to array4name later become visible after
		// notifyDataSetChanged.
		elv.setAdapter(new EXAdapter(groupArray, itemArray, context));
		// only one group stays expanded at a time
		elv.setOnGroupExpandListener(new OnGroupExpandListener() {
			
			@Override
			public void onGroupExpand(int groupPosition) {
				// Example: expanding group 2 collapses groups 0, 1 and 3; collapsing a group that
				// is already closed does nothing.
				if(groupPosition == 0){
					elv.collapseGroup(1);
					elv.collapseGroup(2);
					elv.collapseGroup(3);
				}else if(groupPosition == 1){
					elv.collapseGroup(0);
					elv.collapseGroup(2);
					elv.collapseGroup(3);
				}else if (groupPosition == 2) {
					elv.collapseGroup(1);
					elv.collapseGroup(0);
					elv.collapseGroup(3);
				}else {
					elv.collapseGroup(0);
					elv.collapseGroup(1);
					elv.collapseGroup(2);
				}
			}
		});
	}
	private void initView(){
		elv = (ExpandableListView) findViewById(R.id.elv_lxmycreate_huodong1);	
	}
	private void initheadView(){
		// The header is a separate included layout, so its child views are looked up inside it
		// rather than on the activity.
		View headview=findViewById(R.id.ic_lxmycreate_huodong_headview1);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvtitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvtitle.setText("我发布的活动");
		TextView tvright=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE keeps the right-hand slot's space, so the title stays where
		// the layout places it.
		tvright.setVisibility(View.INVISIBLE);
	}
	private void initData2() {
		// All four loaders post to this same URL; only the "type" parameter differs.
		String url = "http://203.0.113.10:8081/javaServser/connection/queryconnectionactivitybyuserid"; 
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "联系活动我发布的response="+response);
				// The body is read as records separated by ';', each record being comma-separated
				// fields parsed by initTest2.
				String[] res=response.split(";");
				// An empty body or the literal "999" is treated as no data: the list stays empty
				// and no refresh is made.
				if (TextUtils.isEmpty(response)||"999".equals(response)) {
					return;
				}
				for (int i = 0; i < res.length; i++) {
					initTest2(res[i]);
				}
				((BaseExpandableListAdapter) elv.getExpandableListAdapter()).notifyDataSetChanged();
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure the group is left empty; the error is only logged, with no retry or
				// message to the user.
				Log.i("TAG", "联系活动我发布的error="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params=new HashMap<>();
				params.put("type", "0");
				params.put("userid", CommonEntity.user.getId());
				return params;
			}
		};
		queue.add(request);
	}
	private void initTest2(String res){
		// String.split drops trailing empty strings, so a record whose last fields are blank
		// yields fewer than 12 parts, and a comma inside a field yields more; either way the
		// record is skipped below.
		String[] re=res.split(",");
		String leixing="";
		String feiyong="";
		// Only records with exactly 12 fields become beans; others are silently ignored.
		if (re.length==12) {
			LXHDBean1 bean=new LXHDBean1();
			bean.setId(re[0]);
			bean.setName(re[1]);
			bean.setMiaoshu(re[3]);
			// Category code in field 2: "0" to "3" map to the four group labels; any other code
			// leaves the label empty rather than failing.
			if("0".equals(re[2])){
				leixing="体育";
			}
			if("1".equals(re[2])){
				leixing="户外";
			}
			if("2".equals(re[2])){
				leixing="娱乐";
			}
			if("3".equals(re[2])){
				leixing="其他";
			}
			bean.setLeixing(leixing);
			// Field positions are not in setter order: 9 goes to setSum, 8 to setFaqiren, 7 to
			// setDidian, 10 to setCreatepeopleid and 11 to setAvatarurl.
			bean.setSum(re[9]);
			// Field 4 is the cost code; "0" to "3" map to four labels, and an unknown code leaves
			// it empty.
			if("0".equals(re[4])){
				feiyong="我请客";
			}
			if("1".equals(re[4])){
				feiyong="AA";
			}
			if("2".equals(re[4])){
				feiyong="男AA";
			}
			if("3".equals(re[4])){
				feiyong="女AA";
			}
			bean.setFeiyong(feiyong);
			bean.setStime(re[5]);
			bean.setEtime(re[6]);
			bean.setFaqiren(re[8]);
			bean.setDidian(re[7]);
			bean.setCreatepeopleid(re[10]);
			bean.setAvatarurl(re[11]);
			// Records parsed here always land in group 0, whatever their own category code in
			// field 2 says.
			array1name.add(bean);
		}
	}
	private void initData3() {
		String url = "http://203.0.113.10:8081/javaServser/connection/queryconnectionactivitybyuserid"; 
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "联系活动我发布的response="+response);
				String[] res=response.split(";");
				if (TextUtils.isEmpty(response)||"999".equals(response)) {
					return;
				}
				for (int i = 0; i < res.length; i++) {
					initTest3(res[i]);
				}
				((BaseExpandableListAdapter) elv.getExpandableListAdapter()).notifyDataSetChanged();
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "联系活动我发布的error="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params=new HashMap<>();
				// Same request as initData2 but with type "1", feeding group 1 through initTest3.
				params.put("type", "1");
				params.put("userid", CommonEntity.user.getId());
				return params;
			}
		};
		queue.add(request);
	}
	private void initTest3(String res){
		String[] re=res.split(",");
		String leixing="";
		String feiyong="";
		if (re.length==12) {
			LXHDBean1 bean=new LXHDBean1();
			bean.setId(re[0]);
			bean.setName(re[1]);
			bean.setMiaoshu(re[3]);
			if("0".equals(re[2])){
				leixing="体育";
			}
			if("1".equals(re[2])){
				leixing="户外";
			}
			if("2".equals(re[2])){
				leixing="娱乐";
			}
			if("3".equals(re[2])){
				leixing="其他";
			}
			bean.setLeixing(leixing);
			bean.setSum(re[9]);
			if("0".equals(re[4])){
				feiyong="我请客";
			}
			if("1".equals(re[4])){
				feiyong="AA";
			}
			if("2".equals(re[4])){
				feiyong="男AA";
			}
			if("3".equals(re[4])){
				feiyong="女AA";
			}
			bean.setFeiyong(feiyong);
			bean.setStime(re[5]);
			bean.setEtime(re[6]);
			bean.setFaqiren(re[8]);
			bean.setDidian(re[7]);
			bean.setCreatepeopleid(re[10]);
			bean.setAvatarurl(re[11]);
			// Identical parsing to initTest2, appending to group 1's list.
			array2name.add(bean);
		}
	}
	private void initData4() {
		String url = "http://203.0.113.10:8081/javaServser/connection/queryconnectionactivitybyuserid"; 
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "联系活动我发布的response="+response);
				String[] res=response.split(";");
				if (TextUtils.isEmpty(response)||"999".equals(response)) {
					return;
				}
				for (int i = 0; i < res.length; i++) {
					initTest4(res[i]);
				}
				((BaseExpandableListAdapter) elv.getExpandableListAdapter()).notifyDataSetChanged();
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "联系活动我发布的error="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params=new HashMap<>();
				// Type "2" request feeding group 2 through initTest4.
				params.put("type", "2");
				params.put("userid", CommonEntity.user.getId());
				return params;
			}
		};
		queue.add(request);
	}
	private void initTest4(String res){
		String[] re=res.split(",");
		String leixing="";
		String feiyong="";
		if (re.length==12) {
			LXHDBean1 bean=new LXHDBean1();
			bean.setId(re[0]);
			bean.setName(re[1]);
			bean.setMiaoshu(re[3]);
			if("0".equals(re[2])){
				leixing="体育";
			}
			if("1".equals(re[2])){
				leixing="户外";
			}
			if("2".equals(re[2])){
				leixing="娱乐";
			}
			if("3".equals(re[2])){
				leixing="其他";
			}
			bean.setLeixing(leixing);
			bean.setSum(re[9]);
			if("0".equals(re[4])){
				feiyong="我请客";
			}
			if("1".equals(re[4])){
				feiyong="AA";
			}
			if("2".equals(re[4])){
				feiyong="男AA";
			}
			if("3".equals(re[4])){
				feiyong="女AA";
			}
			bean.setFeiyong(feiyong);
			bean.setStime(re[5]);
			bean.setEtime(re[6]);
			bean.setFaqiren(re[8]);
			bean.setDidian(re[7]);
			bean.setCreatepeopleid(re[10]);
			bean.setAvatarurl(re[11]);
			// Identical parsing to initTest2, appending to group 2's list.
			array3name.add(bean);
		}
	}
	private void initData5() {
		String url = "http://203.0.113.10:8081/javaServser/connection/queryconnectionactivitybyuserid"; 
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "联系活动我发布的response="+response);
				String[] res=response.split(";");
				if (TextUtils.isEmpty(response)||"999".equals(response)) {
					return;
				}
				for (int i = 0; i < res.length; i++) {
					initTest5(res[i]);
				}
				((BaseExpandableListAdapter) elv.getExpandableListAdapter()).notifyDataSetChanged();
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "联系活动我发布的error="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params=new HashMap<>();
				// Type "3" request feeding group 3 through initTest5.
				params.put("type", "3");
				params.put("userid", CommonEntity.user.getId());
				return params;
			}
		};
		queue.add(request);
	}
	private void initTest5(String res){
		String[] re=res.split(",");
		String leixing="";
		String feiyong="";
		if (re.length==12) {
			LXHDBean1 bean=new LXHDBean1();
			bean.setId(re[0]);
			bean.setName(re[1]);
			bean.setMiaoshu(re[3]);
			if("0".equals(re[2])){
				leixing="体育";
			}
			if("1".equals(re[2])){
				leixing="户外";
			}
			if("2".equals(re[2])){
				leixing="娱乐";
			}
			if("3".equals(re[2])){
				leixing="其他";
			}
			bean.setLeixing(leixing);
			bean.setSum(re[9]);
			if("0".equals(re[4])){
				feiyong="我请客";
			}
			if("1".equals(re[4])){
				feiyong="AA";
			}
			if("2".equals(re[4])){
				feiyong="男AA";
			}
			if("3".equals(re[4])){
				feiyong="女AA";
			}
			bean.setFeiyong(feiyong);
			bean.setStime(re[5]);
			bean.setEtime(re[6]);
			bean.setFaqiren(re[8]);
			bean.setDidian(re[7]);
			bean.setCreatepeopleid(re[10]);
			bean.setAvatarurl(re[11]);
			// Identical parsing to initTest2, appending to group 3's list.
			array4name.add(bean);
		}
	}
	/**
	 * Reads groups from the label list and children from the parallel list of bean lists; the
	 * outer lists must be the same length.
	 */
	class EXAdapter extends BaseExpandableListAdapter {
		private List<String> groupArray;
		private List<List<LXHDBean1>> itemArray;
		private Context context;

		public EXAdapter(List<String> groupArray, List<List<LXHDBean1>> itemArray,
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
			// Reads the current size each time, so appended beans are counted after
			// notifyDataSetChanged.
			return itemArray.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupArray.get(groupPosition);
		}

		@Override
		public LXHDBean1 getChild(int groupPosition, int childPosition) {
			return itemArray.get(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are plain positions and hasStableIds is false, since rows have no stored key.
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
			// A new view is inflated on every call and convertView is not reused, so no state
			// carries over between rows.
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
			// Shows the divider under the last child of every group except the final one. Example
			// with four groups: if group 1 has 3 children, child 2 gets the divider; no row in
			// group 3 does.
			if (groupPosition != groupArray.size() - 1
					&& childPosition == itemArray.get(groupPosition).size() - 1) {
				vh.tvDivider.setVisibility(View.VISIBLE);
			} 
			LXHDBean1 bean=itemArray.get(groupPosition).get(childPosition);
			vh.vh_name.setText(bean.getName());
			// The name field from field 8 is shown with a trailing colon.
			vh.vh_faqiren.setText(bean.getFaqiren()+":");
			vh.tvDate.setText(bean.getStime());
			// The avatar URL from field 11 and the row's image view are handed to ImageLoader.
			ImageLoader.loadImage(bean.getAvatarurl(), vh.ivavatar);
			return view;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Returning true makes child rows clickable, which the child click listener in
			// initListener depends on.
			return true;
		}

		class GroupHolder {
			private TextView tvGroup;

			public GroupHolder(View view) {
				tvGroup = (TextView) view.findViewById(R.id.tv_relate_group);
				// Black text pairs with the white background that getGroupView sets.
				tvGroup.setTextColor(Color.BLACK);
			}
		}

		/**
		 * The holder is only used while building one row and is not stored as a view tag, because
		 * rows are never reused.
		 */
		class ChildHolder {
			private ImageView ivavatar;
			private View tvDivider;
			TextView tvDate;
			TextView vh_name;
			TextView vh_faqiren;

			public ChildHolder(View view) {
				vh_name = (TextView) view.findViewById(R.id.tv_item_lxhd_name);
				vh_faqiren = (TextView) view.findViewById(R.id.tv_item_lxhd_faqiren);
				tvDate = (TextView) view.findViewById(R.id.tv_item_lxhd_time);
				ivavatar = (ImageView) view.findViewById(R.id.iv_item_lxhd_avatar);
				tvDivider = view.findViewById(R.id.item_lxhd_divider);
			}
		}
	}
}
