package com.dorsatro.tapp.ui.lianxi3;

import com.dorsatro.tapp.fragment.re.ui.LXQZFabuActivity1;

/**
 * 创建圈子：就是LXQZFabuActivity1（圈子名称、类型、图片、描述，提交后等待审批）。
 */
public class LXCJQZActivity extends LXQZFabuActivity1 {
}
