/*
 * Shows the history screen, setting only its shared header: the title text, a left image that
 * closes the screen, and a right-side header text hidden with INVISIBLE, so it keeps its space in
 * the layout.
 */
package com.dorsatro.tapp.ui.gongqintuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class GQTLiShiActivity extends Activity {


	private Intent intent;
	private View headview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gqtli_shi);
		intent = getIntent();
		initheadView();
	}


	private void initheadView() {
		headview = findViewById(R.id.ic_gqtlishi_headview);
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title)).setText("历史");
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_right)).setVisibility(View.INVISIBLE);
	}

	
}
