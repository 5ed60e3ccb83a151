/*
 * Shows one notice handed over by the launching screen. onCreate has to run initheadView and
 * initView before initIntentData, because initIntentData writes into the four TextViews that
 * initView looks up. The notice arrives as a Serializable extra under the key "bean", which is how
 * GQTGongGaoMoreActivity sends it. Its title, group name, date and content fill the fields.
 */
package com.dorsatro.tapp.ui.gongqintuan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.GQT_Notify;

public class GQTGongGaoDetailActivity extends Activity{

	private TextView tvTitleGonggao;
	private TextView tvGroupName;
	private TextView tvDate;
	private TextView tvContent;
	private GQT_Notify gQT_Notify;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gqtgong_gao_detail);
		
		initheadView();
		
		initView();
		
		initIntentData();
	}
	private void initIntentData() {
		// The key must match the one the list screen uses with putExtra; the cast assumes the
		// extra is a GQT_Notify.
		gQT_Notify=(GQT_Notify)getIntent().getSerializableExtra("bean");
		tvTitleGonggao.setText(gQT_Notify.getGn_Title());
		tvGroupName.setText(gQT_Notify.getGn_GroupName());
		tvDate.setText(gQT_Notify.getGn_Date());
		tvContent.setText(gQT_Notify.getGn_Content());
		
	}
	private void initView() {
		tvTitleGonggao=(TextView)findViewById(R.id.tv_gqt_gonggaodetail_title);
		tvGroupName=(TextView)findViewById(R.id.tv_gqt_gonggaodetail_groupname);
		tvDate=(TextView)findViewById(R.id.tv_gqt_gonggaodetail_date);
		tvContent=(TextView)findViewById(R.id.tv_gqt_gonggaodetail_content);
	}
	private void initheadView() {
		View headview=findViewById(R.id.ic_gqt_gonggaodetail_headview);
		TextView tvTitle=(TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("公告详情");
		
		ImageView ivLeft=(ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	
		TextView tvRight = (TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE, so the unused slot keeps its space in the shared header
		// layout.
		tvRight.setVisibility(View.INVISIBLE);
	}
}
