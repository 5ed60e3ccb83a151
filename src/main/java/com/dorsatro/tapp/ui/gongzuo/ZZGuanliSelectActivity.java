/*
 * Shows a two-choice menu for one group, with the group name from the intent as its title. Both
 * choices forward the same zuzhiid and name extras: one opens ZZziliaoJJActivity to edit the
 * group's details, and the other opens ZZziliaoCYActivity to manage its members.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class ZZGuanliSelectActivity extends Activity {

	private View headview;
	private LinearLayout layoutBJ, layoutGL;
	private Context context;
	private TextView tvTitle;
	private String name, zuzhiid, jianjie;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zzguanli_select);
		context = this;
		// initheadView must run first because it assigns tvTitle, which initView then sets to the
		// group name.
		initheadView();
		initView();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_zzguanli_select);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

		tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		// Stays blank until initView fills in the name from the intent.
		tvTitle.setText("");

		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);

	}

	private void initView() {

		Intent intent = getIntent();
		// Both extras are read once at creation and reused by each click handler; an absent extra
		// is null and is passed on as null.
		zuzhiid = intent.getStringExtra("zuzhiid");
		name = intent.getStringExtra("name");
		tvTitle.setText(name);

		layoutBJ = (LinearLayout) findViewById(R.id.layout_zzguanli_select_bianji);
		layoutGL = (LinearLayout) findViewById(R.id.layout_zzguanli_select_guanli);
		layoutBJ.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 资料编辑
				Intent in = new Intent(context, ZZziliaoJJActivity.class);
				in.putExtra("zuzhiid", zuzhiid);
				in.putExtra("name", name);
				startActivity(in);
			}
		});

		layoutGL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent in = new Intent(context, ZZziliaoCYActivity.class);
				in.putExtra("zuzhiid", zuzhiid);
				in.putExtra("name", name);
				startActivity(in);
			}
		});

	}

}
