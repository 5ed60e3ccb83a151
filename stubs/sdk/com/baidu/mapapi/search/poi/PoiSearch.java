/*
 * Stand-in for the Baidu map SDK, which no registry serves (the map renderer and the place search
 * service are not rebuilt): com.baidu.mapapi.search.poi.PoiSearch. There is no
 * place search service behind it: a city search answers, as the service does later on the main
 * thread, with a result that holds no places (RESULT_NOT_FOUND).
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {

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
					PoiResult result = new PoiResult(option.pageNum, 0);
					result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}
}
