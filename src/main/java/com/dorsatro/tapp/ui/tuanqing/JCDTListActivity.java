/*
 * Lists news items for one group. It posts a request with no parameters, parses the reply as a
 * JSON array of GroupAndNews, and shows the news of the entry at the index passed in the "int"
 * extra. Tapping a row opens JiCengDongTaiDetailActivity with the matching Group_JuniorNews1 as a
 * Serializable extra. listitem is shared between the response handler that fills it and the click
 * listener that reads it.
 */
package com.dorsatro.tapp.ui.tuanqing;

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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.JCNewsAdapter;
import com.dorsatro.tapp.bean.GroupAndNews;
import com.dorsatro.tapp.bean.Group_JuniorNews1;
import com.dorsatro.tapp.fragment.fuwu2.JiCengDongTaiDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JCDTListActivity extends Activity {
	private Context context;
	private List<GroupAndNews> listbean;
	private List<Group_JuniorNews1> listitem; 
	private RequestQueue queue;
	private View headview;
	private ListView lv;
	private JCNewsAdapter adapter;
	/**
	 * Index into the parsed group array, taken from the "int" extra; it is -1 when the extra is
	 * absent.
	 */
	private int pos;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jcdtlist);
		
		queue=Volley.newRequestQueue(this);
		
		pos=getIntent().getIntExtra("int", -1);
		
		context=this;
		initheadView();
		initView();
		
		initData();
	}

	private void initData() {
		
		// Empty lists are set up front so the click listener has a list to read before the
		// response arrives.
		listbean=new ArrayList<GroupAndNews>();
		listitem=new ArrayList<Group_JuniorNews1>();

		String url = "http://203.0.113.10:8081/javaServser/group/queryLeaNewHtml";

		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						
						Log.i("TAG", "查询组织列表response=" + response);
						// Only a non-empty reply other than "999" and "0" is parsed; those two
						// codes and an empty body leave the list blank. For example, pos 2 picks
						// the third group and shows its news.
						if (!"999".equals(response) && !TextUtils.isEmpty(response) && !"0".equals(response)) {
							
							listbean=JSON.parseArray(response, GroupAndNews.class);
							listitem=listbean.get(pos).getGa_News();
							// The adapter is created only once data arrives, so the ListView stays
							// empty until then.
							adapter=new JCNewsAdapter(context, listitem);
							lv.setAdapter(adapter);
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						
						Log.i("TAG", "查询组织列表error=" + error.getMessage());
					}
				}) {

			@Override
			protected Map<String, String> getParams() {
				// No parameters are sent; the empty map is logged and returned.
				Map<String, String> params = new HashMap<String, String>();
				
				 Log.i("TAG", "查询组织列表params=" + params);
				return params;
			}
		};
		queue.add(request);
		
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_jicengdongtai_list_headview);

		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title))
				.setText("更多");
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		lv=(ListView) findViewById(R.id.lv_jicengdongtai_list);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				Intent intent=new Intent(context, JiCengDongTaiDetailActivity.class);
				// arg2 is the clicked row's position, which matches the index in listitem because
				// the adapter is built from that same list; the cast requires Group_JuniorNews1 to
				// implement Serializable.
				intent.putExtra("bean", (Serializable) listitem.get(arg2));
				startActivity(intent);
				
			}
		});
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in onCreate so its threads end with the activity.
		queue.stop();
	}
}
