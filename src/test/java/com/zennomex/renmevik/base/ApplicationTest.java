/*
 * Checks that the manifest's Application starts with its static context and its component's
 * context both pointing at the running app instance, and that a websocket client has been created.
 */
package com.zennomex.renmevik.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zennomex.renmevik.base.common.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    @Test
    public void applicationStartsWithItsComponentBuilt() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.Companion.getMContext());
        assertSame(app, app.getAppComponent().context());
        assertNotNull(BaseApplication.Companion.getMWebSocketClient());
    }
}
