/*
 * Shows the signed-in user's avatar and nickname and a list of their entries, fetched from the
 * server by page. onCreate wires the header and profile views, requests page "1", then sets up the
 * pull-to-refresh wrapper and row clicks. Each successful reply replaces the adapter and then
 * calls ListScrollUtil to size the list. Tapping an entry whose anType is 0 or 1 opens
 * WoCanJiaDeHDdetailActivity with that entry's anId.
 */
package com.dorsatro.tapp.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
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
import com.dorsatro.tapp.adapter.WodedongtaiAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.WodedongtaiBean;
import com.dorsatro.tapp.ui.zhiyuanzhe.WoCanJiaDeHDdetailActivity;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.ListScrollUtil;
import com.dorsatro.tapp.util.SPUtil;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WodedongtaiActivity extends Activity {

	private Context context;
	private ImageView ivMyAvatar;
	private ImageView ivBigAvatar;
	private TextView tvNickname;
	private PullToRefreshScrollView ptRefreshScrollView;
	private ListView lv;
	private View headview;
	
	private RequestQueue queue;
	/**
	 * Replaced on every successful load. The row click listener reads entries from it, and rows
	 * exist only after it has been set.
	 */
	private WodedongtaiAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wodedongtai);
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		initView();
		initData("1");
		initPtrefresh();
		initListener();
	}

	
	private void initListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				//跳转到活动详情界面
				//需要的东西： anid
				WodedongtaiBean bean = adapter.getItem(position);
				// Only type 0 and type 1 entries open the detail screen; a click on any other type
				// does nothing.
				if(bean.getAnType()==0 || bean.getAnType()==1){
					Intent intent = new Intent(context, WoCanJiaDeHDdetailActivity.class);
					intent.putExtra("huodongid", bean.getAnId()+"");
					// Tells the detail screen it was opened from here; the extra's value repeats
					// its key.
					intent.putExtra("isFromWodedongtai", "isFromWodedongtai");
					startActivity(intent);
				}
			}
		});
	}

	
	private void initPtrefresh() {
		ptRefreshScrollView = (PullToRefreshScrollView)findViewById(R.id.ptrlv_wodedongtai);
		//设置刷新的模式
		ptRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);//上拉刷新
		ILoadingLayout startLayout = ptRefreshScrollView.getLoadingLayoutProxy();
		
		startLayout.setPullLabel("上拉刷新");
        startLayout.setRefreshingLabel("正在刷新");
        startLayout.setReleaseLabel("释放立即刷新");
      //设置刷新的监听器
		ptRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// The refresh ends at once without requesting another page, so the loading
				// indicator just closes.
				ptRefreshScrollView.onRefreshComplete();
			}
		});
	}

	private void initView() {
		ivBigAvatar = (ImageView) findViewById(R.id.iv_wodedongtai_bigavatar);
		ivMyAvatar = (ImageView) findViewById(R.id.iv_wodedongtai_myavatar);
		tvNickname = (TextView) findViewById(R.id.tv_wodedongtai_nickname);
		lv = (ListView) findViewById(R.id.lv_wodedongtai);
		
		// A remote image is loaded only when the logo string contains "http"; otherwise the
		// default face drawable is shown.
		if(CommonEntity.user.getLogo().contains("http")){
			ImageLoader.loadImage(CommonEntity.user.getLogo(), ivMyAvatar);
		}else{
			ivMyAvatar.setImageResource(R.drawable.default_face);
		}
		
		// If the nickname is "0" or empty, the stored username is shown instead.
		if("0".equals(CommonEntity.user.getNickName()) || TextUtils.isEmpty(CommonEntity.user.getNickName())){
			tvNickname.setText(new SPUtil(context).getUsername());
		}else{
			tvNickname.setText(CommonEntity.user.getNickName());
		}
		
	}
	
	private void initData(final String page) {
		String url = "http://203.0.113.10:8081/javaServser/friend/mydynamic";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "我的动态response="+response);
				// "999" shows a re-login toast and "0" leaves the list as it is. Any other reply
				// is parsed into WodedongtaiBean rows.
				if("999".equals(response)){
					Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
				}else{
					if(!"0".equals(response)){
						List<WodedongtaiBean> list = JSON.parseArray(response, WodedongtaiBean.class);//拼接listView数据源
						adapter = new WodedongtaiAdapter(context, list);
						Log.i("TAG", "list="+list);
						lv.setAdapter(adapter);
						// Called only after setAdapter, so it works on the rows of the list just
						// loaded.
						ListScrollUtil.setListViewHeightBasedOnChildren(lv);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "我的动态error="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId());
				// page is final, so getParams, which Volley runs later, sends the value that was
				// passed to initData.
				params.put("page", page);
				Log.i("TAG", "我的动态params="+params);
				
				return params;
			}
		};
		
		queue.add(request);
	}
	
	private void initheadView() {
		headview = findViewById(R.id.ic_wodedongtai_headview);
		
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_dongtai_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_dongtai_title);
		tvTitle.setText("我的动态");
		TextView tvright = (TextView) headview.findViewById(R.id.tv_headview_dongtai_right);
		tvright.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatcher threads that Volley.newRequestQueue started in onCreate.
		queue.stop();
	}
}
