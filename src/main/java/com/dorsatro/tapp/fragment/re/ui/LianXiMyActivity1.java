/*
 * Shows a management screen whose rows open circle and activity pages, and loads the current
 * user's circles into the shared DataTool.qzList1 list in the background. onCreate binds the
 * header, finds the rows and attaches click handlers, then fires six POST requests through one
 * Volley queue. Each reply is split into records, and each record with exactly ten comma fields
 * adds an LXQZBean1 to the list. The create-activity row reads that list, so its check depends on
 * how many replies have arrived. CommonEntity.user must be non-null before this screen starts,
 * since its role and id are read here.
 */
package com.dorsatro.tapp.fragment.re.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.fragment.re.bean.LXQZBean1;
import com.dorsatro.tapp.ui.lianxi3.LXQZSPListActivity;
import com.dorsatro.tapp.util.DataTool;

import java.util.HashMap;
import java.util.Map;

public class LianXiMyActivity1 extends Activity {

	private LinearLayout layoutQZGL;
	private LinearLayout layoutQZwojiarude;
	private LinearLayout layoutCreateQZ;
	private LinearLayout layoutQianziShenpi;
	private LinearLayout layoutHDWofabude;
	private LinearLayout layoutHDWocanjiade;
	private LinearLayout layoutCreateHD;
	private LinearLayout layoutQianziShenpi_list;
	/**
	 * Tracks whether the approval sub-list is shown; it starts false, so the first tap expands it.
	 */
	private boolean quanziShenpiExpanded = false;
	private ImageView ivQuanziShenpiRight;
	/**
	 * One queue per screen, created in onCreate before any request is added and stopped in
	 * onDestroy.
	 */
	private RequestQueue queue;
	private View headview;
	private TextView tvQuanzishenpi1;
	private TextView tvQuanzishenpi2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lian_xi_my1);
		// The queue must exist before initSuoshuQZ adds requests, and initView must run before
		// initListener, which sets listeners on the views that initView finds.
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		initListener();
		initSuoshuQZ();
	}

	@Override
	protected void onDestroy() {
		// Stops the queue's dispatcher threads when the screen is destroyed.
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		layoutQZGL = (LinearLayout) findViewById(R.id.layout_lxmy_quanziguanli1);
		layoutQZwojiarude = (LinearLayout) findViewById(R.id.layout_lxmy_quanzi_wojiarude1);
		layoutCreateQZ = (LinearLayout) findViewById(R.id.layout_lxmy_createquanzi1);
		layoutQianziShenpi = (LinearLayout) findViewById(R.id.layout_lxmy_quanzishenpi1);
		layoutQianziShenpi_list = (LinearLayout) findViewById(R.id.layout_lxmy_quanzishenpi_list1);
		ivQuanziShenpiRight = (ImageView) findViewById(R.id.iv_lxmy_quanzishenpi1);
		tvQuanzishenpi1 = (TextView) findViewById(R.id.tv_lxmy_quanzishenpi11);
		tvQuanzishenpi2 = (TextView) findViewById(R.id.tv_lxmy_quanzishenpi21);

		layoutHDWofabude = (LinearLayout) findViewById(R.id.layout_lxmy_huodong_wofabude1);
		layoutHDWocanjiade = (LinearLayout) findViewById(R.id.layout_lxmy_huodong_wocanjiade1);
		layoutCreateHD = (LinearLayout) findViewById(R.id.layout_lxmy_createhuodong1);
		
		/// 权限管理
		if (!DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 3)) {
			layoutQianziShenpi.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化监听
	 */
	private void initListener() {
		// 我加入的圈子
		layoutQZwojiarude.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(LianXiMyActivity1.this,
						LXMYQuanziActivity1.class));
			}
		});
		// 圈子管理
		layoutQZGL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(LianXiMyActivity1.this,
						LXMYQZGLSelectActivity1.class));
			}
		});
		// 圈子审批
		layoutQianziShenpi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap flips the flag and swaps the arrow icon and the sub-list visibility
				// together, keeping all three in step.
				if (quanziShenpiExpanded) {
					quanziShenpiExpanded = false;
					ivQuanziShenpiRight.setImageResource(R.drawable.right22);
					layoutQianziShenpi_list.setVisibility(View.GONE);
				} else {
					quanziShenpiExpanded = true;
					ivQuanziShenpiRight.setImageResource(R.drawable.down22);
					layoutQianziShenpi_list.setVisibility(View.VISIBLE);
				}
			}
		});
		// 圈子未审批
		tvQuanzishenpi1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LianXiMyActivity1.this,
						LXQZSPListActivity.class);
				// The list screen gets "wei" here and "yi" from the sibling row, both under the
				// key "sp".
				intent.putExtra("sp", "wei");
				startActivity(intent);
			}
		});
		// 圈子已审批
		tvQuanzishenpi2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LianXiMyActivity1.this,
						LXQZSPListActivity.class);
				intent.putExtra("sp", "yi");
				// Copying the intent keeps the "sp" extra, so this starts the same screen as
				// passing intent directly.
				startActivity(new Intent(intent));
			}
		});
		// 我发布的活动
		layoutHDWofabude.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(LianXiMyActivity1.this,
						LXMYHuodongActivity1.class));
			}
		});
		// 我参加的活动
		layoutHDWocanjiade.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(LianXiMyActivity1.this,
						LXMYHDguanliActivity1.class));
			}
		});

		// 创建圈子页面
		layoutCreateQZ.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// TextUtils.isEmpty is true for both null and "", so either counts as not logged
				// in.
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(LianXiMyActivity1.this, "你还未登录请先登录",
							Toast.LENGTH_SHORT).show();
				} else {
					startActivity(new Intent(LianXiMyActivity1.this,
							LXQZFabuActivity1.class));
				}
			}
		});
		// 创建活动页面
		layoutCreateHD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(LianXiMyActivity1.this, "你还未登录请先登录",
							Toast.LENGTH_SHORT).show();
				} else {
					// qzList1 is filled asynchronously by initSuoshuQZ, so the no-circle toast
					// shows if this is tapped before the replies arrive, or if no reply held a
					// usable record.
					if (DataTool.qzList1.size() == 0) {
						Toast.makeText(LianXiMyActivity1.this, "你还未创建过圈子，不能发布活动",
								Toast.LENGTH_SHORT).show();
					} else {
						startActivity(new Intent(LianXiMyActivity1.this,
								LXHDFabuActivity1.class));
					}
				}
			}
		});
	}

	// / headview
	private void initheadView() {
		// Header views are looked up inside the included header. The back icon finishes the
		// screen, and the right-hand text is hidden but still takes its space.
		headview = findViewById(R.id.ic_lxmy_headview1);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("管理");
		TextView tv = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tv.setVisibility(View.INVISIBLE);
	}

	/**
	 * 用户所属圈子
	 */
	private void initSuoshuQZ() {
		// Clearing first keeps repeat visits from adding duplicates. The requests for types 0
		// through 5 then run in parallel and append in whatever order their replies arrive.
		DataTool.qzList1.clear();
		initQZ("0");
		initQZ("1");
		initQZ("2");
		initQZ("3");
		initQZ("4");
		initQZ("5");
	}

	private void initQZ(final String type) {
		String url = "http://203.0.113.10:8081/javaServser/connection/queryconnectiongroupbyuserid";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "用户创建的圈子response=" + response);
						if (!TextUtils.isEmpty(response)) {
							// A reply of exactly "999" is treated as a session error, and any
							// other non-empty reply is split on ";" into records. An empty reply
							// is ignored.
							if ("999".equals(response)) {
								Toast.makeText(getApplicationContext(),
										"网络异常，请重新登录", Toast.LENGTH_SHORT)
										.show();
							} else {
								String[] res = response.split(";");
								for (int i = 0; i < res.length; i++) {
									initTest(res[i]);
								}
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only logged, so that type simply adds nothing to the list.
						Log.i("TAG", "用户创建的圈子error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("type", type);
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "用户创建的圈子params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initTest(String res) {
		String[] re = res.split(",");
		// Only records with exactly ten comma fields are kept, and only the first two are used:
		// "7,Name,a,b,c,d,e,f,g,h" gives id "7" and name "Name". String.split drops trailing empty
		// fields, so "7,Name,,,,,,,," splits into two parts and is skipped.
		if (re.length == 10) {
			LXQZBean1 bean = new LXQZBean1();
			bean.setId(re[0]);
			bean.setName(re[1]);
			DataTool.qzList1.add(bean);
		}
	}
}
