/*
 * Runs the "mine" tab of the passenger home screen against the stub backend with a signed-in user
 * whose profile fields are set before the screen opens. It checks the shown profile and its stored
 * copy, then each settings link by the intent it starts, the hotline popup followed by a dial
 * intent, and the logout confirm dialog in both its cancel and confirm branches. The queue of
 * started activities is cleared after the profile checks, so each Screens.next call returns the
 * intent from the tap just before it.
 */
package com.zennomex.renmevik.passenger.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.zennomex.renmevik.base.ui.activity.WebViewNewClientActivity;
import com.zennomex.renmevik.base.utils.AppPrefsUtils;
import com.zennomex.renmevik.passenger.R;
import com.zennomex.renmevik.passenger.ui.activity.HomeMainActivity;
import com.zennomex.renmevik.passenger.ui.fragment.ParkingAdvertFragment;
import com.zennomex.renmevik.user.ui.activity.LoginActivity;
import com.zennomex.renmevik.user.ui.activity.LogoutActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendState;

/** The "mine" tab of the home screen: profile, settings links, hotline and the logout chain. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @BeforeClass
    public static void standIns() throws Exception {
        Screens.start();
    }

    @Test
    public void profileLinksHotlineAndLogout() throws Exception {
        BackendState.User u = Screens.signedIn();
        // These fields are set on the stub user before the home screen opens, so the first profile
        // request returns them.
        u.nickname = "小周";
        u.userMileageValue = 3;
        u.cid = "cid-1";
        HomeMainActivity home = Screens.open(HomeMainActivity.class);
        home.findViewById(R.id.mineRl).performClick();
        Screens.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof ParkingAdvertFragment);
        TextView name = home.findViewById(R.id.userName);
        // A mileage value of 3 is shown as "3/5". The test waits for it because the profile
        // arrives asynchronously.
        Screens.waitFor(() -> "3/5".contentEquals(((TextView) home.findViewById(R.id.lichengzhi)).getText()));
        assertEquals("小周", name.getText().toString());
        // The nickname is also copied into the app preferences under passenger_nickname.
        assertEquals("小周", AppPrefsUtils.getAppPrefsUtils().getString("passenger_nickname", ""));
        // Index 2 of the compound drawables is the right-hand one, which appears next to the name
        // while signed in.
        assertTrue(name.getCompoundDrawables()[2] != null);
        shadowOf(home).clearNextStartedActivities();

        // settings links: H5 pages, the nickname page because signed in, account cancellation
        home.findViewById(R.id.aboutUs).performClick();
        Intent about = Screens.next(home);
        assertEquals(WebViewNewClientActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(about.getStringExtra("webUrl").endsWith("/setting/about-us/index"));
        name.performClick();
        assertTrue(Screens.next(home).getStringExtra("webUrl").endsWith("/nickname-setting/index"));
        home.findViewById(R.id.uregirsterRl).performClick();
        assertEquals(LogoutActivity.class.getName(), Screens.nextName(home));

        // hotline: the explanation popup, then the call once CALL_PHONE is granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.findViewById(R.id.ddhIcon).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.zennomex.renmevik.base.R.id.submitP).performClick();
        Intent call = Screens.next(home);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number dialled is the hotline string with its dashes removed.
        assertEquals("tel:" + home.getString(R.string.lianxidianhua).replace("-", ""), call.getDataString());

        // logout asks first: cancelled, the push id stays; confirmed, the server forgets it and the session is cleared
        home.findViewById(R.id.Logout).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Cancelling sends nothing, so the server still holds the push id.
        ShadowDialog.getLatestDialog().findViewById(com.zennomex.renmevik.base.R.id.no).performClick();
        assertEquals("cid-1", u.cid);
        home.findViewById(R.id.Logout).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(com.zennomex.renmevik.base.R.id.yes).performClick();
        // The cleared token marks the end of the logout, and only then are the server's push id
        // and the next screen checked.
        Screens.waitFor(() -> "".equals(AppPrefsUtils.getAppPrefsUtils().getString("passenger_token", "")));
        assertEquals("", u.cid);
        assertEquals(LoginActivity.class.getName(), Screens.nextName(home));
        assertTrue(home.isFinishing());
    }
}
