/*
 * Checks the big image viewer: a 40 × 30 PNG is put on the backend, the viewer opens with its URL
 * in the "url" extra, and the test waits until the ImageView has a drawable. A touch sequence then
 * drags the image down by half its height, after which the activity must be finishing.
 */
package com.zennomex.renmevik.tingche.subjoin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zennomex.renmevik.tingche.subjoin.bigImg.WatchBigImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import stub.backend.BackendServer;

/** The big image viewer loads the image from its url and closes when the image is pulled down. */
@RunWith(RobolectricTestRunner.class)
public class WatchBigImageActivityTest extends SubjoinBackend {

    @Test
    public void showsTheImageAndPullingDownCloses() throws Exception {
        BackendServer server = server();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // ImageIO writes a real 40 × 30 PNG in memory, so the viewer has a decodable image to
        // load.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        server.state.putFile("/files/img/car.png", "car.png", "image/png", png.toByteArray());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchBigImageActivity.class)
                .putExtra("url", server.url("/files/img/car.png"));
        WatchBigImageActivity activity = Robolectric.buildActivity(WatchBigImageActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.transImageView);
        // Loading runs off the main thread, so the test polls until the drawable is set.
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());

        long t = SystemClock.uptimeMillis();
        // Height read after loading, so the drag distance scales with the view.
        float h = image.getHeight();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Moves down by h / 2 within 50 ms; with h = 600 the finger goes from y 100 to y 400.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100 + h / 2, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100 + h / 2, 0));
        // Finishing is checked without a wait, so the close must start during the UP event.
        assertTrue(activity.isFinishing());
    }
}
