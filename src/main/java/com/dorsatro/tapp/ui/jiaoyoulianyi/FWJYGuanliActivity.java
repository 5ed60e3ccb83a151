/*
 * Management menu for the social section: each row opens a publishing, my-items or approval
 * screen. onCreate builds the header, wires every row and then posts the user id to query the
 * user's role. When the returned role is not "A", "B" or "C", the publish-news row and both
 * approval rows are hidden. Each approval row works as an expander whose flag tracks whether its
 * two sub-rows and divider are hidden, and it swaps the arrow drawable on every tap. Sub-rows open
 * FWJYActiveShenPiActivity with a "shenpi" extra ("wei" or "yi") and a "which" extra ("active" or
 * "zhenghun").
 */
package com.dorsatro.tapp.ui.jiaoyoulianyi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.TownAndCountry_Manager;
import com.dorsatro.tapp.fragment.fuwu2.HuodongFaBuActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 交友联谊 服务---> 管理activity
 */
public class FWJYGuanliActivity extends Activity {

	private View headview;
	private TextView tvMynews, tvNews, tvActive, tvMyactive,
			tvMyzhenghun, tvZhenghun, tvZhengHunShenpi, tvActiveShenpi,
			tvZWei, tvZYi, tvAWei, tvAYi;
	/**
	 * Parsed role record from the last successful query; only its TAM_Role value is read here.
	 */
	private TownAndCountry_Manager bean;
	private RequestQueue queue;
	/**
	 * True means the sub-rows are hidden, so the first tap expands them; each flag must flip
	 * together with the visibility changes or the arrow and rows fall out of step.
	 */
	private boolean activeShenpiCollapsed = true;
	private boolean zhengHunShenpiCollapsed = true;
	/**
	 * Dividers shown and hidden along with the activity sub-rows (v1) and the zhenghun sub-rows
	 * (v2).
	 */
	private View v1,v2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyguanli);
		queue = Volley.newRequestQueue(this);

		initheadView();// 初始头布局

		initView();// 初始化布局

		// Runs after initView because the response handler hides views that initView looks up.
		initData();

	}

	/**
	 * 
	 * @描述：查询权限
	 * @返回值：void
	 */
	private void initData() {
		String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/queryMyInfo";
		StringRequest request = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "交友联谊查权限response=" + response);
						// Empty, "999" and "0" bodies leave every row visible; any other body is
						// parsed as a single TownAndCountry_Manager.
						if (!TextUtils.isEmpty(response)
								&& !"999".equals(response)
								&& !"0".equals(response)) {
							bean = JSON.parseObject(response, TownAndCountry_Manager.class);
								// Only roles "A", "B" and "C" keep the full menu; for example a
								// role of "D" hides publish-news and both approval rows, while
								// "my" rows and the publishing rows for activities and zhenghun
								// stay.
								if (!bean.getTAM_Role().equals("A")	&& !bean.getTAM_Role().equals("B")
										&& !bean.getTAM_Role().equals("C")) {
									tvNews.setVisibility(View.GONE);
									tvActiveShenpi.setVisibility(View.GONE);
									tvZhengHunShenpi.setVisibility(View.GONE);
								} 
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "交友联谊查权限error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// The only parameter is the current user's id; the role is looked up from it.
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "交友联谊查权限params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * 
	 * @描述：初始化头布局
	 * @返回值：void
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwjyguanli_headview);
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
		tvTitle.setText("交友联谊管理");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	/**
	 * 
	 * @描述：初始化布局
	 * @返回值：void
	 */
	private void initView() {
		tvMynews = (TextView) findViewById(R.id.tv_fwjyguanli_mefabunews);
		tvNews = (TextView) findViewById(R.id.tv_fwjyguanli_fabunews);
		tvActive = (TextView) findViewById(R.id.tv_fwjyguanli_fabuactive);
		tvMyactive = (TextView) findViewById(R.id.tv_fwjyguanli_mefabuactive);
		tvZhenghun = (TextView) findViewById(R.id.tv_fwjyguanli_fabuzhenghun);
		tvMyzhenghun = (TextView) findViewById(R.id.tv_fwjyguanli_mefabuzhenghun);
		tvZhengHunShenpi = (TextView) findViewById(R.id.tv_fwjyguanli_zhenghunshenpi);
		tvActiveShenpi = (TextView) findViewById(R.id.tv_fwjyguanli_activeshenpi);
		tvZWei = (TextView) findViewById(R.id.tv_fwjyguanli_zhenghunshenpi_wei);
		tvZYi = (TextView) findViewById(R.id.tv_fwjyguanli_zhenghunshenpi_yi);
		tvAWei = (TextView) findViewById(R.id.tv_fwjyguanli_activeshenpi_wei);
		tvAYi = (TextView) findViewById(R.id.tv_fwjyguanli_activeshenpi_yi);
		v1 = findViewById(R.id.v_fwjyguanli_view);
		v2 = findViewById(R.id.v_fwjyguanli_view2);

		// Expand branch shows the activity sub-rows and divider and points the arrow down;
		// collapse hides them with GONE, so they take no space, and points it right.
		tvActiveShenpi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (activeShenpiCollapsed) {
					tvAWei.setVisibility(View.VISIBLE);
					tvAYi.setVisibility(View.VISIBLE);
					v1.setVisibility(View.VISIBLE);
					// setCompoundDrawables draws using the drawable's own bounds, so the bounds
					// are set to its minimum size first; without this the arrow would not appear.
					Drawable d = getResources().getDrawable(R.drawable.down22);
					d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
					tvActiveShenpi.setCompoundDrawables(null, null, d, null);
					activeShenpiCollapsed = false;
				} else {
					tvAWei.setVisibility(View.GONE);
					tvAYi.setVisibility(View.GONE);
					v1.setVisibility(View.GONE);
					Drawable d = getResources().getDrawable(R.drawable.right22);
					d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
					tvActiveShenpi
							.setCompoundDrawables(null, null, d, null);
					activeShenpiCollapsed = true;
				}

			}
		});
		// This sub-row and the next share one target screen; the "shenpi" extra picks the list
		// ("wei" or "yi") and "which" picks activities.
		tvAWei.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWJYGuanliActivity.this,
						FWJYActiveShenPiActivity.class);
				intent.putExtra("shenpi", "wei");
				intent.putExtra("which", "active");
				startActivity(intent);
			}
		});
		tvAYi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWJYGuanliActivity.this,
						FWJYActiveShenPiActivity.class);
				intent.putExtra("shenpi", "yi");
				intent.putExtra("which", "active");
				startActivity(intent);
			}
		});

		// Same expand/collapse logic as the activity approval row, driven by its own flag and the
		// v2 divider.
		tvZhengHunShenpi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (zhengHunShenpiCollapsed) {
					tvZWei.setVisibility(View.VISIBLE);
					tvZYi.setVisibility(View.VISIBLE);
					v2.setVisibility(View.VISIBLE);
					Drawable d = getResources().getDrawable(R.drawable.down22);
					d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
					tvZhengHunShenpi
							.setCompoundDrawables(null, null, d, null);
					zhengHunShenpiCollapsed = false;
				} else {
					tvZWei.setVisibility(View.GONE);
					tvZYi.setVisibility(View.GONE);
					v2.setVisibility(View.GONE);
					Drawable d = getResources().getDrawable(R.drawable.right22);
					d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
					tvZhengHunShenpi
							.setCompoundDrawables(null, null, d, null);
					zhengHunShenpiCollapsed = true;
				}

			}
		});
		// Same target as the activity sub-rows, but with "which" set to "zhenghun".
		tvZWei.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWJYGuanliActivity.this,
						FWJYActiveShenPiActivity.class);
				intent.putExtra("shenpi", "wei");
				intent.putExtra("which", "zhenghun");
				startActivity(intent);
			}
		});
		tvZYi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWJYGuanliActivity.this,
						FWJYActiveShenPiActivity.class);
				intent.putExtra("shenpi", "yi");
				intent.putExtra("which", "zhenghun");
				startActivity(intent);
			}
		});

		tvMynews.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWJYGuanliActivity.this,
						FWJYMyFaBuNewsActivity.class);
				startActivity(intent);
			}
		});

		tvNews.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWJYGuanliActivity.this,
						HuodongFaBuActivity.class);
				// Opens the shared publishing screen from another package; the "type" extra "5" is
				// what distinguishes this entry point.
				intent.putExtra("type", "5");
				startActivity(intent);
			}
		});

		tvActive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWJYGuanliActivity.this,
						FWJYFaBuActiveActivity.class);
				startActivity(intent);
			}
		});

		tvMyactive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWJYGuanliActivity.this,
						FWJYMyFaBuActiveActivity.class);
				startActivity(intent);
			}
		});

		tvZhenghun.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWJYGuanliActivity.this,
						FWJYFaBuZhenghunActivity.class);
				startActivity(intent);
			}
		});

		tvMyzhenghun.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWJYGuanliActivity.this,
						FWJYMyFaBuZhenghunActivity.class);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue so a pending role query is not dispatched after the screen closes.
		queue.stop();
	}
}
