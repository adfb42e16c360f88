/*
 * Launch run without assertions. It points the app's service and socket system properties at local
 * servers, finds the launcher activity through the package manager, and follows each activity that
 * a screen starts until a screen starts no more. It then renders the last screen, plus any open
 * dialog, into a 720×1280 bitmap. The properties are set in @BeforeClass, so they exist before
 * Robolectric creates the Application for the test.
 */
package com.zennomex.renmevik;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;
import stub.backend.TripSocketServer;

/**
 * The start: boots the app on Robolectric as a phone would (the manifest's Application, then the
 * launcher activity) with the backend and trip socket stand-ins on 127.0.0.1, prints which screen
 * shows and saves a screenshot to target/start.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * Only socket is stopped in stopServers; backend comes from shared() and is left running.
     */
    private static BackendServer backend;
    private static TripSocketServer socket;

    @BeforeClass
    public static void servers() throws Exception {
        backend = BackendServer.shared();
        System.setProperty("app.serviceAddress", backend.baseUrl());
        socket = new TripSocketServer();
        // begin() starts the socket server and returns the URI that becomes app.socketUri.
        System.setProperty("app.socketUri", socket.begin());
    }

    @AfterClass
    public static void stopServers() throws Exception {
        socket.stop();
    }

    @Test
    public void start() throws Exception {
        // Bugly's crash reports go to the stand-in, not to a host of its own
        com.tencent.bugly.crashreport.CrashReport.setServerUrl(backend.url("/bugly"));
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // If no activity carries the launcher category, the run ends here without failing.
        if (found.isEmpty()) {
            System.out.println("No launcher activity in the build yet");
            return;
        }
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setClassName makes the launch intent explicit. setup() takes the activity through
        // create, start and resume and makes its window visible.
        Activity activity = Robolectric.buildActivity(type, launcher.setClassName(
                RuntimeEnvironment.getApplication(), name)).setup().get();
        // A second of the app's clock: splash delays and a first start's consent dialog come due.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Activity showing = activity;
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        // Each pass builds the activity the previous screen started and gives it another second,
        // so a chain A→B→C ends showing C. An intent with no component ends the chain.
        while (next != null && next.getComponent() != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextType =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            showing = Robolectric.buildActivity(nextType, next).setup().get();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            next = org.robolectric.Shadows.shadowOf(showing).getNextStartedActivity();
        }
        System.out.println("Showing: " + showing.getClass().getName());
        View root = showing.getWindow().getDecorView();
        // 720×1280 px is the configured 360×640 dp at xhdpi's density of 2.0, so the bitmap
        // matches the screen qualifiers.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // A dialog over the screen (the consent dialog of a first start): dimmed screen, dialog centred.
            System.out.println("Dialog: " + dialog.getClass().getName());
            // 0x99000000 is black at alpha 0x99 (153/255, about 60%), drawn over the whole screen.
            canvas.drawColor(0x99000000);
            View box = dialog.getWindow().getDecorView();
            // AT_MOST lets the dialog size itself up to 600×1200, and the translate below centres
            // it. For example, a 600×400 box lands at (60, 440).
            box.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
            box.layout(0, 0, box.getMeasuredWidth(), box.getMeasuredHeight());
            canvas.save();
            canvas.translate((720 - box.getMeasuredWidth()) / 2f, (1280 - box.getMeasuredHeight()) / 2f);
            box.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/start.png");
        // mkdirs creates target/ when it is absent, so the stream below can open the file.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
