/*
 * Sets up the "my published news" screen: a header whose left icon closes the activity, a fixed
 * title and a hidden right label, plus a reference to the list view. Nothing is requested and no
 * adapter is attached here, so the list shows no rows.
 */
package com.dorsatro.tapp.ui.jiaoyoulianyi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

/**
 * @描述： 交友联谊 --》我发布的新闻 Activity
 */
public class FWJYMyFaBuNewsActivity extends Activity {
	
	private ListView lv;
	private View headview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjymy_fa_bu_news);
		
		//初始化头布局
		initheadView();
		
		//初始化布局
		initView();
	}
	
	/**
	 * 
	 * @描述：初始化布局
	 * @返回值：void
	 */
	private void initView() {
		lv = (ListView) findViewById(R.id.lv_fwjy_myfabu_news);
	}
	
	/**
	 * 
	 * @描述：初始化头布局
	 * @返回值：void
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwjymyfabunews_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("我发布的新闻");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE keeps the label's space in the header layout.
		tvRight.setVisibility(View.INVISIBLE);
	}

}
