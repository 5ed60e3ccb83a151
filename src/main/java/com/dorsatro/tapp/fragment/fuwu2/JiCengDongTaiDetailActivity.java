/*
 * Shows one item handed over in the launching Intent under the key "bean": its title goes into a
 * TextView and its content string is rendered as HTML in a WebView. onCreate reads the extra, sets
 * up the header back button, looks up the views, and only then fills them, because initIntentData
 * writes to tvName and wv and would fail if initView had not run first.
 */
package com.dorsatro.tapp.fragment.fuwu2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.Group_JuniorNews1;

/**
 * @描述 基层动态详情
 */
public class JiCengDongTaiDetailActivity extends Activity {
	private View headview;
	private WebView wv;
	private Group_JuniorNews1 bean;
	private TextView tvName;// 标题
	/**
	 * Holds the item's content markup, not an address; initIntentData places it inside the page
	 * body.
	 */
	private String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ji_ceng_dong_tai_detail);
		// The extra is cast to Group_JuniorNews1; if it is absent, bean is null and the next line
		// throws a NullPointerException.
		bean = (Group_JuniorNews1) getIntent().getSerializableExtra("bean");
		url = bean.getGj_Content();
		initheadView();
		initView();
		initIntentData();
	}

	private void initIntentData() {
		tvName.setText(bean.getGj_Title());
		// The content is wrapped in a minimal html/body page; the encoding is given as UTF-8 so
		// Chinese text renders correctly.
		wv.loadDataWithBaseURL(null, "<html><body>" + url + "</body></html>", "text/html", "UTF-8", null);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		tvName = (TextView) findViewById(R.id.tv_jicengdongtai_detail_title);
		wv = (WebView) findViewById(R.id.wv_jicengdongtai_detail);
	}

	/**
	 * 初始化头部
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_jicengdongtai_detail_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		// 返回
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE keeps the header's layout spacing while hiding the right-hand
		// text.
		tvRight.setVisibility(View.INVISIBLE);
	}

}
