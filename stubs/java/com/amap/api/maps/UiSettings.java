// Stand-in for AMap's map SDK (com.amap.api.maps): which controls the map shows.
package com.amap.api.maps;

/**
 * The setters here only store their values and nothing on screen changes, while the real map
 * applies them to its controls.
 */
public class UiSettings {
    private int logoPosition = AMapOptions.LOGO_POSITION_BOTTOM_LEFT;
    private int logoBottomMargin;
    private boolean zoomControlsEnabled = true;
    private boolean scaleControlsEnabled;
    private boolean myLocationButtonEnabled;

    public void setLogoPosition(int position) { this.logoPosition = position; }

    public int getLogoPosition() { return logoPosition; }

    public void setLogoBottomMargin(int margin) { this.logoBottomMargin = margin; }

    public int getLogoBottomMargin() { return logoBottomMargin; }

    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }

    public void setZoomControlsEnabled(boolean enabled) { this.zoomControlsEnabled = enabled; }

    public boolean isScaleControlsEnabled() { return scaleControlsEnabled; }

    public void setScaleControlsEnabled(boolean enabled) { this.scaleControlsEnabled = enabled; }

    public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }

    public void setMyLocationButtonEnabled(boolean enabled) { this.myLocationButtonEnabled = enabled; }
}
