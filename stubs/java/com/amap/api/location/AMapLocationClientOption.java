// Stand-in for AMap's location SDK (com.amap.api.location): the settings of a location client.
package com.amap.api.location;

public class AMapLocationClientOption {
    /** Which positioning sources a client may use. */
    public enum AMapLocationMode {
        /** GPS, network and the passive provider. */
        Hight_Accuracy
    }

    /** What the fixes are for; kept as set. */
    public enum AMapLocationPurpose {
        /**
         * AMap also has SignIn and Sport.
         */
        Transport
    }

    /**
     * AMap also has Battery_Saving and Device_Sensors.
     */
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private AMapLocationPurpose locationPurpose;
    private boolean gpsFirst = false;
    private long httpTimeOut = 30000;
    private long interval = 2000;
    private boolean needAddress = true;
    private boolean onceLocation = false;
    private boolean onceLocationLatest = false;
    private boolean mockEnable = true;

    public AMapLocationMode getLocationMode() { return locationMode; }

    public void setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public AMapLocationPurpose getLocationPurpose() { return locationPurpose; }

    public void setLocationPurpose(AMapLocationPurpose locationPurpose) { this.locationPurpose = locationPurpose; }

    public boolean isGpsFirst() { return gpsFirst; }

    public void setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
    }

    public long getHttpTimeOut() { return httpTimeOut; }

    /**
     * Never read by the client here.
     */
    public void setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
    }

    public long getInterval() { return interval; }

    /** Intervals under one second are raised to one second. */
    public void setInterval(long interval) {
        this.interval = Math.max(1000L, interval);
    }

    public boolean isNeedAddress() { return needAddress; }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isOnceLocation() { return onceLocation; }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public boolean isOnceLocationLatest() { return onceLocationLatest; }

    /**
     * Never read by the client here.
     */
    public void setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
    }

    public boolean isMockEnable() { return mockEnable; }

    public void setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
    }
}
