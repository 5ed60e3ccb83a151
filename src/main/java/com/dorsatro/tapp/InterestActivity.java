/*
 * Lets the user tick interests from nine check boxes and returns the chosen labels to the calling
 * screen as one string. The header's right text confirms the choice, and the left arrow closes
 * without a result.
 */
package com.dorsatro.tapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 注册时选择兴趣爱好（选好后返回完善资料界面，同SetInterestActivity的选项）
 */
public class InterestActivity extends Activity {

	/**
	 * The nine interest boxes in layout order, cb1 to cb9. This order decides the order of labels
	 * in the returned string.
	 */
	private CheckBox[] cbs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares the layout of the interest settings screen, which is why the box ids carry the
		// setinterest prefix.
		setContentView(R.layout.activity_set_interest);
		cbs = new CheckBox[] { (CheckBox) findViewById(R.id.cb_setinterest_cb1), (CheckBox) findViewById(R.id.cb_setinterest_cb2),
				(CheckBox) findViewById(R.id.cb_setinterest_cb3), (CheckBox) findViewById(R.id.cb_setinterest_cb4),
				(CheckBox) findViewById(R.id.cb_setinterest_cb5), (CheckBox) findViewById(R.id.cb_setinterest_cb6),
				(CheckBox) findViewById(R.id.cb_setinterest_cb7), (CheckBox) findViewById(R.id.cb_setinterest_cb8),
				(CheckBox) findViewById(R.id.cb_setinterest_cb9) };
		initHeadview();
	}

	//初始化头部
	private void initHeadview() {
		View headview = findViewById(R.id.ic_setinterest_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("选择兴趣爱好");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("确定");
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				StringBuilder sb = new StringBuilder();
				for (CheckBox cb : cbs) {
					if (cb.isChecked()) {
						// Each checked label is followed by a space, so ticking boxes labelled A
						// and B yields "A B " with a trailing space.
						sb.append(cb.getText().toString()).append(" ");
					}
				}
				// An empty builder means nothing was ticked, so the screen stays open after the
				// toast.
				if (TextUtils.isEmpty(sb)) {
					Toast.makeText(InterestActivity.this, "还没有选择兴趣", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent();
					intent.putExtra("Interest", sb.toString());
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}
}
