// Stand-in for AMap's navigation SDK (com.amap.api.navi.model): guidance figures at the car's position.
package com.amap.api.navi.model;

public class NaviInfo {
    private final int naviType;
    private final int currentSpeed;
    private final int curStepRetainDistance;
    private final int curStepRetainTime;
    private final int pathRetainDistance;
    private final int pathRetainTime;

    /**
     * @param currentSpeed          km/h
     * @param curStepRetainDistance metres to the next route point
     * @param curStepRetainTime     seconds to the next route point
     * @param pathRetainDistance    metres to the destination
     * @param pathRetainTime        seconds to the destination
     */
    public NaviInfo(int naviType, int currentSpeed, int curStepRetainDistance, int curStepRetainTime,
                    int pathRetainDistance, int pathRetainTime) {
        this.naviType = naviType;
        this.currentSpeed = currentSpeed;
        this.curStepRetainDistance = curStepRetainDistance;
        this.curStepRetainTime = curStepRetainTime;
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
    }

    /** The stand-in has no road names: always "". */
    public String getCurrentRoadName() { return ""; }

    /** The stand-in has no road names: always "". */
    public String getNextRoadName() { return ""; }

    /** The stand-in's legs are straight: always 0 (no turn icon). */
    public int getIconType() { return 0; }

    public int getNaviType() { return naviType; }

    public int getCurrentSpeed() { return currentSpeed; }

    public int getCurStepRetainDistance() { return curStepRetainDistance; }

    public int getCurStepRetainTime() { return curStepRetainTime; }

    public int getPathRetainDistance() { return pathRetainDistance; }

    public int getPathRetainTime() { return pathRetainTime; }
}
