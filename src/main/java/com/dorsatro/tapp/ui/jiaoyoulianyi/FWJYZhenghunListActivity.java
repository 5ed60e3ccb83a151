/*
 * Lists marriage-seeking records fetched from the server and opens the detail screen for the
 * tapped one. onCreate creates the Volley queue, sets up the header and list, and then posts a
 * query with a fixed status of "1". Any reply other than "0" or "999" is parsed as a JSON array of
 * records, wrapped in a new adapter and set on the list. The click handler reads the tapped record
 * back from that adapter and passes it to FWJYZhenghunDeatilActivity under the extra key
 * "hunlianzhenghun", and the queue is stopped in onDestroy.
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
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.FWhunlianZhenghunAdapter;
import com.dorsatro.tapp.bean.TownAndCountry_MarryAndReal;

import java.util.HashMap;
import java.util.Map;

/*
 * 	交友联谊征婚信息列表
 */
public class FWJYZhenghunListActivity extends Activity {
	private View headview;
	private ListView lv;
	private FWhunlianZhenghunAdapter fwhlzhenghunAdapter;

	// 请求队列
	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyzhenghun_list);

		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		initData();
	}

	private void initData() {

		String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/queryMarryApply";
		StringRequest sr = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "交友联谊征婚查询response=" + response);
						// For "0" and "999" no adapter is created, so the list stays empty.
						if ("0".equals(response)) {

						} else if ("999".equals(response)) {

						} else {
							// Each parsed reply builds a fresh adapter, so the list shows exactly
							// the records in that reply.
							fwhlzhenghunAdapter = new FWhunlianZhenghunAdapter(
									FWJYZhenghunListActivity.this,
									JSON.parseArray(
											response,
											TownAndCountry_MarryAndReal.class));
							lv.setAdapter(fwhlzhenghunAdapter);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "交友联谊征婚查询error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				// A fixed filter value is sent here, while the detail screen sends each record's
				// own status.
				map.put("status", "1");
				Log.i("TAG", "交友联谊征婚查询params=" + map);
				return map;
			}
		};
		queue.add(sr);
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_fwjy_zhengun_list);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(FWJYZhenghunListActivity.this,
						FWJYZhenghunDeatilActivity.class);
				// The key must match the getSerializableExtra call on the detail screen, and
				// position indexes the same adapter the list displays.
				intent.putExtra("hunlianzhenghun",
						fwhlzhenghunAdapter.getItem(position));
				startActivity(intent);
			}
		});

	}

	/**
	 * headview
	 */
	private void initheadView() {
		/*
		 * 	获取headview
		 */
		headview = findViewById(R.id.ic_fwjy_zhenghun_listl);
		/*
		 * 	 设置标题
		 */
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("征婚信息列表");

		/*
		 * 	 设置返回键
		 */
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		/*
		 * 	右边的提示隐藏
		 */
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE keeps the header's layout unchanged, so the title does not
		// shift.
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers when the screen is destroyed.
		queue.stop();
	}
}
