/*
 * A menu screen with two entries. One opens the regulations editor. The other opens
 * HuodongFaBuActivity with a "type" extra of "9", the same type string the publish screen posts.
 * The header's back icon closes the screen. A Volley queue is created in onCreate and stopped in
 * onDestroy.
 */
package com.dorsatro.tapp.ui.qingnianwenminghao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.fragment.fuwu2.HuodongFaBuActivity;

public class FWWMHGuanLiActivity extends Activity
{
	private View headview;
	private RequestQueue queue;
	private TextView tvFabu;
	private TextView tvTiaoli;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwwmhguan_li);
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		queue.stop();
	}

	/**
	 * Uses the shared header layout: the left icon finishes the activity, the title is set, and
	 * the right text is hidden while keeping its space.
	 */
	private void initheadView()
	{
		headview = findViewById(R.id.ic_fwwmh_guanli_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("团体表彰管理");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);

	}

	private void initView()
	{
		tvTiaoli = (TextView) findViewById(R.id.tv_fwwmh_guanli_tiaoli);
		tvTiaoli.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent intent = new Intent(FWWMHGuanLiActivity.this,FWWMHXiuGaitiaoliActivity.class);
				startActivity(intent);
			}
		});
		tvFabu = (TextView) findViewById(R.id.tv_fwwmh_guanli_fabu);
		tvFabu.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// The extra is passed as the string "9", not an int, so the receiving screen must
				// read it with getStringExtra.
				Intent intent = new Intent(FWWMHGuanLiActivity.this,HuodongFaBuActivity.class);
				intent.putExtra("type", "9");
				startActivity(intent);
			}
		});
	}
}
