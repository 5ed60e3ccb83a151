/*
 * A menu screen for the file section, where each of four rows opens its own file activity. The
 * receive and progress rows open for any user. The issue and upload rows first check the role of
 * the logged-in user in CommonEntity.user, and if it is not "0", "1" or "2" they show a
 * no-permission toast instead of navigating.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;

public class WenJianActivity extends Activity {

	private LinearLayout layoutJS,layoutXF,layoutSC,layoutJD;
	private View headview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wen_jian);
		initheadView();
		initView();
	}

	/**
	 * The header's back arrow finishes this screen, and its right-hand text is hidden but keeps
	 * its space.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_wenjian_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("文件");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
	
	private void initView() {
		layoutJS = (LinearLayout) findViewById(R.id.layout_wenjian_jieshou);
		layoutXF = (LinearLayout) findViewById(R.id.layout_wenjian_xiafa);
		layoutSC = (LinearLayout) findViewById(R.id.layout_wenjian_shangchuan);
		layoutJD = (LinearLayout) findViewById(R.id.layout_wenjian_jindu);
		
		// The receive row opens its screen without any role check.
		layoutJS.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(WenJianActivity.this,WenJianJSActivity.class));
			}
		});
		layoutXF.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The role must be exactly "0", "1" or "2". A role of "3" gets the toast and no
				// activity starts, and the upload row below uses the same check.
				if(!CommonEntity.user.getRole().equals("0") &&
						!CommonEntity.user.getRole().equals("1") &&
						!CommonEntity.user.getRole().equals("2")){
					Toast.makeText(WenJianActivity.this,"您没有权限", Toast.LENGTH_SHORT).show();
				}else{
					startActivity(new Intent(WenJianActivity.this,WenJianXFActivity.class));
				}
			}
		});
		layoutSC.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!CommonEntity.user.getRole().equals("0") &&
						!CommonEntity.user.getRole().equals("1") &&
						!CommonEntity.user.getRole().equals("2")){
					Toast.makeText(WenJianActivity.this,"您没有权限", Toast.LENGTH_SHORT).show();
				}else{
					startActivity(new Intent(WenJianActivity.this,WenJianSCActivity.class));
				}
			}
		});
		// The progress row, like the receive row, opens for every role.
		layoutJD.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(WenJianActivity.this,WenJianJDActivity.class));
			}
		});
	}
}
