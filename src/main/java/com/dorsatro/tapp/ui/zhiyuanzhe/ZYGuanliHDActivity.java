/*
 * Form screen for publishing an activity. It sets a header with a back arrow that finishes the
 * activity and hides the right-hand item. initView binds six text inputs, three time labels, an
 * image view and a confirm button to fields. No listeners are attached and no request is sent in
 * this class, so the fields only hold view references.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class ZYGuanliHDActivity extends Activity {
	private EditText etTitle, etSum, etAddress, etPeople, etPhone, etContent;
	private TextView sTime, eTime, zTime;
	private ImageView img;
	private Button btn;
	private View headview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zyguanli_hd);
		initheadView();
		initView();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_zyguanli_hd_headview);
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
		tvTitle.setText("发布活动");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE keeps the slot's width, so the title stays centred as on screens that show a
		// right-hand action.
		tvRight.setVisibility(View.INVISIBLE);
	}

	/**
	 * Each lookup assumes the id exists in activity_zyguanli_hd; a missing id leaves the field
	 * null.
	 */
	private void initView() {
		etTitle = (EditText) findViewById(R.id.et_zyguanli_hd_title);
		etSum = (EditText) findViewById(R.id.et_zyguanli_hd_sum);
		etAddress = (EditText) findViewById(R.id.et_zyguanli_hd_address);
		etPeople = (EditText) findViewById(R.id.et_zyguanli_hd_people);
		etPhone = (EditText) findViewById(R.id.et_zyguanli_hd_phone);
		etContent = (EditText) findViewById(R.id.et_zyguanli_hd_content);
		sTime = (TextView) findViewById(R.id.tv_zyguanli_hd_stime);
		eTime = (TextView) findViewById(R.id.tv_zyguanli_hd_etime);
		zTime = (TextView) findViewById(R.id.tv_zyguanli_hd_ztime);
		img = (ImageView) findViewById(R.id.iv_zyguanli_hd_img);
		btn = (Button) findViewById(R.id.btn_zyguanli_hd_ok);

	}
}
