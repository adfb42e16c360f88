/*
 * Checks that the upgrade prompt's "update now" button resumes a partly saved APK and then asks
 * the system to install it. The test publishes a 50000-byte file on the backend, writes its first
 * 20000 bytes to the download path, binds the test's own DownloadService instance for the prompt,
 * opens UpgradeActivity with a matching UpgradeBean and clicks the button. It then waits for an
 * ACTION_VIEW start and compares the saved file with the full APK.
 */
package com.zennomex.renmevik.tingche.subjoin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.zennomex.renmevik.base.utils.Config;
import com.zennomex.renmevik.tingche.subjoin.upgrade.bean.UpgradeBean;
import com.zennomex.renmevik.tingche.subjoin.upgrade.service.DownloadService;
import com.zennomex.renmevik.tingche.subjoin.upgrade.ui.activity.UpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import stub.backend.BackendServer;

/** "update now" resumes the APK download after the bytes already saved, then asks to install it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest extends SubjoinBackend {

    @Test
    public void resumesTheDownloadAndInstalls() throws Exception {
        BackendServer server = server();
        // A fixed seed gives the same 50000 random bytes on every run, so a mismatch cannot pass
        // by chance.
        byte[] apk = new byte[50000];
        new Random(7).nextBytes(apk);
        server.state.putFile("/download/app-2.apk", "app-2.apk", "application/vnd.android.package-archive", apk);
        File target = new File(Config.INSTANCE.getPATH_DOWN_APK() + "app-2.apk");
        // Saves only the first 20000 bytes; resuming must fetch the remaining 30000, and appending
        // a full download instead would leave 70000 bytes and fail the byte comparison.
        Files.write(target.toPath(), Arrays.copyOf(apk, 20000));

        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Binding to DownloadService from the prompt returns this created service's binder, so the
        // download runs in this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.onBind(null));
        // The bean carries the backend URL of the file and its full length of 50000 bytes.
        UpgradeBean bean = new UpgradeBean("2026-12-14", 2, "2.0", server.url("/download/app-2.apk"), null,
                2, 0, "新版本", (long) apk.length, "说明");
        Intent intent = new Intent(app, UpgradeActivity.class).putExtra(UpgradeActivity.type, bean);
        UpgradeActivity prompt = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        prompt.findViewById(R.id.btnRight).performClick();
        // The install request is an ACTION_VIEW activity start; peek does not take it off the
        // queue, so the check below can still read it.
        waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        // The file must equal the published APK byte for byte after the resume.
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
        // getNextStartedActivity takes the same queued intent and checks that it carries the APK
        // MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
    }
}
