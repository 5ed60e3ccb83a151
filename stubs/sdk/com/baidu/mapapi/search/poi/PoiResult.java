/*
 * Stand-in for the Baidu map SDK, which no registry serves (the map renderer and the place search
 * service are not rebuilt): com.baidu.mapapi.search.poi.PoiResult, one page of
 * places found by a search.
 */
package com.baidu.mapapi.search.poi;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiResult extends SearchResult {

	private final List<PoiInfo> pois = new ArrayList<PoiInfo>();
	private final int currentPageNum;
	private final int totalPageNum;

	PoiResult(int currentPageNum, int totalPageNum) {
		this.currentPageNum = currentPageNum;
		this.totalPageNum = totalPageNum;
	}

	public List<PoiInfo> getAllPoi() {
		return pois;
	}

	public int getCurrentPageNum() {
		return currentPageNum;
	}

	public int getTotalPageNum() {
		return totalPageNum;
	}
}
