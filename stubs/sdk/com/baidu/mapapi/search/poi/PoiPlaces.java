/*
 * Stand-in for the Baidu map SDK, which no registry serves: the short list of places that the
 * stand-in PoiSearch answers a city search from, in place of Baidu's place search service. One row
 * a place: name, city, latitude, longitude. The places in 西安 are the schools of the stub server's
 * seed (stubs/server/stubserver/seed.txt), under the group names that service/queryGroupForName
 * looks up when a school is tapped on the map; the place in 宝鸡 is there for the city to tell apart.
 */
package com.baidu.mapapi.search.poi;

final class PoiPlaces {

	static final String[][] ALL = {
			{ "示例小学", "西安", "34.2140", "108.9530" },
			{ "示例初级中学", "西安", "34.2560", "108.9500" },
			{ "示例中学团委", "西安", "34.2500", "108.9580" },
			{ "示例大学团委", "西安", "34.2230", "108.9400" },
			{ "宝鸡示例小学", "宝鸡", "34.3620", "107.2370" },
	};

	private PoiPlaces() {
	}
}
