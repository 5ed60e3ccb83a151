/*
 * A settings screen whose sound and vibration toggles mirror two stored booleans, "ringtone" and
 * "vibration_list", read through PreferenceUtils with a default of true. onCreate sets up the
 * header first and then the body. initView loads each toggle's state from preferences and attaches
 * click listeners that write the new state straight back. Switching vibration on also gives a
 * one-second vibration as a preview. The feedback and about rows each start their own activity.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.util.PreferenceUtils;
import com.dorsatro.tapp.util.SPUtil;
import com.dorsatro.tapp.util.VibratorUtil;

public class SettingActivity extends Activity {
	private View headview;
	private ToggleButton tbMessage,tbVoice,tbShake;
	private LinearLayout layoutFankui,layoutGuanyu;
	private TextView tvTuichu;
	private SPUtil sputil;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seting);
		sputil=new SPUtil(this);
		// Sets the header's back button and title; no other step depends on this running before
		// initView.
		initheadView(); //加载头部布局
		initView();
	}
	private void initView() {
		tbMessage=(ToggleButton) findViewById(R.id.tb_setting_tongzhi);
		tbVoice=(ToggleButton) findViewById(R.id.tb_setting_voice);
		tbShake=(ToggleButton) findViewById(R.id.tb_setting_zhendong);
		layoutFankui=(LinearLayout) findViewById(R.id.layout_setting_fankui);
		layoutGuanyu=(LinearLayout) findViewById(R.id.layout_setting_guanyu);
		// A missing key counts as true, so on first run both toggles start checked.
		if(PreferenceUtils.getPrefBoolean(this, "ringtone", true) ){
			tbVoice.setChecked(true);
		}else{
			tbVoice.setChecked(false);
		}
		if( PreferenceUtils.getPrefBoolean(this, "vibration_list", true)){
			tbShake.setChecked(true);
		}else{
			tbShake.setChecked(false);
		}
		layoutFankui.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Starts the new screen on top without finishing this one, so Back returns here.
				Intent intent=new Intent(SettingActivity.this, FankuiActivity.class);
				startActivity(intent);
			}
		});
		layoutGuanyu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(SettingActivity.this, GuanyuActivity.class);
				startActivity(intent);
			}
		});
		// A click listener is used instead of a checked-change listener, so the setChecked calls
		// above do not write preferences; only user taps do.
		tbVoice.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// ToggleButton flips its state before calling the click listener, so isChecked
				// already holds the new value here.
				if(tbVoice.isChecked()){
					PreferenceUtils.setPrefBoolean(SettingActivity.this, "ringtone", true);
				}else{
					PreferenceUtils.setPrefBoolean(SettingActivity.this, "ringtone", false);
				}
			}
		});
		tbShake.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(tbShake.isChecked()){
					PreferenceUtils.setPrefBoolean(SettingActivity.this, "vibration_list", true);
					//让手机震动
					VibratorUtil.Vibrate(SettingActivity.this, 1000L);
				}else{
					PreferenceUtils.setPrefBoolean(SettingActivity.this, "vibration_list", false);
					//让手机停止震动
					VibratorUtil.StopVibrate(SettingActivity.this);
				}
			}
		});
	}
	private void initheadView() {
		headview=findViewById(R.id.ic_geren_setting_headview);
		ImageView left=(ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();// 返回键
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("系统设置");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right-hand text but keeps its space in the header layout.
		tvRight.setVisibility(View.INVISIBLE);
	}
}
