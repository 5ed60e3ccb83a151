/*
 * Shows a menu screen with a back-arrow header and three text entries. Each entry opens
 * HuodongFaBuActivity with a different "type" string extra: "6", "7" or "8". The Volley queue is
 * created in onCreate and stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.xiwanggongcheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.fragment.fuwu2.HuodongFaBuActivity;

public class FWXWGuanliActivity extends Activity {
	private View headview;
	private TextView tvNews;
	private TextView tvXiangmu;
	private TextView tvAixin;
	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwxwguanli);
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
	}

	/**
	 * The left arrow finishes the screen, the title text is set, and the right-hand header text is
	 * hidden.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwxiwangguanli_headview);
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
		tvTitle.setText("希望工程管理");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	/**
	 * The three listeners differ only in the type string they pass, so HuodongFaBuActivity decides
	 * from that extra which kind of entry it handles.
	 */
	private void initView() {
		tvNews = (TextView) findViewById(R.id.tv_fwxiwangguanli_fabunews);
		tvXiangmu = (TextView) findViewById(R.id.tv_fwxiwangguanli_fabuxiangmu);
		tvAixin = (TextView) findViewById(R.id.tv_fwxiwangguanli_fabuaixin);
		tvNews.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(FWXWGuanliActivity.this,
						HuodongFaBuActivity.class);
				intent.putExtra("type", "6");
				startActivity(intent);
			}
		});
		tvXiangmu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(FWXWGuanliActivity.this,
						HuodongFaBuActivity.class);
				intent.putExtra("type", "7");
				startActivity(intent);
			}
		});
		tvAixin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(FWXWGuanliActivity.this,
						HuodongFaBuActivity.class);
				intent.putExtra("type", "8");
				startActivity(intent);
			}
		});
	}
}
