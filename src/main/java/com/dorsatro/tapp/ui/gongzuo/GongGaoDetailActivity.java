/*
 * Announcement detail screen that reads the GongGaoBean passed in its intent and fills the title,
 * publisher, time, content and publication-scope text views, under a header whose left icon closes
 * the screen and whose right text is hidden.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.GongGaoBean;

/**
 * 公告详情
 * 
 */
public class GongGaoDetailActivity extends Activity {

	private View headview;
	private Context context;
	private TextView tvT;
	private TextView tvGongshifanwei;
	private TextView tvContent;
	private TextView tvName;
	private TextView tvTime;
	private TextView tvYidu;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gong_gao_detail);
		context = this;
		initheadView();
		initView();
	}

	@SuppressLint("NewApi")
	private void initheadView() {
		headview = findViewById(R.id.ic_gonggao_detail_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("公告详情");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		 tvT=(TextView) findViewById(R.id.tv_gonggao_detail_title);
		 tvGongshifanwei=(TextView) findViewById(R.id.tv_gonggao_detail_gongshifanwei);
		 tvContent=(TextView) findViewById(R.id.tv_gonggao_detail_content);
		 tvName=(TextView) findViewById(R.id.tv_gonggao_detail_people);
		 tvTime=(TextView) findViewById(R.id.tv_gonggao_detail_time);
		 tvYidu=(TextView) findViewById(R.id.tv_gonggao_detail_yidu);
		 // Called only after every text view is found, since initData writes into them.
		 initData();
	}

	//从上个页面获得数据
	private void initData() {
		// Expects the bean under the key "GongGaoBean", as put by GongGaoActivity's item click.
		GongGaoBean bean = (GongGaoBean) getIntent().getSerializableExtra(
				"GongGaoBean");
		tvT.setText(bean.getTitle());
		// Name, time and scope are shown after fixed Chinese labels; title and content are shown
		// as received.
		tvName.setText("发布人："+bean.getName());
		tvTime.setText("发布时间："+bean.getTime());
		tvContent.setText(bean.getContent());
		tvGongshifanwei.setText("公示范围："+bean.getGongshifanwei());
	}
}
