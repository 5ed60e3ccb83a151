/*
 * Shows a list of unit names received in the "list" extra as one semicolon-separated string, and
 * returns the tapped name to the caller. The header's back image closes the screen without setting
 * a result, so the caller sees a cancel. Tapping a row sets RESULT_OK with the chosen name in the
 * "s" extra and closes.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

/**
 * 发布志愿活动 - 选择举办单位（单位名以";"分隔）
 */
public class ZYHDDanweiActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zyhd_danwei);
		View headview = findViewById(R.id.ic_zyhd_danwei_headview);
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title)).setText("选择举办单位");
		headview.findViewById(R.id.tv_headview_geren_item_right).setVisibility(View.INVISIBLE);
		((ImageView) headview.findViewById(R.id.iv_headview_geren_item_left)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String list = getIntent().getStringExtra("list");
		// A missing or empty extra gives an empty list rather than one blank row. "A;B" gives two
		// rows, and so does "A;B;", because split drops trailing empty strings.
		final String[] names = TextUtils.isEmpty(list) ? new String[0] : list.split(";");
		ListView lv = (ListView) findViewById(R.id.lv_zyhd_danwei);
		lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// position indexes names directly because the adapter was built from this same
				// array in the same order.
				intent.putExtra("s", names[position]);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
}
