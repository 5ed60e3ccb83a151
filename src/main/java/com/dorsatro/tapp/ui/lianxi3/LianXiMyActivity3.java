/*
 * Builds a management screen with a header bar, two rows that open other activities, and two
 * collapsible sections. Each section header toggles its list between VISIBLE and GONE and swaps
 * its arrow icon, tracking the state in its own boolean flag. Each collapsible list holds two text
 * entries that open the same list activity with the extra "sp" set to "yi" or "wei". A role check
 * on the current user can hide the first collapsible group. Both init methods look up views by id,
 * so setContentView must run before them.
 */
package com.dorsatro.tapp.ui.lianxi3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.DataTool;

public class LianXiMyActivity3 extends Activity {
	private Context context;
	private View headview;
	/**
	 * True while layoutQZShenPiList is hidden. Each tap of layoutQZShenPi flips it, so the layout
	 * file must also start the list hidden, or the first tap would only swap the icon.
	 */
	private boolean qzShenPiCollapsed = true;
	/**
	 * Same rule as qzShenPiCollapsed, but for layoutAspList, which is toggled by layoutAsp.
	 */
	private boolean hdShenPiCollapsed = true;
	private LinearLayout layoutWoDeQuanZi, layoutCJQZ, layoutLayout,
			layoutQZShenPi, layoutAsp, layoutAspList, layoutQZShenPiList;
	private TextView tvYi, tvWei, tvAy, tvAw;
	private ImageView ivQZShenPi, ivAsp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lian_xi_my_3);
		// Kept so the anonymous listeners below can build Intents.
		context = this;
		initheadView();
		initView();
	}

	private void initView() {
		layoutWoDeQuanZi = (LinearLayout) findViewById(R.id.layout_lxmy3_wodequanzi);
		layoutCJQZ = (LinearLayout) findViewById(R.id.layout_lxmy3_chuangjianquanzi);
		layoutLayout = (LinearLayout) findViewById(R.id.layout_lxmy3_quanzishenpilayout);
		layoutQZShenPi = (LinearLayout) findViewById(R.id.layout_lxmy3_quanzishenpi);
		layoutAsp = (LinearLayout) findViewById(R.id.layout_lxmy3_activeshenpi);
		layoutAspList = (LinearLayout) findViewById(R.id.layout_lxmy3_activeshenpi_list);
		layoutQZShenPiList = (LinearLayout) findViewById(R.id.layout_lxmy3_quanzishenpi_list);
		tvYi = (TextView) findViewById(R.id.tv_lxmy3_quanzishenpi_list_yi);
		tvWei = (TextView) findViewById(R.id.tv_lxmy3_quanzishenpi_list_wei);
		tvAy = (TextView) findViewById(R.id.tv_lxmy3_activeshenpi_list_yi);
		tvAw = (TextView) findViewById(R.id.tv_lxmy3_activeshenpi_list_wei);
		ivQZShenPi = (ImageView) findViewById(R.id.iv_lxmy3_quanzishenpi);
		ivAsp = (ImageView) findViewById(R.id.iv_lxmy3_activeshenpi);

		layoutCJQZ.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, LXCJQZActivity.class);
				startActivity(intent);
			}
		});
		layoutWoDeQuanZi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, LXWDQZActivity.class);
				startActivity(intent);
			}
		});
		layoutQZShenPi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Open, show the list with the down arrow. Closed, use GONE so the list takes no
				// space, and show the right arrow.
				if (qzShenPiCollapsed) { // 展开
					layoutQZShenPiList.setVisibility(View.VISIBLE);
					ivQZShenPi.setImageResource(R.drawable.down22);
					qzShenPiCollapsed = false;
				} else { // 收起
					layoutQZShenPiList.setVisibility(View.GONE);
					ivQZShenPi.setImageResource(R.drawable.right22);
					qzShenPiCollapsed = true;
				}
			}
		});
		tvWei.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// tvWei and tvYi open the same activity and differ only in the "sp" value, which
				// that activity reads to choose its list.
				Intent intent = new Intent(LianXiMyActivity3.this,
						LXQZSPListActivity.class);
				intent.putExtra("sp", "wei");
				startActivity(intent);
			}
		});
		tvYi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LianXiMyActivity3.this,
						LXQZSPListActivity.class);
				intent.putExtra("sp", "yi");
				startActivity(intent);
			}
		});
		layoutAsp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (hdShenPiCollapsed) { // 展开
					layoutAspList.setVisibility(View.VISIBLE);
					ivAsp.setImageResource(R.drawable.down22);
					hdShenPiCollapsed = false;
				} else { // 收起
					layoutAspList.setVisibility(View.GONE);
					ivAsp.setImageResource(R.drawable.right22);
					hdShenPiCollapsed = true;
				}
			}
		});
		// Same pattern as tvYi and tvWei, but it targets LXHDSPListActivity.
		tvAy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LianXiMyActivity3.this,
						LXHDSPListActivity.class);
				intent.putExtra("sp", "yi");
				startActivity(intent);
			}
		});
		tvAw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LianXiMyActivity3.this,
						LXHDSPListActivity.class);
				intent.putExtra("sp", "wei");
				startActivity(intent);
			}
		});
		// The role is stored as a string and parsed here, so CommonEntity.user must already be set
		// and its role must be numeric. Otherwise onCreate throws. The result of DataTool.GetRole
		// for that role and 2 decides whether the group stays shown.
		if (!DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 2)) {
			// INVISIBLE still reserves the group's space, unlike the GONE used when a list
			// collapses.
			layoutLayout.setVisibility(View.INVISIBLE);
		}
	}

	private void initheadView() {
		// The header is looked up inside headview because its child ids are shared header ids, not
		// ids unique to this screen.
		headview = findViewById(R.id.ic_lxmy3_headview);

		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				LianXiMyActivity3.this.finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("管理");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right-hand text but keeps its width, so the title stays where it is.
		tvRight.setVisibility(View.INVISIBLE);
	}
}
