// Stand-in for com.baidu.mapapi.map.Overlay (Baidu Map SDK): something added to a BaiduMap, which
// can take itself off again.
package com.baidu.mapapi.map;

public abstract class Overlay {

    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
