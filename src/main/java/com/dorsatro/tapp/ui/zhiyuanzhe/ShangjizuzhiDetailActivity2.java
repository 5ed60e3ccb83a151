/*
 * Shows an organisation's details from the launching Intent, loads its volunteer activities into a
 * clickable list, and offers a join button that checks eligibility before opening
 * ShenQingJiaRuZYGFZZActivity. It mirrors ShangjizuzhiDetailActivity but sends type "0" in both
 * the eligibility check and the member-list extra. It also hides the join button when the Intent's
 * creator id matches the logged-in user. onCreate sets the intent field before initView reads its
 * extras, creates the shared Volley queue, then starts the activity request; onDestroy stops the
 * queue.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.ZYhdAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.ZYhuodongBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShangjizuzhiDetailActivity2 extends Activity {
	private int year;
	private int month;
	private int day;
	private View headview;
	private RequestQueue queue;
	private TextView tvName;
	private TextView tvLeibie;
	private TextView tvMiaoshu;
	private ListView lv;
	private List<ZYhuodongBean> list;
	private ZYhdAdapter HDadapter;
	private Button btn;
	private Context context;
	private TextView tvChengyuan;
	private Intent intent;
	private String name;
	private String id;
	/**
	 * Set from the "createpeopleid" extra and compared once against the current user id in
	 * initView.
	 */
	private String createpeopleid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangjizuzhi_detail_activity2);
		intent = getIntent();
		context = this;
		// The same queue carries the activity-list and eligibility requests.
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		// Called last, so the list view and its click listener are ready when the reply arrives.
		initList();
	}

	private void initList() {
		list = new ArrayList<>();
		String url = "http://203.0.113.10:8081/javaServser/volunteer/volunteeractity";
		StringRequest request = new StringRequest(StringRequest.Method.POST,
				url, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "志愿活动response=" + response);
						// A single reply such as "3,Run,t" splits into one record.
						String[] res = response.split(";");
						if (!TextUtils.isEmpty(response)) {
							// "999" is matched against the whole body before any record is parsed.
							if ("999".equals(response)) {
								Toast.makeText(
										ShangjizuzhiDetailActivity2.this,
										"网络异常，请重新登录", Toast.LENGTH_SHORT)
										.show();
							} else if (res.length > 0) {
								for (int i = 0; i < res.length; i++) {
									initTest(res[i]);
								}
								// Parsing appends in reply order, and the reversal flips that for
								// display, so the last record appears first.
								Collections.reverse(list);
								HDadapter = new ZYhdAdapter(
										ShangjizuzhiDetailActivity2.this, list);
								// Once the adapter is set, clicks can resolve beans through
								// HDadapter.
								lv.setAdapter(HDadapter);
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Only the message is logged; nothing is shown to the user.
						Log.i("TAG", "志愿活动error=" + error.getMessage());
					}
				});
		queue.add(request);
	}

	// Each record is "activity id,name,publish time"; other records are skipped.
	private void initTest(String res) {
		// Exactly three comma-separated fields are needed, so a name containing a comma gives four
		// fields and that record is dropped.
		String[] re = res.split(",");
		if (re.length == 3) {
			ZYhuodongBean beans = new ZYhuodongBean();
			beans.setHuodongid(re[0]);
			beans.setMincheng(re[1]);
			beans.setFBtime(re[2]);
			list.add(beans);
		}

	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_shangjizuzhi_detail_lishi2);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(ShangjizuzhiDetailActivity2.this,
						ZhiyuanhuodongDetailActivity.class);
				// The position indexes the reversed list the adapter holds.
				intent.putExtra("huodongid",
						((ZYhuodongBean) HDadapter.getItem(arg2))
								.getHuodongid());
				intent.putExtra("stop", "1");
				startActivity(intent);
			}
		});
		tvName = (TextView) findViewById(R.id.tv_shanjizuzhi_detail_name2);
		tvLeibie = (TextView) findViewById(R.id.tv_shanjizuzhi_detail_leibie2);
		tvMiaoshu = (TextView) findViewById(R.id.tv_shanjizuzhi_detail_miaoshu2);
		tvName.setText(intent.getStringExtra("name"));
		tvLeibie.setText(intent.getStringExtra("leibie"));
		tvMiaoshu.setText(intent.getStringExtra("miaoshu"));
		name = intent.getStringExtra("name");
		id = intent.getStringExtra("id");
		// Only this field depends on the launcher supplying the creator id; when it is absent the
		// button stays visible.
		createpeopleid = intent.getStringExtra("createpeopleid");
		btn = (Button) findViewById(R.id.btn_shangjizuzhi_detail_btn2);
		// When the ids match the button becomes INVISIBLE, and invisible views get no clicks, so
		// the listener below cannot fire.
		if((!TextUtils.isEmpty(createpeopleid))&&(createpeopleid.equals(CommonEntity.user.getId()))){
			btn.setVisibility(View.INVISIBLE);
		}
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The login check runs on every click, because the shared user id can change while
				// this screen stays open.
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(context, "你还未登录，请先登录",
							Toast.LENGTH_SHORT).show();
				} else {
					isAlreadyApply();
				}
			}
		});
		tvChengyuan = (TextView) findViewById(R.id.tv_shangjizuzhi_detail_chengyuanlist2);
		tvChengyuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ShangjizuzhiDetailActivity2.this,
						ZhiYuanChengYuanListActivity.class);
				intent.putExtra("id", id);
				// This screen passes "0" here, matching the type sent by isAlreadyApply.
				intent.putExtra("type", "0");
				startActivity(intent);
			}
		});
	}

	/**
	 * The reply decides the outcome: "1" opens the application screen with group id and name, "0"
	 * shows the no-repeat toast, "999" asks to log in again, and any other text is ignored.
	 */
	protected void isAlreadyApply() {
		String url = "http://203.0.113.10:8081/javaServser/volunteer/isjoingroup";
		StringRequest request = new StringRequest(StringRequest.Method.POST,
				url, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "是否已报名response=" + response);
						if (!TextUtils.isEmpty(response)) {
							if ("999".equals(response)) {
								Toast.makeText(context, "网络异常，请重新登录",
										Toast.LENGTH_SHORT).show();
							} else if ("0".equals(response)) {
								Toast.makeText(context, "不能重复报名",
										Toast.LENGTH_SHORT).show();
							} else if ("1".equals(response)) {
								Intent intent = new Intent(
										ShangjizuzhiDetailActivity2.this,
										ShenQingJiaRuZYGFZZActivity.class);
								intent.putExtra("groupid", id);
								intent.putExtra("name", name);
								startActivity(intent);
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "是否已报名error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId());
				params.put("groupid", id);
				// Must stay in step with the type this screen sends to the member list.
				params.put("type", "0");
				Log.i("TAG", "是否已报名params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initheadView() {
		// The "2" suffixed ids belong to this activity's layout, while the header children use
		// shared ids.
		headview = findViewById(R.id.ic_shanjizuzhi_detail_headview2);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView title = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		title.setText("组织详情");
		TextView tv_right = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// Hidden with INVISIBLE, so the title keeps its position.
		tv_right.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		// The null check covers an onCreate that did not reach queue creation.
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

}
