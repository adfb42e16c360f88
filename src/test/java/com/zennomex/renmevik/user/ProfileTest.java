/*
 * Exercises the signed-in user's profile screens: nickname edit, pay password change through a
 * check screen and a setting screen, avatar upload from the album, and sign-out. Each test signs
 * in a fresh account through UserBackend.signedIn, presses views by id or on a digit keypad, and
 * runs the main looper with UserBackend.waitFor. It then checks both the server's user record and
 * what the app saved on the device. Screens the app launches are not started by Robolectric; the
 * test takes the started intent from the shadow and builds the next activity from it.
 */
package com.zennomex.renmevik.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.zennomex.renmevik.base.utils.AppPrefsUtils;
import com.zennomex.renmevik.user.ui.activity.ModifyAutographActivity;
import com.zennomex.renmevik.user.ui.activity.MyInfoActivity;
import com.zennomex.renmevik.user.ui.activity.SettingPaymentActivity;
import com.zennomex.renmevik.user.ui.activity.UpdatePayPasswordActivity;
import com.zennomex.renmevik.user.utils.UserPrefsUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/** Profile (avatar, sign out), nickname, pay password change, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = UserBackend.get();
    }

    /**
     * For screens that need no extras: a plain explicit intent naming the class.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * setup() runs create, start and resume; passing an intent captured from the previous screen
     * keeps whatever extras it carried.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Presses the on-screen digit keys in order, mapping each character to its key by c - '0',
     * e.g. '7' - '0' = 7 → btn_7; digits must hold only '0' to '9'.
     */
    private static void keyIn(Activity a, String digits) {
        int[] keys = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6,
                R.id.btn_7, R.id.btn_8, R.id.btn_9};
        for (char c : digits.toCharArray()) a.findViewById(keys[c - '0']).performClick();
    }

    @Test
    public void nicknameIsSavedOnServerAndDevice() throws Exception {
        BackendState.User u = UserBackend.signedIn("13833330001", "abc12345");
        ModifyAutographActivity a = open(ModifyAutographActivity.class);
        ((TextView) a.findViewById(R.id.nickname)).setText("小明");
        // Commit sends the nickname to the server, and the screen finishes once the reply has been
        // handled.
        a.findViewById(R.id.btn_commit).performClick();

        UserBackend.waitFor(a::isFinishing);
        assertEquals("小明", u.nickname);
        // The same value is mirrored into the device preferences under the nickname key.
        assertEquals("小明", AppPrefsUtils.Companion.getAppPrefsUtils().getString("passenger_nickname", ""));
    }

    @Test
    public void payPasswordIsChangedAfterTheOldOneIsChecked() throws Exception {
        BackendState.User u = UserBackend.signedIn("13833330002", "abc12345");
        // The current pay password is set straight on the server record, without going through the
        // app.
        u.setPayPassword("123456");
        UpdatePayPasswordActivity check = open(UpdatePayPasswordActivity.class);

        // A wrong old password comes first; the check screen must reject it with the error toast
        // and stay open.
        keyIn(check, "111111");
        check.findViewById(R.id.confirm).performClick();
        UserBackend.waitFor(() -> getString(R.string.input_pay_password_error).equals(ShadowToast.getTextOfLatestToast()));

        // Six deletes clear the six digits typed before, so the next keyIn starts from an empty
        // entry.
        for (int i = 0; i < 6; i++) check.findViewById(R.id.btn_del).performClick();
        keyIn(check, "123456");
        check.findViewById(R.id.confirm).performClick();
        // A correct old password makes the check screen start the setting screen; peek waits
        // without consuming the intent, and get then takes it.
        UserBackend.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(SettingPaymentActivity.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent, so the setting screen sees any extras the check screen
        // attached.
        SettingPaymentActivity set = open(SettingPaymentActivity.class, next);
        // The new password is keyed twice, as entry and as confirmation, before a single confirm.
        keyIn(set, "654321");
        keyIn(set, "654321");
        set.findViewById(R.id.confirm).performClick();
        UserBackend.waitFor(set::isFinishing);
        assertEquals("654321", u.payPwd);
        // A successful change also closes the check screen that led to the setting screen.
        assertTrue(check.isFinishing());
    }

    @Test
    public void avatarFromTheAlbumIsUploadedAndSet() throws Exception {
        BackendState.User u = UserBackend.signedIn("13833330003", "abc12345");
        MyInfoActivity a = open(MyInfoActivity.class);
        a.findViewById(R.id.llHeadLayout).performClick();
        // The header click shows a choice sheet as a dialog; ShadowDialog hands back the most
        // recent one shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.photo).performClick();
        // The album pick is started for a result; the test answers it below instead of a picker
        // app.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A real 40×30 PNG is written to the cache directory, so the app has an image it can
        // decode from a file URI.
        File picture = new File(a.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file URI as data, as an album app returning a chosen picture
        // would.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The server record gets a face image only after the upload and the profile update have
        // both gone through.
        UserBackend.waitFor(() -> u.faceImage != null);
        // Any entry in the server's files shows the picture bytes were uploaded.
        assertTrue(server.state.files.size() > 0);
        // Waiting for the success toast as well lets the app handle the reply before the local
        // user info is read.
        UserBackend.waitFor(() -> getString(R.string.modify_head_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(u.faceImage, UserPrefsUtils.getUserPrefsUtils().getUserInfo().getFaceImage());
    }

    @Test
    public void signingOutClearsTheSession() throws Exception {
        UserBackend.signedIn("13833330004", "abc12345");
        MyInfoActivity a = open(MyInfoActivity.class);
        // Exit does not sign out at once; it first asks for confirmation in a dialog.
        a.findViewById(R.id.exit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.yes).performClick();

        UserBackend.waitFor(a::isFinishing);
        // After sign-out the token key reads empty.
        assertEquals("", AppPrefsUtils.Companion.getAppPrefsUtils().getString("passenger_token", ""));
        // The stored user info is reset, leaving an id of 0.
        assertEquals(Long.valueOf(0), UserPrefsUtils.getUserPrefsUtils().getUserInfo().getId());
    }

    /**
     * Resolves strings through the application, so expected toast texts always match the app's own
     * resources.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
