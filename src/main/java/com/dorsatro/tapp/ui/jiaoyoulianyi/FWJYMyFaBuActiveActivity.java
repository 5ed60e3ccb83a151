/*
 * Lists the activities the current user has published. onCreate builds the header and list, then
 * posts status "3" with the user id. A response body other than "0" or "999" is parsed as a JSON
 * array of TownAndCountry_Activity and shown through a new FWhunlianActiveAdapter. Tapping a row
 * opens FWJYActiveDetailActivity with that item under "hunlianactive", and onDestroy stops the
 * request queue.
 */
package com.dorsatro.tapp.ui.jiaoyoulianyi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.FWhunlianActiveAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.TownAndCountry_Activity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述： 交友联谊   服务--》管理 --》 我发布的活动 activity
 */
public class FWJYMyFaBuActiveActivity extends Activity {
	
	private View headview;
	private ListView lv;
	/**
	 * Created only when a response parses; until then the list has no adapter and therefore no
	 * rows to tap.
	 */
	private FWhunlianActiveAdapter fwhlactiveAdapter;
	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjymy_fa_bu_active);
		queue = Volley.newRequestQueue(this);
		
		//初始化头布局
		initheadView();
		
		//初始化布局
		initView();
		
		initData();
	}
	
	/**
	 * 
	 * @描述：我发布的活动数据
	 * @返回值：void
	 */
	private void initData(){
		String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/queryMyActivity";
		StringRequest request = new StringRequest(Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "交友联谊我发布的活动response="+response);
				// Bodies "0" and "999" leave the list as it was; any other body is handed to the
				// JSON parser.
				if (!"0".equals(response) && !"999".equals(response)) {
					List<TownAndCountry_Activity> list = JSON.parseArray(response, TownAndCountry_Activity.class);
					fwhlactiveAdapter = new FWhunlianActiveAdapter(FWJYMyFaBuActiveActivity.this, list);
					lv.setAdapter(fwhlactiveAdapter);
				}
			} 
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "交友联谊我发布的活动error="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// The status value "3" is sent on every call alongside the user id; the server's
				// reading of it is not shown here.
				params.put("status", "3");
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "交友联谊我发布的活动params="+params);
				return params;
			}
		};
		queue.add(request);
	}
	
	
	/**
	 * 
	 * @描述：初始化布局
	 * @返回值：void
	 */
	private void initView() {
		lv = (ListView) findViewById(R.id.lv_fwjy_myfabu_active);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(FWJYMyFaBuActiveActivity.this, FWJYActiveDetailActivity.class);
				// The item is read from the adapter rather than a separate list, so it always
				// matches the row that was tapped.
				intent.putExtra("hunlianactive", fwhlactiveAdapter.getItem(position));
				startActivity(intent);
			}
		});
	}
	
	/**
	 * 
	 * @描述：初始化头布局
	 * @返回值：void
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwjymyfabuactive_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("我发布的活动");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Halts pending requests so the response handler does not run against a finished activity.
		queue.stop();
	}
}
