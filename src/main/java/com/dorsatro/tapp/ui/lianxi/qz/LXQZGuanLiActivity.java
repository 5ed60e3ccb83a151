/*
 * Management menu for a circle, passed in as a serialized Circle under "bean". It opens the
 * announcement screen, the member list, or the signed and unsigned check-in lists, each through an
 * intent that carries an id taken from that bean. Tapping the check-in row expands or collapses
 * its two sub-entries, and flagQD remembers the current state. One section is hidden when the
 * user's role fails a check. The Volley queue sends no request here, but onDestroy still stops it.
 */
package com.dorsatro.tapp.ui.lianxi.qz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.lianxi.Circle;
import com.dorsatro.tapp.ui.lianxi.hd.LXHDDetailChengYuanListActivity;
import com.dorsatro.tapp.util.DataTool;

public class LXQZGuanLiActivity extends Activity {
	private RequestQueue queue;
	private Context context;

	private View headview;
	private ImageView ivQD;
	private LinearLayout layoutGG, layoutQD, layoutQDlsit, layoutCY,layoutLayout;
	private TextView tvQDwei, tvQDyi;

	/**
	 * Tracks whether a tap last expanded the check-in sub-list. It starts false, so the first tap
	 * expands it.
	 */
	private boolean flagQD = false;

	private Circle bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzguan_li);
		queue = Volley.newRequestQueue(this);
		context = this;
		// Every click handler below dereferences this bean, so if the screen is launched without
		// the extra, each tap throws.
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

	private void initView() {
		ivQD = (ImageView) findViewById(R.id.iv_lxqz_guanli_qiandao);
		layoutGG = (LinearLayout) findViewById(R.id.layout_lxqz_guanli_fabugonggao);
		layoutCY = (LinearLayout) findViewById(R.id.layout_lxqz_guanli_chengyuanliebiao);
		layoutQD = (LinearLayout) findViewById(R.id.layout_lxqz_guanli_qiandaolist);
		layoutQDlsit = (LinearLayout) findViewById(R.id.layout_lxqz_guanli_qiaodaolist_list);
		tvQDwei = (TextView) findViewById(R.id.tv_lxqz_guanli_qiandaolist_wei);
		tvQDyi = (TextView) findViewById(R.id.tv_lxqz_guanli_qiandaolist_yi);

		layoutGG.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LXQZGongGaoActivity.class);
				// The announcement screen gets getCa_Id as its activityid, while the member and
				// check-in screens get getCa_ActivityId. Appending "" turns either value into a
				// string.
				intent.putExtra("activityid", bean.getCa_Id() + "");
				startActivity(intent);
			}
		});
		layoutQD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap flips the state. When collapsed, it shows the list with the down arrow.
				// When expanded, it hides the list with GONE, so the list takes no space, and
				// shows the right arrow.
				if (flagQD) {
					ivQD.setImageResource(R.drawable.right22);
					layoutQDlsit.setVisibility(View.GONE);
					flagQD = false;
				} else {
					ivQD.setImageResource(R.drawable.down22);
					layoutQDlsit.setVisibility(View.VISIBLE);
					flagQD = true;
				}
			}
		});
		layoutCY.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LXHDDetailChengYuanListActivity.class);
				intent.putExtra("activityid", bean.getCa_ActivityId() + "");
				startActivity(intent);
			}
		});
		tvQDwei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LXQZQianDaoListActivity.class);
				// The "qd" extra tells the shared list screen which set to show: "wei" here and
				// "yi" for the other label.
				intent.putExtra("qd", "wei");
				intent.putExtra("activityid", bean.getCa_ActivityId() + "");
				startActivity(intent);
			}
		});
		tvQDyi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LXQZQianDaoListActivity.class);
				intent.putExtra("qd", "yi");
				intent.putExtra("activityid", bean.getCa_ActivityId() + "");
				startActivity(intent);
			}
		});
		layoutLayout=(LinearLayout) findViewById(R.id.layout_lxqz_guanli_layout);
		// The role string must be numeric, or parseInt throws NumberFormatException during
		// onCreate. The layout is hidden whenever GetRole returns false for that role and 2.
		if (!DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 2))
			layoutLayout.setVisibility(View.GONE);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lxqz_guanli_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title)).setText("管理");
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_right)).setVisibility(View.INVISIBLE);
	}
}
