package com.dorsatro.tapp.ui.lianxi3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建圈子：圈子名称、类型、发起人姓名、联系电话、圈子描述，提交后等待审批。
 */
public class LXCJQZActivity extends Activity {

	private Context context;
	private RequestQueue queue;
	private WaitDialog dialog;
	private View headview;
	private EditText etName, etRealname, etPhone, etMiaoshu;
	private Spinner spLeixing;
	private Button btn;
	// 与圈子列表的分类一致：下标即类型
	private String[] categories = { "体育", "户外", "游戏", "娱乐", "生活", "其他" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxcjqz);
		context = this;
		queue = Volley.newRequestQueue(this);
		dialog = new WaitDialog(this);
		initheadView();
		initView();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lxcjqz_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("创建圈子");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		etName = (EditText) findViewById(R.id.et_lxcjqz_name);
		etRealname = (EditText) findViewById(R.id.et_lxcjqz_realname);
		etPhone = (EditText) findViewById(R.id.et_lxcjqz_phone);
		etMiaoshu = (EditText) findViewById(R.id.et_lxcjqz_miaoshu);
		spLeixing = (Spinner) findViewById(R.id.sp_lxcjqz_leixing);
		spLeixing.setAdapter(new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_dropdown_item, categories));
		btn = (Button) findViewById(R.id.btn_lxcjqz_fabu);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				initOK();
			}
		});
	}

	private void initOK() {
		if (TextUtils.isEmpty(etName.getText())) {
			Toast.makeText(context, "圈子名称不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etRealname.getText())) {
			Toast.makeText(context, "姓名不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etPhone.getText())) {
			Toast.makeText(context, "联系电话不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etMiaoshu.getText())) {
			Toast.makeText(context, "圈子描述不能为空", Toast.LENGTH_SHORT).show();
		} else {
			dialog.show();
			String url = "http://203.0.113.10:8081/javaServser/connection/publishCircle";
			StringRequest request = new StringRequest(Method.POST, url,
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							dialog.dismiss();
							Log.i("TAG", "创建圈子response=" + response);
							if ("999".equals(response)) {
								Toast.makeText(context, "网络异常，请稍后重试",
										Toast.LENGTH_SHORT).show();
							} else if ("0".equals(response)) {
								Toast.makeText(context, "提交成功，请等待审批",
										Toast.LENGTH_SHORT).show();
								finish();
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							dialog.dismiss();
							Log.i("TAG", "创建圈子error=" + error.getMessage());
							Toast.makeText(context, "网络繁忙，请稍后重试",
									Toast.LENGTH_SHORT).show();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("userid", CommonEntity.user.getId());
					params.put("title", etName.getText().toString());
					params.put("type", spLeixing.getSelectedItemPosition() + "");
					params.put("username", etRealname.getText().toString());
					params.put("phone", etPhone.getText().toString());
					params.put("content", etMiaoshu.getText().toString());
					return params;
				}
			};
			queue.add(request);
		}
	}
}
