/*
 * Shows either a group's introduction or its member list, picked by the boolean "flag" extra, in a
 * single text view. The header title comes from the group name on the shared CommonEntity.user
 * object. onCreate finds the text view before initData fills it. A Volley queue is created in
 * onCreate and stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.WaitDialog;

public class GZZuzhijianjieandchenyuanActivity extends Activity {

	private View headview;
	private TextView tvContent;
	private Context context;
	private WaitDialog dialog;
	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gzzuzhijianjieandchenyuan);
		context = this;
		dialog = new WaitDialog(this);
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Intent intent = getIntent();
		// The default is true, so a launch without "flag" shows the introduction.
		boolean showJianjie = intent.getBooleanExtra("flag", true);
		if (showJianjie == false) {
			// With showJianjie false, "chenyuan" must be present; a null value throws on split.
			String str = intent.getStringExtra("chenyuan");
			// Example: "a,b,c" becomes "a\r\nb\r\nc\r\n", with every member on its own line and a
			// trailing line break. String.split drops trailing empty pieces, so "a,b," gives the
			// same two lines as "a,b".
			String[] res = str.split(",");
			Log.i("TAG", "res.length=" + res.length);
			String chenyuan = "";
			for (String string : res) {
				chenyuan = chenyuan + string + "\r\n";
			}
			tvContent.setText(chenyuan);
		} else {
			tvContent.setText(intent.getStringExtra("jianjie"));
		}
	}

	private void initView() {
		tvContent = (TextView) findViewById(R.id.tv_gzzuzhijianjieandchenyuan_content);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_gzzuzhijianjieandchenyuan_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		// CommonEntity.user must already be set before this screen opens, because the title is
		// read from it here.
		tvTitle.setText(CommonEntity.user.getGroupname());
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The queue is stopped after super.onDestroy. Nothing between the two calls depends on it.
		queue.stop();
	}
}
