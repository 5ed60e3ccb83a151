/*
 * Shows the association management screen: a header with a closing back arrow and a hidden
 * right-hand text, plus two entries. One opens FWXHChuangjianActivity, and the other opens
 * HuodongFaBuActivity with the string extra "type" set to "16".
 */
package com.dorsatro.tapp.ui.xiehui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.fragment.fuwu2.HuodongFaBuActivity;

/***
 * 服务-协会-管理 界面
 * 
 *
 */
public class FWXHGuanliActivity extends Activity {

	private View headview;
	private TextView tvCJ;
	private TextView tvFB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwxhguanli);
		
		// The header is set up first; initView only wires the two entries, and neither step
		// depends on the other.
		initheadView();
		initView();
	}
	private void initView() {
		tvCJ = (TextView) findViewById(R.id.tv_fwxhguanli_chuangjian);
		tvFB = (TextView) findViewById(R.id.tv_fwxhguanli_fabu);
		tvCJ.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(FWXHGuanliActivity.this, FWXHChuangjianActivity.class);
				startActivity(intent);
			}
		});
		tvFB.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(FWXHGuanliActivity.this, HuodongFaBuActivity.class);
				// The extra is put as a String, so the receiver must read it with getStringExtra;
				// getIntExtra would not find it.
				intent.putExtra("type", "16");
				startActivity(intent);
			}
		});
	}
	/***
	 * 界面头部初始化
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwxiehui_guanli_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FWXHGuanliActivity.this.finish();
			}
		});
		
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("协会管理");
		
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// The right-hand text is hidden and gets no listener, so the header offers only the back
		// action here.
		tvRight.setVisibility(View.INVISIBLE);
	}
}
