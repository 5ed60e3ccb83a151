/*
 * Sets up the honours page header, with a back arrow that closes the screen and the right-hand
 * text hidden, and looks up the page's list view.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

/**
 * 我的荣誉页面
 */
public class MyZhiyuanrongyuActivity extends Activity {
	private View headview;
	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_zhiyuanrongyu);
		// 获得头布局
		initheadView();
		// 初始化listview
		initView();
	}

	/**
	 * Header views belong to the included layout, so they are found through headview rather than
	 * through the activity.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_myzhiyuanrongyu_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
		tvTitle.setText("我的荣誉");
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_myzhiyuanrongyu);
	}

}
