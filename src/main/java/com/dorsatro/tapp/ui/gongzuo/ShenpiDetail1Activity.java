/*
 * Shows an already-decided approval record read-only. onCreate keeps the launching Intent, wires
 * the shared header bar, looks up the text views, then fills each one from a string extra. Nothing
 * is fetched or sent: every value comes from the extras, and a missing extra gives null text,
 * which a TextView shows as empty. The only derived values are the gender, unit and result labels,
 * each mapped from a code string.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class ShenpiDetail1Activity extends Activity {

	private View headview;
	private TextView tvShenFenZheng;
	private TextView tvName;
	private TextView tvGender;
	private TextView tvMinzu;
	private TextView tvJiguan;
	private TextView tvPhone;
	private TextView tvBirth;
	private TextView tvRutuandate;
	private TextView tvZuzhi;
	private TextView tvKeshi;
	private TextView tvShenpiyijian;
	private TextView tvShenpiren;
	private TextView tvShenpidate;
	private TextView tvResult;
	/**
	 * Launching Intent, kept so initData can read its extras after the views exist.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shenpi_detail1);
		intent = getIntent();
		initheadView();
		// initView must run before initData, because initData writes to the fields that initView
		// assigns; swapping them would throw a NullPointerException.
		initView();
		initData();
	}

	private void initData() {
		tvName.setText(intent.getStringExtra("name"));
		tvShenFenZheng.setText(intent.getStringExtra("shenfenzheng"));
		// Gender "0" shows 男; any other value, including a missing extra, shows 女.
		if ("0".equals(intent.getStringExtra("gender"))) {
			tvGender.setText("男");
		} else {
			tvGender.setText("女");
		}
		tvMinzu.setText(intent.getStringExtra("minzu"));
		tvJiguan.setText(intent.getStringExtra("jiguan"));
		tvPhone.setText(intent.getStringExtra("phone"));
		tvBirth.setText(intent.getStringExtra("birth"));
		tvRutuandate.setText(intent.getStringExtra("rutuandate"));
		tvZuzhi.setText(intent.getStringExtra("groupname"));
		// A keshi of "0" is shown as blank instead of the digit; any other value, null included,
		// is shown as it is.
		tvKeshi.setText("0".equals(intent.getStringExtra("keshi")) ? "" : intent
				.getStringExtra("keshi"));
		tvShenpiyijian.setText(intent.getStringExtra("shenpiyijian"));
		tvShenpiren.setText(intent.getStringExtra("shenpiren"));
		tvShenpidate.setText(intent.getStringExtra("shenpidate"));
		// Only type "1" counts as approved (审批通过); every other value, a missing one included,
		// shows the not-approved text.
		if("1".equals(intent.getStringExtra("type"))){
			tvResult.setText("审批通过");
		}else{
			tvResult.setText("审批未通过");
		}

	}

	private void initView() {
		tvName = (TextView) findViewById(R.id.tv_shenpi_detail1_name);
		tvGender = (TextView) findViewById(R.id.tv_shenpi_detail1_gender);
		tvShenFenZheng = (TextView) findViewById(R.id.tv_shenpi_detail1_shenfenzheng);
		tvMinzu = (TextView) findViewById(R.id.tv_shenpi_detail1_minzu);
		tvJiguan = (TextView) findViewById(R.id.tv_shenpi_detail1_jiguan);
		tvPhone = (TextView) findViewById(R.id.tv_shenpi_detail1_phone);
		tvBirth = (TextView) findViewById(R.id.tv_shenpi_detail1_birth);
		tvRutuandate = (TextView) findViewById(R.id.tv_shenpi_detail1_rutuandate);
		tvZuzhi = (TextView) findViewById(R.id.tv_shenpi_detail1_suoshuzuzhi);
		tvKeshi = (TextView) findViewById(R.id.tv_shenpi_detail1_keshi);
		tvShenpiyijian = (TextView) findViewById(R.id.tv_shenpi_detail1_shenpiyijian);
		tvShenpiren = (TextView) findViewById(R.id.tv_shenpi_detail1_shenpiren);
		tvShenpidate = (TextView) findViewById(R.id.tv_shenpi_detail1_shenpidate);
		tvResult = (TextView) findViewById(R.id.tv_shenpi_detail1_shenpiresult);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_shenpi_detail1_headview);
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
		tvTitle.setText("已审批");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right-hand header action but still reserves its space in the layout.
		tvRight.setVisibility(View.INVISIBLE);
	}

}
