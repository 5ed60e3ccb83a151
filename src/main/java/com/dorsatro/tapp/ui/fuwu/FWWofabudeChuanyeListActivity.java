/*
 * Acts as a menu for the user's published startup information, with two entries: tapping llGR
 * opens FWWofabudeGRActivity and tapping llDS opens FWWofabudeDSActivity. onCreate sets up the
 * shared header bar, then finds the two rows, then attaches their listeners. Navigating away does
 * not finish this screen, so back returns to it.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsatro.tapp.R;

/**
 * 服务的我发布的创业信息列表
 */
public class FWWofabudeChuanyeListActivity extends Activity {

	protected Context context;
	private View headview;
	private LinearLayout llGR;
	private LinearLayout llDS;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwwofabude_chuanye_list);
		this.context = this;
		initheadView();
		// initView must run before initListener; otherwise llGR and llDS are still null when the
		// listeners are attached.
		initView();
		initListener();
	}

	private void initListener() {
		llGR.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(context, FWWofabudeGRActivity.class));
			}
		});
		llDS.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(context, FWWofabudeDSActivity.class));
			}
		});
	}

	private void initView() {
		llGR = (LinearLayout) findViewById(R.id.ll_fuwu_wofabudechuanyelist_gr);
		llDS = (LinearLayout) findViewById(R.id.ll_fuwu_wofabudechuanyelist_ds);
	}

	/**
	 * The header ids are the same as on the other fuwu list screens, so the lookups are scoped to
	 * headview.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fuwu_wofabudechuanyelist_headview);

		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		tvTitle.setText("我发布的创业信息");

		ImageView ivSearch = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		// INVISIBLE rather than GONE keeps the icon laid out, so the header's spacing does not
		// change.
		ivSearch.setVisibility(View.INVISIBLE);
		ivSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		tvRight.setVisibility(View.INVISIBLE);
	}
}
