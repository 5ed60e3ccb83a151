/*
 * Shows a menu of six rows under a header bar, and each row opens its own management screen.
 * onCreate sets the layout, then wires the header and the rows. No data is loaded or kept here.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class MyZhiYuanGuanliActivity extends Activity {
	private View headview;
	private LinearLayout layoutGG;
	private LinearLayout layoutXX;
	private LinearLayout layoutCY;
	private LinearLayout layoutSP;
	private LinearLayout layoutHD;
	private LinearLayout layoutQD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_zhi_yuan_guanli);
		initheadView();
		initView();
	}



	/**
	 * Each listener starts its target activity with no extras, so the opened screen gets nothing
	 * from this one. This screen stays on the back stack underneath it.
	 */
	private void initView() {
		// The six rows differ only in view id and target class. Adding a row needs a new id in the
		// layout and a matching listener here.
		layoutGG = (LinearLayout) findViewById(R.id.layout_zhiyuanguanli_gonggao);
		layoutGG.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyZhiYuanGuanliActivity.this, ZYGuanliGGActivity.class));
			}
		});
		layoutXX = (LinearLayout) findViewById(R.id.layout_zhiyuanguanli_zuzhixinxi);
		layoutXX.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyZhiYuanGuanliActivity.this, ZYGuanliXXActivity.class));
			}
		});
		layoutCY = (LinearLayout) findViewById(R.id.layout_zhiyuanguanli_chengyuanguanli);
		layoutCY.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MyZhiYuanGuanliActivity.this, ZYGuanliCYActivity.class));
				}
			});
		layoutSP = (LinearLayout) findViewById(R.id.layout_zhiyuanguanli_shenpi);
		layoutSP.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MyZhiYuanGuanliActivity.this, ZYGuanliSPActivity.class));
				}
			});
		layoutHD = (LinearLayout) findViewById(R.id.layout_zhiyuanguanli_fabuhuodong);
		layoutHD.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MyZhiYuanGuanliActivity.this, ZYGuanliHDActivity.class));
				}
			});
		layoutQD = (LinearLayout) findViewById(R.id.layout_zhiyuanguanli_huodongqiandao);
		layoutQD.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MyZhiYuanGuanliActivity.this, ZYGuanliQDActivity.class));
				}
			});
		}



	/**
	 * Same header pattern as ChuangJianZZActivity2: the left icon finishes, the title is set, and
	 * the right text is INVISIBLE so it keeps its space.
	 */
	private void initheadView() {
		headview=findViewById(R.id.ic_zhiyuanmy_headview);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns to whichever screen started this one.
				finish();
			}
		});
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("组织管理");
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

}
