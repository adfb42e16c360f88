/*
 * Tests the points and coupon screens against the shared backend, with points records, exchange
 * offers and coupons seeded into the server state. The checks cover paging of the points history,
 * the points an exchange spends and the reload of the points screen. They also cover how coupons
 * split between the current and history tabs, and the coupon choice reached through the ARouter
 * path. The chosen coupon leaves the choice screen only as an event on the app bus. That test
 * therefore subscribes before the screen opens and disposes before asserting.
 */
package com.zennomex.renmevik.payment;

import static com.zennomex.renmevik.payment.PaymentBackend.open;
import static com.zennomex.renmevik.payment.PaymentBackend.row;
import static com.zennomex.renmevik.payment.PaymentBackend.rows;
import static com.zennomex.renmevik.payment.PaymentBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.renmevik.payment.ui.activity.CouponActivity;
import com.zennomex.renmevik.payment.ui.activity.ExchangeCouponActivity;
import com.zennomex.renmevik.payment.ui.activity.IntegralActivity;
import com.zennomex.renmevik.payment.ui.activity.SelectUsableCouponActivity;
import com.zennomex.renmevik.provider.event.ChoiceUsableCouponEvent;
import com.zennomex.renmevik.rxbus.Bus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendState;

/** Points, exchanging points for coupons, my coupons (current / history), choosing a usable coupon. */
@RunWith(RobolectricTestRunner.class)
public class PointsCouponTest {

    /**
     * Creates or joins the shared server before any screen opens.
     */
    @BeforeClass
    public static void backend() throws Exception {
        PaymentBackend.get();
    }

    @Test
    public void pointsShowTotalAndPageThroughTheHistory() throws Exception {
        BackendState state = PaymentBackend.state();
        BackendState.User u = PaymentBackend.signedIn();
        // Twenty-five records worth 1 to 25 points are added in that order, so the total is
        // 25·26/2 = 325 and row 0 shows the last one added, +25.
        for (int i = 1; i <= 25; i++) state.points(u, i, "停车奖励" + i);
        IntegralActivity activity = open(IntegralActivity.class, null);
        View list = activity.findViewById(R.id.recyclerView);
        TextView total = activity.findViewById(R.id.residue);
        // the total and the records come from two requests that may answer in either order
        waitFor(() -> rows(list) == 10 && String.valueOf(25 * 26 / 2).contentEquals(total.getText()));
        assertEquals(String.valueOf(25 * 26 / 2), total.getText().toString());
        assertEquals("+25", ((TextView) row(list, 0).findViewById(R.id.integral)).getText().toString());

        activity.onLoadingListener();                              // page 2, then page 3: none skipped
        waitFor(() -> rows(list) == 20);
        // The first page held 25 down to 16, so row 10, the first row of page two, shows +15. Page
        // three adds the last five rows, for 25 in all.
        assertEquals("+15", ((TextView) row(list, 10).findViewById(R.id.integral)).getText().toString());
        activity.onLoadingListener();
        waitFor(() -> rows(list) == 25);

        // The recharge button opens the exchange screen.
        activity.findViewById(R.id.recharge).performClick();
        assertEquals(ExchangeCouponActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exchangesPointsForACoupon() throws Exception {
        BackendState state = PaymentBackend.state();
        BackendState.User u = PaymentBackend.signedIn();
        state.points(u, 150, "停车奖励");
        state.exchangeOffers.clear();
        // The single offer costs 100 of the 150 points, leaving 50.
        BackendState.ExchangeOffer offer = state.addExchangeOffer("5", 100, 20, "5元停车券", 30);
        // The points screen is opened first and left open, so its reload after the exchange can be
        // observed.
        IntegralActivity points = open(IntegralActivity.class, null);
        View records = points.findViewById(R.id.recyclerView);
        waitFor(() -> rows(records) == 1);
        ExchangeCouponActivity activity = open(ExchangeCouponActivity.class, null);
        View list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 1);

        row(list, 0).findViewById(R.id.tvExchange).performClick();
        waitFor(() -> "兑换优惠券成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, state.wallet(u).points);
        BackendState.Coupon coupon = state.coupons.get(state.coupons.size() - 1);
        assertEquals(u.id, coupon.userId);
        // The coupon, worth 5 yuan, goes to the signed-in user and is appended at the end of the
        // server's coupon list.
        assertEquals(5f, coupon.amount, 0.001);
        // the points screen reloads from its first page: the new total, the exchange added once
        TextView total = points.findViewById(R.id.residue);
        waitFor(() -> rows(records) == 2 && "50".contentEquals(total.getText()));
        assertEquals("50", total.getText().toString());

        row(list, 0).findViewById(R.id.tvExchange).performClick();   // 50 points left: refused
        waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, state.wallet(u).points);
        // The refused exchange leaves the offer still shown.
        assertTrue(offer.isshow);
    }

    @Test
    public void couponTabsSeparateUsableFromHistory() throws Exception {
        BackendState state = PaymentBackend.state();
        BackendState.User u = PaymentBackend.signedIn();
        // Two coupons expire far ahead and one has already expired. The expired coupon's third
        // argument, 10, is the minimum spend shown on its history row.
        state.addCoupon(u, 5f, 20, "5元券", "2099-01-01 00:00:00");
        state.addCoupon(u, 8f, 30, "8元券", "2099-01-01 00:00:00");
        state.addCoupon(u, 3f, 10, "过期券", "2020-01-01 00:00:00");
        CouponActivity activity = open(CouponActivity.class, null);
        ViewPager pager = activity.findViewById(R.id.viewPage);
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        View current = tabs.get(0).getView().findViewById(R.id.recyclerView);
        // Only the two unexpired coupons are current.
        waitFor(() -> rows(current) == 2);
        pager.setCurrentItem(1);
        View history = tabs.get(1).getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows(history) == 1);
        assertTrue(WalletTest.text(row(history, 0)).contains("满10元可用"));
    }

    @Test
    public void parkingPaymentRoutesToTheCouponChoiceWhichSendsTheChosenCoupon() throws Exception {
        BackendState state = PaymentBackend.state();
        BackendState.User u = PaymentBackend.signedIn();
        BackendState.Coupon five = state.addCoupon(u, 5f, 20, "5元券", "2099-01-01 00:00:00");
        state.addCoupon(u, 8f, 30, "8元券", "2099-01-01 00:00:00");

        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.os.Bundle bundle = new android.os.Bundle();
        // The bundle travels with the route as the started activity's extras.
        bundle.putInt("couponId", -1);
        bundle.putFloat("amount", 0f);
        com.zennomex.renmevik.provider.arouter.utils.ARouterUtils.getInstance()
                .startParamsNavigation(from, "/payment/SelectUsableCouponActivity", bundle);
        // The route path resolves to the choice screen's class, and this started intent is reused
        // to build that screen.
        Intent routed = shadowOf(from).getNextStartedActivity();
        assertEquals(SelectUsableCouponActivity.class.getName(), routed.getComponent().getClassName());

        List<ChoiceUsableCouponEvent> events = new ArrayList<>();
        // Subscribed before the screen is built so no event it sends is missed; only
        // ChoiceUsableCouponEvent is collected.
        io.reactivex.disposables.Disposable d = Bus.INSTANCE.getBus().ofType(ChoiceUsableCouponEvent.class).subscribe(events::add);
        SelectUsableCouponActivity activity = Robolectric.buildActivity(SelectUsableCouponActivity.class, routed).setup().get();
        View list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 2);
        // Row 0 is the 5-yuan coupon, added first. Selecting it and pressing pay sends exactly one
        // event with its id and price, and the screen then finishes.
        row(list, 0).performClick();
        activity.findViewById(R.id.pay).performClick();
        // Disposed before the checks, so the count covers only this screen's event.
        d.dispose();
        assertEquals(1, events.size());
        assertEquals(five.id, events.get(0).getCouponId());
        assertEquals(5f, events.get(0).getPrice(), 0.001);
        assertTrue(activity.isFinishing());
    }
}
