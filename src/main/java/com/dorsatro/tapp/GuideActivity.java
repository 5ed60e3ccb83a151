/*
 * Hosts the guide fragment inside the fl_guide container of the activity_guide layout.
 */
package com.dorsatro.tapp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dorsatro.tapp.fragment.GuideAFragment;

/**
 * 启动页：显示引导页GuideAFragment，点击跳过进入MainActivity
 */
public class GuideActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		// After recreation the fragment manager restores the fragment on its own, so adding it
		// again here would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fl_guide, new GuideAFragment()).commit();
		}
	}
}
