/*
 * Shows a management menu under the shared header bar. The header is titled 管理, its left image
 * finishes the screen and its right text is hidden. Two entries start the organization-management
 * screen and the volunteer-activity screen. All wiring happens once in onCreate, and no extras are
 * passed.
 */
package com.dorsatro.tapp.fragment.fuwu2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.ui.zhiyuanzhe.MyZhiYuanGuanliActivity;
import com.dorsatro.tapp.ui.zhiyuanzhe.MyZhiyuanhuodongActivity;

/**
 * 公益管理 - 组织管理、志愿活动
 */
public class GongYiGuanliActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before the findViewById calls below, which would otherwise
		// return null.
		setContentView(R.layout.activity_gong_yi_guanli);
		View headview = findViewById(R.id.ic_gongyiguanli_headview);
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title)).setText("管理");
		// INVISIBLE rather than GONE keeps the right slot taking space, so the title stays where
		// the shared header layout places it.
		headview.findViewById(R.id.tv_headview_geren_item_right).setVisibility(View.INVISIBLE);
		((ImageView) headview.findViewById(R.id.iv_headview_geren_item_left)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tv_gongyiguanli_zuzhi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GongYiGuanliActivity.this, MyZhiYuanGuanliActivity.class));
			}
		});
		findViewById(R.id.tv_gongyiguanli_huodong).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GongYiGuanliActivity.this, MyZhiyuanhuodongActivity.class));
			}
		});
	}
}
