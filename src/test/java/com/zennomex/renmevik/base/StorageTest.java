/*
 * Robolectric checks of local storage helpers: AppPrefsUtils string sets, FileUtils writing a
 * downloaded body to disk with progress callbacks, and DateUtils formatting durations and counting
 * day offsets between two timestamps.
 */
package com.zennomex.renmevik.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennomex.renmevik.base.utils.AppPrefsUtils;
import com.zennomex.renmevik.base.utils.DateUtils;
import com.zennomex.renmevik.base.utils.FileUtils;
import com.zennomex.renmevik.base.utils.callBack.DownloadFileListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/** Local storage and utilities. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void prefsStringSetsGrowUntilRemoved() {
        AppPrefsUtils prefs = AppPrefsUtils.getAppPrefsUtils();
        // Clearing the key first keeps the result independent of any value already stored under
        // it.
        prefs.remove("search_history");
        prefs.putStringSet("search_history", Collections.singleton("Airport"));
        // A second put adds its entries to the stored set instead of replacing it, so the key ends
        // up holding both names.
        prefs.putStringSet("search_history", Collections.singleton("Station"));
        assertEquals(new HashSet<>(Arrays.asList("Airport", "Station")), prefs.getStringSet("search_history"));
        prefs.remove("search_history");
        // Once the key is removed, the getter returns an empty set rather than null.
        assertTrue(prefs.getStringSet("search_history").isEmpty());
    }

    @Test
    public void downloadedBodyIsWrittenWithProgress() throws Exception {
        // Ten thousand bytes all set to 7, so the file written to disk can be compared byte for
        // byte.
        byte[] bytes = new byte[10000];
        Arrays.fill(bytes, (byte) 7);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        final List<Long> progress = new ArrayList<>();
        final List<String> done = new ArrayList<>();
        // The assertions follow directly after this call, so every listener callback must have run
        // before it returns.
        FileUtils.INSTANCE.writeResponseBodyToDisk(ResponseBody.create(MediaType.parse("application/octet-stream"), bytes),
                "notice.bin", dir.getPath(), new DownloadFileListener() {
                    public void onSuccess(String path) { done.add(path); }
                    public void onProgress(long p) { progress.add(p); }
                    public void onError(Exception e) { done.add("error " + e); }
                });
        File file = new File(dir, "notice.bin");
        // onSuccess must fire exactly once with the file's absolute path, and onError must not
        // fire (it would add a second entry).
        assertEquals(Collections.singletonList(file.getAbsolutePath()), done);
        // Progress is a percentage, and the last report must be 100.
        assertEquals(Long.valueOf(100), progress.get(progress.size() - 1));
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void durationsAndDayOffsets() {
        // 3725 s is 1 h (3600 s) plus 2 min (120 s) plus 5 s; 60 s gives minutes and seconds with
        // no hour part.
        assertEquals("1时2分5秒", DateUtils.INSTANCE.getStringByDuration(3725));
        assertEquals("1分0秒", DateUtils.INSTANCE.getStringByDuration(60));
        long dec31 = DateUtils.INSTANCE.getSecondByString("2020-12-31 10:00:00", "yyyy-MM-dd HH:mm:ss");
        long jan2 = DateUtils.INSTANCE.getSecondByString("2021-01-02 09:00:00", "yyyy-MM-dd HH:mm:ss");
        // From Dec 31 10:00 to Jan 2 09:00 is only 47 hours, yet the offset is 2, so calendar days
        // are counted, not 24-hour spans; swapping the arguments gives -2.
        assertEquals(2, DateUtils.INSTANCE.getOffectDay(jan2, dec31));
        assertEquals(-2, DateUtils.INSTANCE.getOffectDay(dec31, jan2));
    }
}
