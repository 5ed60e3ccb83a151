/*
 * Shows one news item passed as the serializable "bean" extra, with its title in a TextView and
 * its HTML content in a WebView. The header is titled 新闻详情 and its back image finishes the
 * activity. onCreate sets up the header, then looks up the views, then fills them. That order
 * matters because initIntentData writes to the fields that initView assigns.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.Html_FocusNew;

/**
 * 新闻详情
 */
public class FWNewsDetailActivity extends Activity {
	private View headview;
	private WebView wv;
	private Html_FocusNew bean;
	private TextView tvName;// 标题

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwnews_detail);
		// Needs an Html_FocusNew under "bean"; without it bean is null and initIntentData throws.
		bean = (Html_FocusNew) getIntent().getSerializableExtra("bean");
		initheadView();
		initView();
		initIntentData();
	}

	private void initIntentData() {
		tvName.setText(bean.getHf_Title());
		// The content is wrapped in a minimal html/body page and loaded as UTF-8. With a null base
		// URL, relative links in the content have nothing to resolve against.
		wv.loadDataWithBaseURL(null, "<html><body>" + bean.getHf_Content() + "</body></html>", "text/html", "UTF-8", null);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		tvName = (TextView) findViewById(R.id.tv_fw_newsdetail_name);
		wv = (WebView) findViewById(R.id.wv_fw_newsdetail);
	}

	/**
	 * 初始化头部
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fw_newsdetail_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		// 返回
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("新闻详情");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

}
