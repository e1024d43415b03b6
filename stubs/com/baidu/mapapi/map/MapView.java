// Stand-in for com.baidu.mapapi.map.MapView (Baidu Map SDK). The map renderer is native code that
// cannot run here: this is a plain placeholder view (a solid background) that can be inflated from
// layouts and keeps a BaiduMap holding what the app puts on the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.rgb(0xE8, 0xE6, 0xDF));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Drops everything drawn on the map; the map object itself stays usable. */
    public void onDestroy() {
        map.clear();
    }
}
