// Stand-in for com.baidu.mapapi.map.MapStatusUpdate (Baidu Map SDK): the status a map moves to.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
