/*
 * The same organization list page, requesting type "2".
 */
package com.dorsatro.tapp.fragment;

/**
 * 工作组织2级页面：委局
 */
public class GZZZWeiJuFragment extends GZZZBanGongShiFragment {

	public GZZZWeiJuFragment() {
		type = "2";
	}
}
