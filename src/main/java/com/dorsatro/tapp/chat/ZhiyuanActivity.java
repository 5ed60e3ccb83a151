/*
 * Shows a fixed list of four labels, and tapping any row opens ZhiyuanfaxiaoxiActivity. The
 * header's left image closes the screen and its right text is hidden.
 */
package com.dorsatro.tapp.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class ZhiyuanActivity extends Activity {
	
	private ListView lv;
	private View headview;
	private ArrayAdapter<String> adapter;
	/**
	 * The only data source for the list; the rows are exactly these four strings, in this order.
	 */
	private String[] s = {"志愿1","志愿2","志愿3","志愿4"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhiyuan);
		
		initheadView();
		initView();
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_zhiyuan);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, s);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// No extras are added, so the next screen opens the same way whichever row is
				// tapped.
				Intent intent = new Intent(ZhiyuanActivity.this, ZhiyuanfaxiaoxiActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_zhiyuan_headview);
		
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView tvTitle = (TextView) findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("志愿组织");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
}
