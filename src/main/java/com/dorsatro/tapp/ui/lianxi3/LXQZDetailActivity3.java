/*
 * Shows one circle passed in as the "bean" extra, its activities, and the actions open to the
 * viewer. Ownership decides the actions: when CommonEntity.user's id equals the circle's creator
 * id as text, the header's right item opens LXHDFabuActivity and the join button is hidden;
 * otherwise the right item is invisible and the join button stays. The circle's fields are drawn
 * once in onCreate, but the activity list is fetched in onResume, so it reloads each time the
 * screen comes back to the front. Joining is two steps: isAlreadyApply asks the server first, and
 * only a "1" reply opens LXQZShengQingjiaruActivity1.
 */
package com.dorsatro.tapp.ui.lianxi3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.ActiveAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.lianxi.Circle;
import com.dorsatro.tapp.bean.lianxi.Circle_Activity;
import com.dorsatro.tapp.fragment.re.ui.LXQZShengQingjiaruActivity1;
import com.dorsatro.tapp.ui.lianxi.hd.LXHDDetailActivity;
import com.dorsatro.tapp.ui.lianxi.hd.LXHDFabuActivity;
import com.dorsatro.tapp.util.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子详情：圈子信息、加入圈子、圈子的活动；圈子创建人可以在圈子里发布活动。
 */
public class LXQZDetailActivity3 extends Activity {

	private Context context;
	private RequestQueue queue;
	/**
	 * Read in onCreate before initheadView and initView, both of which dereference it.
	 */
	private Circle bean;
	private View headview;
	private ImageView ivAvatar;
	/**
	 * Filled once from bean in initView and not refreshed by the activity reload.
	 */
	private TextView tvName, tvFaqiren, tvTime, tvSum, tvContent;
	private Button btnJoin;
	private ListView lv;
	/**
	 * Both are replaced on each successful activity load; adapter stays null until the first one.
	 */
	private List<Circle_Activity> list;
	private ActiveAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzdetail3);
		context = this;
		queue = Volley.newRequestQueue(this);
		bean = (Circle) getIntent().getSerializableExtra("bean");
		initheadView();
		initView();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate, so onCreate does no
		// separate load. Each call queues a new request.
		initData();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lxqzdetail3_headview);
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
		tvTitle.setText("圈子详情");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// 圈子创建人在自己的圈子里发布活动
		if (CommonEntity.user.getId().equals(bean.getCa_UserId() + "")) {
			tvRight.setText("发布活动");
			tvRight.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, LXHDFabuActivity.class);
					// The circle id is passed as text, together with the circle's title for the
					// publish screen.
					intent.putExtra("circleid", bean.getCa_Id() + "");
					intent.putExtra("circlename", bean.getCa_Title());
					startActivity(intent);
				}
			});
		} else {
			tvRight.setVisibility(View.INVISIBLE);
		}
	}

	private void initView() {
		ivAvatar = (ImageView) findViewById(R.id.iv_lxqzdetail3_avatar);
		tvName = (TextView) findViewById(R.id.tv_lxqzdetail3_name);
		tvFaqiren = (TextView) findViewById(R.id.tv_lxqzdetail3_faqiren);
		tvTime = (TextView) findViewById(R.id.tv_lxqzdetail3_time);
		tvSum = (TextView) findViewById(R.id.tv_lxqzdetail3_sum);
		tvContent = (TextView) findViewById(R.id.tv_lxqzdetail3_content);
		tvName.setText(bean.getCa_Title());
		tvFaqiren.setText("发起人：" + bean.getCa_UserName());
		tvTime.setText("圈子成立时间：" + bean.getCa_CreateDate());
		tvSum.setText("圈子成员人数：" + bean.getCa_Number());
		tvContent.setText("圈子描述：" + bean.getCa_Content());
		// The photo value goes to ImageLoader unchecked, unlike the empty and "0" check used for
		// comment images.
		ImageLoader.loadImage(bean.getCa_Photo(), ivAvatar);

		btnJoin = (Button) findViewById(R.id.btn_lxqzdetail3_join);
		// This is the same ownership test as in the header. The owner's join button is removed
		// with GONE, so it takes no space.
		if (CommonEntity.user.getId().equals(bean.getCa_UserId() + "")) {
			btnJoin.setVisibility(View.GONE);
		}
		btnJoin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				isAlreadyApply();
			}
		});

		lv = (ListView) findViewById(R.id.lv_lxqzdetail3_lv);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, LXHDDetailActivity.class);
				// Clicks can only arrive once the adapter is set, so adapter.getItem has data for
				// the tapped row.
				intent.putExtra("bean", adapter.getItem(position));
				startActivity(intent);
			}
		});
	}

	/**
	 * 圈子的活动
	 */
	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/connection/queryCircleActivity";
		StringRequest request = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "圈子的活动response=" + response);
						// "999" shows a network error. An empty or "0" reply keeps whatever
						// adapter was set before, so after a resume the earlier list can stay on
						// screen.
						if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后重试",
									Toast.LENGTH_SHORT).show();
						} else if (!TextUtils.isEmpty(response) && !"0".equals(response)) {
							list = JSON.parseArray(response, Circle_Activity.class);
							// A new adapter replaces the previous one on each successful load.
							adapter = new ActiveAdapter(context, list);
							lv.setAdapter(adapter);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "圈子的活动error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("circleid", bean.getCa_Id() + "");
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * 是否已申请加入圈子，未申请时填写实名信息申请加入
	 */
	private void isAlreadyApply() {
		String url = "http://203.0.113.10:8081/javaServser/connection/isjoinCircle";
		StringRequest request = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "是否加入圈子response=" + response);
						if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后重试",
									Toast.LENGTH_SHORT).show();
						} else if ("0".equals(response)) {
							Toast.makeText(context, "不能重复报名",
									Toast.LENGTH_SHORT).show();
						} else if ("1".equals(response)) {
							Intent intent = new Intent(context,
									LXQZShengQingjiaruActivity1.class);
							// Passes the user id, the circle id as text and the circle name to the
							// application form.
							intent.putExtra("id", CommonEntity.user.getId());
							intent.putExtra("cid", bean.getCa_Id() + "");
							intent.putExtra("cname", bean.getCa_Title());
							startActivity(intent);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "是否加入圈子error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId());
				// Both ids are read when Volley builds the request body.
				params.put("circleid", bean.getCa_Id() + "");
				return params;
			}
		};
		queue.add(request);
	}
}
