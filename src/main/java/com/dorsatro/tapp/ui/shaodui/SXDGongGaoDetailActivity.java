/*
 * Shows one notice passed in by the caller. The Pioneers_Notify arrives as the serializable "bean"
 * extra, and its title, group name, date and content fill four text views. initView must run
 * before initIntentData, because initIntentData writes into the views that initView looks up.
 */
package com.dorsatro.tapp.ui.shaodui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.Pioneers_Notify;

/**
 * 少先队公告详情
 */
public class SXDGongGaoDetailActivity extends Activity{
	private Pioneers_Notify pioneers_Notify;
	private TextView tvTitleGonggao,tvGroupName,tvDate,tvContent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sxdgong_gao_detail);
		initheadView();
		initView();
		initIntentData();
	}

	private void initIntentData() {
		// Requires a Pioneers_Notify under "bean", as SXDGongGaoMoreActivity supplies from its
		// list adapter.
		pioneers_Notify = (Pioneers_Notify) getIntent().getSerializableExtra("bean");
		tvTitleGonggao.setText(pioneers_Notify.getPn_Title());
		tvGroupName.setText(pioneers_Notify.getPn_GroupName());
		tvDate.setText(pioneers_Notify.getPn_Date());
		tvContent.setText(pioneers_Notify.getPn_Content());
	}

	private void initView() {
		tvTitleGonggao=(TextView) findViewById(R.id.tv_sxd_gonggaodetail_title);
		tvGroupName=(TextView) findViewById(R.id.tv_sxd_gonggaodetail_groupname);
		tvDate=(TextView) findViewById(R.id.tv_sxd_gonggaodetail_date);
		tvContent=(TextView) findViewById(R.id.tv_sxd_gonggaodetail_content);
	}

	private void initheadView() {
		View headview=findViewById(R.id.ic_sxd_gonggaodetail_headview);
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("公告详情");
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// This screen has no right-hand header action, so that slot is hidden but keeps its layout
		// space.
		tvRight.setVisibility(View.INVISIBLE);
	}
}
