/*
 * Reuses ChengYuanAdapter1 unchanged, passing the context and UserInfo2 list straight to it.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;

import com.dorsatro.tapp.bean.UserInfo2;
import com.dorsatro.tapp.fragment.re.adapter.ChengYuanAdapter1;

import java.util.List;

/**
 * 志愿组织、志愿活动的成员列表（同联系网的成员列表）
 */
public class ChengYuanAdapter extends ChengYuanAdapter1 {

	public ChengYuanAdapter(Context context, List<UserInfo2> list) {
		super(context, list);
	}
}
