/*
 * Shows a menu screen with two rows, each opening its own activity, under a shared header. The
 * header's back image finishes this activity and its right text is hidden. No data is loaded:
 * onCreate only binds the rows and then the header.
 */
package com.dorsatro.tapp.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class DongtaiActivity extends Activity{
	private View headview;
	private LinearLayout layoutWo;
	private LinearLayout layoutHaoyou;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dongtai);
		initView();
		initheadView();
	}
	private void initView() {
		layoutWo = (LinearLayout) findViewById(R.id.layout_dongtai_wo);
		layoutWo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(DongtaiActivity.this,WodedongtaiActivity.class));
			}
		});
		layoutHaoyou = (LinearLayout) findViewById(R.id.layout_dongtai_haoyou);
		layoutHaoyou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(DongtaiActivity.this,HaoyoudongtaiActivity.class));
			}
		});
	}
	/**
	 * Looks up the generic geren item ids inside the included header view. INVISIBLE keeps the
	 * right text's space, so the title stays in place.
	 */
	private void initheadView() {
		headview=findViewById(R.id.ic_geren_dongtai_headview);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("动态");
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
}
