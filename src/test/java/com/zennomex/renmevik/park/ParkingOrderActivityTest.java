/*
 * Builds an order history for one plate in park PO1: eleven paid stays, one finished unpaid stay
 * and one stay still open. The test then walks both tabs of the order screen. The unfinished tab
 * routes its rows to payment and to arrears. The finished tab pages the paid stays ten at a time,
 * opens an evaluation for the newest one, reloads its first page after the evaluation, and finally
 * deletes that stay for the user. Tab lists are found through the fragment manager because the
 * pager creates the fragments and their views only when it needs them.
 */
package com.zennomex.renmevik.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.zennomex.renmevik.base.widgets.BaseSmartRefreshLayout;
import com.zennomex.renmevik.park.manager.R;
import com.zennomex.renmevik.park.manager.bean.VehicleOrderBean;
import com.zennomex.renmevik.park.manager.ui.activity.ArrearsListActivity;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingEvaluateActivity;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingOrderActivity;
import com.zennomex.renmevik.park.manager.ui.activity.VehiclePaymentActivity;
import com.zennomex.renmevik.park.manager.ui.adapter.FinishOrderAdapter;
import com.zennomex.renmevik.park.manager.ui.fragment.FinishOrderFragment;
import com.zennomex.renmevik.park.manager.weight.RatingBar;
import com.zennomex.renmevik.park.manager.ui.fragment.UnFinishOrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/** The order tabs list the unfinished and finished stays (paged); rows open payment, arrears, evaluation; delete. */
@RunWith(RobolectricTestRunner.class)
public class ParkingOrderActivityTest extends ParkTestSupport {

    /**
     * Returns the list inside the first attached fragment of the given class that already has a
     * view, or null while the pager has not created it; callers wait for a non-null result first.
     */
    private static RecyclerView listOf(ParkingOrderActivity activity, Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.recyclerView);
        }
        return null;
    }

    @Test
    public void unfinishedAndFinishedTabs() throws Exception {
        BackendServer server = server();
        BackendState.User user = login(server);
        String plate = plate();
        server.state.bindCar(user, plate, "");
        server.state.addPark("PO1", "订单停车场", "五号路");
        // Ten older paid stays plus the one below make eleven, one more than the first page of
        // ten, so load-more has to fetch the eleventh.
        for (int i = 0; i < 10; i++) {
            BackendState.ParkingOrder older = unpaidStay(server, plate, "PO1");
            server.state.pay(older, server.state.dueCents(older), 1);
        }
        BackendState.ParkingOrder paid = unpaidStay(server, plate, "PO1");
        server.state.pay(paid, server.state.dueCents(paid), 1);
        // A finished but unpaid stay, which the unfinished tab shows as arrears.
        unpaidStay(server, plate, "PO1");
        // It entered 5,400,000 ms (90 minutes) ago and never left, so it is the open stay, newer
        // than all the others.
        BackendState.ParkingOrder open = server.state.enterPark(plate, "PO1", System.currentTimeMillis() - 5400000L);

        ParkingOrderActivity activity = Robolectric.buildActivity(ParkingOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParkingOrderActivity.class)).setup().get();
        // The lookup is repeated inside the condition because the fragment may only appear during
        // the wait.
        waitFor(() -> listOf(activity, UnFinishOrderFragment.class) != null
                && listOf(activity, UnFinishOrderFragment.class).getChildCount() == 2);
        RecyclerView unfinished = listOf(activity, UnFinishOrderFragment.class);

        // newest first: the stay in the park (pay it), then the unpaid one (its arrears)
        unfinished.getChildAt(0).findViewById(R.id.tvSearchDetail).performClick();
        // A tap on the first row, the open stay, must start payment and carry that stay under
        // vehiclePaymentBean.
        Intent payment = startedBy(activity);
        assertEquals(VehiclePaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(open.serialno, ((VehicleOrderBean) payment.getParcelableExtra("vehiclePaymentBean")).getSerialno());
        unfinished.getChildAt(1).findViewById(R.id.tvSearchDetail).performClick();
        Intent arrears = startedBy(activity);
        assertEquals(ArrearsListActivity.class.getName(), arrears.getComponent().getClassName());

        ((ViewPager) activity.findViewById(R.id.viewPage)).setCurrentItem(1);
        // Selecting page 1 makes the pager create the finished fragment, whose first page holds
        // ten paid stays.
        waitFor(() -> listOf(activity, FinishOrderFragment.class) != null
                && listOf(activity, FinishOrderFragment.class).getAdapter().getItemCount() == 10);
        RecyclerView finished = listOf(activity, FinishOrderFragment.class);
        // the next page comes with load-more
        ((BaseSmartRefreshLayout) ((View) finished.getParent()).findViewById(R.id.refreshLayout)).autoLoadMore();
        // After load-more, the adapter holds all eleven paid stays.
        waitFor(() -> finished.getAdapter().getItemCount() == 11);
        // Row 0 is the newest paid stay, paid; the started intent must carry its serialno.
        finished.getChildAt(0).findViewById(R.id.tvEvaluate).performClick();
        Intent evaluate = startedBy(activity);
        assertEquals(ParkingEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals(paid.serialno, evaluate.getStringExtra("serialno"));
        // once evaluated, the list is the server's first page again, without "去评价" on that stay
        ParkingEvaluateActivity evaluating = Robolectric.buildActivity(ParkingEvaluateActivity.class, evaluate).setup().get();
        ((RatingBar) evaluating.findViewById(R.id.ratingBar)).getChildAt(4).performClick();
        // Five stars (child 4) are chosen before submitting, because a submit without a rating is
        // refused.
        evaluating.findViewById(R.id.submit).performClick();
        FinishOrderAdapter rows = (FinishOrderAdapter) finished.getAdapter();
        // After the evaluation the list is the first page again, so it holds ten rows rather than
        // eleven, and its first row is now flagged as evaluated.
        waitFor(() -> rows.getItemCount() == 10 && rows.getDataList().get(0).getIsevaluation());
        assertEquals(paid.serialno, rows.getDataList().get(0).getSerialno());

        // The row menu is a PopupWindow, which is reached through the application shadow's latest
        // popup.
        finished.getChildAt(0).findViewById(R.id.menu).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tvDelete).performClick();
        confirmDialog();
        waitFor(() -> "删除记录成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting does not remove the order itself: it adds the user's id to the stay's hiddenFor
        // set, after which the stay drops out of this user's list.
        assertTrue(paid.hiddenFor.contains(user.id));
        // the deleted stay leaves the list
        waitFor(() -> rows.getItemCount() == 10 && !paid.serialno.equals(rows.getDataList().get(0).getSerialno()));
    }
}
