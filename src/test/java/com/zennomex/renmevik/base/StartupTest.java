/*
 * Robolectric checks of application start-up and the global state it leaves behind. Config.init is
 * expected to start InitializeService, create the cache directories and feed a device location fix
 * into BaseApplication. AppLifeMonitor's page count decides whether BaseApplication.isBackground
 * is set. The shared WebSocket client must send a heartbeat that names the stored user, and turn
 * server pushes into WebSocketEvents on the rx bus. The class setup publishes a local backend URL
 * and a trip socket URI as system properties before any test runs, and the class teardown stops
 * that socket.
 */
package com.zennomex.renmevik.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tencent.bugly.crashreport.CrashReport;
import com.zennomex.renmevik.base.common.BaseApplication;
import com.zennomex.renmevik.base.common.InitializeService;
import com.zennomex.renmevik.base.event.WebSocketEvent;
import com.zennomex.renmevik.base.ui.activity.WebViewNewClientActivity;
import com.zennomex.renmevik.base.utils.AppPrefsUtils;
import com.zennomex.renmevik.base.utils.AppLifeMonitor;
import com.zennomex.renmevik.base.utils.Config;
import com.zennomex.renmevik.rxbus.Bus;

import org.java_websocket.client.WebSocketClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import stub.backend.BackendServer;
import stub.backend.TripSocketServer;

/** Process start-up and global state, the events it posts. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * Started once in the class setup and stopped in the class teardown; the heartbeat test reads
     * its connected clients and pushes messages through it.
     */
    private static TripSocketServer socket;

    @BeforeClass
    public static void standIns() throws Exception {
        // Both addresses go into system properties in the class setup, so they are in place before
        // Robolectric creates the application for the first test method.
        System.setProperty("app.serviceAddress", BackendServer.shared().url("/"));
        socket = new TripSocketServer();
        // begin() starts the socket server and returns the URI the app is told to connect to.
        System.setProperty("app.socketUri", socket.begin());
    }

    @AfterClass
    public static void stop() throws Exception {
        socket.stop();
    }

    @Test
    public void configInitSetsUpSdksPathsAndLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sends any crash-report uploads made during init to a path on the local backend.
        CrashReport.setServerUrl(BackendServer.shared().url("/bugly"));
        // Fine location is granted before init, so the location client that init sets up is
        // allowed to receive fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Config.INSTANCE.init(app);

        // getNextStartedService returns the oldest start request not yet consumed, so
        // InitializeService must be the first service that init starts.
        assertEquals(InitializeService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Init has to create every one of these paths as a directory; the path is the assertion
        // message, so a failure names the missing folder.
        for (String dir : new String[]{Config.PATH_SYSTEM_CACHE, Config.INSTANCE.getPATH_CACHE_IMAGES(),
                Config.INSTANCE.getPATH_DOWN_FILE(), Config.INSTANCE.getPATH_MAP(), Config.INSTANCE.getPATH_DOWN_APK()}) {
            assertTrue(dir, new File(dir).isDirectory());
        }
        // the APK download folder is its own, not the map cache
        assertNotEquals(new File(Config.INSTANCE.getPATH_MAP()), new File(Config.INSTANCE.getPATH_DOWN_APK()));

        // the location client reports the phone's fix into the global state
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setTime(System.currentTimeMillis());
        // The shadow LocationManager hands this fix to its registered listeners; only the latitude
        // is checked afterwards.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        BaseApplication.mLocationClient.startLocation();
        // Location callbacks are posted to the main thread, so the looper has to run before the
        // global location can hold 22.54.
        ShadowLooper.idleMainLooper();
        assertEquals(22.54, BaseApplication.Companion.getCurentLocation().getLatitude(), 1e-9);

        // foreground tracking: an app screen started is foreground, all stopped is background
        // (the count is per process; screens of earlier tests in this JVM never stopped)
        java.lang.reflect.Field count = AppLifeMonitor.class.getDeclaredField("pageCount");
        count.setAccessible(true);
        // Passing null to setInt writes the static field, which restarts the page count at 0 for
        // this check.
        count.setInt(null, 0);
        ActivityController<WebViewNewClientActivity> screen =
                Robolectric.buildActivity(WebViewNewClientActivity.class).setup();
        // setup() takes the screen through create, start and resume, which brings the count from 0
        // to 1, so the app counts as foreground.
        assertFalse(BaseApplication.isBackground);
        // Stopping the only counted screen brings the count back to 0, which marks the app as
        // background.
        screen.pause().stop();
        assertTrue(BaseApplication.isBackground);
    }

    @Test
    public void socketSendsHeartbeatsAndPostsPushesOnTheBus() throws Exception {
        // The user id must be stored before connecting, because the heartbeat is expected to carry
        // it and the server records clients by that id.
        AppPrefsUtils.getAppPrefsUtils().putString("passenger_userid", "u71");
        // The synchronized list is needed because bus events arrive on the socket client's thread
        // while this thread polls the list's size.
        List<WebSocketEvent> events = Collections.synchronizedList(new ArrayList<WebSocketEvent>());
        Disposable d = Bus.INSTANCE.getBus().ofType(WebSocketEvent.class).subscribe(events::add);
        WebSocketClient client = BaseApplication.Companion.getMWebSocketClient();
        try {
            assertTrue(client.connectBlocking(5, TimeUnit.SECONDS));
            // Polls for up to 8 s, in 100 ms steps, until the server has seen a heartbeat from
            // "u71".
            long end = System.currentTimeMillis() + 8000;
            while (!socket.clients().contains("u71") && System.currentTimeMillis() < end) Thread.sleep(100);
            assertTrue("heartbeat names the user", socket.clients().contains("u71"));

            // Two pushes are sent in order, and the assertions below expect the events in that
            // same order: first the order push, then the driver position.
            socket.push("u71", TripSocketServer.ORDER_RECEIVING, "{\"id\":9}");
            socket.pushDriverPosition("u71", 114.1, 22.6);
            end = System.currentTimeMillis() + 5000;
            while (events.size() < 2 && System.currentTimeMillis() < end) Thread.sleep(50);
            assertEquals(2, events.size());
            assertEquals("ORDER_RECEIVING", events.get(0).getMWebSocketBean().getCode());
            assertEquals(Long.valueOf(9), events.get(0).getMWebSocketBean().getData().getId());
            // The driver position is expected as longitude and latitude joined by an underscore:
            // 114.1 and 22.6 give "114.1_22.6".
            assertEquals("114.1_22.6", events.get(1).getMWebSocketBean().getDriverLocation());
        } finally {
            // The bus subscription is disposed and the client closed even when an assertion fails,
            // so later tests in the same JVM get no events from this one.
            d.dispose();
            client.closeBlocking();
        }
    }
}
