/*
 * Lists the current user's friends from the server, caches them in the local database, and opens a
 * detail screen for a tapped friend. onCreate binds the header and list, then posts one request. A
 * successful response is parsed into FriendsBean objects, handed to a new HaoyouAdapter, and
 * written through DBUtil, replacing the cached rows. Item clicks read the bean back from the
 * adapter, so they depend on a response having set it.
 */
package com.dorsatro.tapp.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.FriendsBean;
import com.dorsatro.tapp.db.DBUtil;
import com.dorsatro.tapp.util.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HaoyouActivity extends Activity{
	private RequestQueue queue;
	private View headview;
	private Context context;
	/**
	 * Replaced on each successful response. The adapter keeps this same list object, not a copy.
	 */
	private List<FriendsBean> list;
	private DBUtil dbutil;
	private ListView lv;
	private HaoyouAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_haoyou);
		context=this;
		queue = Volley.newRequestQueue(this);
		dbutil=new DBUtil(this);
		initheadView();
		// initView must run before initData, so that lv exists when the response sets its adapter.
		initView();
		initData();
	}
	private void initData() {
		String url="http://203.0.113.1:8081/javaServser/userinfo/querymyfriends";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "好友resposne="+response);
				if("999".equals(response)){
					Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				}else if(response.length()>10){
					list =JSON.parseArray(response,FriendsBean.class);
					adapter=new HaoyouAdapter(context, list);
					lv.setAdapter(adapter);
					// Clears the cached friends before adding the new list, so the database holds
					// only the latest response; this runs after the list is already displayed.
					dbutil.removeAll();
					dbutil.addAll(list);
				}else{
					if(!"0".equals(response))
						Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
		},new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "好友error="+error.getMessage());
			}
		}){
			protected Map<String, String> getParams() {
				Map<String,String> params=new HashMap<String,String>();
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "好友params="+params);
				return params;
			}
		};
		queue.add(request);
	}
	private void initView() {
		lv = (ListView) findViewById(R.id.lv_haoyou);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position, long index) {
				Intent intent=new Intent(HaoyouActivity.this,HaoyouxinxiActivity.class);
				// Passes a "resource" extra of "0" and the tapped bean to HaoyouxinxiActivity.
				// putExtra with a FriendsBean compiles only because FriendsBean is Serializable or
				// Parcelable.
				intent.putExtra("resource", "0");
				intent.putExtra("bean",adapter.getItem(position));
				startActivity(intent);
			}
		});
	}
	private void initheadView() {
		headview=findViewById(R.id.ic_haoyou_headview);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle=(TextView) findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("好友");
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
	/**
	 * 好友Adapter
	 */
	public  class HaoyouAdapter extends BaseAdapter {
		Context context;
		List<FriendsBean> hybean;
		LayoutInflater inflater;
		/**
		 * Keeps the given list by reference and gets an inflater from the context once for all
		 * rows.
		 */
		public HaoyouAdapter(Context context, List<FriendsBean> hybean) {
			this.context = context;
			this.hybean = hybean;
			this.inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return hybean.size();
		}
		@Override
		public FriendsBean getItem(int position) {
			return hybean.get(position);
		}
		@Override
		public long getItemId(int position) {
			// Returns the position as the id, so ids are not stable across a new list.
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only
			// when convertView is null. Otherwise the cached holder is reused, so every view must
			// be set below on each call.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.lv_item_haoyou, parent, false);
				vh =new ViewHolder();
				vh.vh_tv = (TextView) convertView.findViewById(R.id.tv_item_haoyou);
				vh.vh_iv = (ImageView) convertView.findViewById(R.id.iv_item_haoyou_avatar);
				convertView.setTag(vh);
			}else{
				vh = (ViewHolder) convertView.getTag();
			}
			FriendsBean bean = getItem(position);
			// A nickname of "0" is treated as unset, so the Ui_Name value is shown instead.
			if("0".equals(bean.getUb_NickName())){
				vh.vh_tv.setText(bean.getUi_Name());
			}else{
				vh.vh_tv.setText(bean.getUb_NickName());
			}
			// An empty or "0" logo falls back to default_face. Setting the default explicitly also
			// replaces any image left over from a recycled row.
			if(TextUtils.isEmpty(bean.getUb_Logo())||"0".equals(bean.getUb_Logo())){
				vh.vh_iv.setImageResource(R.drawable.default_face);
			}else{
				ImageLoader.loadImage(bean.getUb_Logo(), vh.vh_iv);
			}
			return convertView;
		}
		class ViewHolder{
			TextView vh_tv;
			ImageView vh_iv;
		}
	}
}
