/*
 * Tests the three-page first-run guide. Jumping to the last page and tapping its image stores
 * false for sp_passenger__first_startup, starts home and finishes the guide. lastPageImage is
 * shared with the startup test: it finds the page view that carries a click listener, which only
 * the last page's image has.
 */
package com.zennomex.renmevik.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zennomex.renmevik.base.utils.AppPrefsUtils;
import com.zennomex.renmevik.passenger.ui.activity.HomeMainActivity;
import com.zennomex.renmevik.passenger.ui.activity.WelcomeGuideActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first-run guide; a tap on its last page records the first start and opens home. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeGuideActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        PassengerBackend.start();
    }

    @Test
    public void lastPageOpensHomeAndEndsTheFirstStart() throws Exception {
        // Stored as true first, so the false read back later can come only from the tap.
        AppPrefsUtils.Companion.getAppPrefsUtils().putBoolean("sp_passenger__first_startup", true);
        WelcomeGuideActivity a = Robolectric.buildActivity(WelcomeGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WelcomeGuideActivity.class)).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());

        pager.setCurrentItem(2, false);
        // The last page is built only after the looper runs, so its image is awaited.
        PassengerBackend.waitFor(() -> lastPageImage(pager) != null);
        lastPageImage(pager).performClick();

        // The default passed here is true, so false proves the guide wrote the flag.
        assertFalse(AppPrefsUtils.Companion.getAppPrefsUtils().getBoolean("sp_passenger__first_startup", true));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** The page image that reacts to a tap (only the last page's does). */
    static View lastPageImage(ViewGroup pager) {
        // ViewPager holds only the pages it has created, so this returns null until the last page
        // exists.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View image = pager.getChildAt(i).findViewById(R.id.itemImage);
            // The first image with a click listener wins; only the last page attaches one.
            if (image != null && image.hasOnClickListeners()) return image;
        }
        return null;
    }
}
