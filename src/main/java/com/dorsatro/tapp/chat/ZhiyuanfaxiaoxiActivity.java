/*
 * Builds a message-entry screen from its layout. Its header's left image closes the activity and
 * its right image opens QunxinxiActivity. Below the header it holds an input field with a text
 * watcher, three icon images and a list, all taken from the layout. The title is fixed text and
 * the screen receives no extras, so it looks the same whichever organisation row led here.
 */
package com.dorsatro.tapp.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class ZhiyuanfaxiaoxiActivity extends Activity {
	
	private ListView lv;
	private EditText et;
	private View headview;
	private ImageView ivVoice;
	private ImageView ivEmoji;
	private ImageView ivPlus;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhiyuanfaxiaoxi);
		
		initheadView();
		initView();
	}

	private void initView() {
		et = (EditText) findViewById(R.id.et_zhiyuanfaxiaoxi);
		ivVoice = (ImageView) findViewById(R.id.iv_zhiyuanfaxiaoxi_voice);
		ivEmoji = (ImageView) findViewById(R.id.iv_zhiyuanfaxiaoxi_emoji);
		ivPlus = (ImageView) findViewById(R.id.iv_zhiyuanfaxiaoxi_plus);
		lv = (ListView) findViewById(R.id.lv_zhiyuanfaxiaoxi);
		
		// All three watcher callbacks have empty bodies, so typing in the field triggers no action
		// in this class.
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_zhiyuanfaxiaoxi_headview);
		
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_left_right_image_back);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// The title is looked up through the whole layout rather than headview and is set to fixed
		// text.
		TextView tvTitle = (TextView) findViewById(R.id.tv_headview_left_right_image_title);
		tvTitle.setText("志愿组织名称");
		ImageView ivRight = (ImageView) headview.findViewById(R.id.iv_headview_left_right_image_right);
		ivRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//跳转到群信息页面
				Intent intent = new Intent(ZhiyuanfaxiaoxiActivity.this, QunxinxiActivity.class);
				startActivity(intent);
			}
		});
	}
}
