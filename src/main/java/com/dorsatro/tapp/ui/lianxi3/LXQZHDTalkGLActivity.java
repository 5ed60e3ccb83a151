/*
 * Management screen for one circle activity: it reads the Circle_Activity passed as the "bean"
 * extra, sets up a header whose left icon closes the screen, and makes the notice text open
 * LXQZGongGaoActivity for that activity.
 */
package com.dorsatro.tapp.ui.lianxi3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.lianxi.Circle_Activity;
import com.dorsatro.tapp.ui.lianxi.qz.LXQZGongGaoActivity;

/**
 * 圈子活動--活動管理
 *
 */
public class LXQZHDTalkGLActivity extends Activity {

	private View headview;
	private TextView tvGonggao;
	private Context context;
	private Circle_Activity bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzhdtalk_gl);
		context =this;
		// Nothing reads the bean until the notice text is tapped, so a missing extra only shows up
		// at that click.
		bean =(Circle_Activity) getIntent().getSerializableExtra("bean");
		
		initheadView();
		initView();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lxqzhdtalkgl_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("圈子活动管理");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		tvGonggao =(TextView) findViewById(R.id.tv_lxqzhdtalkgl_gg);
		tvGonggao.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent =new Intent(context,LXQZGongGaoActivity.class);
				// Appending the id to a StringBuilder turns it into text whatever its type, so the
				// extra is put as a String.
				intent.putExtra("activityid", new StringBuilder().append(bean.getCa_Id()).toString());
				startActivity(intent);
			}
		});
		
	}
	
}
