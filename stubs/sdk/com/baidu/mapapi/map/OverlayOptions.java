/*
 * Stand-in for the Baidu map SDK, which no registry serves (the map renderer and the place search
 * service are not rebuilt): com.baidu.mapapi.map.OverlayOptions, what an
 * overlay added to a BaiduMap is made from.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
