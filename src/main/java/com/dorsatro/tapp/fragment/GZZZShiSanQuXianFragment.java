/*
 * The same organization list page, requesting type "0".
 */
package com.dorsatro.tapp.fragment;

/**
 * 工作组织2级页面：十三区县
 */
public class GZZZShiSanQuXianFragment extends GZZZBanGongShiFragment {

	public GZZZShiSanQuXianFragment() {
		type = "0";
	}
}
