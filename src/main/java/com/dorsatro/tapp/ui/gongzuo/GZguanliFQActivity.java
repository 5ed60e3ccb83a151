/*
 * Screen for work items the user started, titled "我发起的工作": it loads its layout, looks up the list
 * view and wires the shared header so the left icon closes the screen and the right text opens
 * FaBuGongZuoActivity.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

/**
 * 工作管理  我发起的   
 *
 */
public class GZguanliFQActivity extends Activity{

	private View headview;
	private ListView lv;

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gzguanli_fq);
		initView();
		initheadView();
	}

	/**
	 * Ids are resolved inside headview, so they match the children of the included header layout
	 * rather than anything else in this screen.
	 */
	@SuppressLint("NewApi") private void initheadView(){
		headview=findViewById(R.id.ic_gzguanli_fq_headview);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("我发起的工作");
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("发布工作");
		// Opening the publish screen leaves this one on the back stack, so backing out of it
		// returns here.
		tvRight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 跳到发布工作页面
				startActivity(new Intent(GZguanliFQActivity.this, FaBuGongZuoActivity.class));
				}
		});
    }

	private void initView() {
		lv=(ListView) findViewById(R.id.lv_gzguanli_fq);
	}
}
