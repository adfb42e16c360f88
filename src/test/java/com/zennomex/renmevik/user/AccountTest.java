/*
 * Tests three account screens that each need an SMS code, run against a backend server from
 * UserBackend: registration, password reset and account cancellation. Each test opens its screen,
 * fills fields by setting text, clicks the send-code button and reads the code the server recorded
 * for that phone, then submits and waits until the screen finishes. Checks go straight to the
 * server's state: the new or changed user, its password, the logout flag, and for registration and
 * cancellation the LoginActivity started next. Each test uses its own phone number because all of
 * them share one server state.
 */
package com.zennomex.renmevik.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zennomex.renmevik.user.ui.activity.ForgetActivity;
import com.zennomex.renmevik.user.ui.activity.LoginActivity;
import com.zennomex.renmevik.user.ui.activity.LogoutActivity;
import com.zennomex.renmevik.user.ui.activity.RegisterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/** Register, forgot password, account cancellation: each with the SMS code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Shared by all tests in this class and set once in the class setup.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = UserBackend.get();
    }

    /**
     * Builds and starts the activity through its full lifecycle with a plain intent.
     */
    private static <T extends Activity> T open(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Sets the text directly instead of sending key events.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks the send-code button and returns the code the server sent to phone. */
    private static String codeSentBy(Activity a, int button, String phone) throws Exception {
        // Clicking the send-code button makes the app ask the server for a code to the phone.
        a.findViewById(button).performClick();
        // The request is asynchronous, so the test waits until the server has a code for that
        // phone.
        UserBackend.waitFor(() -> server.state.lastSmsCode(phone) != null);
        return server.state.lastSmsCode(phone);
    }

    @Test
    public void registerCreatesTheAccountAndOpensLogin() throws Exception {
        // A phone no other test uses, so the user looked up later is the one this test created.
        String phone = "13822220001";
        RegisterActivity a = open(RegisterActivity.class);
        type(a, R.id.username, phone);
        // The area code field is set as "+86".
        type(a, R.id.loginAreatv, "+86");
        // The code is requested and fetched before the field is set, because codeSentBy runs as an
        // argument first.
        type(a, R.id.inputVerifyCode, codeSentBy(a, R.id.code, phone));
        type(a, R.id.inputPassword, "abc12345");
        ((CheckBox) a.findViewById(R.id.agreement)).setChecked(true);
        a.findViewById(R.id.registerBtn).performClick();

        // The screen closes itself once the server accepts the registration.
        UserBackend.waitFor(a::isFinishing);
        BackendState.User u = server.state.userByPhone(phone);
        assertNotNull(u);
        // The server keeps the password exactly as typed.
        assertEquals("abc12345", u.password);
        Application app = RuntimeEnvironment.getApplication();
        // Registration must end by starting LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordSetsTheNewOne() throws Exception {
        // Creates the user on the server with an old password the reset must replace.
        BackendState.User u = server.state.addUser("13822220002", "86", "old12345");
        ForgetActivity a = open(ForgetActivity.class);
        type(a, R.id.usernamef, u.phoneNumber);
        type(a, R.id.area_tv, "+86");
        type(a, R.id.inputVerifyCodef, codeSentBy(a, R.id.codef, u.phoneNumber));
        type(a, R.id.inputPasswordf, "new12345");
        a.findViewById(R.id.sureBtn).performClick();

        UserBackend.waitFor(a::isFinishing);
        // The same User object must now hold the new password, so the reset changes it in place.
        assertEquals("new12345", u.password);
    }

    @Test
    public void cancellingTheAccountLogsOffAndOpensLogin() throws Exception {
        // Creates and signs in this user so the cancellation screen shows the account.
        BackendState.User u = UserBackend.signedIn("13822220003", "abc12345");
        LogoutActivity a = open(LogoutActivity.class);
        // The screen must show the signed-in phone number.
        assertTrue(((TextView) a.findViewById(R.id.login_user)).getText().toString().contains(u.phoneNumber));
        type(a, R.id.inputVerifyCode, codeSentBy(a, R.id.code, u.phoneNumber));
        a.findViewById(R.id.commit).performClick();

        UserBackend.waitFor(a::isFinishing);
        // Cancellation marks the server's user as logged off.
        assertTrue(u.logout);
        Application app = RuntimeEnvironment.getApplication();
        // After cancellation the app must return to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
