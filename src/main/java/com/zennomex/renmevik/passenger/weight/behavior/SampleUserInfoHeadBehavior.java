/*
 * Moves and fades a header as a NestedScrollView driven by SampleUserInfoListBehavior slides.
 * onLayoutChild looks up the background image, the content block, the header bar and its title
 * view, and reads the list's open offset. onDependentViewChanged then sets the header's top from
 * the list's top and uses one ratio to scale and fade those views. onLayoutChild has to run before
 * any dependency change, because it fills every field used there.
 */
package com.zennomex.renmevik.passenger.weight.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import com.zennomex.renmevik.passenger.R;

public class SampleUserInfoHeadBehavior extends CoordinatorLayout.Behavior<View> {
    private WeakReference<CoordinatorLayout> mParent;
    private View mBgImage;
    private View mHeaderLayout;
    private RelativeLayout headerBar;
    private View titleBar;
    private SampleUserInfoListBehavior behavior;
    private int defaultAlpha;

    public SampleUserInfoHeadBehavior() {
        super();
    }

    public SampleUserInfoHeadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View child, int
            layoutDirection) {
        // 获取相应的View
        View scrollView = coordinatorLayout.findViewById(R.id.scrollView);
        if(mParent == null){
            mParent = new WeakReference<CoordinatorLayout>(
                    coordinatorLayout);
        }
        mBgImage = mParent.get().findViewById(com.zennomex.renmevik.passenger.R.id.ivHeadBg);
        mHeaderLayout = mParent.get().findViewById(com.zennomex.renmevik.passenger.R.id.llContent);
        headerBar = (RelativeLayout) mParent.get().findViewById(com.zennomex.renmevik.user.R.id.headerBar);
        titleBar = headerBar.findViewById(com.zennomex.renmevik.passenger.R.id.titleView);

        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) scrollView
                .getLayoutParams();
        behavior = (SampleUserInfoListBehavior) lp.getBehavior();
        // defaultAlpha holds the list's open top, which is the divisor for all the fading below.
        if(behavior!=null) {
            defaultAlpha = behavior.getListOffset();
        }
        return super.onLayoutChild(coordinatorLayout, child, layoutDirection);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof NestedScrollView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        int listviewTop = dependency.getTop();
        // The list top is floored at the closed offset, then shifted so the open position maps to
        // 0. For example, with a header offset of 0 and defaultAlpha 1000, a list top of 500 gives
        // mov -500 and ratio -0.5: scale 0.5, image alpha 0.5, bar alpha 127 and title alpha 0.5.
        int mov = listviewTop < behavior.getHeaderOffset() ? behavior.getHeaderOffset() : listviewTop;
        // 然后根据偏移移动自身
        mov -= defaultAlpha;
        mov -= behavior.getHeaderOffset();
        child.setTop(mov);
        float aph = (mov * 1.0f) / (defaultAlpha * 1.0f);
        // Math.abs makes offsets on either side of the open position fade the same way.
        mHeaderLayout.setScaleX(1-Math.abs(aph));
        mHeaderLayout.setScaleY(1-Math.abs(aph));
        mBgImage.setAlpha(1-Math.abs(aph));
        headerBar.setBackgroundColor(argb((int)(255F*Math.abs(aph)),242,87,92));
        titleBar.setAlpha(Math.abs(aph));
        return super.onDependentViewChanged(parent, child, dependency);
    }

    public static int argb(int alpha, int red, int green, int blue) {
        // Packs four 0–255 channels into one ARGB int with alpha in the top byte; a value above
        // 255 would spill into the next channel.
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
}
