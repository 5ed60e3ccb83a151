/*
 * Same-level organisation screen, titled "同级组织", that loads its layout, wires the header's left
 * icon to finish the activity, hides the right header text and looks up the list view.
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
 * 工作管理  同级组织   
 *
 */
public class GZguanliTJActivity extends Activity{

	private View headview;
	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gzguanli_tj);
		inintheadView();
		initView();
	}
	
	@SuppressLint("NewApi") private void inintheadView(){
		// This layout's header include has the id ic_gzguanli_tj, without the _headview suffix the
		// sibling screens use; the child ids inside it are the same shared ones.
		headview=findViewById(R.id.ic_gzguanli_tj);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("同级组织");
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
    }

	private void initView() {
		lv=(ListView) findViewById(R.id.lv_gzguanli_tj);
	}
}
