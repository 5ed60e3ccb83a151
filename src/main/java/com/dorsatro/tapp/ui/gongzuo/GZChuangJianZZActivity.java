/*
 * Collects a new organization's name, leader and introduction, plus one type chosen from radio
 * buttons, and posts them with Volley. onCreate reads the intent extras "DQstrid" and "s" before
 * initView runs, because initView and getParams both branch on the "s" value. The radio buttons
 * sit in plain LinearLayouts rather than a RadioGroup, so each button's listener unchecks the
 * other seven to keep only one selected. The header's confirm button checks that the text fields
 * are filled before calling DiaoJieKou. The queue made in onCreate is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建组织
 */
public class GZChuangJianZZActivity extends Activity {
	private View headview;
	private LinearLayout rg1;
	private LinearLayout rg2;
	private RadioButton rbJC;// 基层组织
	private RadioButton rbTGW;// 团工委
	private RadioButton rbWJ;// 委局
	private RadioButton rbNS;// 内设
	private RadioButton rbJC2;// 基层
	private RadioButton rbQT;// 其他
	private RadioButton rbSchool;// 学校
	private RadioButton rbCompany;// 公司
	private EditText etFuZeRen;
	private EditText etMingCheng;
	private EditText etJianjie;
	/**
	 * Sent as the "id" form parameter; read from the "DQstrid" extra.
	 */
	private String strid;
	private Intent intent;
	/**
	 * Read from the "s" extra. It must be non-null, because initView and getParams call equals on
	 * it: "0" selects the first radio row, and any other value selects the second.
	 */
	private String typeGroup;
	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gzchuang_jian_zz);
		// Created before any view exists, so the confirm button can always add requests to it.
		queue = Volley.newRequestQueue(this);
		intent = getIntent();
		strid = intent.getStringExtra("DQstrid");
		typeGroup = intent.getStringExtra("s");
		// The header is built before the body views, but its click handler only reads the EditText
		// fields at click time, after initView has assigned them.
		initheadView();
		initView();
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatchers, so requests still pending when the screen
		// closes are not processed.
		queue.stop();
		super.onDestroy();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_gz_chuangjianzz_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);// 返回键
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("创建新组织");
		// 右键设置
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("确定");
		// Fields are checked in the order name, leader, introduction, and only the first empty one
		// gets a toast. Only an exact empty string fails, so text made only of spaces passes.
		tvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (etMingCheng.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "组织名称不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (etFuZeRen.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "组织负责人不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (etJianjie.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "组织简介不能为空", Toast.LENGTH_SHORT)
							.show();
				} else {
					DiaoJieKou();
				}
			}
		});
	}

	/**
	 * 点击确定调接口
	 */
	private void DiaoJieKou() {
		// Sends the request as a form POST. The outcome arrives through the two listeners below,
		// and this method returns at once.
		String url = "http://203.0.113.23:8081/javaServser//work/addgroup";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "创建组织response=" + response);
						// The whole response body is compared as a string. "0" closes the screen,
						// while "1" and "999" only show a message. Any other body is only logged,
						// and the screen stays open.
						if ("0".equals(response)) {
							Toast.makeText(getApplicationContext(), "创建成功", Toast.LENGTH_SHORT)
									.show();
							finish();
						} else if ("1".equals(response)) {
							Toast.makeText(getApplicationContext(), "没有权限",
									Toast.LENGTH_SHORT).show();
						} else if ("999".equals(response)) {
							Toast.makeText(getApplicationContext(),
									"网络异常，请重新登录", Toast.LENGTH_LONG).show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "创建组织error=" + error.getMessage());
						// The toast shows the error object's string form, because getMessage can
						// be empty for network errors.
						Toast.makeText(getApplicationContext(), "error++"
								+ error, Toast.LENGTH_LONG).show();
					}
				}) {
			// Volley calls this when it builds the request body, so the text and radio states are
			// read at send time, not when DiaoJieKou is called.
			@Override
			protected Map<String, String> getParams() {

				Map<String, String> params = new HashMap<String, String>();
				// If no visible button is checked, "type" is sent as an empty string.
				String type = "";
				params.put("id", strid);
				params.put("name", etMingCheng.getText().toString());
				params.put("leader", etFuZeRen.getText().toString());
				params.put("context", etJianjie.getText().toString());
				// Example: with typeGroup "0" and rbTGW checked, type becomes "1". With typeGroup
				// "2" and rbQT checked, type becomes "-3". Because the listeners keep one button
				// checked, at most one of these ifs matches.
				if (typeGroup.equals("0")) {
					if (rbJC.isChecked()) {
						type = "0";
					}
					if (rbTGW.isChecked()) {
						type = "1";
					}
					if (rbWJ.isChecked()) {
						type = "2";
					}
				} else {
					if (rbJC2.isChecked()) {
						type = "-1";
					}
					if (rbNS.isChecked()) {
						type = "-2";
					}
					if (rbQT.isChecked()) {
						type = "-3";
					}
				}
				// School and company are checked after both branches for either group, so when one
				// of them is selected its code ("4" or "5") replaces any earlier value.
				if (rbSchool.isChecked()) {
					type = "4";
				}
				if (rbCompany.isChecked()) {
					type = "5";
				}
				params.put("type", type);
				Log.i("TAG", "创建组织params=" + params);
				return params;
			}

		};
		queue.add(request);
	}

	private void initView() {
		etFuZeRen = (EditText) findViewById(R.id.et_gz_chuangjianzz_fuzeren);
		etMingCheng = (EditText) findViewById(R.id.et_gz_chuangjianzz_name);
		etJianjie = (EditText) findViewById(R.id.et_gz_chuangjianzz_jianjie);
		rg1 = (LinearLayout) findViewById(R.id.rg_gz_chuangjianzz_1);
		rg2 = (LinearLayout) findViewById(R.id.rg_gz_chuangjianzz_2);
		rbJC = (RadioButton) findViewById(R.id.rb_gz_chuangjianzz_jicengzuzhi);
		rbTGW = (RadioButton) findViewById(R.id.rb_gz_chuangjianzz_tuangongwei);
		rbWJ = (RadioButton) findViewById(R.id.rb_gz_chuangjianzz_weiju);
		rbNS = (RadioButton) findViewById(R.id.rb_gz_chuangjianzz_neishe);
		rbJC2 = (RadioButton) findViewById(R.id.rb_gz_chuangjianzz_jiceng);
		rbQT = (RadioButton) findViewById(R.id.rb_gz_chuangjianzz_qita);
		rbSchool = (RadioButton) findViewById(R.id.rb_gz_chuangjianzz_school);
		rbCompany = (RadioButton) findViewById(R.id.rb_gz_chuangjianzz_company);
		// Only the row matching typeGroup is shown, which matches the branch getParams reads for
		// that group.
		if (typeGroup.equals("0")) {
			rg2.setVisibility(View.GONE);
		} else {
			rg1.setVisibility(View.GONE);
		}
		/**
		 * 创建组织类型权限 当用户角色非空且不为0时
		 * 学校和公司隐藏
		 */
		if (!TextUtils.isEmpty(CommonEntity.user.getRole())&&!"0".equals(CommonEntity.user.getRole())) {
			// These two buttons are hidden only when the role is non-empty and not "0". With an
			// empty or null role they stay visible.
			rbSchool.setVisibility(View.GONE);
			rbCompany.setVisibility(View.GONE);
		}
		// Each listener acts only when its button becomes checked. The setChecked(false) calls it
		// makes fire the other listeners with false, which do nothing, so the calls never cascade.
		rbJC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					rbTGW.setChecked(false);
					rbWJ.setChecked(false);
					rbJC2.setChecked(false);
					rbNS.setChecked(false);
					rbQT.setChecked(false);
					rbSchool.setChecked(false);
					rbCompany.setChecked(false);
				}
			}
		});
		rbTGW.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					rbJC.setChecked(false);
					rbWJ.setChecked(false);
					rbJC2.setChecked(false);
					rbNS.setChecked(false);
					rbQT.setChecked(false);
					rbSchool.setChecked(false);
					rbCompany.setChecked(false);
				}
			}
		});
		rbWJ.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					rbJC.setChecked(false);
					rbTGW.setChecked(false);
					rbJC2.setChecked(false);
					rbNS.setChecked(false);
					rbQT.setChecked(false);
					rbSchool.setChecked(false);
					rbCompany.setChecked(false);

				}
			}
		});
		rbJC2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					rbJC.setChecked(false);
					rbTGW.setChecked(false);
					rbWJ.setChecked(false);
					rbNS.setChecked(false);
					rbQT.setChecked(false);
					rbSchool.setChecked(false);
					rbCompany.setChecked(false);
				}

			}
		});

		rbNS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					rbJC.setChecked(false);
					rbTGW.setChecked(false);
					rbWJ.setChecked(false);
					rbJC2.setChecked(false);
					rbQT.setChecked(false);
					rbSchool.setChecked(false);
					rbCompany.setChecked(false);
				}
			}
		});
		rbQT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					rbJC.setChecked(false);
					rbTGW.setChecked(false);
					rbWJ.setChecked(false);
					rbJC2.setChecked(false);
					rbNS.setChecked(false);
					rbSchool.setChecked(false);
					rbCompany.setChecked(false);
				}
			}
		});
		// School and company are not tied to either row, so their listeners also clear the buttons
		// in both rows.
		rbSchool.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					rbJC.setChecked(false);
					rbTGW.setChecked(false);
					rbWJ.setChecked(false);
					rbJC2.setChecked(false);
					rbNS.setChecked(false);
					rbQT.setChecked(false);
					rbCompany.setChecked(false);
				}
			}
		});
		rbCompany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					rbJC.setChecked(false);
					rbTGW.setChecked(false);
					rbWJ.setChecked(false);
					rbJC2.setChecked(false);
					rbNS.setChecked(false);
					rbQT.setChecked(false);
					rbSchool.setChecked(false);
				}
			}
		});
	}

}
