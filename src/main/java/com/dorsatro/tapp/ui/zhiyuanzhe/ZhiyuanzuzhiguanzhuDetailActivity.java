package com.dorsatro.tapp.ui.zhiyuanzhe;

/**
 * 我关注的组织 - 组织详情（同组织详情页）
 */
public class ZhiyuanzuzhiguanzhuDetailActivity extends ZhiyuanzuzhiDetailActivity {
}
