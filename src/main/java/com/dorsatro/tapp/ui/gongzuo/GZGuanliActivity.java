/*
 * Serves as a work-management menu: a header with a back arrow and a fixed title, and three rows
 * that each open a separate screen. onCreate builds the header first and then wires the rows. No
 * data is loaded or passed on.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class GZGuanliActivity extends Activity {
	private View headview;
	private LinearLayout layoutFaqi;
	private LinearLayout layoutJiedao;
	private LinearLayout layoutTongji;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gzguanli);
		initheadView();
		initView();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_gzguanli_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);//返回键
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("工作管理");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE keeps the header's right slot taking up space, so the title
		// layout is the same as on screens that use it.
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		layoutFaqi = (LinearLayout) findViewById(R.id.layout_gzguanli_faqi);
		layoutJiedao = (LinearLayout) findViewById(R.id.layout_gzguanli_jiedao);
		layoutTongji = (LinearLayout) findViewById(R.id.layout_gzguanli_tongji);
		// Each row starts its screen with a bare Intent carrying no extras. This screen is not
		// finished, so back returns here.
		layoutFaqi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(GZGuanliActivity.this, GZguanliFQActivity.class));
			}
		});
		layoutJiedao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(GZGuanliActivity.this, GZguanliJDActivity.class));
			}
		});
		layoutTongji.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(GZGuanliActivity.this, GZguanliTJActivity.class));
			}
		});
	}
}
