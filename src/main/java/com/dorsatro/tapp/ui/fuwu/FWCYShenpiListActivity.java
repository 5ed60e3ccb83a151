/*
 * Entry menu for startup information approval: a header with a back arrow and title, and rows that
 * open approval lists. Tapping ll1 starts FWCYGRXMShenpiActivity and tapping ll3 starts
 * FWDSshenpiActivity. The screen holds no data of its own and makes no network calls.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class FWCYShenpiListActivity extends Activity {
	protected Context context;
	private View headview;
	private LinearLayout ll1;//个人项目审批
	private LinearLayout ll2;
	private LinearLayout ll3;//电商广告审批
	private LinearLayout ll4;
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;
	protected boolean flag1;
	protected boolean flag2;
	private ImageView iv1;
	private ImageView iv2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwcyshenpi_list);
		context=this;
		initheadView();
		initView();
		// initListener relies on ll1 and ll3, which stay null until initView has looked them up,
		// so it must run last.
		initListener();
	}

	private void initListener() {
		ll1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent i=new Intent(context,FWCYGRXMShenpiActivity.class);
				startActivity(i);
				
			}
		});
		// The third layout leads to the e-commerce advertising approval screen.
		ll3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(context,FWDSshenpiActivity.class);
				startActivity(i);
				
			}
		});
		
	}

	private void initView() {
		ll1=(LinearLayout) findViewById(R.id.layout_chuangyeshenpi_list1);
		ll2=(LinearLayout) findViewById(R.id.layout_chuangyeshenpi_list11);
		ll3=(LinearLayout) findViewById(R.id.layout_chuangyeshenpi_list2);
		ll4=(LinearLayout) findViewById(R.id.layout_chuangyeshenpi_list21);
		
		
	}
	private void initheadView() {
		headview=findViewById(R.id.ic_fuwu_chuangyeshenpi_list_headview);
		ImageView iv=(ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FWCYShenpiListActivity.this.finish();
				
			}
		});
		TextView tv=(TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		tv.setText("创业信息审批");
		ImageView ivSearch=(ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		// INVISIBLE keeps the search icon's space in the header, and its empty listener makes a
		// tap do nothing.
		ivSearch.setVisibility(View.INVISIBLE);
		ivSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		// The confirm text is hidden in the same way, leaving only the back arrow and the title
		// visible.
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		tvRight.setVisibility(View.INVISIBLE);
	}
	
	
}
