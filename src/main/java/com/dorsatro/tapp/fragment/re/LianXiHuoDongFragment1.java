/*
 * Shows five lists of activity records, one per category code, each filled by its own POST to one
 * shared endpoint that differs only in the "type" parameter. Each response is a
 * semicolon-separated list of comma-separated records. Each record is parsed into an LXHDBean1,
 * the list is reversed, and a fresh LXHDAdapter1 is set on that category's ListView. Lists are
 * reloaded on pull-to-refresh and, for four of the categories, on matching broadcasts. Tapping a
 * row opens the detail screen, and tapping a category header opens the full list screen with the
 * same category code.
 */
package com.dorsatro.tapp.fragment.re;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.fragment.re.adapter.LXHDAdapter1;
import com.dorsatro.tapp.fragment.re.bean.LXHDBean1;
import com.dorsatro.tapp.fragment.re.ui.LXHDDetailActivity1;
import com.dorsatro.tapp.fragment.re.ui.LXHDListActivity1;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LianXiHuoDongFragment1 extends Fragment {

	/**
	 * Fields come in groups of header TextView, ListView, backing list and adapter, one group per
	 * category: RM uses code 99, TY code 0, HW code 1, YL code 2 and QT code 3, both in requests
	 * and in the list-screen extra.
	 */
	private TextView tvRM;
	private ListView lvRM;
	private List<LXHDBean1> list1;
	private LXHDAdapter1 lvadapter1;
	private TextView tvTY;
	private ListView lvTY;
	private List<LXHDBean1> list2;
	private LXHDAdapter1 lvadapter2;
	private TextView tvHW;
	private ListView lvHW;
	private List<LXHDBean1> list3;
	private LXHDAdapter1 lvadapter3;
	private TextView tvYL;
	private ListView lvYL;
	private List<LXHDBean1> list4;
	private LXHDAdapter1 lvadapter4;
	private TextView tvQT;
	private ListView lvQT;
	private List<LXHDBean1> list5;
	private LXHDAdapter1 lvadapter5;
	/**
	 * Wraps the whole screen; its refresh listener reloads all five categories.
	 */
	private PullToRefreshScrollView ptRefreshScrollView;
	/**
	 * Created in onCreateView and stopped in onDestroy, so every initDataN call must happen
	 * between those two callbacks.
	 */
	private RequestQueue queue;


	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The queue has to exist before onActivityCreated, because initView queues requests at
		// once.
		queue = Volley.newRequestQueue(getActivity());
		return inflater.inflate(R.layout.layout_lianxiwang_huodong_fragment1, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are found through getActivity().findViewById, which finds the fragment's views
		// only once its layout is attached to the activity. That is why this runs here and not in
		// onCreateView.
		initView();
		
		// Each of the four actions refreshes a single category. The RM list (type 99) has no
		// action and reloads only on pull-to-refresh.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.refreshHongdong0");
		filter.addAction("com.refreshHongdong1");
		filter.addAction("com.refreshHongdong2");
		filter.addAction("com.refreshHongdong3");
		// Registered on the activity, so it must be unregistered on that same activity. onDestroy
		// does this.
		getActivity().registerReceiver(receiver,filter);
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onActivityCreated. Leaving it out would keep delivering
		// broadcasts to a destroyed fragment.
		getActivity().unregisterReceiver(receiver);
		if (queue != null) {
			// Stopping the queue keeps queued requests from being dispatched after the fragment is
			// gone.
			queue.stop();
		}
	}

	/**
	 * Maps the numeric suffix of the action to the category with the same type code:
	 * refreshHongdong0 reloads type "0" through initData2, and so on up to refreshHongdong3
	 * reloading type "3" through initData5.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Actions that match none of the four strings are ignored.
			if ("com.refreshHongdong0".equals(action)) {
				initData2();
			}else if ("com.refreshHongdong1".equals(action)) {
				initData3();
			}else if ("com.refreshHongdong2".equals(action)) {
				initData4();
			}else if ("com.refreshHongdong3".equals(action)) {
				initData5();
			}
		}
	};
	
	/**
	 * The listener reads lvadapter1 at click time, not at registration. After a refresh it
	 * therefore resolves positions against the newest adapter. It can be attached before any
	 * adapter exists, because a ListView with no adapter has no rows to click.
	 */
	private void initListener1() {
		
		lvRM.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				LXHDBean1 bean = (LXHDBean1) lvadapter1.getItem(position);
				Intent intent = new Intent(getActivity(),LXHDDetailActivity1.class);
				// The bean goes into the Intent whole. This overload compiles only because
				// LXHDBean1 is Serializable or Parcelable. "s" is always "00" from this screen,
				// whichever list was tapped.
				intent.putExtra("lxhdbean", bean);
				intent.putExtra("s", "00");
				startActivity(intent);
			}
		});
		
	}
	
	/**
	 * Same as initListener1, for the TY list and lvadapter2.
	 */
	private void initListener2() {
		
		lvTY.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				LXHDBean1 bean = (LXHDBean1) lvadapter2.getItem(position);
				Intent intent = new Intent(getActivity(),LXHDDetailActivity1.class);
				intent.putExtra("lxhdbean", bean);
				intent.putExtra("s", "00");
				startActivity(intent);
			}
		});
		
	}
	
	/**
	 * Same as initListener1, for the HW list and lvadapter3.
	 */
	private void initListener3() {
		
		lvHW.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				LXHDBean1 bean = (LXHDBean1) lvadapter3.getItem(position);
				Intent intent = new Intent(getActivity(),LXHDDetailActivity1.class);
				intent.putExtra("lxhdbean", bean);
				intent.putExtra("s", "00");
				startActivity(intent);
			}
		});
		
	}
	
	/**
	 * Same as initListener1, for the YL list and lvadapter4.
	 */
	private void initListener4() {
		
		lvYL.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				LXHDBean1 bean = (LXHDBean1) lvadapter4.getItem(position);
				Intent intent = new Intent(getActivity(),LXHDDetailActivity1.class);
				intent.putExtra("lxhdbean", bean);
				intent.putExtra("s", "00");
				startActivity(intent);
			}
		});
		
	}
	
	/**
	 * Same as initListener1, for the QT list and lvadapter5.
	 */
	private void initListener5() {
		
		lvQT.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				LXHDBean1 bean = (LXHDBean1) lvadapter5.getItem(position);
				Intent intent = new Intent(getActivity(),LXHDDetailActivity1.class);
				intent.putExtra("lxhdbean", bean);
				intent.putExtra("s", "00");
				startActivity(intent);
			}
		});
		
	}
	
	/**
	 * Wires the five headers, finds the five lists, starts all five loads, then attaches the click
	 * listeners and the refresh control. The loads are asynchronous, so the lists fill later, in
	 * whatever order the responses arrive.
	 */
	private void initView() {

		tvRM = (TextView) getActivity().findViewById(R.id.tv_lianxi_huodong_gengduo_remen1);
		tvRM.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), LXHDListActivity1.class);
				// The "i" extra carries the same category code that the matching initDataN sends
				// as "type": 99 here, then 0, 1, 2 and 3 for the other headers.
				intent.putExtra("i", 99);
				startActivity(intent);
			}
		});
		
		tvTY = (TextView) getActivity().findViewById(R.id.tv_lianxi_huodong_gengduo_tiyu1);
		tvTY.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), LXHDListActivity1.class);
				intent.putExtra("i", 0);
				startActivity(intent);
			}
		});
		
		tvHW = (TextView) getActivity().findViewById(R.id.tv_lianxi_huodong_gengduo_huwai1);
		tvHW.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), LXHDListActivity1.class);
				intent.putExtra("i", 1);
				startActivity(intent);
			}
		});
		
		tvYL = (TextView) getActivity().findViewById(R.id.tv_lianxi_huodong_gengduo_yule1);
		tvYL.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), LXHDListActivity1.class);
				intent.putExtra("i", 2);
				startActivity(intent);
			}
		});
		
		tvQT = (TextView) getActivity().findViewById(R.id.tv_lianxi_huodong_gengduo_qita1);
		tvQT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), LXHDListActivity1.class);
				intent.putExtra("i", 3);
				startActivity(intent);
			}
		});
		
		// The lists must be found before initData1 to initData5 run, because their response
		// callbacks call setAdapter on these fields.
		lvRM = (ListView) getActivity().findViewById(R.id.lv_lianxi_huodong_remen1);
		lvTY = (ListView) getActivity().findViewById(R.id.lv_lianxi_huodong_tiyu1);
		lvHW = (ListView) getActivity().findViewById(R.id.lv_lianxi_huodong_huwai1);
		lvYL = (ListView) getActivity().findViewById(R.id.lv_lianxi_huodong_yule1);
		lvQT = (ListView) getActivity().findViewById(R.id.lv_lianxi_huodong_qita1);
		
		// Each call only queues a request and returns, so the listener setup below does not wait
		// for any data.
		initData1();
		initData2();
		initData3();
		initData4();
		initData5();
		initListener1();
		initListener2();
		initListener3();
		initListener4();
		initListener5();
		initPtrefresh();
	}

	/**
	 * Sets the pull, refreshing and release labels and installs a listener that reloads every
	 * category.
	 */
	private void initPtrefresh() {
		
		ptRefreshScrollView = (PullToRefreshScrollView) getActivity().findViewById(R.id.ptrsw_lianxi_huodong1);
		// Computed once, when the control is set up. Later refreshes do not change this
		// last-updated label.
		String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		ptRefreshScrollView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		ptRefreshScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		ptRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		ptRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel("释放立即刷新");
		// Queues all five requests again. Each list is replaced only when its own response
		// arrives.
		ptRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				initData1();
				initData2();
				initData3();
				initData4();
				initData5();
				// Runs right after the five requests are queued, so the spinner closes before any
				// reply comes back.
				ptRefreshScrollView.onRefreshComplete();
			}
		});
	
	}
	
	/**
	 * Loads the RM category (type "99"). On success it rebuilds list1 from the response and swaps
	 * a new adapter into lvRM.
	 */
	private void initData1() {
		list1 = new ArrayList<LXHDBean1>();
		
		// All five initData methods post to this same address. Only the "type" value in getParams
		// differs.
		String url = "http://203.0.113.10:8081/javaServser/connection/queryconnectionactivity";
	    
		StringRequest request = new StringRequest(Request.Method.POST, url,  
		     new Response.Listener<String>() {  
		     @Override  
		     public void onResponse(String response) {  
				      Log.i("TAG", "联系网活动"+"response="+response);
				      
				      // Records are separated by ';' and their fields by ','. For example, "a;b;c"
				      // gives three record strings that go to initTest1 one by one.
				      String[] res = response.split(";");
				      // An empty response, or one that is exactly "999", returns before any list
				      // or adapter is touched, so lvRM keeps showing what it had.
				      if (TextUtils.isEmpty(response) || "999".equals(response)) {
				    	  return ;
						}
				      // Rebuilt here because initTest1 appends to the field list1. A fresh list
				      // stops records from stacking up across refreshes.
				      list1 = new ArrayList<LXHDBean1>();
				      for (int i = 0; i < res.length; i++) {
				    	  initTest1(res[i]);
				      }
				      // Reverses the server order. Records A;B;C are shown as C, B, A.
				      Collections.reverse(list1);
				      // A new adapter per response, not an update of the old one. The click
				      // listener picks it up through the field.
				      lvadapter1 = new LXHDAdapter1(getActivity(), list1);
				      lvRM.setAdapter(lvadapter1);
		     }  
		 }, new Response.ErrorListener() {  
		     @Override  
		     public void onErrorResponse(VolleyError error) {  
		    	 // Failures are only logged. The list keeps its previous adapter, or stays empty
		    	 // if none was ever set.
		    	 Log.i("TAG", "联系网活动"+"error="+error.getMessage());
		     }  
		 }){  
		     @Override  
		    protected Map<String, String> getParams() {  
		      Map<String, String> map = new HashMap<String, String>();
		      map.put("type", "99");
		      return map;  
		   }  
		};  
		 queue.add(request); 
		 
	}

	/**
	 * Turns one record into an LXHDBean1 and appends it to list1. Records without exactly 12
	 * fields are skipped silently.
	 */
	private void initTest1(String res) {
		
		// String.split drops trailing empty strings. A record whose last field is empty gives 11
		// parts and is skipped. A comma inside a field gives 13 parts, which are skipped too.
		String[] re = res.split(",");
		String leixing = "";
		String feiyong = "";
		// Field layout: 0 id, 1 name, 2 category code, 3 description, 4 cost code, 5 start, 6 end,
		// 7 place, 8 initiator, 9 sum, 10 creator id, 11 avatar URL.
		if (re.length==12) {
			LXHDBean1 bean = new LXHDBean1();
			bean.setId(re[0]);
			bean.setName(re[1]);
			bean.setMiaoshu(re[3]);
			// Category codes "0" to "3" each map to one label. Any other code leaves leixing as
			// "", which the bean still receives.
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
			// The sum is stored as the raw string, with no check that it is numeric.
			bean.setSum(re[9]);
			// Cost codes "0" to "3" map to four labels the same way. Unknown codes give "". For
			// example, a record with re[4] = "1" gets feiyong "AA".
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
			bean.setDidian(re[7]);
			bean.setFaqiren(re[8]);
			
			bean.setCreatepeopleid(re[10]);
			bean.setAvatarurl(re[11]);
			list1.add(bean);
		}
		
		
	}

	/**
	 * Same flow as initData1 for the TY category (type "0"), filling list2 and lvTY. The broadcast
	 * action refreshHongdong0 also calls it.
	 */
	private void initData2() {
		list2 = new ArrayList<LXHDBean1>();
		
		String url = "http://203.0.113.10:8081/javaServser/connection/queryconnectionactivity";
	    
		StringRequest request = new StringRequest(Request.Method.POST, url,  
		     new Response.Listener<String>() {  
		     @Override  
		     public void onResponse(String response) {  
				      Log.i("TAG", "联系网活动"+"response="+response);
				      
				      String[] res = response.split(";");
				      // Same rule as in initData1: an empty response or "999" leaves lvTY
				      // unchanged.
				      if (TextUtils.isEmpty(response) || "999".equals(response)) {
				    	  return ;
						}
				      list2 = new ArrayList<LXHDBean1>();
				      for (int i = 0; i < res.length; i++) {
				    	  initTest2(res[i]);
				      }
				      Collections.reverse(list2);
				      lvadapter2 = new LXHDAdapter1(getActivity(), list2);
				      lvTY.setAdapter(lvadapter2);
		     }  
		 }, new Response.ErrorListener() {  
		     @Override  
		     public void onErrorResponse(VolleyError error) {  
		    	 Log.i("TAG", "联系网活动"+"error="+error.getMessage());
		     }  
		 }){  
		     @Override  
		    protected Map<String, String> getParams() {  
		      Map<String, String> map = new HashMap<String, String>();
		      map.put("type", "0");
		      return map;  
		   }  
		};  
		 queue.add(request); 
		
	}

	/**
	 * Same parsing as initTest1, appending to list2. It sets didian and faqiren in the other
	 * order, which does not change the result.
	 */
	private void initTest2(String res) {
		
		String[] re = res.split(",");
		String leixing = "";
		String feiyong = "";
		if (re.length==12) {
			LXHDBean1 bean = new LXHDBean1();
			bean.setId(re[0]);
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
			// Logs the two mapped labels for each accepted record in this category only.
			Log.i("TAG","leixing="+leixing+"----feiyong="+feiyong);
			bean.setFeiyong(feiyong);
			bean.setStime(re[5]);
			bean.setEtime(re[6]);
			bean.setFaqiren(re[8]);
			bean.setDidian(re[7]);
			
			bean.setCreatepeopleid(re[10]);
			bean.setAvatarurl(re[11]);
			list2.add(bean);
		}
		
	}

	/**
	 * Same flow for the HW category (type "1"), filling list3 and lvHW. It also runs on
	 * refreshHongdong1.
	 */
	private void initData3() {
		list3 = new ArrayList<LXHDBean1>();
		
		String url = "http://203.0.113.10:8081/javaServser/connection/queryconnectionactivity";
	    
		StringRequest request = new StringRequest(Request.Method.POST, url,  
		     new Response.Listener<String>() {  
		     @Override  
		     public void onResponse(String response) {  
				      Log.i("TAG", "联系网活动"+"response="+response);
				      
				      String[] res = response.split(";");
				      if (TextUtils.isEmpty(response) || "999".equals(response)) {
				    	  return ;
						}
				      list3 = new ArrayList<LXHDBean1>();
				      for (int i = 0; i < res.length; i++) {
				    	  initTest3(res[i]);
				      }
				      Collections.reverse(list3);
				      lvadapter3 = new LXHDAdapter1(getActivity(), list3);
				      lvHW.setAdapter(lvadapter3);
		     }  
		 }, new Response.ErrorListener() {  
		     @Override  
		     public void onErrorResponse(VolleyError error) {  
		    	 Log.i("TAG", "联系网活动"+"error="+error.getMessage());
		     }  
		 }){  
		     @Override  
		    protected Map<String, String> getParams() {  
		      Map<String, String> map = new HashMap<String, String>();
		      map.put("type", "1");
		      return map;  
		   }  
		};  
		 queue.add(request); 
		
	}

	/**
	 * Same parsing as initTest1, appending to list3.
	 */
	private void initTest3(String res) {
		
		String[] re = res.split(",");
		String leixing = "";
		String feiyong = "";
		if (re.length==12) {
			LXHDBean1 bean = new LXHDBean1();
			bean.setId(re[0]);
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
			bean.setDidian(re[7]);
			
			bean.setCreatepeopleid(re[10]);
			bean.setAvatarurl(re[11]);
			list3.add(bean);
		}
		
	}

	/**
	 * Same flow for the YL category (type "2"), filling list4 and lvYL. It also runs on
	 * refreshHongdong2.
	 */
	private void initData4() {
		list4 = new ArrayList<LXHDBean1>();
		
		String url = "http://203.0.113.10:8081/javaServser/connection/queryconnectionactivity";
	    
		StringRequest request = new StringRequest(Request.Method.POST, url,  
		     new Response.Listener<String>() {  
		     @Override  
		     public void onResponse(String response) {  
				      Log.i("TAG", "联系网活动"+"response="+response);
				      
				      String[] res = response.split(";");
				      if (TextUtils.isEmpty(response) || "999".equals(response)) {
				    	  return ;
						}
				      list4 = new ArrayList<LXHDBean1>();
				      for (int i = 0; i < res.length; i++) {
				    	  initTest4(res[i]);
				      }
				      Collections.reverse(list4);
				      lvadapter4 = new LXHDAdapter1(getActivity(), list4);
				      lvYL.setAdapter(lvadapter4);
		     }  
		 }, new Response.ErrorListener() {  
		     @Override  
		     public void onErrorResponse(VolleyError error) {  
		    	 Log.i("TAG", "联系网活动"+"error="+error.getMessage());
		     }  
		 }){  
		     @Override  
		    protected Map<String, String> getParams() {  
		      Map<String, String> map = new HashMap<String, String>();
		      map.put("type", "2");
		      return map;  
		   }  
		};  
		 queue.add(request); 
		
	}

	/**
	 * Same parsing as initTest1, appending to list4.
	 */
	private void initTest4(String res) {
		
		String[] re = res.split(",");
		String leixing = "";
		String feiyong = "";
		if (re.length==12) {
			LXHDBean1 bean = new LXHDBean1();
			bean.setId(re[0]);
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
			bean.setDidian(re[7]);
			
			bean.setCreatepeopleid(re[10]);
			bean.setAvatarurl(re[11]);
			list4.add(bean);
		}
		
	}

	/**
	 * Same flow for the QT category (type "3"), filling list5 and lvQT. It also runs on
	 * refreshHongdong3.
	 */
	private void initData5() {
		list5 = new ArrayList<LXHDBean1>();
		
		String url = "http://203.0.113.10:8081/javaServser/connection/queryconnectionactivity";
	    
		StringRequest request = new StringRequest(Request.Method.POST, url,  
		     new Response.Listener<String>() {  
		     @Override  
		     public void onResponse(String response) {  
				      Log.i("TAG", "联系网活动"+"response="+response);
				      
				      String[] res = response.split(";");
				      if (TextUtils.isEmpty(response) || "999".equals(response)) {
				    	  return ;
						}
				      list5 = new ArrayList<LXHDBean1>();
				      for (int i = 0; i < res.length; i++) {
				    	  initTest5(res[i]);
				      }
				      Collections.reverse(list5);
				      lvadapter5 = new LXHDAdapter1(getActivity(), list5);
				      lvQT.setAdapter(lvadapter5);
		     }  
		 }, new Response.ErrorListener() {  
		     @Override  
		     public void onErrorResponse(VolleyError error) {  
		    	 Log.i("TAG", "联系网活动"+"error="+error.getMessage());
		     }  
		 }){  
		     @Override  
		    protected Map<String, String> getParams() {  
		      Map<String, String> map = new HashMap<String, String>();
		      // The code "3" matches both the QT header's "i" extra and the suffix of the
		      // broadcast action that triggers this reload.
		      map.put("type", "3");
		      return map;  
		   }  
		};  
		 queue.add(request); 
		
	}

	/**
	 * Same parsing as initTest1, appending to list5.
	 */
	private void initTest5(String res) {
		
		String[] re = res.split(",");
		String leixing = "";
		String feiyong = "";
		if (re.length==12) {
			LXHDBean1 bean = new LXHDBean1();
			bean.setId(re[0]);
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
			bean.setDidian(re[7]);
			
			bean.setCreatepeopleid(re[10]);
			bean.setAvatarurl(re[11]);
			list5.add(bean);
		}
		
	}

	
	
}
