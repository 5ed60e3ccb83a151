/*
 * Shows the signed-in user's pending friend requests, which it fetches from the server, and lets
 * the user accept or ignore each one. onCreate starts and binds XXService, builds the Volley queue
 * and views, then posts the fetch. The reply fills the shared list field and the adapter built on
 * it. Each row's accept and ignore buttons post to the same endpoint with type "0" or "1". On a
 * "0" reply they remove that entry from the shared list and refresh the adapter. Accept also asks
 * the bound service to add a roster item, so it does nothing until the service connection has set
 * mXxService.
 */
package com.dorsatro.tapp.chat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.dorsatro.tapp.bean.TongzhiBean;
import com.dorsatro.tapp.service.IConnectionStatusCallback;
import com.dorsatro.tapp.service.XXService;
import com.dorsatro.tapp.util.L;
import com.dorsatro.tapp.util.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TongzhiActivity extends Activity implements IConnectionStatusCallback{

	
	private ListView lv;
	private View headview;
	private Context context;
	private RequestQueue queue;
	private SPUtil sputil;
	private ProgressDialog dialog;
	private TongzhiAdapter adapter;
	/**
	 * Shared by the fetch response and both button listeners: the listeners read entries by row
	 * position and remove them after a successful reply.
	 */
	private List<TongzhiBean> list;
	
	/**
	 * Set only in onServiceConnected and cleared in onServiceDisconnected; the accept handler
	 * checks it before doing anything.
	 */
	private XXService mXxService; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//启动XMPPService, 并后期通过ServiceConnection实现Service和Activity的绑定
		startService(new Intent(TongzhiActivity.this, XXService.class));  
		// The service is started before it is bound, so it stays alive across the unbind and
		// rebind that follow focus changes.
		bindXMPPService();
		
		setContentView(R.layout.activity_tong_zhi);
		context = this;
		queue = Volley.newRequestQueue(this);
		sputil = new SPUtil(this);
		dialog = new ProgressDialog(this);
		dialog.setMessage("加载中...");
		dialog.setCanceledOnTouchOutside(false);
		
		initheadView();
		initView();
		initData();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus loss unbinds and focus gain binds again. unbindService does not call
		// onServiceDisconnected, so mXxService keeps its last value through an unbind.
		if (!hasFocus) {
			unbindXMPPService();
		} else {
			bindXMPPService();
		}
	}
	
	private void unbindXMPPService() {  
		try {  	
			// unbindService throws IllegalArgumentException when the connection is not currently
			// bound; that case is only logged.
			unbindService(mServiceConnection);
		} catch (IllegalArgumentException e) {  
			L.e("Service wasn't bound!");
		}  
	}
	
	private void bindXMPPService() {  
		Intent mServiceIntent = new Intent(TongzhiActivity.this, XXService.class);  
		mServiceIntent.setAction("com.way.action.LOGIN");  
		bindService(mServiceIntent, mServiceConnection, BIND_AUTO_CREATE);  
	} 
	
	
	ServiceConnection mServiceConnection = new ServiceConnection() {  
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast assumes XXService's onBind returns its XXBinder. Registering this activity
			// sends status changes to connectionStatusChanged.
			mXxService = ((XXService.XXBinder) service).getService();
			mXxService.registerConnectionStatusCallback(TongzhiActivity.this);
		}
		public void onServiceDisconnected(ComponentName name) {
			mXxService.unRegisterConnectionStatusCallback(); 
			mXxService = null; 
		}
	}; 
	
	
	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/userinfo/accessfriend";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "通知resposne="+response);
				// An empty or "0" reply leaves list unset and attaches no adapter. A "999" reply
				// only shows a retry toast. Any other text is parsed as a JSON array of
				// TongzhiBean.
				if(!TextUtils.isEmpty(response) && !"0".equals(response)){
					if("999".equals(response)){
						Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
					}else{
						list = JSON.parseArray(response,TongzhiBean.class);
						// The adapter wraps the same list object that the listeners later index
						// and shrink, so removals show after notifyDataSetChanged.
						adapter = new TongzhiAdapter(context, list);
						lv.setAdapter(adapter);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				Log.i("TAG", "通知error="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Volley calls getParams when it sends the request, so CommonEntity.user must
				// still be set at that point.
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "通知params="+params);
				return params;
			}
		};
		
		queue.add(request);
	}
	
	private void initView() {
		lv = (ListView) findViewById(R.id.lv_tongzhi);
	}
	
	private void initheadView() {
		headview = findViewById(R.id.ic_tongzhi_headview);
		
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView tvTitle = (TextView) findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("通知");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Binds each TongzhiBean to a row with a request line and two buttons. It keeps the list
	 * reference it is given rather than a copy of its own.
	 */
	public class TongzhiAdapter extends BaseAdapter{

		List<TongzhiBean> tzbean;
		Context context;
		LayoutInflater inflater;
		
		public TongzhiAdapter(Context context,List<TongzhiBean> tzbean){
			this.context = context;
			this.tzbean = tzbean;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			return tzbean.size();
		}

		@Override
		public TongzhiBean getItem(int position) {
			return tzbean.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// A new row inflates its views and caches them in a ViewHolder tag. A recycled row
			// reads the cached views back from that tag.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.lv_item_tongzhi, parent, false);
				vh = new ViewHolder();
				vh.vh_tv = (TextView) convertView.findViewById(R.id.tv_tongzhi_item);//title
				vh.vh_btnYes = (Button) convertView.findViewById(R.id.btn_tongzhi_item_yes);//同意
				vh.vh_btnNo = (Button) convertView.findViewById(R.id.btn_tongzhi_item_no);//忽略
				
				convertView.setTag(vh);
			}else{
				vh = (ViewHolder) convertView.getTag();
			}
			
			TongzhiBean bean = getItem(position);
			vh.vh_tv.setText(bean.getUmMyName() + "向您申请成为好友");
			// New listeners are attached on every bind, so a recycled row's buttons always carry
			// the position they were last bound with.
			vh.vh_btnYes.setOnClickListener(new MyListener(position));
			vh.vh_btnNo.setOnClickListener(new MyListener1(position));
			
			
			return convertView;
		}
		
		/**
		 * Accept handler. It runs only while the service is bound, posts type "0", and on a "0"
		 * reply removes the entry it captured and refreshes the list.
		 */
		public class MyListener implements View.OnClickListener{
			int mPosition;
			public MyListener(int inPosition){
				mPosition= inPosition;
			}
			
			@Override
			public void onClick(View arg0) {
				if(mXxService!=null){
					// The entry is captured when the click happens. The reply callback then
					// removes that object by identity, even if positions have shifted while the
					// request was in flight.
					final TongzhiBean item = list.get(mPosition);
					String url = "http://203.0.113.10:8081/javaServser/userinfo/agreefriend";
					StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							Log.i("TAG", "通知resposne="+response);
							if("0".equals(response)){
								Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
								list.remove(item);
								adapter.notifyDataSetChanged();
							}else{
								Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.i("TAG", "通知error="+error.getMessage());
						}
					}){
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							params.put("userid", CommonEntity.user.getId());
							params.put("friendid", item.getUmUserId()+"");
							params.put("umUserName", item.getUmMyName());
							params.put("myname", sputil.getUsername());
							params.put("type", "0");
							Log.i("TAG", "通知params="+params);
							return params;
						}
					};
					
					queue.add(request);
					
					// The roster call is made right after queuing, without waiting for the server
					// reply. The entry's umMyName is passed as both of the first two arguments.
					String username = adapter.getItem(mPosition).getUmMyName();
					Log.i("TAG", "mPosition-添加好友username="+mPosition+"----"+username);
					
					// Any exception from addRosterItem is printed and swallowed, so a service
					// failure does not end the click handler abnormally.
					try {
						mXxService.addRosterItem(username, username, "");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		/**
		 * Ignore handler. It sends the same request as accept but with type "1", does not check
		 * for the bound service, and makes no roster call.
		 */
		public class MyListener1 implements View.OnClickListener{
			int mPosition;
			public MyListener1(int inPosition){
				mPosition= inPosition;
			}
			
			@Override
			public void onClick(View arg0) {
				final TongzhiBean item = list.get(mPosition);
				String url = "http://203.0.113.10:8081/javaServser/userinfo/agreefriend";
				StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "通知resposne="+response);
						if("0".equals(response)){
							Toast.makeText(context, "已忽略", Toast.LENGTH_SHORT).show();
							list.remove(item);
							adapter.notifyDataSetChanged();
						}else{
							Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "通知error="+error.getMessage());
					}
				}){
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						params.put("userid", CommonEntity.user.getId());
						params.put("friendid", item.getUmUserId()+"");
						params.put("umUserName", item.getUmMyName());
						params.put("myname", sputil.getUsername());
						params.put("type", "1");
						Log.i("TAG", "通知params="+params);
						return params;
					}
				};
				
				queue.add(request);
			}
		}
		
		class ViewHolder{
			TextView vh_tv;
			Button vh_btnYes;
			Button vh_btnNo;
		}
	}
	
	/**
	 * Required by IConnectionStatusCallback; the status reports that arrive through the service
	 * registration are ignored.
	 */
	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
	}
}
