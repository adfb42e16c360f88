/*
 * Covers the flows guarded by an SMS code: resetting the login password, changing the phone number
 * with codes sent to the old and the new number, and setting the pay password after a code check.
 * Every test signs in a fresh account, taps the screen's code button and reads the code the server
 * recorded for that number, then types it back. Each started intent is followed into the next
 * screen, built from that intent. Results are read from the server's user record and, for the
 * phone change, also from the stored user info.
 */
package com.zennomex.renmevik.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zennomex.renmevik.user.ui.activity.ChangePhoneActivity;
import com.zennomex.renmevik.user.ui.activity.ResetPasswordActivity;
import com.zennomex.renmevik.user.ui.activity.SettingPaymentActivity;
import com.zennomex.renmevik.user.ui.activity.VerificationPayPhoneNumActivity;
import com.zennomex.renmevik.user.ui.activity.VerificationPhoneNumActivity;
import com.zennomex.renmevik.user.utils.UserPrefsUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/** Reset the login password, change the phone number, set the pay password by SMS. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = UserBackend.get();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Only a code that differs from the one recorded before the tap ends the wait, so a code left
     * from an earlier request is never taken; when there was none, before is null and any code
     * ends it.
     */
    private static String codeSentBy(Activity a, String phone) throws Exception {
        String before = server.state.lastSmsCode(phone);
        a.findViewById(R.id.code).performClick();
        UserBackend.waitFor(() -> server.state.lastSmsCode(phone) != null && !server.state.lastSmsCode(phone).equals(before));
        return server.state.lastSmsCode(phone);
    }

    /**
     * Waits for the screen to start another activity, consumes that intent and checks its target
     * class, then returns the intent so the caller can build that screen with the same extras.
     */
    private static Intent nextScreen(Activity a, Class<?> expected) throws Exception {
        UserBackend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void loginPasswordIsResetWithACode() throws Exception {
        // Signed in with an old password so the reset can be seen replacing it.
        BackendState.User u = UserBackend.signedIn("13844440001", "old12345");
        ResetPasswordActivity a = open(ResetPasswordActivity.class);
        // codeSentBy runs first, as the argument, so requesting and typing the code happen in one
        // step.
        type(a, R.id.codeNum, codeSentBy(a, u.phoneNumber));
        type(a, R.id.newPswd, "new12345");
        // The new password goes into both the field and its repeat.
        type(a, R.id.newAgin, "new12345");
        a.findViewById(R.id.forgetBt).performClick();

        UserBackend.waitFor(a::isFinishing);
        assertEquals("new12345", u.password);
    }

    @Test
    public void phoneNumberIsChangedWithCodesToBothNumbers() throws Exception {
        BackendState.User u = UserBackend.signedIn("13844440002", "abc12345");
        VerificationPhoneNumActivity verify = open(VerificationPhoneNumActivity.class);
        // The first code goes to the current number, the one the account was signed in with.
        type(verify, R.id.verifyCode, codeSentBy(verify, "13844440002"));
        verify.findViewById(R.id.commit).performClick();

        ChangePhoneActivity change = open(ChangePhoneActivity.class, nextScreen(verify, ChangePhoneActivity.class));
        // The new number is typed before its code is requested, so the request is for the number
        // that codeSentBy then waits on.
        type(change, R.id.phone, "13844449999");
        type(change, R.id.verifyCode, codeSentBy(change, "13844449999"));
        change.findViewById(R.id.commit).performClick();

        // Read from the activity's resources before the wait, as the exact toast text to match.
        String done = change.getString(R.string.change_phone_success);
        UserBackend.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13844449999", u.phoneNumber);
        // The new number is written into the local user info as well.
        assertEquals("13844449999", UserPrefsUtils.getUserPrefsUtils().getUserInfo().getPhoneNumber());
    }

    @Test
    public void payPasswordIsSetAfterAnSmsCheck() throws Exception {
        BackendState.User u = UserBackend.signedIn("13844440003", "abc12345");
        VerificationPayPhoneNumActivity verify = open(VerificationPayPhoneNumActivity.class);
        type(verify, R.id.verifyCode, codeSentBy(verify, u.phoneNumber));
        verify.findViewById(R.id.commit).performClick();

        SettingPaymentActivity set = open(SettingPaymentActivity.class, nextScreen(verify, SettingPaymentActivity.class));
        // Keys for the digits 2, 4, 6, 8, 1, 0; pressed twice below, once as entry and once as
        // confirmation, they give "246810".
        int[] keys = {R.id.btn_2, R.id.btn_4, R.id.btn_6, R.id.btn_8, R.id.btn_1, R.id.btn_0};
        for (int round = 0; round < 2; round++) {
            for (int key : keys) set.findViewById(key).performClick();
        }
        set.findViewById(R.id.confirm).performClick();

        UserBackend.waitFor(set::isFinishing);
        assertEquals("246810", u.payPwd);
        // Setting the password also finishes the verification screen that led to it.
        assertTrue(verify.isFinishing());
    }
}
