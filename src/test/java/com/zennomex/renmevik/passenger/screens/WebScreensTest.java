/*
 * Tests the in-app WebView screen and the X5 web view screen, both launched with webUrl, title and
 * type extras. For the WebView, it checks that the loaded URL carries the session, that the
 * activity itself is the JS bridge, that the page title reaches the header, and how links are
 * routed by host. It then feeds bridge messages straight into postMessage and checks the intent
 * each one starts, ending with a logout that clears the session. The X5 test only checks that its
 * screen opens with an empty container.
 */
package com.zennomex.renmevik.passenger.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zennomex.renmevik.base.utils.AppPrefsUtils;
import com.zennomex.renmevik.base.widgets.HeaderBar;
import com.zennomex.renmevik.passenger.R;
import com.zennomex.renmevik.passenger.ui.activity.AMapOrderActivity;
import com.zennomex.renmevik.passenger.ui.activity.WebViewActivity;
import com.zennomex.renmevik.passenger.ui.activity.X5WebViewClientActivity;
import com.zennomex.renmevik.user.ui.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stub.backend.BackendState;

/** The in-app WebView with its JS bridge, the X5 web view screen. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    /**
     * The page's host decides which links stay inside the view.
     */
    private static final String PAGE = "http://127.0.0.1:9/h5/index.html";

    @BeforeClass
    public static void standIns() throws Exception {
        Screens.start();
    }

    /**
     * Builds the launch intent with the three extras both web screens read.
     */
    private static Intent page(Class<?> type, String url, String title, String kind) {
        return new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("webUrl", url).putExtra("title", title).putExtra("type", kind);
    }

    @Test
    public void webViewLoadsWithTheSessionAndTheBridgeDrivesTheApp() throws Exception {
        BackendState.User u = Screens.signedIn();
        WebViewActivity a = Screens.open(page(WebViewActivity.class, PAGE, "帮助", "1"), WebViewActivity.class);
        WebView view = a.findViewById(R.id.mWebView);
        ShadowWebView web = shadowOf(view);
        // The signed-in user's id and token are appended as query parameters to the URL that is
        // actually loaded.
        assertEquals(PAGE + "?userId=" + u.id + "&token=" + u.token, web.getLastLoadedUrl());
        // The activity registers itself under the name JsMethodApi, which is why the messages
        // below are sent to it directly.
        assertSame(a, web.getJavascriptInterface("JsMethodApi"));
        // The title reported by the page replaces the one passed in the extras.
        web.getWebChromeClient().onReceivedTitle(view, "帮助中心");
        assertEquals("帮助中心", ((HeaderBar) a.findViewById(R.id.headerBar)).getTitleText().getText().toString());
        // a link on the page's own site stays in the view, with the bridge; one to another site opens in the browser
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(view, "http://127.0.0.1:9/h5/faq.html"));
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "http://elsewhere.example/"));
        assertEquals("http://elsewhere.example/", Screens.next(a).getDataString());

        // navigateTo without params: a nested web view screen; with params: the browser
        a.postMessage("{\"method\":\"navigateTo\",\"url\":\"pages/help\"}");
        Intent nested = Screens.next(a);
        assertEquals(WebViewActivity.class.getName(), nested.getComponent().getClassName());
        // The relative route is joined onto the travel H5 base after "#/", and no session is added
        // for a nested screen.
        assertEquals("http://tour.example/app-h5/zennomex/travel/#/pages/help", nested.getStringExtra("webUrl"));
        a.postMessage("{\"method\":\"navigateTo\",\"url\":\"pages/hotel\",\"params\":\"id=4\"}");
        Intent browser = Screens.next(a);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // With params, the session is added first and the params after it, and the result opens in
        // the external browser.
        assertEquals("http://tour.example/app-h5/zennomex/travel/#/pages/hotel?userId=" + u.id + "&token=" + u.token
                + "&id=4", browser.getDataString());
        // an order page opens the ride order screen with the order
        a.postMessage("{\"method\":\"navigateToApp\",\"router\":\"orderDetails\",\"jsonString\":\"{\\\"id\\\":5}\"}");
        Intent order = Screens.next(a);
        assertEquals(AMapOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.hasExtra("mWebSocketMsgBean"));
        // settings, then logout: the session is cleared and the login screen opens
        a.postMessage("{\"method\":\"tapNactive\",\"code\":\"setting\"}");
        // The setting code opens the system details page for this app.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", Screens.next(a).getAction());
        a.postMessage("{\"method\":\"tapNactive\",\"code\":\"logout\"}");
        // The token is checked right away without waiting, so this logout clears it synchronously.
        assertEquals("", AppPrefsUtils.getAppPrefsUtils().getString("passenger_token", ""));
        assertEquals(LoginActivity.class.getName(), Screens.nextName(a));
        assertTrue(a.isFinishing());
    }

    /** The X5 screen's code only reads its extras and shows its layout: nothing is loaded. */
    @Test
    public void x5ScreenShowsOnlyItsLayout() {
        X5WebViewClientActivity a = Screens.open(page(X5WebViewClientActivity.class, PAGE, "X5", "1"), X5WebViewClientActivity.class);
        assertFalse(a.isFinishing());
        // The container must stay empty, since the screen adds no web view to it.
        assertEquals(0, ((FrameLayout) a.findViewById(R.id.mViewParent)).getChildCount());
    }
}
