/*
 * Checks both user centre screens. Version 1 is a RecyclerView whose header row shows the stored
 * name and whose fixed rows open the about page, evaluation and arrears payment. Version 2 is a
 * sheet inside a CoordinatorLayout whose behaviours shrink the header and fill its bar as the list
 * moves up, and whose links open collections, orders and the wallet, or open login once the user
 * is signed out. Each test signs in a fresh account through Screens and then sets the display
 * name, because the stored user record has an empty name.
 */
package com.zennomex.renmevik.passenger.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennomex.renmevik.base.ui.activity.WebViewNewClientActivity;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingEvaluateActivity;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingOrderActivity;
import com.zennomex.renmevik.park.manager.ui.activity.QuickPaymentActivity;
import com.zennomex.renmevik.passenger.R;
import com.zennomex.renmevik.passenger.ui.activity.ParkingCollectActivity;
import com.zennomex.renmevik.passenger.ui.activity.UserInfoActivity;
import com.zennomex.renmevik.passenger.ui.activity.UserInfoActivityV2;
import com.zennomex.renmevik.payment.ui.activity.MyWalletActivity;
import com.zennomex.renmevik.user.ui.activity.LoginActivity;
import com.zennomex.renmevik.user.utils.UserPrefsUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user centre screens v1 (list) and v2 (sheet with its behaviours) and their links. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    @BeforeClass
    public static void standIns() throws Exception {
        Screens.start();
    }

    /**
     * The row may be off screen, so the list scrolls to it and waits until it is bound before
     * clicking the row's beltLayout.
     */
    private static void tapRow(RecyclerView rv, int position) throws Exception {
        rv.scrollToPosition(position);
        Screens.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.beltLayout).performClick();
    }

    @Test
    public void listVersionShowsTheUserAndOpensItsRows() throws Exception {
        Screens.signedIn();
        // signedIn stores an empty name, so the name is written separately for the header to show.
        UserPrefsUtils.getUserPrefsUtils().putUserName("阿明");
        UserInfoActivity a = Screens.open(UserInfoActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The first row binds only after layout, so the test waits for its holder.
        Screens.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("阿明", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.username)).getText().toString());

        // Positions 6, 7 and 8 depend on the order of the list's rows, with the user header at
        // position 0.
        tapRow(rv, 6);
        Intent about = Screens.next(a);
        assertEquals(WebViewNewClientActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("http://static.company.example/link/about_us.html", about.getStringExtra("webUrl"));
        tapRow(rv, 7);
        assertEquals(ParkingEvaluateActivity.class.getName(), Screens.next(a).getComponent().getClassName());
        tapRow(rv, 8);
        Intent arrears = Screens.next(a);
        assertEquals(QuickPaymentActivity.class.getName(), arrears.getComponent().getClassName());
        // The arrears row must pass type 1 to the payment screen, and 0 is the default when the
        // extra is missing.
        assertEquals(1, arrears.getIntExtra("type", 0));
    }

    @Test
    public void sheetVersionLinksIntoUserParkAndPayment() throws Exception {
        Screens.signedIn();
        UserPrefsUtils.getUserPrefsUtils().putUserName("阿红");
        UserInfoActivityV2 a = Screens.open(UserInfoActivityV2.class);
        assertEquals("阿红", ((TextView) a.findViewById(R.id.userName)).getText().toString());
        // the list sheet lies open below the header; as it moves up the header shrinks and its bar fills in
        View list = a.findViewById(R.id.scrollView);
        View bar = a.findViewById(R.id.headerBar);
        // The sheet's open position is known only after layout, when its top moves below the
        // header.
        Screens.waitFor(() -> list.getTop() > 0);
        // The bar's alpha is recorded in the open state as the base for comparison.
        int openAlpha = ((ColorDrawable) bar.getBackground()).getAlpha();
        // Moves the list up by half of its top offset without a real drag. For example, a top of
        // 600 gives an offset of -300, leaving it at 300.
        ViewCompat.offsetTopAndBottom(list, -list.getTop() / 2);
        ((CoordinatorLayout) list.getParent()).dispatchDependentViewsChanged(list);
        // Moving up must make the bar more opaque and scale the header content below 1.
        assertTrue(((ColorDrawable) bar.getBackground()).getAlpha() > openAlpha);
        assertTrue(a.findViewById(R.id.llContent).getScaleX() < 1f);

        a.findViewById(R.id.llCollectLayout).performClick();
        assertEquals(ParkingCollectActivity.class.getName(), Screens.nextName(a));
        a.findViewById(R.id.llOrderLayout).performClick();
        assertEquals(ParkingOrderActivity.class.getName(), Screens.nextName(a));
        a.findViewById(R.id.userWallet).performClick();
        assertEquals(MyWalletActivity.class.getName(), Screens.nextName(a));

        // After signing out, the name shows empty and the wallet link leads to login instead of
        // the wallet.
        Screens.signedOut();
        UserInfoActivityV2 out = Screens.open(UserInfoActivityV2.class);
        assertEquals("", ((TextView) out.findViewById(R.id.userName)).getText().toString());
        out.findViewById(R.id.userWallet).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.nextName(out));
    }
}
