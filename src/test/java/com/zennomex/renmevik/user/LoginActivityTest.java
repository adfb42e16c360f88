/*
 * Drives LoginActivity under Robolectric against the shared backend server. Each test adds its own
 * account, fills the form fields by view id, ticks the agreement box and clicks login. It then
 * runs the main looper through UserBackend.waitFor until the screen finishes or the expected toast
 * appears. Success is checked on both sides: the token the server issued, and the values the app
 * wrote to AppPrefsUtils. The last test checks that router paths resolve to the user screens.
 */
package com.zennomex.renmevik.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.renmevik.base.utils.AppPrefsUtils;
import com.zennomex.renmevik.provider.arouter.path.ARouterPath;
import com.zennomex.renmevik.user.ui.activity.LoginActivity;
import com.zennomex.renmevik.user.ui.activity.LogoutActivity;
import com.zennomex.renmevik.user.ui.activity.VerificationPhoneNumActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/** Log in with the password or with an SMS code; the session is stored and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Set once per class by UserBackend.get, which also points the app's service address at it;
     * every test here registers a phone number of its own.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = UserBackend.get();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and their
     * listeners are bound before the test types into them.
     */
    private static LoginActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void type(LoginActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String storedToken() {
        // The key the app writes the session token under; an absent token reads as an empty
        // string, never null.
        return AppPrefsUtils.Companion.getAppPrefsUtils().getString("passenger_token", "");
    }

    @Test
    public void passwordLoginStoresTheSession() throws Exception {
        // The server account has area code 86, while the form's area field is given "+86" below.
        BackendState.User u = server.state.addUser("13811110001", "86", "abc12345");
        LoginActivity a = open();
        type(a, R.id.username, u.phoneNumber);
        type(a, R.id.login_area_tv, "+86");
        type(a, R.id.inputPassword, "abc12345");
        ((CheckBox) a.findViewById(R.id.agreement)).setChecked(true);
        // Login runs in the background, so nothing has happened yet when performClick returns; the
        // reply is handled only while waitFor runs the looper.
        a.findViewById(R.id.login_tv).performClick();

        // The screen calls finish after a successful login, so isFinishing is the signal that the
        // whole flow completed.
        UserBackend.waitFor(a::isFinishing);
        // The server issues the token at login, so a non-null value shows the request reached it
        // and was accepted.
        assertNotNull(u.token);
        assertEquals(u.token, storedToken());
        // The phone number is stored too, under its own preference key.
        assertEquals(u.phoneNumber, AppPrefsUtils.Companion.getAppPrefsUtils().getString("passenger_phoneNumber", ""));
    }

    @Test
    public void smsCodeLoginUsesTheCodeSent() throws Exception {
        BackendState.User u = server.state.addUser("13811110002", "86", "abc12345");
        LoginActivity a = open();
        // Switches the form to SMS-code login before any field is filled.
        a.findViewById(R.id.loginCodeLl).performClick();
        type(a, R.id.username, u.phoneNumber);
        type(a, R.id.login_area_tv, "+86");
        // Asks the server to send a code; the wait watches the server's record of sent codes, so
        // no SMS is read anywhere.
        a.findViewById(R.id.codeLogin).performClick();
        UserBackend.waitFor(() -> server.state.lastSmsCode(u.phoneNumber) != null);

        // Types back exactly the code the server last recorded for this number.
        type(a, R.id.inputVerifyCode, server.state.lastSmsCode(u.phoneNumber));
        ((CheckBox) a.findViewById(R.id.agreement)).setChecked(true);
        a.findViewById(R.id.login_tv).performClick();

        UserBackend.waitFor(a::isFinishing);
        assertEquals(u.token, storedToken());
    }

    @Test
    public void wrongPasswordKeepsTheScreen() throws Exception {
        BackendState.User u = server.state.addUser("13811110003", "86", "abc12345");
        LoginActivity a = open();
        type(a, R.id.username, u.phoneNumber);
        type(a, R.id.login_area_tv, "+86");
        type(a, R.id.inputPassword, "wrong9999");
        ((CheckBox) a.findViewById(R.id.agreement)).setChecked(true);
        a.findViewById(R.id.login_tv).performClick();

        // No screen finishes on failure, so the wait ends on the exact error toast the app shows
        // for a rejected account or password.
        UserBackend.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // No token was issued, so the server never accepted this login.
        assertNull(u.token);
    }

    @Test
    public void routerPathsOpenTheUserScreens() {
        // Each row pairs a router path with the class name of the activity it must start.
        String[][] routes = {
                {ARouterPath.User.ACTIVITY_URL_LOGIN, LoginActivity.class.getName()},
                {ARouterPath.User.ACTIVITY_URL_LOGIN_OUT, LogoutActivity.class.getName()},
                {ARouterPath.User.ACTIVITY_SETTING_PAY_PASSWORD, VerificationPhoneNumActivity.class.getName()}};
        for (String[] route : routes) {
            // navigation() with no context starts from the application, so the started intent is
            // read from the application's shadow.
            ARouter.getInstance().build(route[0]).navigation();
            // getNextStartedActivity consumes the intent, so each pass of the loop reads only the
            // one its own path started.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The path is the failure message, so a route that starts nothing names itself.
            assertNotNull(route[0], started);
            assertEquals(route[1], started.getComponent().getClassName());
        }
    }
}
