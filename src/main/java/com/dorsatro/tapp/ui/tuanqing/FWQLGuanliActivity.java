/*
 * Shows a management screen whose header back arrow closes it and whose publish text opens
 * HuodongFaBuActivity with a "type" extra of "34". onCreate sets the layout before the two init
 * methods because both look up views in it.
 */
package com.dorsatro.tapp.ui.tuanqing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.fragment.fuwu2.HuodongFaBuActivity;

public class FWQLGuanliActivity extends Activity {
	private View headview;
	private TextView tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwqlguanli);
		
		initheadView();
		initView();
		
	}

	private void initView() {
		tv=(TextView) findViewById(R.id.tv_fwqinglian_guanli_fabu);
		tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent intent=new Intent(FWQLGuanliActivity.this, HuodongFaBuActivity.class);
				// The type is put as a String, so reading it as an int on the other side would
				// give the default; "34" is the same type that FWQLFaBuActivity posts.
				intent.putExtra("type", "34");
				startActivity(intent);
			}
		});
		
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fwqinglian_guanli_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title))
				.setText("青联管理");
		TextView tvRight = ((TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right));
		tvRight.setVisibility(View.INVISIBLE);
	}
}
