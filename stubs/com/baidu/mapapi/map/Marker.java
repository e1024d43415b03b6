// Stand-in for com.baidu.mapapi.map.Marker (Baidu Map SDK): a marker kept by BaiduMap.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final Bundle extraInfo;
    private final int zIndex;

    Marker(LatLng position, BitmapDescriptor icon, Bundle extraInfo, int zIndex) {
        this.position = position;
        this.icon = icon;
        this.extraInfo = extraInfo;
        this.zIndex = zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** The bundle given to MarkerOptions.extraInfo, or an empty one when none was given. */
    public Bundle getExtraInfo() {
        return extraInfo != null ? extraInfo : new Bundle();
    }

    public int getZIndex() {
        return zIndex;
    }
}
