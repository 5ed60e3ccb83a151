/*
 * Sets up a file viewing screen: the shared header, whose back arrow finishes the activity, plus
 * two list views and two image views from its layout. The views come in two pairs, each a list and
 * an image.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class WenJianJDActivity extends Activity {

	private View headview;
	private ListView lvSc,lvXf;
	private ImageView ivScZhankai,ivXfZhankai;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wen_jian_jd);
		initheadView();
		initView();
	}

	/**
	 * The title is set in code, and the right-hand header text is INVISIBLE, so it keeps its space
	 * in the row.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_wenjian_jd_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("文件查阅");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Must run after setContentView, because findViewById searches only the layout inflated there.
	 */
	private void initView() {
		lvSc = (ListView) findViewById(R.id.lv_wenjian_jd_sc);
		lvXf = (ListView) findViewById(R.id.lv_wenjian_jd_xf);
		ivScZhankai = (ImageView) findViewById(R.id.iv_wenjian_jd_sc_zhankai);
		ivXfZhankai = (ImageView) findViewById(R.id.iv_wenjian_jd_xf_zhankai);
	}
}
