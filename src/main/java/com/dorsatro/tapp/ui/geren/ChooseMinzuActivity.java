/*
 * Shows a fixed array of 56 strings in a ListView and returns the tapped one to the caller in the
 * "CHOOSE_MINZU" extra with RESULT_OK. The header icon finishes without calling setResult, so the
 * caller receives the default RESULT_CANCELED and no data.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class ChooseMinzuActivity extends Activity {

	private View headview;
	private ListView lv;
	/**
	 * The array order is the order on screen; click positions map back to this array through the
	 * adapter.
	 */
	private String[] minzu = { "汉族", "壮族", "满族", "回族", "苗族", "维吾尔族", "土家族",
			"彝族", "蒙古族", "藏族", "布依族", "侗族", "瑶族", "朝鲜族", "白族", "哈尼族", "哈萨克族",
			"黎族", "傣族", "畲族", "傈僳族", "仡佬族", "东乡族", "高山族", "拉祜族", "水族", "佤族",
			"纳西族", "羌族", "土族", "仫佬族", "锡伯族", "柯尔克孜族", "达斡尔族", "景颇族",
			"毛南族", "撒拉族", "布朗族", "塔吉克族", "阿昌族", "普米族", "鄂温克族", "怒族", "京族",
			"基诺族", "德昂族", "保安族", "俄罗斯族", "裕固族", "乌孜别克族", "门巴族", "鄂伦春族",
			"独龙族", "塔塔尔族", "赫哲族", "珞巴族" };
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_minzu);

		initheadView();
		initListView();
	}

	// -------------------------------listview-----------------------

	private void initListView() {

		lv = (ListView) findViewById(R.id.lv_chooseminzu);
		// simple_list_item_1 shows each string in a single TextView; the adapter holds this array
		// as its data.
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, minzu);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// getItem(position) returns the array element at that index; for example, position
				// 0 yields the first string in minzu.
				intent.putExtra("CHOOSE_MINZU", adapter.getItem(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});

	}

	// ---------------------------------头布局-------------------------
	private void initheadView() {
		headview = findViewById(R.id.ic_chooseminzu_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("民族");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// Hiding the right-hand text leaves only the back icon and the title active in the header.
		tvRight.setVisibility(View.INVISIBLE);
	}
}
