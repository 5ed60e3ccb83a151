/*
 * Menu screen for this section, with a header bar that has a back button and two text buttons. One
 * button opens HuodongFaBuActivity with type "18", the other opens FWLHLYTouPiaoActivity. A Volley
 * queue is created in onCreate and stopped in onDestroy, but this class adds no requests to it.
 */
package com.dorsatro.tapp.ui.lianghongliangyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.fragment.fuwu2.HuodongFaBuActivity;

public class FWLHLYGuanliActivity extends Activity {

	/**
	 * Only created and stopped here; no request is ever added to it in this class.
	 */
	private RequestQueue queue;
	private View headview;
	private TextView tvFabu;
	private TextView tvToupiao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwlhlyguanli);
		//创建请求队列
		this.queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
	}

	//初始化视图
	private void initView() {
		//发布按钮
		this.tvFabu = (TextView) findViewById(R.id.tv_fwlhly_guanli_fabu);
		tvFabu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(FWLHLYGuanliActivity.this, HuodongFaBuActivity.class);
				// The publish screen gets "18", the same type value that the published list sends
				// in its query.
				intent.putExtra("type","18");
				startActivity(intent);
			}
		});
		//投票按钮
		this.tvToupiao = (TextView) findViewById(R.id.tv_fwlhly_guanli_toupiao);
		tvToupiao.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(FWLHLYGuanliActivity.this,
						FWLHLYTouPiaoActivity.class);
				// Starts the vote screen with no extras.
				startActivity(intent);
			}
		});
	}

	//初始化配置头文件
	private void initheadView() {
		this.headview = findViewById(R.id.ic_fwlhly_guanli_headview);
		ImageView ivLift=(ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		//返回按钮
		ivLift.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// Ends this activity, which returns to the screen below it on the back stack.
					finish();
			}
		});
		TextView tvTitle=(TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("两红两优管理");
		TextView tvRight=(TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE keeps the slot's space in the header layout.
		tvRight.setVisibility(View.INVISIBLE);
	}

}
