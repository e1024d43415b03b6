/*
 * Lets the user choose which map handles navigation: the built-in map or one of two external apps
 * identified by package name. The choice is stored through AppUtils and shown as a check icon on
 * the matching TextView. release() must run before selectBaiduMap or selectGaodeMap, because it
 * fills mapAvailable from the installed-app check and draws the current choice.
 */
package com.garvora.tikbee.mvp.presenter.menu;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.garvora.tikbee.R;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.utils.AppUtils;

import app.view.LocationView;
import datasource.MapNavigationSource;

public  class MapNavigationPresenter  extends BasePresenter<LocationView> {
    MapNavigationSource model;
    /**
     * Installed flags in the order passed to checkMapInstalled: index 0 is com.baidu.BaiduMap and
     * index 1 is com.autonavi.minimap.
     */
    boolean[] mapAvailable;
    /**
     * Stored choice as read by refreshMapCheck: 1 built-in, 2 and 3 the external apps.
     */
    int selectedMap=0;
    TextView selectedView=null;
    @Override
    public void initModel(Class  c) {

    }

    /**
     * Clears the check on the previously selected view by keeping only its left drawable.
     * refreshMapCheck then draws the new check, so one view shows it at a time.
     */
    private void resetSelectedIcon(TextView view){
        if(selectedView!=null){
            Drawable[] drawable=selectedView.getCompoundDrawables();
            selectedView.setCompoundDrawablesWithIntrinsicBounds(drawable[0],null,null,null);
        }
    }

    @Override
    public void release() {
      mapAvailable=AppUtils.checkMapInstalled(view.getcontext(), "com.baidu.BaiduMap", "com.autonavi.minimap");
      refreshMapCheck();
    }

    public void selectBaiduMap(){
        view.getLoadingDialog().show();
        // A map app that is not installed is never saved as the choice; the user sees map_hints
        // instead, and the current check stays.
        if(mapAvailable[0]){
            AppUtils.saveMapChoice(view.getcontext(),2);
            resetSelectedIcon(view.getBaiduTV());
            refreshMapCheck();
        }else {
            view.showDialogInformation(view.getcontext().getString(R.string.map_hints),false);
        }
        view.getLoadingDialog().dismiss();
    }

    public void selectGaodeMap(){
        view.getLoadingDialog().show();
        if(mapAvailable[1]){
            AppUtils.saveMapChoice(view.getcontext(),3);
            resetSelectedIcon(view.getGaodeTV());
            refreshMapCheck();
        }else {
            view.showDialogInformation(view.getcontext().getString(R.string.map_hints),false);
        }
        view.getLoadingDialog().dismiss();
    }

    public void selectInsideMap(){
        view.getLoadingDialog().show();
        // The built-in map needs no install check, so choosing it always saves value 1.
        AppUtils.saveMapChoice(view.getcontext(),1);
        resetSelectedIcon(view.getInsideTV());
        refreshMapCheck();
        view.getLoadingDialog().dismiss();
    }

    public void refreshMapCheck(){
        selectedMap=AppUtils.getMapChoice(view.getcontext());
        // 1 内置地图，2 百度地图，3 高德地图
        switch (selectedMap){
            case 2:
                view.getBaiduTV().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.du,0,R.mipmap.check,0);
                selectedView=view.getBaiduTV();
                break;
            case 3:
                view.getGaodeTV().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.gd,0,R.mipmap.check,0);
                selectedView=view.getGaodeTV();
                break;
            case 1:
                view.getInsideTV().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.du2,0,R.mipmap.check,0);
                selectedView=view.getInsideTV();
                break;
            default:
                view.getInsideTV().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.du2,0,0,0);
                view.getBaiduTV().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.du,0,0,0);
                view.getGaodeTV().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.gd,0,0,0);
                break;
        }
    }
}
