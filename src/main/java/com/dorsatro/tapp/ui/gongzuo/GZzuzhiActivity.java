/*
 * Work-organisation screen that swaps an up and a down fragment in one container under two radio
 * buttons. The header shows the current user's group name from CommonEntity.user and hides its
 * search and confirm controls. select adds each fragment on first use and afterwards only hides
 * and shows, so each keeps its state while switching; onDestroy clears a static flag held by the
 * down fragment.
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
import com.dorsatro.tapp.fragment.GongzuozuzhiDownFragment;
import com.dorsatro.tapp.fragment.GongzuozuzhiUpFragment;

/**
 * 工作组织
 *
 */
public class GZzuzhiActivity extends FragmentActivity implements OnClickListener{

	private View headview;
	private TextView tvTitle;
	private RadioButton rbUp;
	private RadioButton rbDown;
	private GongzuozuzhiUpFragment upFragment;
	private GongzuozuzhiDownFragment downFragment;
	
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gzzuzhi);
		initheadView();
		initView();
		// Opens on the up fragment, the same path a tap on rb_gzzuzhi_up takes.
		select(0);
	}
	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@SuppressLint("NewApi") private void initheadView(){
		headview=findViewById(R.id.ic_gzzuzhi_headview);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvTitle=(TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_title);
	    // CommonEntity.user must be set before this screen opens, since its group name is read
	    // here directly.
	    tvTitle.setText(CommonEntity.user.getGroupname());
		
		ImageView ivSearch=(ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		ivSearch.setVisibility(View.INVISIBLE);
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		tvRight.setVisibility(View.INVISIBLE);
    }
	
	private void initView() {
		rbUp=(RadioButton) findViewById(R.id.rb_gzzuzhi_up);
		rbUp.setOnClickListener(this);
		rbDown=(RadioButton) findViewById(R.id.rb_gzzuzhi_down);
		rbDown.setOnClickListener(this);
	}
	
	private void select(int number) {
		FragmentManager fm = getSupportFragmentManager();
		// After the activity is recreated these fields start null while the fragment manager still
		// holds the fragments it restored; looking them up by tag reuses those instead of adding
		// duplicates into the container.
		if (upFragment == null) {
			upFragment = (GongzuozuzhiUpFragment) fm.findFragmentByTag("up");
		}
		if (downFragment == null) {
			downFragment = (GongzuozuzhiDownFragment) fm.findFragmentByTag("down");
		}
		FragmentTransaction ft = fm.beginTransaction();
		// Hiding both first leaves only the chosen one visible; a number other than 0 or 1 commits
		// a transaction that hides every fragment.
		hideFragment(ft);
		switch (number) {
		case 0:
			if (upFragment == null) {
				upFragment = new GongzuozuzhiUpFragment();
				ft.add(R.id.fl_gzzuzhi, upFragment, "up");
			} else {
				ft.show(upFragment);
			}
			break;
		case 1:
			if (downFragment == null) {
				downFragment = new GongzuozuzhiDownFragment();
				ft.add(R.id.fl_gzzuzhi, downFragment, "down");
			} else {
				ft.show(downFragment);
			}
			break;
			
		
		default:
			break;
		}
		ft.commit();
	}

	private void hideFragment(FragmentTransaction ft) {
		if (upFragment != null) {
			ft.hide(upFragment);
		}
		if (downFragment != null) {
			ft.hide(downFragment);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_gzzuzhi_up:
			select(0);
			break;
		case R.id.rb_gzzuzhi_down:
			select(1);
			break;
		default:
			break;
		}
		
	}
	@Override
	protected void onDestroy() {
        super.onDestroy();
        // Resets the static GongzuozuzhiDownFragment.isClick when this screen is destroyed, so its
        // value does not carry into the next use of that fragment.
        GongzuozuzhiDownFragment.isClick=false;
	
	}
	
}
