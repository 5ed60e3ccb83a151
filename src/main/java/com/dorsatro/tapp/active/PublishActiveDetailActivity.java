/*
 * Shows a detail screen for one activity. onCreate sets the layout, creates a Volley queue, makes
 * the header's left icon close the screen, binds the name, content and avatar views and a sign-up
 * button, then fills those views. initView must run before initData, because initData writes into
 * the fields that initView assigns. The queue lasts as long as the activity and is stopped in
 * onDestroy.
 */
package com.dorsatro.tapp.active;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.ImageLoader;

public class PublishActiveDetailActivity extends Activity {
	private View headview;
	private Button btnz, btn;
	private RequestQueue queue;
	private Context context;
	private TextView tvName, tvContent;
	private ImageView ivAvatar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_active_detail);
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		initView();
		initData();
	}

	/**
	 * Runs after initView, so tvName, tvContent and ivAvatar are already bound when their contents
	 * are set.
	 */
	private void initData() {
		tvName.setText("");
		tvContent.setText("");
		ImageLoader.loadImage("", ivAvatar);
	}

	private void initView() {
		tvName = (TextView) findViewById(R.id.tv_publish_active_detail_name);
		tvContent = (TextView) findViewById(R.id.tv_publish_active_detail_content);
		ivAvatar = (ImageView) findViewById(R.id.iv_publish_active_detail_avatar);
		btn = (Button) findViewById(R.id.btn_publish_detail_baoming);
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				initBaoMing();
			}
		});
	}

	/**
	 * Reads the id on the shared CommonEntity.user. TextUtils.isEmpty is true for both a null id
	 * and an empty one, and either case shows a short toast asking the user to log in.
	 */
	private void initBaoMing() {
		if (TextUtils.isEmpty(CommonEntity.user.getId())) {
			Toast.makeText(context, "对不起，您未登录，请登录之后再试", Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressLint("NewApi")
	private void initheadView() {
		// The header is an included layout, so its title, right-hand text and left icon are looked
		// up inside headview and not on the activity.
		headview = findViewById(R.id.ic_publish_active_detail_headview);

		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title))
				.setText("活动详情");
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_right))
				.setVisibility(View.INVISIBLE);

		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);

		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
	}
}
