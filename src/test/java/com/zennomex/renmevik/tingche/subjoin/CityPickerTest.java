/*
 * Tests the dialling-code picker dialog on a small fixed screen: it is shown into a bare
 * FragmentActivity, a touch on the side index bar must scroll the list to the touched letter's
 * section and show that letter in the overlay, and tapping an entry must pass its City to the
 * OnPickListener and close the dialog. The fixed screen size keeps the bar height and the first
 * visible row predictable.
 */
package com.zennomex.renmevik.tingche.subjoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zennomex.renmevik.tingche.subjoin.city.CityPicker;
import com.zennomex.renmevik.tingche.subjoin.city.bean.City;
import com.zennomex.renmevik.tingche.subjoin.city.inter.OnPickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dialling-code picker as LoginActivity opens it; the index bar scrolls, a tap returns the City. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h320dp")
public class CityPickerTest extends SubjoinBackend {

    @Test
    public void indexBarScrollsAndPickReturnsTheCity() {
        // A bare FragmentActivity is enough to host the dialog through its fragment manager.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final City[] picked = new City[1];
        // Animation style 0 is passed, and only onPick records anything; the other callbacks do
        // nothing.
        CityPicker.getInstance().setAnimationStyle(0).setOnPickListener(new OnPickListener() {
            @Override public void onLocate() { }
            @Override public void onPick(int position, City data) { picked[0] = data; }
            @Override public void cancel() { }
        }).show(activity.getSupportFragmentManager());
        // Idling the main looper lets the dialog's fragment transaction commit so the tag lookup
        // below finds it.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CityPicker");
        View root = dialog.getView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // The list holds six entries in total.
        assertEquals(6, list.getAdapter().getItemCount());

        // Touch "Z" on the index bar: the list scrolls to 中国 (section Z) and the overlay shows the letter.
        View bar = root.findViewById(R.id.mSlideIndexBar);
        // Places the touch in the middle of the last of 26 equal slots; with a 260 px bar, 260 ×
        // 25.5 / 26 = 255, inside the slot from 250 to 260, which is Z.
        float y = bar.getHeight() * 25.5f / 26;
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN, with no UP, must already scroll the list and set the overlay.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Z", ((TextView) root.findViewById(R.id.mOverlay)).getText().toString());
        // Position 2 is the first row of section Z, so it must be scrolled to the top.
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // Clicking the row's itemView must pick the entry at adapter position 2.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("中国", picked[0].getCity());
        assertEquals("86", picked[0].getTel());
        // After a pick the dialog is removed, so no fragment with the tag is left.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CityPicker"));
    }
}
