/*
 * Group info screen: a header with back button and title, a body of rows and text views taken from
 * activity_qunxinxi, and an image that acts as an on/off switch. The only state is switchOn, which
 * the image's click listener reads and then flips. onCreate builds the header before the body, and
 * the switch image is drawn from the layout until its first tap.
 */
package com.dorsatro.tapp.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class QunxinxiActivity extends Activity {

	private View headview;
	private LinearLayout layout1;
	private LinearLayout layout2;
	private LinearLayout layout3;
	private LinearLayout layout4;
	private LinearLayout layout5;
	private LinearLayout layout6;
	private LinearLayout layout7;
	private LinearLayout layout8;
	private LinearLayout layout9;
	private LinearLayout layout10;
	private LinearLayout layoutMingcheng;
	private LinearLayout layoutQunzhu;
	private LinearLayout layoutCode;
	private TextView tvNickname;
	private TextView tvMingcheng;
	private TextView tvQunzhu;
	private ImageView ivBtn;
	/**
	 * True means the next tap shows the on image. Starting true, tap one shows on and sets false,
	 * and tap two shows off and sets true again.
	 */
	private boolean switchOn=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qunxinxi);
		initheadView();
		initView();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_qunxinxi_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Looked up on the whole activity rather than on headview, so the first view with this id
		// receives the title.
		TextView tvTitle = (TextView) findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("群信息");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE keeps the right text's space in the header while hiding it.
		tvRight.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Looks up every body view by its activity_qunxinxi id. Of these views, only ivBtn gets a
	 * listener here.
	 */
	private void initView() {
		layout1=(LinearLayout) findViewById(R.id.layout_qunxinxi_1);
		layout2=(LinearLayout) findViewById(R.id.layout_qunxinxi_2);
		layout3=(LinearLayout) findViewById(R.id.layout_qunxinxi_3);
		layout4=(LinearLayout) findViewById(R.id.layout_qunxinxi_4);
		layout5=(LinearLayout) findViewById(R.id.layout_qunxinxi_5);
		layout6=(LinearLayout) findViewById(R.id.layout_qunxinxi_6);
		layout7=(LinearLayout) findViewById(R.id.layout_qunxinxi_7);
		layout8=(LinearLayout) findViewById(R.id.layout_qunxinxi_8);
		layout9=(LinearLayout) findViewById(R.id.layout_qunxinxi_9);
		layout10=(LinearLayout) findViewById(R.id.layout_qunxinxi_10);
		layoutMingcheng=(LinearLayout) findViewById(R.id.layout_qunxinxi_mingcheng);
		layoutQunzhu=(LinearLayout) findViewById(R.id.layout_qunxinxi_qunzhu);
		layoutCode=(LinearLayout) findViewById(R.id.layout_qunxinxi_code);
		tvNickname=(TextView) findViewById(R.id.tv_qunxinxi_nickname);
		tvMingcheng=(TextView) findViewById(R.id.tv_qunxinxi_mingcheng);
		tvQunzhu=(TextView) findViewById(R.id.tv_qunxinxi_qunzhu);
		ivBtn=(ImageView) findViewById(R.id.iv_qunxinxi_btn);
		ivBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The image is set before the flag flips, so each tap shows the state named by the
				// old flag value. The flag alone tracks the switch; the image is never read back.
				if(switchOn){
					ivBtn.setImageResource(R.drawable.ios7_switch_on);
					switchOn=false;
				}else{
					ivBtn.setImageResource(R.drawable.ios7_switch_off);
					switchOn=true;
				}
			}
		});
	}
}
