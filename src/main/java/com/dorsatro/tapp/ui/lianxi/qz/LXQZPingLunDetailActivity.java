/*
 * Shows one comment passed in as the "bean" extra: its author, creation time, text and an optional
 * picture. All the work happens in onCreate and no network request is made. The header's back
 * arrow finishes the activity and its right item is hidden.
 */
package com.dorsatro.tapp.ui.lianxi.qz;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.lianxi.Circle_ActivityMainComment;
import com.dorsatro.tapp.util.ImageLoader;

/**
 * 评论详情：评论人、时间、内容和评论图片。
 */
public class LXQZPingLunDetailActivity extends Activity {

	private Circle_ActivityMainComment bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzping_lun_detail);
		// The extra must be present, because every setText below dereferences it.
		bean = (Circle_ActivityMainComment) getIntent().getSerializableExtra("bean");
		View headview = findViewById(R.id.ic_lxqz_pinglun_detail_headview);
		((ImageView) headview.findViewById(R.id.iv_headview_geren_item_left))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title)).setText("评论详情");
		headview.findViewById(R.id.tv_headview_geren_item_right).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.tv_lxqz_pinglun_detail_name)).setText(bean.getAa_UserName());
		((TextView) findViewById(R.id.tv_lxqz_pinglun_detail_time)).setText(bean.getCm_CreateDate());
		((TextView) findViewById(R.id.tv_lxqz_pinglun_detail_content)).setText(bean.getCm_Content());
		ImageView iv = (ImageView) findViewById(R.id.iv_lxqz_pinglun_detail_img);
		// A photo value that is null, empty or the literal "0" hides the image with GONE, so it
		// takes no space in the layout. Any other value is handed to ImageLoader.loadImage as it
		// is.
		if (TextUtils.isEmpty(bean.getCm_Photo()) || "0".equals(bean.getCm_Photo())) {
			iv.setVisibility(View.GONE);
		} else {
			ImageLoader.loadImage(bean.getCm_Photo(), iv);
		}
	}
}
