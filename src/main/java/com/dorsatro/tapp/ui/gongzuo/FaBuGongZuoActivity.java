/*
 * Builds the work-publishing screen: a header whose back icon closes the activity, plus a list,
 * two checkboxes, a plus icon and five numbered groups of layout, image and text field. onCreate
 * only inflates the layout, sets up the header and binds these views. The code makes no network
 * request, and the bottom button gets a click listener.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class FaBuGongZuoActivity extends Activity {

	private ListView lv;
	private CheckBox cbYes, cbNo;
	private ImageView ivPlus, iv1, iv2, iv3, iv4, iv5, iv6;
	/**
	 * Numbered 1 to 5 to match the layout ids layout_fabugongzuoN, iv_fabugongzuo_imgN and
	 * et_fabugongzuo_etN.
	 */
	private LinearLayout layout1, layout2, layout3, layout4, layout5;
	private EditText et1, et2, et3, et4, et5;
	private Button btn;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_fa_bu_gong_zuo);
		initheadView();
		initView();
	}
	
	private View headview;
	/**
	 * The title text is fixed. The right-hand header text is made INVISIBLE rather than GONE, so
	 * it still keeps its space and the title stays where the shared header layout puts it.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fabugongzuo_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("发布工作");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Must run after setContentView, because each findViewById returns null when its id is missing
	 * from the inflated layout.
	 */
	private void initView() {
		lv = (ListView) findViewById(R.id.lv_fabugongzuo);
		cbYes = (CheckBox) findViewById(R.id.cb_fabugongzuo_quan);
		cbNo = (CheckBox) findViewById(R.id.cb_fabugongzuo_no_quan);
		ivPlus = (ImageView) findViewById(R.id.iv_fabugongzuo_jia);
		layout1 = (LinearLayout) findViewById(R.id.layout_fabugongzuo1);
		layout2 = (LinearLayout) findViewById(R.id.layout_fabugongzuo2);
		layout3 = (LinearLayout) findViewById(R.id.layout_fabugongzuo3);
		layout4 = (LinearLayout) findViewById(R.id.layout_fabugongzuo4);
		layout5 = (LinearLayout) findViewById(R.id.layout_fabugongzuo5);
		iv1 = (ImageView) findViewById(R.id.iv_fabugongzuo_img1);
		iv2 = (ImageView) findViewById(R.id.iv_fabugongzuo_img2);
		iv3 = (ImageView) findViewById(R.id.iv_fabugongzuo_img3);
		iv4 = (ImageView) findViewById(R.id.iv_fabugongzuo_img4);
		iv5 = (ImageView) findViewById(R.id.iv_fabugongzuo_img5);
		et1 = (EditText) findViewById(R.id.et_fabugongzuo_et1);
		et2 = (EditText) findViewById(R.id.et_fabugongzuo_et2);
		et3 = (EditText) findViewById(R.id.et_fabugongzuo_et3);
		et4 = (EditText) findViewById(R.id.et_fabugongzuo_et4);
		et5 = (EditText) findViewById(R.id.et_fabugongzuo_et5);
		btn = (Button) findViewById(R.id.btn_fabugongzuo_btn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
	}
}
