/*
 * Shows a check-in screen whose button, once tapped, swaps the image to qiandao_ok, disables
 * itself and toasts 签到成功. Nothing in the shown code sends or saves the check-in, and the header's
 * back image finishes the screen.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsatro.tapp.R;

/**
 * 签到
 */
public class QianDaoActivity extends Activity {

	private View headview;
	private ImageView ivQiandao;
	private Button btnOK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qian_dao);
		initheadView();
		initView();
	}

	private void initView() {
		ivQiandao = (ImageView) findViewById(R.id.btn_qiandao_img);
		btnOK = (Button) findViewById(R.id.btn_qiandao_ok);
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ivQiandao.setImageResource(R.drawable.qiandao_ok);
				// Disabling stops a second tap from toasting again; the enabled state is not
				// saved, so recreating the activity re-enables the button.
				btnOK.setEnabled(false);
				Toast.makeText(QianDaoActivity.this, "签到成功", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_qiandao_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("签到");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE keeps the right slot's space, so the title stays in place.
		tvRight.setVisibility(View.INVISIBLE);
	}
}
