/*
 * Circle message screen: it binds a text field, input icons and a message list, under a header
 * whose right icon opens the group info screen. onCreate builds the header before the body views.
 * The header uses the left-right-image ids, so it has a back image and a right image instead of a
 * right text.
 */
package com.dorsatro.tapp.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class QuanzifaxiaoxiActivity extends Activity {

	private ImageView ivPlus;
	private ImageView ivEmoji;
	private ImageView ivVoice;
	private EditText et;
	private ListView lv;
	private View headview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quanzifaxiaoxi);
		initheadView();
		initView();
	}

	private void initView() {
		et=(EditText) findViewById(R.id.et_quanzifaxiaoxi);
		ivVoice=(ImageView) findViewById(R.id.iv_quanzifaxiaoxi_voice);
		ivVoice=(ImageView) findViewById(R.id.iv_quanzifaxiaoxi_emoji);
		ivVoice=(ImageView) findViewById(R.id.iv_quanzifaxiaoxi_plus);
		lv=(ListView) findViewById(R.id.lv_quanzifaxiaoxi);
		et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}

	/**
	 * Back image finishes this screen; this activity does not finish itself when opening group
	 * info.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_quanzifaxiaoxi_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_left_right_image_back);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Found through the activity, not headview, so the first view with this id in the whole
		// layout receives the title.
		TextView tvTitle = (TextView) findViewById(R.id.tv_headview_left_right_image_title);
		tvTitle.setText("圈子名称");
		ImageView ivRight = (ImageView) headview
				.findViewById(R.id.iv_headview_left_right_image_right);
		// Opens QunxinxiActivity with no extras; this screen stays underneath, so finishing the
		// info screen returns here.
		ivRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent= new Intent(QuanzifaxiaoxiActivity.this,QunxinxiActivity.class);
				startActivity(intent);
			}
		});
	}
}
