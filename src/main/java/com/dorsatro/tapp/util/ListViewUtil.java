/*
 * Sizes a ListView to show every row at once. It measures each row the adapter produces and sets
 * the layout height to the sum plus the dividers.
 */
package com.dorsatro.tapp.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ScrollView中的ListView：按所有行的高度设置ListView的高度
 */
public class ListViewUtil {

	public static void setListViewHeightBasedOnChildren(ListView listView, ListAdapter adapter) {
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// An unspecified measure spec (0) lets each row report its natural size.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// n rows have n-1 dividers. For example 3 rows of 100px with a 2px divider give 304.
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
