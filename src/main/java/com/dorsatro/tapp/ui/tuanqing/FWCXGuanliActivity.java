/*
 * Management screen with a header and one text entry that opens HuodongFaBuActivity with a "type"
 * extra of "35", the same type value that FWCXFaBuActivity posts.
 */
package com.dorsatro.tapp.ui.tuanqing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.fragment.fuwu2.HuodongFaBuActivity;

public class FWCXGuanliActivity extends Activity {
	private View headview;
	private TextView tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwcxguanli);
		initheadView();
		initView();
	}

	private void initView() {
		tv = (TextView) findViewById(R.id.tv_fwchengxiang_guanli_fabu);
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(FWCXGuanliActivity.this, HuodongFaBuActivity.class);
				// The type is put as a String extra, not an int.
				intent.putExtra("type", "35");
				startActivity(intent);
			}
		});
	}

	/**
	 * Same header setup as the publish screen: back icon finishes the activity, and the right text
	 * is hidden with INVISIBLE, so it keeps its layout space.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwchengxiang_guanli_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("城乡工作管理");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
}
