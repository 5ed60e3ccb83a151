/*
 * Shows a friend's profile from a FriendsBean passed in the launching intent, and lets the user
 * open a chat with that friend. onCreate reads the "resource" extra, builds the header, looks up
 * the views and chooses a button, then fills the views from the bean. initIntentData must run
 * after initView, because it writes into the views that initView looks up. The send listener reads
 * the bean only when tapped, so it sees the bean assigned after it was registered.
 */
package com.dorsatro.tapp.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.FriendsBean;
import com.dorsatro.tapp.util.ImageLoader;

public class HaoyouxinxiActivity extends Activity {

	/**
	 * Launching intent, kept in a field so initIntentData can read the "bean" extra after onCreate
	 * stores it.
	 */
	private Intent intent;
	/**
	 * Caller's source flag, replaced in onCreate by the "resource" extra: "0" keeps only the send
	 * button, and any other value keeps only the add button.
	 */
	private String resource = "";
	private View headview;
	private ImageView ivAvatar;
	private ImageView ivGender;
	private ImageView ivDT1;
	private ImageView ivDT2;
	private ImageView ivDT3;
	private TextView tvNickname;
	private TextView tvUsername;
	private TextView tvDiqu;
	private Button btnSend;// 发消息
	private Button btnAdd;// 添加
	private FriendsBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_haoyouxinxi);
		intent = getIntent();
		resource = intent.getStringExtra("resource");
		initheadView();
		initView();
		initIntentData();
	}

	/**
	 * Nickname falls back to Ui_Name when it is "0" or empty, so a bean with nickname "0" and name
	 * "alice" shows "alice" in both text views.
	 */
	private void initIntentData() {
		bean = (FriendsBean) intent.getSerializableExtra("bean");
		if ("0".equals(bean.getUb_NickName())
				|| TextUtils.isEmpty(bean.getUb_NickName())) {
			tvNickname.setText(bean.getUi_Name());
		} else {
			tvNickname.setText(bean.getUb_NickName());
		}
		tvUsername.setText(bean.getUi_Name());
		tvDiqu.setText(bean.getUb_Region());
		// Gender 0 picks the nan drawable, and every other value picks nv.
		if (bean.getUb_Gender() == 0) {
			ivGender.setImageResource(R.drawable.nan);
		} else {
			ivGender.setImageResource(R.drawable.nv);
		}
		// An empty or "0" logo shows the bundled default face; any other string is handed to
		// ImageLoader as the image source.
		if (TextUtils.isEmpty(bean.getUb_Logo())
				|| "0".equals(bean.getUb_Logo())) {
			ivAvatar.setImageResource(R.drawable.default_face);
		} else {
			ImageLoader.loadImage(bean.getUb_Logo(), ivAvatar);
		}
	}

	private void initView() {
		ivAvatar = (ImageView) findViewById(R.id.iv_haoyouxinxi_avatar);
		ivGender = (ImageView) findViewById(R.id.iv_haoyouxinxi_gender);
		ivDT1 = (ImageView) findViewById(R.id.iv_haoyouxinxi_dongtai1);
		ivDT2 = (ImageView) findViewById(R.id.iv_haoyouxinxi_dongtai2);
		ivDT3 = (ImageView) findViewById(R.id.iv_haoyouxinxi_dongtai3);
		tvNickname = (TextView) findViewById(R.id.tv_haoyouxinxi_nickname);
		tvUsername = (TextView) findViewById(R.id.tv_haoyouxinxi_username);
		tvDiqu = (TextView) findViewById(R.id.tv_haoyouxinxi_diqu);
		btnSend = (Button) findViewById(R.id.btn_haoyouxinxi_faxiaoxi);
		btnAdd = (Button) findViewById(R.id.btn_haoyouxinxi_tianjia);

		// Exactly one of the two buttons remains visible after this branch.
		if (resource.equals("0")) {
			btnAdd.setVisibility(View.GONE);
		} else {
			btnSend.setVisibility(View.GONE);
		}

		btnSend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startChatActivity(bean.getUi_Name(), bean.getUb_NickName());
			}
		});
		btnAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});
	}

	/**
	 * The data URI is the username followed by a fixed host suffix, and the extra carries the
	 * nickname as passed, without the "0" or empty fallback used for display. String.valueOf turns
	 * a null username into the text "null".
	 */
	private void startChatActivity(String username, String contact) {
		Intent newChatintent = new Intent(HaoyouxinxiActivity.this,
				ChatActivity.class);
		Uri userNameUri = Uri.parse(String.valueOf(username) + "@203.0.113.10");
		newChatintent.setData(userNameUri);
		newChatintent.putExtra(ChatActivity.INTENT_EXTRA_USERNAME, contact);
		startActivity(newChatintent);
	}

	/**
	 * Builds the shared header: the back icon finishes this screen and the title is set. The title
	 * is looked up on the whole activity, not on headview, so the first view with that id in the
	 * layout is used.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_haoyouxinxi_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView tvTitle = (TextView) findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("好友信息");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE, so the right text still takes up its space in the header.
		tvRight.setVisibility(View.INVISIBLE);
	}
}
