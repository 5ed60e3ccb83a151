/*
 * Shows the activities the current user has joined. onCreate builds the header, wires the row
 * click, then posts the user id to the server. The reply is split into records on ";" and into
 * fields on ","; each record with exactly 12 fields becomes an LXHDBean in list. Only after
 * parsing is an LXHDAdapter built over list and attached. The Volley queue lives from onCreate
 * until onDestroy stops it.
 */
package com.dorsatro.tapp.ui.lianxi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.LXHDAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.LXHDBean;
import com.dorsatro.tapp.ui.lianxi.hd.LXHDDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//联系活动界面--我参加的活动
public class LXMYHDguanliActivity extends Activity {
	private ListView lv;
	/**
	 * Created fresh in initData before the request is queued, so every initTest2 call has a list
	 * to append to.
	 */
	private List<LXHDBean> list;
	/**
	 * Stays null until a non-empty reply is parsed; rows, and so clicks, exist only after it is
	 * set.
	 */
	private LXHDAdapter adapter;
	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxmyhdguanli);
		// The queue must exist before initData, which adds the request to it.
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		initData();

	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			// Stops the queue's dispatchers as the activity goes away; the queue is not used
			// again.
			queue.stop();
		}
		super.onDestroy();
	}

	private void initheadView() {
		View headview = findViewById(R.id.ic_lxmy_hd_guanli_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView headtitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		headtitle.setText("我参加的活动");
		TextView tv_right=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE keeps the right slot's space in the header, so the title stays where it would
		// be with the slot shown.
		tv_right.setVisibility(View.INVISIBLE);
		
	}

	private void initListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions match the adapter's item order, which is the order of records in the
				// reply.
				LXHDBean bean = (LXHDBean) adapter.getItem(position);
				Intent intent = new Intent(getApplicationContext(),
						LXHDDetailActivity.class);
				intent.putExtra("lxhdbean", bean);
				intent.putExtra("isShare", "isShare");
				startActivity(intent);

			}
		});
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_lxmy_hd_guanli);
		// The listener is attached here because lv must already be found.
		initListener();
	}

	private void initData() {
		list = new ArrayList<LXHDBean>();
		String url = "http://203.0.113.10:8081/javaServser/connection/queryuserjoinActivity";
		StringRequest request = new StringRequest(
				Request.Method.POST, url, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "联系活动我发布的response="
								+ response);
						// Splitting an empty reply yields a single empty element, but the check
						// below returns before it is used.
						String[] res = response.split(";");

						// An empty or "999" reply leaves no adapter set, so the list stays blank.
						if (TextUtils.isEmpty(response)
								|| "999".equals(response)) {
							return;
						} else {
							for (int i = 0; i < res.length; i++) {
								initTest2(res[i]);
							}

							// A new adapter is built on each successful reply over the same list
							// object.
							adapter = new LXHDAdapter(getApplicationContext(),
									list);
							lv.setAdapter(adapter);
						}

					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "联系活动我发布的error="
								+ error.getMessage());

					}
				}) {
			protected java.util.Map<String, String> getParams()
					throws com.android.volley.AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();

				// CommonEntity.user must be set before this screen opens; Volley calls getParams
				// when it builds the POST body.
				params.put("userid", CommonEntity.user.getId());

				return params;
			};

		};
		queue.add(request);

	}

	// 集合数据
	private void initTest2(String res) {
		// For example, "7,Run,0,desc,1,s,e,park,Li,5,42,img" gives leixing 体育 and feiyong AA.
		// String.split drops trailing empty strings, so a record whose last field is blank yields
		// fewer than 12 parts.
		String[] re = res.split(",");
		String leixing = "";
		String feiyong = "";
		// Records with any other field count, including ones with a comma inside a field, are
		// skipped without notice.
		if (re.length == 12) {
			LXHDBean bean = new LXHDBean();
			bean.setId(re[0]);// 活动号
			bean.setName(re[1]);
			bean.setMiaoshu(re[3]);
			// A code outside "0" to "3" leaves leixing as the empty string; the same holds for
			// feiyong below.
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
			// 地点
			bean.setDidian(re[7]);

			bean.setCreatepeopleid(re[10]);
			bean.setAvatarurl(re[11]);

			list.add(bean);
		}
	}
}
