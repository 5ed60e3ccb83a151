/*
 * Shows one help request read-only. It takes the geng_Help passed as the serializable extra "bean"
 * and copies its title, name, phone and content into four TextViews. The back icon in the header
 * closes the screen.
 */
package com.dorsatro.tapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.bean.geng_Help;

/**
 * 公益求助详情
 */
public class GongYiQiuZhuDetailActivity extends Activity {
	
	private View headview;
	private TextView tvTitle1,tvName,tvPhone,tvContent;
	private geng_Help bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gong_yi_qiu_zhu_detail);
		// The list screen puts the tapped item under the key "bean". bean must be read before
		// initView, which dereferences it to fill the text views.
		bean = (geng_Help) getIntent().getSerializableExtra("bean");
		initheadView();
		initView();
	}
	private void initheadView() {
		headview = findViewById(R.id.ic_gongyiqiuzhu_detail_headview);
		TextView title = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		title.setText("求助");
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			public void onClick(android.view.View v) {
				finish();
			}
		});
	}
	private void initView() {
		tvTitle1 = (TextView) findViewById(R.id.tv_gongyiqiuzhu_detail_title);
		tvName = (TextView) findViewById(R.id.tv_gongyiqiuzhu_detail_name);
		tvPhone = (TextView) findViewById(R.id.tv_gongyiqiuzhu_detail_phone);
		tvContent = (TextView) findViewById(R.id.tv_gongyiqiuzhu_detail_content);
		// Each TextView gets the bean getter that matches it, so the layout and the bean fields
		// stay paired one to one.
		tvTitle1.setText(bean.getGh_Title());
		tvName.setText(bean.getGh_Name());
		tvPhone.setText(bean.getGh_Phone());
		tvContent.setText(bean.getGh_Content());
	}
}
