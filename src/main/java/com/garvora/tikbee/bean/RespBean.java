/*
 * Holds one record of mch-prefixed name, logo, address and coordinate strings, together with an
 * id, regionMap, images, an Integer expireTime and checkStatus, and a list of region strings.
 * Values are stored and returned unchanged, with nothing derived or checked.
 */
package com.garvora.tikbee.bean;

import java.util.List;

public class RespBean {

    private String id;
    private String mchName;
    private String mchLogo;
    private String mchAddress;
    private String regionMap;
    /**
     * mchLat and mchLng are Strings, so any numeric use needs parsing. Double.parseDouble throws
     * NullPointerException for null and NumberFormatException for non-numeric text.
     */
    private String mchLat;
    private String mchLng;
    /**
     * expireTime and checkStatus are boxed Integer and null until set. Unboxing them, for instance
     * in getExpireTime() + 1, throws NullPointerException when unset.
     */
    private Integer expireTime;
    private String images;
    private Integer checkStatus;
    private List<String> regionList;

    public Integer getCheckStatus() {
        return checkStatus;
    }

    public Integer getExpireTime() {
        return expireTime;
    }

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getMchAddress() {
        return mchAddress;
    }

    public String getMchLat() {
        return mchLat;
    }

    public String getMchLng() {
        return mchLng;
    }

    public String getMchLogo() {
        return mchLogo;
    }

    public String getMchName() {
        return mchName;
    }

    public List<String> getRegionList() {
        return regionList;
    }

    public String getRegionMap() {
        return regionMap;
    }

    public void setCheckStatus(Integer checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setExpireTime(Integer expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setMchAddress(String mchAddress) {
        this.mchAddress = mchAddress;
    }

    public void setMchLat(String mchLat) {
        this.mchLat = mchLat;
    }

    public void setMchLng(String mchLng) {
        this.mchLng = mchLng;
    }

    public void setMchLogo(String mchLogo) {
        this.mchLogo = mchLogo;
    }

    public void setMchName(String mchName) {
        this.mchName = mchName;
    }

    public void setRegionList(List<String> regionList) {
        this.regionList = regionList;
    }

    public void setRegionMap(String regionMap) {
        this.regionMap = regionMap;
    }
}
