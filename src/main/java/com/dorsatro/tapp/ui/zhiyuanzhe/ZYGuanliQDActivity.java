/*
 * Sign-in screen that sets a header with its title and a back arrow that finishes the activity,
 * with the right-hand item hidden. initView then binds a single image view to the iv field;
 * nothing else is loaded or wired here.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class ZYGuanliQDActivity extends Activity {
	private ImageView iv;
	private View headview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zyguanli_qd);
		initheadView();
		initView();
	}

	/**
	 * Uses the shared header layout, so its children are found inside headview to keep the ids
	 * scoped to this header.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_zyguanli_qd_headview);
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
		tvTitle.setText("签到");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		iv = (ImageView) findViewById(R.id.iv_zyguanli_qd);
	}
}
