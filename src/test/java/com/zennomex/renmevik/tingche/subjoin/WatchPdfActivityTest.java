/*
 * Checks the PDF viewer in two cases: a file on the backend is downloaded into the temp folder
 * under its own name and shown through a BasePDFPagerAdapter, and a path missing from the backend
 * gives a toast, leaves no file and sets no adapter. The open helper starts the viewer with the
 * URL in the "url" extra and waits until its progress bar is gone, which happens in both cases.
 */
package com.zennomex.renmevik.tingche.subjoin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zennomex.renmevik.base.utils.Config;
import com.zennomex.renmevik.tingche.subjoin.pdfutils.adapter.BasePDFPagerAdapter;
import com.zennomex.renmevik.tingche.subjoin.pdfutils.ui.WatchPdfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stub.backend.BackendServer;

/** The PDF viewer downloads the file into its cache and shows it; a failed download is not cached. */
@RunWith(RobolectricTestRunner.class)
public class WatchPdfActivityTest extends SubjoinBackend {

    /**
     * Waiting for the progress bar to be GONE covers both outcomes, so the asserts after it see a
     * finished load.
     */
    private WatchPdfActivity open(String url) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchPdfActivity.class).putExtra("url", url);
        WatchPdfActivity activity = Robolectric.buildActivity(WatchPdfActivity.class, intent).setup().get();
        View progress = activity.findViewById(R.id.progressBar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void downloadsCachesAndShowsThePdf() throws Exception {
        BackendServer server = server();
        // A minimal PDF body in ASCII, enough for the byte comparison of the cached file.
        byte[] pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n".getBytes("US-ASCII");
        server.state.putFile("/files/invoice/inv-1.pdf", "inv-1.pdf", "application/pdf", pdf);

        WatchPdfActivity activity = open(server.url("/files/invoice/inv-1.pdf"));
        assertTrue(((ViewPager) activity.findViewById(R.id.remotePDF)).getAdapter() instanceof BasePDFPagerAdapter);
        // The cached copy is named after the last part of the URL and must equal the served bytes.
        assertArrayEquals(pdf, Files.readAllBytes(new File(Config.INSTANCE.getPATH_IMAGE_TEMP_PATH(), "inv-1.pdf").toPath()));
    }

    @Test
    public void aFailedDownloadIsReportedAndNotCached() throws Exception {
        BackendServer server = server();
        // Nothing was put on the server for this path, so the download fails.
        WatchPdfActivity activity = open(server.url("/files/invoice/missing.pdf"));
        // A failed download is reported with this toast text.
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
        // No partial or empty file may be left in the cache.
        assertFalse(new File(Config.INSTANCE.getPATH_IMAGE_TEMP_PATH(), "missing.pdf").exists());
        // No adapter is set after a failure.
        assertEquals(null, ((ViewPager) activity.findViewById(R.id.remotePDF)).getAdapter());
    }
}
