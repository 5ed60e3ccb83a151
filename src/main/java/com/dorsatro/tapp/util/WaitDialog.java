/*
 * Builds a loading dialog entirely in code: a vertical, centered layout holding an indeterminate
 * spinner above a "加载中..." label.
 */
package com.dorsatro.tapp.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 请求时显示的等待框
 */
public class WaitDialog extends Dialog {

	public WaitDialog(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		// Converts 20dp to pixels; at a density of 3.0 this gives 60px of padding on each side.
		int p = (int) (20 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(p, p, p, p);
		layout.addView(new ProgressBar(context));
		TextView tv = new TextView(context);
		tv.setText("加载中...");
		layout.addView(tv);
		setContentView(layout);
	}
}
