/*
 * Shows one news item whose title, time, body and image all come from the launching Intent's
 * extras. The comment, like and share icons only show a "still in development" toast. onCreate
 * builds the header, finds the body views, and then fills them in Data, an order Data relies on.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsatro.tapp.R;

public class GZNewsDetailActivity extends Activity {
	private View headview;
	private TextView tvTitle;
	private TextView tvTime;
	private TextView tvText;
	private ImageView ivImg;
	private ImageView ivPinglun;
	private ImageView ivDianzan;
	private ImageView ivFenxiang;
	private Intent intent;
	private Context context;
	private EditText etHuifu;
	private Button btnHuifu;
	private TextView tvBianji;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gznews_detail);
		intent = getIntent();
		// Kept so that showToast, called from the click listeners, has a Context.
		context = this;
		initheadView();
		initView();
		// Must run after initView, because it writes into the views that initView looks up.
		Data();
	}
	private void Data() {
		tvText.setText(intent.getStringExtra("content"));
		// If the "time" extra is missing, string concatenation appends the text "null" after the
		// prefix.
		tvTime.setText("发布时间："+intent.getStringExtra("time"));
		tvTitle.setText(intent.getStringExtra("title"));
		// "img" is treated as a drawable resource id. When the extra is absent, the launcher icon
		// is shown.
		ivImg.setImageResource(intent.getIntExtra("img", R.drawable.ic_launcher));
	}
	private void initheadView() {
		headview = findViewById(R.id.ic_gznewsdetail_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);//返回键
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// This local name shadows the field tvTitle: it sets the header's title, while the field
		// holds the article title view.
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("资讯详情");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		tvTitle = (TextView) findViewById(R.id.tv_gznewsdetail_title);
		tvTime = (TextView) findViewById(R.id.tv_gznewsdetail_time);
		tvText = (TextView) findViewById(R.id.tv_gznewsdetail_text);
		tvBianji = (TextView) findViewById(R.id.tv_gznewsdetail_bianji);
		ivPinglun = (ImageView) findViewById(R.id.iv_gznewsdetail_pinglun);
		ivDianzan = (ImageView) findViewById(R.id.iv_gznewsdetail_dianzan);
		ivFenxiang = (ImageView) findViewById(R.id.iv_gznewsdetail_fenxiang);
		ivImg = (ImageView) findViewById(R.id.iv_gznewsdetail_img);
		// All three icons share one handler, so they behave the same until real features are
		// added.
		ivPinglun.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showToast();
			}
		});
		ivDianzan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showToast();
			}
		});
		ivFenxiang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showToast();
			}
		});
	}

	/**
	 * 显示toast
	 */
	protected void showToast() {
		Toast.makeText(context, "此功能还在开发中，敬请期待", Toast.LENGTH_SHORT).show();
	}
}
