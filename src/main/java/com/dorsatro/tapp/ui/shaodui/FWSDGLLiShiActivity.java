/*
 * Shows a history screen that only sets its layout and sets up the shared header: the title is
 * set, the left icon closes the activity and the right item is hidden.
 */
package com.dorsatro.tapp.ui.shaodui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

/**
 * @description 历史
 * 
 ***************************************** */

public class FWSDGLLiShiActivity extends Activity {
	private View headview; 
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwsdglli_shi);
		intent = getIntent();
		initheadView();
	}

	/**
	 * 初始化Headview
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwsdgllishi_headview);
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("历史");
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The header layout is shared with other screens; this page has no right-hand action, so
		// that slot is hidden but still takes up its space.
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
}
