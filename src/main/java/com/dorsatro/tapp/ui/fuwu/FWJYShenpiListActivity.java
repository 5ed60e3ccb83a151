/*
 * Shows job-posting approval records from the server in a two-group expandable list, 未审批 and 已审批,
 * and opens FWJYSPdetailActivity for a tapped record. Each response string is split into records
 * and parsed into JiuyeShenpiBean objects, which are sorted by status into array1name or
 * array2name. itemArray holds those same two list objects, so after notifyDataSetChanged the
 * adapter reads whatever the lists currently contain. onCreate must build the views and the
 * adapter before onResume starts the requests and refreshes the adapter.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.JiuyeShenpiBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FWJYShenpiListActivity extends Activity {

	private ExpandableListView elv;
	private EXAdapter adapter;
	protected Context context;
	private View headview;
	private RequestQueue queue;
	private List<String> groupArray;
	private List<List<JiuyeShenpiBean>> itemArray;
	/**
	 * These list objects are put into itemArray once, in initElvData, so they must be cleared and
	 * refilled in place; assigning a new list to either field would leave the adapter showing the
	 * old one.
	 */
	private List<JiuyeShenpiBean> array1name = new ArrayList<JiuyeShenpiBean>();
	private List<JiuyeShenpiBean> array2name = new ArrayList<JiuyeShenpiBean>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyshenpi_list);
		context=this;
		queue=Volley.newRequestQueue(this);
		// The order matters: initView sets elv, which initElvData and initListener both use, and
		// initElvData creates the adapter that onResume later refreshes.
		initheadView();
		initView();
		initElvData();
		initListener();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Each of the two requests clears both lists again when its response arrives, so the
		// screen ends up showing whichever response arrives last.
		array1name.clear();
		initData("0");
		initData("1");
		// This refresh runs before any response arrives; the response callbacks fill the lists
		// later and notify the adapter again.
		adapter.notifyDataSetChanged();
	}
	private void initListener() {
		//给子项添加点击事件
		elv.setOnChildClickListener(new OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				Intent in=new Intent(context,FWJYSPdetailActivity.class);
				// groupPosition follows the itemArray order, so group 0 children come from
				// array1name and group 1 children from array2name; isclose tells the detail screen
				// which group was tapped.
				if(groupPosition==0){
					in.putExtra("bean", (Serializable)array1name.get(childPosition));
					in.putExtra("isclose", "0");
				}else if(groupPosition==1){
					in.putExtra("bean", (Serializable)array2name.get(childPosition));
					in.putExtra("isclose", "1");
				}
				startActivity(in);
				// Returning false reports the click as not consumed.
				return false;
			}
		});
	}
	private void initData(final String isclose) {
		String url="http://203.0.113.10:8081/javaServser/service/queryauditservicejoin";
		StringRequest sr=new StringRequest(Method.POST, url, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG","就业报名审批response="+response);
				// A body of exactly "999" only shows a re-login prompt, and the lists keep their
				// old contents.
				if("999".equals(response)){
					Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
				}else{
					array1name.clear();
					array2name.clear();
					// Records are separated by ";" and fields by ",". For example,
					// "1,n1,2,t1,1;3,n2,4,t2,0" yields one bean in array1name and one in
					// array2name.
					String[] res=response.split(";");
					for (int i = 0; i < res.length; i++) {
						initTest(res[i]);
					}
					adapter.notifyDataSetChanged();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Failures are only logged, and the lists keep their current contents.
				Log.i("TAG","就业报名审批error="+error.getMessage());
			}
		});
		queue.add(sr);
	}
	/**
	 * Parses one record into a bean with fields in this order: applyid, applyname, peixunid,
	 * peixunname, status. A record with any count other than exactly five fields is skipped
	 * without notice.
	 */
	public void initTest(String res) {
		String[] re=res.split(",");
		if(re.length==5){
			JiuyeShenpiBean bean=new JiuyeShenpiBean();
			bean.setApplyid(re[0]);
			bean.setApplyname(re[1]);
			bean.setPeixunid(re[2]);
			bean.setPeixunname(re[3]);
			bean.setStatus(re[4]);
			// Status "1" goes to group 0 (未审批); any other value, including "0" or an unknown code,
			// goes to group 1.
			if("1".equals(re[4])){
				array1name.add(bean);
			}else {
				array2name.add(bean);
			}
		}
	}
	private void initElvData() {
		groupArray = new ArrayList<String>();
		itemArray = new ArrayList<List<JiuyeShenpiBean>>();
		groupArray.add("未审批");
		groupArray.add("已审批");
		
		// itemArray stores references to array1name and array2name, not copies, which keeps the
		// adapter in step with what initTest adds.
		itemArray.add(array1name);
		itemArray.add(array2name);
		//创建EXadapter
		adapter=new EXAdapter(groupArray,itemArray,this);
		//设置适配器
		elv.setAdapter(adapter);
		//给父项添加展开事件 展开一项时关闭其他项
		elv.setOnGroupExpandListener(new OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// Expanding one group collapses the other, so at most one of the two groups is
				// open at a time.
				if (groupPosition == 0) {//第一个父项展开 关闭第二个 关闭第三个
					elv.collapseGroup(1);
					elv.collapseGroup(2);
				} else if (groupPosition == 1) {//第二个父项展开  关闭第一个 关闭第三个
					elv.collapseGroup(0);
					elv.collapseGroup(2);
				}
			}
		});
	}
	private void initView() {
		elv=(ExpandableListView) findViewById(R.id.elv_fuwu_jiuyeshenpi_list);
	}
	private void initheadView() {
		headview=findViewById(R.id.ic_fuwu_jiuyeshenpi_list_headview);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		tvTitle.setText("就业信息审批");
		final ImageView ivSearch=(ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		// The search icon is hidden with INVISIBLE, which keeps its layout space, and its click
		// listener does nothing.
		ivSearch.setVisibility(View.INVISIBLE);
		ivSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		tvRight.setVisibility(View.INVISIBLE);
	}
	// 自定义的扩展的expandablelistView类的适配器
	class EXAdapter extends BaseExpandableListAdapter {
		private Context context;
		private List<String> groupArray;
		private List<List<JiuyeShenpiBean>> itemArray;

		/**
		 * The adapter keeps the caller's lists by reference, so later changes to array1name and
		 * array2name appear after notifyDataSetChanged.
		 */
		public EXAdapter(List<String> Array1, List<List<JiuyeShenpiBean>> Array2, Context context) {
			this.groupArray = Array1;
			this.itemArray = Array2;
			this.context = context;
		}

		// 获取父项的个数
		public int getGroupCount() {
			return groupArray.size();
		}

		// 获取指定父项中的子项个数
		public int getChildrenCount(int groupPosition) {
			return itemArray.get(groupPosition).size();
		}

		// 获得整体的父项对象
		public Object getGroup(int groupPosition) {
			return groupArray.get(groupPosition);
		}

		// 获取指定父项中的子项的对象
		public JiuyeShenpiBean getChild(int groupPosition, int childPosition) {
			return itemArray.get(groupPosition).get(childPosition);
		}

		/*--------几个简单方法的返回值-----*/
		// 获取指定的父项的ID
		public long getGroupId(int groupPosition) {
			// IDs are plain positions and hasStableIds returns false, so the list cannot follow an
			// item across data changes by its ID.
			return groupPosition;
		}

		// 获取指定的子项的ID
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		// 指定位置上的父项和子项的ID是否是稳定的，改变会影响到底层的数据
		public boolean hasStableIds() {
			return false;
		}

		// 获取指定父项的所在界面 子项设置布局文件
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// convertView is ignored, and a new row is inflated on every call.
			View view = View.inflate(context, R.layout.item_lte_relate_group, null);
			view.setBackgroundColor(Color.WHITE);
			GroupHolder holder = new GroupHolder(view);
			holder.tvGroup.setText(groupArray.get(groupPosition));//设置名称
			return view;
		}

		// 获取指定父项中指定子项的所在界面
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			View view = View.inflate(context, R.layout.lv_item_peixunshenpi, null);
			ChildHolder vh = new ChildHolder(view);
			//显示分割线
			// 除最后一个父项外，给每个父项的最后一条子项显示分割线
			if (groupPosition != groupArray.size() - 1) {
				if (childPosition == itemArray.get(groupPosition).size() - 1) {//子级数据最后一条
					vh.tvDivider.setVisibility(View.VISIBLE);
				}
			}
			JiuyeShenpiBean bean = itemArray.get(groupPosition).get(childPosition);//拿到当前子项对象
			//设置数据
			vh.vh_title.setText(bean.getApplyname()+"向你提交发布"+bean.getPeixunname()+"的申请");
			// Status "1" reads 未审核, "0" reads 已通过, and any other value reads 未通过.
			if("1".equals(bean.getStatus())){
				vh.vh_beizhu.setText("未审核");
			}else if("0".equals(bean.getStatus())){
				vh.vh_beizhu.setText("已通过");
			}else{
				vh.vh_beizhu.setText("未通过");
			}
			return view;
		}

		// 指定位置上的子项是否可选
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		// Item 的对象
		class ChildHolder {
			private TextView vh_title;
			private TextView vh_beizhu;
			private View tvDivider;
			
			public ChildHolder(View view) {
				this.vh_title=(TextView) view.findViewById(R.id.tv_peixunshenpi_title_item);
				this.vh_beizhu=(TextView) view.findViewById(R.id.tv_peixunshenpi_beizhu_item);
				this.tvDivider=view.findViewById(R.id.item_peixunshenpi_divider);
			}
		}
		// group的对象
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
		// Stops the queue's dispatchers when the screen is destroyed, so requests still waiting in
		// the queue are not processed.
		queue.stop();
	}
}
