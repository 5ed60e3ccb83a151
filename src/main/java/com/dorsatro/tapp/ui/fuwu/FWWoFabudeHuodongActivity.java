/*
 * Shows the screen for activities the user has published. onCreate inflates the layout and sets up
 * the header bar: the left icon closes the screen, the title is set, and the search icon and the
 * right-hand text are hidden. The list view is then located by id.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

/**
 * 服务的我发布的活动
 */
public class FWWoFabudeHuodongActivity extends Activity {

	private View headview;
	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwwo_fabude_xinxi);

		initheadView();
		initListView();
	}

	private void initListView() {
		lv = (ListView) findViewById(R.id.lv_fuwu_wofabudexinxi);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fuwu_wofabudexinxi_headview);

		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		tvTitle.setText("我发布的活动");

		ImageView ivSearch = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		// INVISIBLE rather than GONE keeps the icon's space, so the title stays in place; its
		// click handler is empty.
		ivSearch.setVisibility(View.INVISIBLE);
		ivSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		tvRight.setVisibility(View.INVISIBLE);
	}
}
