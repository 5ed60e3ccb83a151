package com.dorsatro.tapp.fragment.fuwu2;

import com.dorsatro.tapp.ui.fuwu.FWCreateNewsActivity;

/**
 * 发布新闻：各模块的管理页面带"type"打开，按FWCreateNewsActivity发布该类型的新闻
 */
public class HuodongFaBuActivity extends FWCreateNewsActivity {
}
