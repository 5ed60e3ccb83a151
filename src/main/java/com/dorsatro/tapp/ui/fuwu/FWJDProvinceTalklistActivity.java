/*
 * Shows a screen that only sets up its included header bar, in the same way as the city list
 * screen and with the same title text. The back icon finishes the activity and the right-hand
 * label is hidden.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class FWJDProvinceTalklistActivity extends Activity {

	private View headview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjdprovince_talklist);
		initheadView();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fwjd_provincetalklist_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("时事要闻");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE leaves the label's space reserved in the header.
		tvRight.setVisibility(View.INVISIBLE);
	}
}
