/*
 * Robolectric checks of WebViewNewClientActivity, the H5 browser. They cover the user parameters
 * added to loaded URLs, the JsMethodApi bridge (whose postMessage takes JSON commands for
 * navigation and native calls), how page titles reach the header bar, and the permission explainer
 * shown before a phone call. Each test stores a user, a token and a CALL_PHONE flag in prefs,
 * opens the activity with an intent, and then drives it through the shadow of the system WebView
 * inside the X5 view.
 */
package com.zennomex.renmevik.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.tencent.smtt.sdk.WebView;
import com.zennomex.renmevik.base.ui.activity.WebViewNewClientActivity;
import com.zennomex.renmevik.base.utils.AppPrefsUtils;
import com.zennomex.renmevik.base.widgets.HeaderBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import stub.backend.BackendServer;

/** The H5 browser and its JS bridge; the permission explainer it shows. */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserTest {
    /**
     * A page URL on the local backend, which each test opens.
     */
    private String page;

    @Before
    public void user() throws Exception {
        page = BackendServer.shared().url("/h5/help");
        AppPrefsUtils prefs = AppPrefsUtils.getAppPrefsUtils();
        prefs.putString("passenger_userid", "u5");
        prefs.putString("passenger_token", "tk5");
        // The flag is false so that callNumber shows the permission explainer before it dials.
        prefs.putBoolean("passenger_CALL_PHONE", false);
    }

    private WebViewNewClientActivity open(String url, String type) {
        // The activity reads the page URL, the header title and the page type from these extras;
        // setup() runs the lifecycle through resume, which loads the page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewNewClientActivity.class)
                .putExtra("webUrl", url).putExtra("title", "Help").putExtra("type", type);
        return Robolectric.buildActivity(WebViewNewClientActivity.class, intent).setup().get();
    }

    private static android.webkit.WebView system(WebViewNewClientActivity activity) {
        FrameLayout parent = activity.findViewById(R.id.mViewParent);
        // The X5 WebView is the first child of mViewParent, and getView() returns the platform
        // WebView beneath it, which Robolectric can shadow.
        return (android.webkit.WebView) ((WebView) parent.getChildAt(0)).getView();
    }

    private static ShadowWebView web(WebViewNewClientActivity activity) {
        return shadowOf(system(activity));
    }

    @Test
    public void pageLoadsWithUserParamsAndBridgeOpensNextPage() {
        WebViewNewClientActivity activity = open(page, "1");
        ShadowWebView web = web(activity);
        String loaded = web.getLastLoadedUrl();
        // With type "1", userId and appType come straight after the page URL and the token comes
        // last; anything between them is left unchecked.
        assertTrue(loaded, loaded.startsWith(page + "?userId=u5&appType=1"));
        assertTrue(loaded, loaded.endsWith("&token=tk5"));

        Object bridge = web.getJavascriptInterface("JsMethodApi");
        // The activity registers itself as the JsMethodApi bridge, so page calls land in its
        // postMessage.
        assertSame(activity, bridge);
        ((WebViewNewClientActivity) bridge).postMessage("{\"method\":\"navigateTo\",\"url\":\"pages/order\",\"params\":\"id=3\"}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewNewClientActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("webUrl");
        assertTrue(url, url.startsWith("http://app.example/app-h5/zennomex/travel/#/pages/order?userId=u5&appType=1"));
        assertTrue(url, url.endsWith("&token=tk5&id=3"));
    }

    @Test
    public void pageTitleFollowsAndBackTwoClosesEveryBrowser() {
        WebViewNewClientActivity first = open(page, "3");
        WebViewNewClientActivity second = open(page + "/2", "3");
        // With type "3" the URL is loaded exactly as given, with no user parameters added.
        assertEquals(page + "/2", web(second).getLastLoadedUrl());
        // the page's title reaches the activity's client through the X5 view's system chrome client
        web(second).getWebChromeClient().onReceivedTitle(system(second), "Order 3");
        assertEquals("Order 3", ((HeaderBar) second.findViewById(R.id.headerBar)).getTitleText().getText().toString());

        // navigateBack with delta 2 closes two browsers. The finish calls are posted, so the
        // looper has to run before both activities report finishing.
        second.postMessage("{\"method\":\"navigateBack\",\"delta\":2}");
        ShadowLooper.idleMainLooper();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void callNumberExplainsPermissionThenCalls() {
        WebViewNewClientActivity activity = open(page, "3");
        // tapNactive carries a code and a jsonString, which is a second JSON document embedded as
        // a string and holding the phone number.
        activity.postMessage("{\"method\":\"tapNactive\",\"code\":\"callNumber\",\"jsonString\":\"{\\\"phoneNumber\\\":\\\"10086\\\"}\"}");
        // Because the stored CALL_PHONE flag is false, the explainer appears as a PopupWindow
        // instead of the call being placed at once.
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        // Granting the permission before the tap lets submitP go straight on to place the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialog.getContentView().findViewById(R.id.submitP).performClick();

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());
        // Confirming the explainer stores the flag as true.
        assertTrue(AppPrefsUtils.getAppPrefsUtils().getBoolean("passenger_CALL_PHONE", false));
    }
}
