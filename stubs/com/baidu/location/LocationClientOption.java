// Stand-in for com.baidu.location.LocationClientOption (Baidu location SDK): what the
// LocationClient stand-in asks of the device.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy,
        Battery_Saving,
        Device_Sensors
    }

    int scanSpan;
    String coorType = "gcj02";
    boolean openGps;
    boolean isNeedAddress;
    LocationMode locationMode = LocationMode.Hight_Accuracy;

    /** Milliseconds between results; 0 or less than 1000 means a single result per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** "bd09ll", "gcj02" or "wgs84". */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }
}
