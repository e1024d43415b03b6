// Stand-in for com.baidu.mapapi.map.OverlayOptions (Baidu Map SDK): the description of an overlay,
// from which BaiduMap.addOverlay makes the overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
