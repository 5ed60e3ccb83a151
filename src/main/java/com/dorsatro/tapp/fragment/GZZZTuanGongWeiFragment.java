/*
 * The same organization list page, requesting type "1".
 */
package com.dorsatro.tapp.fragment;

/**
 * 工作组织2级页面：团工委
 */
public class GZZZTuanGongWeiFragment extends GZZZBanGongShiFragment {

	public GZZZTuanGongWeiFragment() {
		type = "1";
	}
}
