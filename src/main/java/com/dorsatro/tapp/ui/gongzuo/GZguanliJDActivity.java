/*
 * Screen for work items the user received, titled "我接到的工作": it sets its layout, makes the header's
 * left icon finish the activity, hides the header's right action and looks up the list view.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

/**
 * 工作管理  我接到的   
 *
 */
public class GZguanliJDActivity extends Activity{

	private View headview;
	private ListView lv;

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gzguanli_jd);
		initheadView();
		initView();
	}

	@SuppressLint("NewApi") private void initheadView(){
		headview=findViewById(R.id.ic_gzguanli_jd_headview);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("我接到的工作");
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right text but, unlike GONE, keeps its space in the header layout;
		// no click listener is attached to it here.
		tvRight.setVisibility(View.INVISIBLE);
    }

	private void initView() {
		lv=(ListView) findViewById(R.id.lv_gzguanli_jd);
	}
}
