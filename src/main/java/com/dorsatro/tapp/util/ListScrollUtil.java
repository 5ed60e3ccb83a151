/*
 * Passes the ListView's own adapter to ListViewUtil, so the adapter must already be set.
 */
package com.dorsatro.tapp.util;

import android.widget.ListView;

/**
 * ScrollView中的ListView：按所有行的高度设置ListView的高度
 */
public class ListScrollUtil {

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListViewUtil.setListViewHeightBasedOnChildren(listView, listView.getAdapter());
	}
}
