// Stand-in for AMap's map SDK (com.amap.api.maps.model.animation): animations run together.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class AnimationSet extends Animation {
    /**
     * shareInterpolator is kept but never read; this stub has no interpolators at all, so the
     * parts only jump from their start to their end states.
     */
    private final boolean shareInterpolator;
    private final List<Animation> animations = new ArrayList<>();

    public AnimationSet(boolean shareInterpolator) {
        this.shareInterpolator = shareInterpolator;
    }

    public void addAnimation(Animation animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    @Override
    public void applyStart(Marker marker) {
        for (Animation animation : animations) {
            animation.applyStart(marker);
        }
    }

    @Override
    protected void applyLast(Marker marker) {
        for (Animation animation : animations) {
            animation.applyLast(marker);
        }
    }
}
