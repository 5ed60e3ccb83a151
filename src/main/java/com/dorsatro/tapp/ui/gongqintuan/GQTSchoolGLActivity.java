/*
 * Offers four management entries for the school chosen on GQTSchoolActivity: edit the
 * introduction, publish an activity, applications, and history. Editing and publishing open only
 * when the user is a counselor of this school. That check uses static DataTool fields that the
 * school page sets before starting this screen. The other two entries open without a check.
 */
package com.dorsatro.tapp.ui.gongqintuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.GQT_Counselor;
import com.dorsatro.tapp.util.DataTool;

/**
 * 共青团-学校-管理页面
 * 
 */
public class GQTSchoolGLActivity extends Activity {
	private View headview;
	private LinearLayout layoutXG, layoutFB, layoutSQ, layoutLS;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gqtschool_gl);
		context = this;
		initheadView();
		initView();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_gqt_school_gl_headview);
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("管理");
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// The right header slot is hidden but keeps its space, because it uses INVISIBLE rather
		// than GONE.
		tvRight.setVisibility(View.INVISIBLE);
	}

	private boolean isSchoolCounselor() {
		// Scans DataTool.gQT_Counselor_List in order and returns at the first counselor whose
		// group id, turned into a string, equals the id stored by the school page. For example, id
		// 12 becomes "12" and matches "12". An empty list yields false.
		for(GQT_Counselor gQT_Counselor:DataTool.gQT_Counselor_List){
			if((gQT_Counselor.getGc_GroupId()+"").equals(DataTool.gqt_school_groupid)){
				return true;
			}
		}
		return false;
	}

	private void initView() {
		layoutXG = (LinearLayout) findViewById(R.id.layout_gqtschool_gl_xiugai);
		layoutXG.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Users who fail the check see a long toast and stay on this screen.
				if(isSchoolCounselor()){
					Intent intent = new Intent(context,
							GQTSchoolXiuGaiActivity.class);
					startActivity(intent);
				}else{
					Toast.makeText(context, "您不是该学校的团委书记，不能修改该学校简介", Toast.LENGTH_LONG).show();
				}
			}
		});

		layoutFB = (LinearLayout) findViewById(R.id.layout_gqtschool_gl_fabu);
		layoutFB.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(isSchoolCounselor()){
					Intent intent = new Intent(context,
							GQTHuodongFaBuActivity.class);
					startActivity(intent);
				}else{
					Toast.makeText(context, "您不是该学校的团委书记，不能发布活动", Toast.LENGTH_LONG).show();
				}
			}
		});

		layoutSQ = (LinearLayout) findViewById(R.id.layout_gqtschool_gl_shenqing);
		layoutSQ.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Applications and history are not gated by isSchoolCounselor.
				Intent intent = new Intent(context, GQTShenQingActivity.class);
				startActivity(intent);
			}
		});

		layoutLS = (LinearLayout) findViewById(R.id.layout_gqtschool_gl_lishi);
		layoutLS.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, GQTLiShiActivity.class);
				startActivity(intent);
			}
		});
	}
}
