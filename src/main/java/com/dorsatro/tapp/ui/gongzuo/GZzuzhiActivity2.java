/*
 * Second-level work-organisation screen with four tabs (bgs, ss, tgw, wj) that share one container
 * and are chosen by four radio buttons. The header shows the user's group name from
 * CommonEntity.user and hides search and confirm. onClick maps each button to an index, and select
 * hides every fragment already created, then adds the chosen one under its tag the first time or
 * just shows it later, so tab contents survive switching.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.fragment.GZZZBanGongShiFragment;
import com.dorsatro.tapp.fragment.GZZZShiSanQuXianFragment;
import com.dorsatro.tapp.fragment.GZZZTuanGongWeiFragment;
import com.dorsatro.tapp.fragment.GZZZWeiJuFragment;

/**
 * 工作组织2级页面
 */
public class GZzuzhiActivity2 extends FragmentActivity implements
		OnClickListener {

	private View headview;
	private TextView tvTitle;
	private RadioButton rbBGS;
	private RadioButton rbSS;
	private RadioButton rbTGW;
	private RadioButton rbWJ;
	private GZZZBanGongShiFragment bgsFragment;
	private GZZZShiSanQuXianFragment ssFragment;
	private GZZZTuanGongWeiFragment tgwFragment;
	private GZZZWeiJuFragment wjFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gzzuzhi_activity2);
		initheadView();
		initView();
		// On recreation the fragment manager restores the fragments itself, so they are found by
		// tag before select runs; without this, select would add new copies on top of the restored
		// ones.
		if (savedInstanceState != null) {
			FragmentManager fm = getSupportFragmentManager();
			bgsFragment = (GZZZBanGongShiFragment) fm.findFragmentByTag("bgs");
			ssFragment = (GZZZShiSanQuXianFragment) fm.findFragmentByTag("ss");
			tgwFragment = (GZZZTuanGongWeiFragment) fm.findFragmentByTag("tgw");
			wjFragment = (GZZZWeiJuFragment) fm.findFragmentByTag("wj");
		}
		select(0);
	}

	@SuppressLint("NewApi")
	private void initheadView() {
		headview = findViewById(R.id.ic_gzzuzhi2_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		// CommonEntity.user must be set before this screen opens.
		tvTitle.setText(CommonEntity.user.getGroupname());
		ImageView ivSearch = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		ivSearch.setVisibility(View.INVISIBLE);
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		rbBGS = (RadioButton) findViewById(R.id.rb_gzzuzhi2_bangongshi);
		rbSS = (RadioButton) findViewById(R.id.rb_gzzuzhi2_shisanquxian);
		rbTGW = (RadioButton) findViewById(R.id.rb_gzzuzhi2_tuangongwei);
		rbWJ = (RadioButton) findViewById(R.id.rb_gzzuzhi2_weiju);
		rbBGS.setOnClickListener(this);
		rbSS.setOnClickListener(this);
		rbTGW.setOnClickListener(this);
		rbWJ.setOnClickListener(this);

	}

	/**
	 * Unlike GZzuzhiActivity, the lookup by tag happens only in onCreate, so afterwards the fields
	 * alone record which tabs exist. Example: a tap on rb_gzzuzhi2_tuangongwei calls select(2),
	 * which hides bgsFragment (added at start) and adds a new tgwFragment with tag "tgw"; a later
	 * tap finds tgwFragment set and only shows it.
	 */
	private void select(int number) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Must come before the add or show so that exactly one tab is visible after commit; an
		// index outside 0 to 3 leaves all of them hidden.
		hideFragment(ft);
		switch (number) {
		case 0:
			if (bgsFragment == null) {
				bgsFragment = new GZZZBanGongShiFragment();
				ft.add(R.id.fl_gzzuzhi2, bgsFragment, "bgs");
			} else {
				ft.show(bgsFragment);
			}
			break;
		case 1:
			if (ssFragment == null) {
				ssFragment = new GZZZShiSanQuXianFragment();
				ft.add(R.id.fl_gzzuzhi2, ssFragment, "ss");
			} else {
				ft.show(ssFragment);
			}
			break;
		case 2:
			if (tgwFragment == null) {
				tgwFragment = new GZZZTuanGongWeiFragment();
				ft.add(R.id.fl_gzzuzhi2, tgwFragment, "tgw");
			} else {
				ft.show(tgwFragment);
			}
			break;
		case 3:
			if (wjFragment == null) {
				wjFragment = new GZZZWeiJuFragment();
				ft.add(R.id.fl_gzzuzhi2, wjFragment, "wj");
			} else {
				ft.show(wjFragment);
			}
			break;

		default:
			break;
		}
		// commit schedules the transaction; it is applied later on the main thread rather than
		// before this method returns.
		ft.commit();
	}

	private void hideFragment(FragmentTransaction ft) {
		if (bgsFragment != null) {
			ft.hide(bgsFragment);
		}
		if (ssFragment != null) {
			ft.hide(ssFragment);
		}
		if (tgwFragment != null) {
			ft.hide(tgwFragment);
		}
		if (wjFragment != null) {
			ft.hide(wjFragment);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_gzzuzhi2_bangongshi:
			select(0);
			break;
		case R.id.rb_gzzuzhi2_shisanquxian:
			select(1);
			break;
		case R.id.rb_gzzuzhi2_tuangongwei:
			select(2);
			break;
		case R.id.rb_gzzuzhi2_weiju:
			select(3);
			break;
		default:
			break;
		}

	}

}
