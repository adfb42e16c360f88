/*
 * Checks that a newer published version leads to the upgrade prompt. The test publishes version
 * 999 "9.9.9" on the backend, binds a DownloadService, and registers a plain FragmentActivity both
 * with AppManager and with UpgradeInfo as the screen to open over. It then asks the presenter to
 * check versions, waits for a started activity, and confirms it is UpgradeActivity and that the
 * version request reached the server. Building the prompt from that started intent shows that the
 * title, version line and notes come from the server answer.
 */
package com.zennomex.renmevik.tingche.subjoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.zennomex.renmevik.base.common.AppManager;
import com.zennomex.renmevik.tingche.subjoin.upgrade.UpgradeInfo;
import com.zennomex.renmevik.tingche.subjoin.upgrade.service.DownloadService;
import com.zennomex.renmevik.tingche.subjoin.upgrade.ui.activity.UpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

/** A newer published version opens the upgrade prompt over the registered screen, filled from the answer. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeInfoTest extends SubjoinBackend {

    @Test
    public void newerVersionOpensThePrompt() throws Exception {
        BackendServer server = server();
        // Code 999 must rank above the app's own version for the check to open the prompt.
        server.state.addAppVersion(999, "9.9.9", "修复了若干问题", new byte[2048]);
        Application app = RuntimeEnvironment.getApplication();
        // The prompt binds to DownloadService, so the binding is answered with a created service's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.buildService(DownloadService.class).create().get().onBind(null));

        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The screen is registered with both AppManager and UpgradeInfo before the check runs, so
        // the prompt has a current screen to open over.
        AppManager.Companion.getInstance().addActivity(screen);
        // init() returns the instance itself, so the calls chain.
        UpgradeInfo info = UpgradeInfo.Companion.getInstance().init();
        info.addActivity(screen);
        // Starts the version request; its answer arrives asynchronously, hence the wait below.
        info.getMPresenter().checkVersionUpgrade();

        // Waits for any activity start; peek leaves it queued for the next line.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), started.getComponent().getClassName());
        // The request log proves the check went to the server as a POST to that path.
        assertTrue(server.state.requestLog.contains("POST /nParkingApi/app/getAppVersion"));

        // Building the prompt from the started intent means its texts can only come from that
        // intent's extras.
        UpgradeActivity prompt = Robolectric.buildActivity(UpgradeActivity.class, started).setup().get();
        assertEquals("发现新版本 9.9.9", ((TextView) prompt.findViewById(R.id.upgrade_title)).getText().toString());
        // The version line only has to contain 9.9.9, not match it exactly.
        assertTrue(((TextView) prompt.findViewById(R.id.upgrade_code)).getText().toString().contains("9.9.9"));
        assertEquals("修复了若干问题", ((TextView) prompt.findViewById(R.id.content)).getText().toString());
    }
}
