/*
 * Shows a management menu screen whose header has a back arrow and a fixed title, with the
 * right-hand header item hidden. Its one menu entry opens HuodongFaBuActivity with extra "type"
 * set to "17".
 */
package com.dorsatro.tapp.ui.lianxi.qnsh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.fragment.fuwu2.HuodongFaBuActivity;

public class LXQNSHGuanliActivity extends Activity {
	private View headview;
	private TextView tvFabu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqnshguanli);
		initheadView();
		initView();
	}

	private void initheadView() {
		// The header is an included layout, so its child views are looked up inside it rather than
		// from the activity root.
		headview = findViewById(R.id.ic_lxqnsh_guanli_headview);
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
		tvTitle.setText("青年生活管理");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE still keeps the item's space, so the title's position does not shift.
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		tvFabu = (TextView) findViewById(R.id.tv_lxqnsh_guanli_fabunews);
		tvFabu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LXQNSHGuanliActivity.this,
						HuodongFaBuActivity.class);
				// HuodongFaBuActivity receives "17" as a string extra, not an int.
				intent.putExtra("type", "17");
				startActivity(intent);
			}
		});

	}
}
