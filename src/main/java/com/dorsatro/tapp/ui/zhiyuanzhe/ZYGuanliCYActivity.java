/*
 * Member-management screen that sets a header titled for member management with a back arrow that
 * finishes the activity. The header's right-hand text is labelled as a confirm action and gets a
 * click listener. initView only looks up the list view; no adapter is attached in this class.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class ZYGuanliCYActivity extends Activity {
	private View headview;
	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zyguanli_cy);
		initheadView();
		initView();
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_zyguanli_cy);
	}

	private void initheadView() {
		// The header's child views are found inside the included header view because the same
		// header layout and ids are reused across screens.
		headview = findViewById(R.id.ic_zyguanli_cy_headview);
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
		tvTitle.setText("成员管理");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("确定");
		tvRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

}
