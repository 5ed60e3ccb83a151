/*
 * Approval menu screen: a shared header with a back arrow and a fixed title, and two text rows
 * that each open a different approval activity; it keeps no data of its own.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class Shenpi1Activity extends Activity {
	private View headview;
	private TextView tv1, tv2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shenpi1);
		initheadView();
		initView();
	}

	private void initView() {
		tv1 = (TextView) findViewById(R.id.tv_shenpi1_1);
		tv2 = (TextView) findViewById(R.id.tv_shenpi1_2);
		// The screen does not finish, so it stays underneath whichever approval screen is opened
		// and is shown again on back.
		tv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Shenpi1Activity.this,
						ShenpiTuanyuanActivity.class));
			}
		});
		tv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Shenpi1Activity.this,
						ShenpiTuanganActivity.class));
			}
		});
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_shenpi1_headview);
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
		tvTitle.setText("审批");
		TextView TvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right header text but, unlike GONE, keeps its space in the layout.
		TvRight.setVisibility(View.INVISIBLE);
	}
}
