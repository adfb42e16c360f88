// Stand-in for AMap's navigation SDK (com.amap.api.navi): a plain view holding an AMap, as MapView; it draws
// no map or guidance.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.amap.api.maps.MapView;

public class AMapNaviView extends MapView {
    private AMapNaviViewListener listener;
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    /** Applies the options; "screen always bright" keeps the screen on while the view is shown. */
    public void setViewOptions(AMapNaviViewOptions options) {
        this.viewOptions = options != null ? options : new AMapNaviViewOptions();
        setKeepScreenOn(viewOptions.isScreenAlwaysBright());
    }

    /** Restores the map camera; the listener hears onNaviViewLoaded on the main looper. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only onNaviViewLoaded is ever sent; with no on-screen controls drawn, the listener hears
        // none of the callbacks the SDK's view sends when those controls are used.
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNaviViewLoaded();
                }
            }
        });
    }
}
