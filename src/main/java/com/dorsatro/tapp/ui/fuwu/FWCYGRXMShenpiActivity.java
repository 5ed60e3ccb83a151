/*
 * Shows startup project approval requests in an expandable list with two fixed groups: pending
 * first, approved second. onResume sends POST requests, and each reply is split into records by
 * initTest. A record goes into array1name when its status field is "1" and into array2name
 * otherwise. Those two list objects are the ones stored in itemArray, so EXAdapter reads them by
 * reference and only needs notifyDataSetChanged after they change. Tapping a child opens
 * FWGRSPdetailActivity with that record and a flag naming its group.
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.GRXMshenpiBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 创业服务 个人项目审批
 */
public class FWCYGRXMShenpiActivity extends Activity {
	protected Context context;
	private ExpandableListView elv;
	private View headview ;
	private RequestQueue queue ;
	private EXAdapter adapter ;
	/**
	 * Children of group 0: records whose fifth field is "1". The same list object sits at
	 * itemArray index 0, so it must be cleared and refilled in place; assigning a new list would
	 * leave the adapter showing the old one.
	 */
	private List<GRXMshenpiBean> array1name = new ArrayList<GRXMshenpiBean>();
	/**
	 * Children of group 1: records with any status other than "1". It is shared with itemArray
	 * index 1 under the same in-place rule.
	 */
	private List<GRXMshenpiBean> array2name= new ArrayList<GRXMshenpiBean>();
	/**
	 * Index i of groupArray is the header for the child list at index i of itemArray; both lists
	 * always hold two entries.
	 */
	private List<String> groupArray ;
	private List<List<GRXMshenpiBean>> itemArray ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwcygrxmshenpi);
		context = this ;
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		initElvData();
		
		initListener();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Two requests go out on every resume. Each reply clears both lists and rebuilds them from
		// its own body, so whichever reply arrives last decides what is shown.
		array1name.clear();
		initData("0");
		initData("1");
		// This redraws at once with group 0 emptied; the fetched rows appear later, when
		// onResponse notifies again.
		adapter.notifyDataSetChanged() ;
		
	}
	
	private void initheadView() {
		headview = findViewById(R.id.ic_fuwu_grxmsp_headview);
		ImageView iv=(ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FWCYGRXMShenpiActivity.this.finish();
				
			}
		});
		TextView tv=(TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		tv.setText("个人项目审批");
		ImageView ivSearch=(ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		// INVISIBLE rather than GONE keeps the icon's space in the header, and the empty listener
		// means a tap on it does nothing.
		ivSearch.setVisibility(View.INVISIBLE);
		ivSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		tvRight.setVisibility(View.INVISIBLE);
	}
	private void initListener() {
		elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent i=new Intent(context,FWGRSPdetailActivity.class);
				// Group 0 reads from array1name and group 1 from array2name, mirroring
				// EXAdapter.getChild. "isclose" tells the detail screen whether the record came
				// from the pending ("0") or approved ("1") group.
				if(groupPosition==0){
					i.putExtra("bean", (Serializable)array1name.get(childPosition));
					i.putExtra("isclose", "0");//0代表未审批
				}else if(groupPosition==1){
					i.putExtra("bean",(Serializable) array2name.get(childPosition));
					i.putExtra("isclose", "1");//1代表已审批
				}
				startActivity(i);
				// Returning false leaves the click unconsumed after the detail screen has been
				// started.
				return false;
			}
		});
		
	}
	private void initData(String closed) {
		String url="http://203.0.113.1:8081/javaServser/service/queryaudituserproject";
		StringRequest stringRequest =new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			
			@Override
			public void onResponse(String response) {
			    Log.i("TAG", "个人项目审批response="+response);
				// A reply of "999" only shows a toast asking the user to log in again; both lists
				// keep their previous contents.
				if("999".equals(response)) {
					Toast.makeText(FWCYGRXMShenpiActivity.this.context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
				}else {
					// The body holds records separated by ";". For example,
					// "3,u3,8,p8,1;4,u4,9,p9,2" puts one child in the pending group and one in the
					// approved group.
					String[] res = response.split(";");
					array1name.clear();
					array2name.clear();
					for (int i = 0; i < res.length; i++) {
						initTest(res[i]) ;
					}
					// Notifying once after the whole loop redraws both groups together.
					adapter.notifyDataSetChanged();
				}
				
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				 Log.i("TAG", "个人项目审批error="+error.getMessage());
				
			}
		});
		
		queue.add(stringRequest);
	}
	
	/**
	 * Fields map in order to apply id, applicant name, project id, project name and status, and a
	 * record with any other field count is dropped. String.split drops trailing empty strings, so
	 * "3,u3,8,p8," yields four fields and is skipped; an empty body gives one empty record, which
	 * is skipped as well.
	 */
	public void initTest(String res) {
		
			String[] re = res.split(",");
			if (re.length==5) {
				GRXMshenpiBean bean = new GRXMshenpiBean();
				bean.setApplyid(re[0]);
				bean.setApplyname(re[1]);
				bean.setPeixunid(re[2]);
				bean.setPeixunname(re[3]);
				bean.setStatus(re[4]);
				
				if("1".equals(re[4])){
					array1name.add(bean);
				}else {
					array2name.add(bean);
				}
				

			}
		}



	private void initElvData() {
		//准备数据
		
		 groupArray = new ArrayList<String>();
		 itemArray= new ArrayList<List<GRXMshenpiBean>>();
		groupArray.add("未审批");
		groupArray.add("已审批");
		itemArray.add(array1name);
		itemArray.add(array2name);
		
		adapter = new EXAdapter(groupArray,itemArray,context);
		elv.setAdapter(adapter);
		// The groups work as an accordion: expanding group 0 collapses group 1, and expanding
		// group 1 collapses group 0.
		elv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			
			@Override
			public void onGroupExpand(int groupPosition) {
				if(groupPosition==0){
					elv.collapseGroup(1);
					elv.collapseGroup(2);
					
				}else if(groupPosition==1){
					elv.collapseGroup(0);
					elv.collapseGroup(2);
					
				}
			}
		});
		
	}

	private void initView() {
		elv=(ExpandableListView) findViewById(R.id.elv_fuwu_grxmsp_list);
		
	}

	/**
	 * Keeps references to the activity's lists rather than copies. Counts and children are read
	 * live on every call, so any change to the lists needs notifyDataSetChanged before the view is
	 * touched again.
	 */
	class EXAdapter extends BaseExpandableListAdapter {
		private List<String> groupArray;
		private List<List<GRXMshenpiBean>> itemArray;
		private Context context;
		
		public EXAdapter(List<String> groupArray,
				List<List<GRXMshenpiBean>> itemArray, Context context) {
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
		public GRXMshenpiBean getChild(int groupPosition, int childPosition) {
			return itemArray.get(groupPosition).get(childPosition);
					
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions, so child ids repeat across groups. hasStableIds returning
			// false tells the list not to rely on them across data changes.
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			
			// A new row is inflated on every call instead of reusing convertView, so the holder
			// only serves to look up the text view once.
			View view = View.inflate(context, R.layout.item_lte_relate_group, null);
			view.setBackgroundColor(Color.WHITE);
			GroupHolder h = new GroupHolder(view);
			h.tvGroup.setText(groupArray.get(groupPosition));
			return view;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			
			View view = View.inflate(context,
					R.layout.lv_item_peixunshenpi, null);
			ChildHolder vh = new ChildHolder(view);
			// The divider appears under the last child of every group except the last one. With
			// two groups, that is only below the final pending row, separating it from the
			// approved header.
			if ((groupPosition != groupArray.size() - 1)
					&& (childPosition == itemArray.get(groupPosition).size() - 1)) {
				vh.tvDivider.setVisibility(View.VISIBLE);
			}

			GRXMshenpiBean bean = itemArray.get(groupPosition).get(
					childPosition);

			vh.vh_title.setText(bean.getApplyname() +"向你提交发布"+bean.getPeixunname()+"的申请");
			// Status text: "1" shows as pending, "0" as passed, and any other value as not passed.
			// Because initTest files every "1" record under group 0, the pending text only appears
			// in that group.
			if("1".equals(bean.getStatus())){
			vh.vh_beizhu.setText("未审核");
			}else if("0".equals(bean.getStatus())){
				vh.vh_beizhu.setText("已通过");
			}else {
				vh.vh_beizhu.setText("未通过");
			}

			return view;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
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

		class GroupHolder {

			private TextView tvGroup;

			public GroupHolder(View view) {
				tvGroup = (TextView) view
						.findViewById(R.id.tv_relate_group);
				tvGroup.setTextColor(Color.BLACK);
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The queue is created per activity in onCreate; stopping it here halts its dispatchers,
		// so requests still queued are not sent after the screen closes.
		queue.stop();
	}
}
