package com.dorsatro.tapp.fragment.fuwu2;

import com.dorsatro.tapp.ui.fuwu.FWNewsDetailActivity;

/**
 * 活动详情：与新闻详情相同，显示"bean"（Html_FocusNew）的标题和内容
 */
public class HuoDongDetailActivity extends FWNewsDetailActivity {
}
