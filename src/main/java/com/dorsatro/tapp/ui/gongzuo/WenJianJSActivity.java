/*
 * Shows the files received by the current user's group. onCreate builds a Volley queue, wires the
 * header bar, finds the list and then sends one POST; that request's listener parses the reply and
 * fills the ListView. The request body carries only the group id from CommonEntity.user. The reply
 * is plain text rather than JSON: records are separated by semicolons and fields by commas. The
 * queue is created before initData runs and is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.WenJianJieShouAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.WenJianJSBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件接收：本组织收到的文件
 */
public class WenJianJSActivity extends Activity {

	private View headview;
	private ListView lv;
	private List<WenJianJSBean> list;
	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wen_jian_js);
		// The queue has to exist before initData runs, because initData adds its request to it.
		queue = Volley.newRequestQueue(this);
		initheadView();
		lv = (ListView) findViewById(R.id.lv_wenjian_js);
		initData();
	}

	private void initData() {
		// A fresh list is created on each call and is filled only inside the response callback, so
		// it stays empty until the server answers.
		list = new ArrayList<WenJianJSBean>();
		String url = "http://203.0.113.10:8081/javaServser//work/queryreceivefile";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "文件接收response=" + response);
				// "999" is checked first and reported as a network error. Any other non-empty
				// reply is parsed. An empty or null reply leaves the ListView without an adapter,
				// because TextUtils.isEmpty treats null as empty.
				if ("999".equals(response)) {
					Toast.makeText(WenJianJSActivity.this, "网络异常，请重新登录", Toast.LENGTH_LONG).show();
				} else if (!TextUtils.isEmpty(response)) {
					// Example: "7,Notice,a;8,Plan,b" splits into two records with three fields
					// each and yields the names "Notice" and "Plan".
					String[] res = response.split(";");
					for (int i = 0; i < res.length; i++) {
						String[] re = res[i].split(",");
						// Only records with exactly three comma fields are kept, and only the
						// middle field becomes the name. A record such as "9,Memo" is skipped.
						if (re.length == 3) {
							WenJianJSBean bean = new WenJianJSBean();
							bean.setName(re[1]);
							list.add(bean);
						}
					}
					// The adapter is set even when no record matched, which shows an empty list.
					lv.setAdapter(new WenJianJieShouAdapter(WenJianJSActivity.this, list));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Failures are only logged. The user sees no message and the list keeps no
				// adapter.
				Log.i("TAG", "文件接收error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Volley calls getParams while building the request body, so the group id is read
				// at send time.
				params.put("id", CommonEntity.user.getGroupid());
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * Sets up the header: the left arrow closes the screen, the title is fixed, and the right item
	 * is hidden with INVISIBLE, so it keeps its space in the layout.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_wenjian_js_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("文件接收");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
	}
}
