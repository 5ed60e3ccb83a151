/*
 * Lists a fixed set of four circle names, and opens the circle message screen when a row is
 * tapped. onCreate builds the header first, then binds the list to an ArrayAdapter over the items
 * array. The items array is the list's only data.
 */
package com.dorsatro.tapp.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class QuanziActivity extends Activity {

	private ListView lv;
	/**
	 * Hard-coded names, shown in array order, one row each.
	 */
	private String[] items={"圈子1","圈子2","圈子3","圈子4"};
	private ArrayAdapter<String> adapter;
	private View headview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quanzi);
		initheadView();
		initView();
	}

	private void initView() {
		lv=(ListView) findViewById(R.id.lv_quanzi);
		adapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,items);
		lv.setAdapter(adapter);
		// Every row starts the same QuanzifaxiaoxiActivity with no extras, so which row was tapped
		// is not passed on.
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent=new Intent(QuanziActivity.this,QuanzifaxiaoxiActivity.class);
				startActivity(intent);
			}
		});
	}
	
	private void initheadView() {
		headview = findViewById(R.id.ic_quanzi_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Looked up on the whole activity rather than on headview, so the first matching id in the
		// layout gets the title.
		TextView tvTitle = (TextView) findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("圈子");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// Hidden but still laid out, because INVISIBLE keeps its space.
		tvRight.setVisibility(View.INVISIBLE);
	}
}
