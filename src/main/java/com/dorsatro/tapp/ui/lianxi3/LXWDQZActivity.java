/*
 * Lists the logged-in user's circles: onCreate sets up the header and the list, then posts the
 * user id and fills the list from the JSON reply in reversed order. Tapping a row opens the circle
 * detail screen with the Circle the adapter holds at that position. A "0" reply adds no rows and
 * "999" shows a toast.
 */
package com.dorsatro.tapp.ui.lianxi3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.LXQZAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.lianxi.Circle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LXWDQZActivity extends Activity {
	private View headview;
	private RequestQueue queue;
	private ListView lv;
	private Context context;
	private List<Circle> list;
	private LXQZAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxwdqz);
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		initView();
		// initView must run first so that lv exists when the reply arrives.
		initData();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/connection/queryMyCircle";
		StringRequest sr = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "我的圈子resposne=" + response);
						if ("0".equals(response)) {

						} else if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后重试",
									Toast.LENGTH_SHORT).show();
						} else {
							list = JSON.parseArray(response, Circle.class);
							// Reversed in place before the adapter gets it, so the last array
							// element shows first: for example [a, b, c] displays as c, b, a.
							Collections.reverse(list);
							adapter = new LXQZAdapter(context, list);
							lv.setAdapter(adapter);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError err) {
						Log.i("TAG", "我的圈子resposne=" + err.getMessage());
						Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT)
								.show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// Volley calls getParams when it sends the request, so CommonEntity.user must
				// already be set by then.
				map.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "我的圈子params=" + map);
				return map;
			}
		};
		queue.add(sr);
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_lxwdqz_lv);
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(context, LXQZDetailActivity3.class);
				// Reads from the adapter, which was built on the same reversed list, so the tapped
				// row and the Circle match.
				i.putExtra("bean", adapter.getItem(position));
				startActivity(i);
			}
		});
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lxwdqz_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("我的圈子");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// The right header slot keeps its space but is hidden, because this screen has no
		// right-side action.
		tvRight.setVisibility(View.INVISIBLE);
	}
}
