/*
 * Shows one activity's details and routes to related screens. onCreate takes the serialized
 * activity from the "hunlianactive" extra and wires the header. initView then looks up the views
 * and attaches listeners, and only after that does initData fill the views, since it uses the
 * fields initView assigns. The approval row toggles two hidden sub-rows. Each sub-row opens the
 * approval list with shenpi "wei" or "yi" and the same bean. The member row opens the member list
 * with the id as text, and the main button opens the sign-up screen.
 */
package com.dorsatro.tapp.ui.jiaoyoulianyi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.TownAndCountry_Activity;
import com.dorsatro.tapp.util.Md5Util;

/**
 * 交友联谊 活动详情
 */
public class FWJYActiveDetailActivity extends Activity {
	private View headview;
	private ImageView iv;
	private TextView tvName, tvStime, tvEtime, tvDidian, tvMiaoshu;
	private TextView tvShenpi, tvList, tvWei, tvYi;
	private Button btn, btnD;
	private View v;
	/**
	 * Toggle state for the approval section: true means the sub-rows are hidden and the next tap
	 * shows them.
	 */
	private boolean shenpiCollapsed = true; // 为true时点击展开子部件
	private TownAndCountry_Activity bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyactive_detail);
		bean = (TownAndCountry_Activity) getIntent().getSerializableExtra(
				"hunlianactive");
		initheadView();
		initView();
		// initData must run after initView because it writes into views that initView looks up; in
		// the reverse order those fields would still be null.
		initData();
	}

	private void initData() {
		tvName.setText(bean.getTACA_Title());
		tvStime.setText("开始时间：" + bean.getTACA_StartDate());
		tvEtime.setText("结束时间：" + bean.getTACA_EndDate());
		tvDidian.setText("活动地点：" + bean.getTACA_Location());
		tvMiaoshu.setText(bean.getTACA_Content());
		// The photo path goes through Md5Util.NewUrl before loading; the empty drawable shows
		// while the image loads and when loading fails.
		Glide.with(this).load(Md5Util.NewUrl(bean.getTACA_Photo()))
				.placeholder(R.drawable.empty).error(R.drawable.empty).into(iv);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fwjy_active_deatil);
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("活动详情");
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// Uses INVISIBLE rather than GONE, so the right-hand view still takes its space in the
		// header layout.
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		v = findViewById(R.id.v_fwjy_active_detail_view);
		iv = (ImageView) findViewById(R.id.iv_fwjy_active_detail_img);
		tvName = (TextView) findViewById(R.id.tv_fwjy_active_detail_name);
		tvStime = (TextView) findViewById(R.id.tv_fwjy_active_detail_stime);
		tvEtime = (TextView) findViewById(R.id.tv_fwjy_active_detail_etime);
		tvDidian = (TextView) findViewById(R.id.tv_fwjy_active_detail_didian);
		tvMiaoshu = (TextView) findViewById(R.id.tv_fwjy_active_detail_miaoshu);
		tvShenpi = (TextView) findViewById(R.id.tv_fwjy_active_detail_chengyuanshenpi);
		tvList = (TextView) findViewById(R.id.tv_fwjy_active_detail_chengyuanlist);
		tvWei = (TextView) findViewById(R.id.tv_fwjy_active_detail_chengyuanshenpi_wei);
		tvYi = (TextView) findViewById(R.id.tv_fwjy_active_detail_chengyuanshenpi_yi);
		btn = (Button) findViewById(R.id.btn_fwjy_active_detail_btn);
		btnD = (Button) findViewById(R.id.btn_fwjy_active_detail_btn_d);
		tvList.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWJYActiveDetailActivity.this,
						FWJYActiveCYListlActivity.class);
				// The id is turned into a String by appending "", so the receiving screen gets it
				// as a string extra.
				intent.putExtra("id", bean.getTACA_Id() + "");
				startActivity(intent);
			}
		});
		tvShenpi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each tap flips the flag. Expanding shows both sub-rows and the divider view with
				// the down arrow; collapsing hides them again and shows the right arrow.
				if (shenpiCollapsed) {
					tvWei.setVisibility(View.VISIBLE);
					tvYi.setVisibility(View.VISIBLE);
					v.setVisibility(View.VISIBLE);
					Drawable d = getResources().getDrawable(R.drawable.down22);
					// setCompoundDrawables draws nothing without bounds, so they are set here to
					// the drawable's minimum width and height.
					d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
					tvShenpi.setCompoundDrawables(null, null, d, null);
					shenpiCollapsed = false;
				} else {
					// Uses GONE rather than INVISIBLE so the collapsed rows and divider take no
					// space.
					tvWei.setVisibility(View.GONE);
					tvYi.setVisibility(View.GONE);
					v.setVisibility(View.GONE);
					Drawable d = getResources().getDrawable(R.drawable.right22);
					d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
					tvShenpi.setCompoundDrawables(null, null, d, null);
					shenpiCollapsed = true;
				}
			}
		});
		tvWei.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWJYActiveDetailActivity.this,
						FWJYActiveCYShenPiActivity.class);
				// With "wei", the approval screen requests status "2" and lets rows open the
				// member detail. The "yi" value in the next listener selects its other mode
				// instead.
				intent.putExtra("shenpi", "wei");
				intent.putExtra("bean", bean);
				startActivity(intent);
			}
		});
		tvYi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWJYActiveDetailActivity.this,
						FWJYActiveCYShenPiActivity.class);
				intent.putExtra("shenpi", "yi");
				intent.putExtra("bean", bean);
				startActivity(intent);
			}
		});
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWJYActiveDetailActivity.this,
						FWJYActiveBaoMingActivity.class);
				// The whole activity bean goes under the key "bean", the same key the approval
				// screen reads.
				intent.putExtra("bean", bean);
				startActivity(intent);
			}
		});
	}

}
