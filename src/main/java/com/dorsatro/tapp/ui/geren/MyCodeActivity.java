/*
 * Shows a QR code for the string passed in the launching intent's "id" extra, under a shared
 * header bar. onCreate stores the intent before initView runs, because initView reads the extra
 * from it. The header's back image finishes the activity, and its right-hand text is hidden.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.util.EnCoding;
import com.google.zxing.WriterException;

/**
 * 我的二维码---->我的二维码
 *
 */
public class MyCodeActivity extends Activity {
	
	private View headview;
	private Intent intent;
	private ImageView iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_code);
		
		intent = getIntent();
		
		initheadView();
		initView();
	}

	private void initView() {
		iv = (ImageView) findViewById(R.id.iv_mycode_code);
		try {
			// The extra is encoded when the screen is created, with 600 as the second argument. If
			// encoding throws WriterException, the trace is printed and the image view keeps
			// whatever the layout gave it.
			iv.setImageBitmap(EnCoding.createQRCode(intent.getStringExtra("id"),600));
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_geren_code_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCodeActivity.this.finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("我的二维码");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
		
	}

	
}
