/*
 * Reuses the parent adapter unchanged, narrowing only the constructor to a List of MyZuzhiBean2,
 * which the parent's wildcard field accepts.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;

import com.dorsatro.tapp.bean.MyZuzhiBean2;

import java.util.List;

/**
 * 发布活动时选择所属组织（我所在的志愿组织）
 */
public class MyCreatedZZAdapter2 extends MyCreatedZZAdapter {

	public MyCreatedZZAdapter2(Context context, List<MyZuzhiBean2> list) {
		super(context, list);
	}
}
