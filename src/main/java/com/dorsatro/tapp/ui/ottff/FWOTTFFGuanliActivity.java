/*
 * Shows a management menu with a header and three text entries. Each entry opens
 * FWOTTFFFaBuActivity with the intent extra "which" set to "qingchun", "xuetang" or "fudao". The
 * back arrow finishes the screen. A Volley queue is created in onCreate and stopped in onDestroy;
 * this screen adds no requests to it.
 */
package com.dorsatro.tapp.ui.ottff;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;

public class FWOTTFFGuanliActivity extends Activity {
	private RequestQueue queue;
	private View headview;
	private TextView tvQingchun;
	private TextView tvXuetang;
	private TextView tvXinli;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwottffguanli);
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
	 * Sets the header title and hides the right-hand label with INVISIBLE, which keeps its layout
	 * space.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_ottff_guanli_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvCenter = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvCenter.setText("12355管理");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	/**
	 * The three listeners differ only in the "which" value, so FWOTTFFFaBuActivity is the one
	 * place that tells the three entries apart.
	 */
	private void initView() {
		tvQingchun = (TextView) findViewById(R.id.tv_ottff_guanli_qingchunyizhan);
		tvQingchun.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWOTTFFGuanliActivity.this,
						FWOTTFFFaBuActivity.class);
				intent.putExtra("which", "qingchun");
				startActivity(intent);
			}
		});
		tvXuetang = (TextView) findViewById(R.id.tv_ottff_guanli_fumuxuetang);
		tvXuetang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWOTTFFGuanliActivity.this,
						FWOTTFFFaBuActivity.class);
				intent.putExtra("which", "xuetang");
				startActivity(intent);
			}
		});
		tvXinli = (TextView) findViewById(R.id.tv_ottff_guanli_xinlifudao);
		tvXinli.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWOTTFFGuanliActivity.this,
						FWOTTFFFaBuActivity.class);
				intent.putExtra("which", "fudao");
				startActivity(intent);
			}
		});
	}

}
