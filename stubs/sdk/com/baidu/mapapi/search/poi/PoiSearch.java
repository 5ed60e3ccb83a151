/*
 * Stand-in for the Baidu map SDK, which no registry serves (the map renderer and the place search
 * service are not rebuilt): com.baidu.mapapi.search.poi.PoiSearch. A city search answers, as the
 * service does later on the main thread, from the short list of places in PoiPlaces: the places of
 * that city whose name holds the keyword, ten to a page; a page past the last (or a search that
 * finds nothing) answers RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {

	private static final int PAGE = 10;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(final PoiCitySearchOption option) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(find(option));
				}
			}
		});
		return true;
	}

	private static PoiResult find(PoiCitySearchOption option) {
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (String[] place : PoiPlaces.ALL) {
			if (place[1].equals(option.city) && place[0].contains(option.keyword)) {
				PoiInfo info = new PoiInfo();
				info.name = place[0];
				info.location = new LatLng(Double.parseDouble(place[2]), Double.parseDouble(place[3]));
				found.add(info);
			}
		}
		int pages = (found.size() + PAGE - 1) / PAGE;
		PoiResult result = new PoiResult(option.pageNum, pages);
		if (option.pageNum < pages) {
			result.getAllPoi().addAll(found.subList(option.pageNum * PAGE, Math.min(found.size(), (option.pageNum + 1) * PAGE)));
		} else {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		return result;
	}
}
