/*
 * Sets up a screen titled "我参加的活动" with a back arrow that closes it and with the search icon and
 * the confirm label hidden. The list view is looked up, but no adapter or data is given to it
 * here.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

//我参加的活动
public class FWWoCanjiadeHuodongActivity extends Activity {

	private ListView lv;
	private View headview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwwo_canjiade_kechen);
		initheadView();
		initListView();
	}

	private void initListView() {
		lv = (ListView) findViewById(R.id.lv_fuwu_wocanjiadekechen);
		
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fuwu_wocanjiadekechen_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		tvTitle.setText("我参加的活动");
		ImageView ivSearch = (ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		// INVISIBLE keeps the icon's place in the header, and its click listener does nothing.
		ivSearch.setVisibility(View.INVISIBLE);
		ivSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		tvRight.setVisibility(View.INVISIBLE);
	}
}
