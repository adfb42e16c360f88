/*
 * Drives the bank card screens against the shared backend. Each test signs in a new account, seeds
 * its cards or wallet directly into the server's state, opens a screen and clicks through it, then
 * checks both the views and the server state. Results that depend on a server answer are awaited
 * with waitFor. Checks that follow purely local validation are asserted at once. The card helper
 * appends to the server's card list, so row order follows the order in which the cards were
 * seeded.
 */
package com.zennomex.renmevik.payment;

import static com.zennomex.renmevik.payment.PaymentBackend.open;
import static com.zennomex.renmevik.payment.PaymentBackend.row;
import static com.zennomex.renmevik.payment.PaymentBackend.rows;
import static com.zennomex.renmevik.payment.PaymentBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zennomex.renmevik.base.utils.AppPrefsUtils;
import com.zennomex.renmevik.payment.entity.bean.BankCardBean;
import com.zennomex.renmevik.payment.ui.activity.AddBankActivity;
import com.zennomex.renmevik.payment.ui.activity.AddDepositActivity;
import com.zennomex.renmevik.payment.ui.activity.BankListActivity;
import com.zennomex.renmevik.payment.ui.activity.MyWalletActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendState;

/** Bank card list and unbinding, adding a card, withdrawal with the pay-password check. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * Runs once before the tests so the server exists and its base URL is set before any screen
     * builds a request.
     */
    @BeforeClass
    public static void backend() throws Exception {
        PaymentBackend.get();
    }

    /**
     * Seeds a card for the user into the server state, with an id from the server's counter. A
     * screen sees the card only once it loads its list from the server.
     */
    private static BackendState.BankCard card(BackendState.User u, String cardno) throws Exception {
        BackendState state = PaymentBackend.state();
        BackendState.BankCard c = new BackendState.BankCard();
        c.id = (int) state.nextId();
        c.userId = u.id;
        c.username = "张三";
        c.cardno = cardno;
        c.bankname = "工商银行";
        c.depositbank = "北京分行";
        state.bankCards.add(c);
        return c;
    }

    /**
     * Counts only this user's cards, because the server's card list is shared by every test class
     * and holds other accounts' cards too.
     */
    private static int cardsOf(BackendState.User u) throws Exception {
        int n = 0;
        for (BackendState.BankCard c : PaymentBackend.state().bankCards) if (c.userId == u.id) n++;
        return n;
    }

    @Test
    public void listsCardsAndUnbindsOneAfterConfirmation() throws Exception {
        BackendState.User u = PaymentBackend.signedIn();
        card(u, "6222021234567890128");
        card(u, "6217001234567890007");
        BankListActivity activity = open(BankListActivity.class, null);
        View list = activity.findViewById(R.id.recyclerView);
        // The adapter may be empty until the list request answers; the two seeded cards then give
        // two rows.
        waitFor(() -> rows(list) == 2);

        row(list, 0).findViewById(R.id.tvUnBinding).performClick();
        // The unbind link only asks; the card is removed on the server after the confirmation
        // dialog's yes is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(() -> cardsOf(u) == 1);
        waitFor(() -> activity.getString(R.string.payment_unbinding_card_success).equals(ShadowToast.getTextOfLatestToast()));

        row(list, 0).performClick();                               // a card row opens the withdrawal
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddDepositActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void addsACardWithAValidNumberOnly() throws Exception {
        BackendState.User u = PaymentBackend.signedIn();
        AddBankActivity activity = open(AddBankActivity.class, null);
        ((EditText) activity.findViewById(R.id.etPersonName)).setText("张三");
        EditText code = activity.findViewById(R.id.etBankCode);
        code.setText("6222021234567890127");
        // Typing nineteen digits reformats the field into groups of 4+4+4+4+3, so the field's text
        // no longer equals what was typed.
        assertEquals("6222 0212 3456 7890 127", code.getText().toString());
        ((EditText) activity.findViewById(R.id.etBankName)).setText("工商银行");
        ((EditText) activity.findViewById(R.id.etOpenBank)).setText("北京分行");
        // Commit is enabled even with an invalid number filled in; the number is judged only when
        // commit is clicked.
        assertTrue(activity.findViewById(R.id.commit).isEnabled());

        activity.findViewById(R.id.commit).performClick();          // check digit wrong
        assertEquals(activity.getString(R.string.input_right_bank_card), ShadowToast.getTextOfLatestToast());
        assertEquals(0, cardsOf(u));

        // The same number with only its last digit changed is accepted, and the screen finishes
        // once the server has saved the card.
        code.setText("6222021234567890128");
        activity.findViewById(R.id.commit).performClick();
        waitFor(activity::isFinishing);
        assertEquals(1, cardsOf(u));
        // The new card is appended at the end of the server's shared card list.
        assertEquals("6222021234567890128", PaymentBackend.state().bankCards.get(PaymentBackend.state().bankCards.size() - 1).cardno);
    }

    @Test
    public void withdrawsAfterTheRightPayPassword() throws Exception {
        BackendState state = PaymentBackend.state();
        BackendState.User u = PaymentBackend.signedIn();
        card(u, "6228480011223344554");
        // The server holds the balance in cents, so 10000 is 100 yuan, which matches the 100
        // written to the prefs for the screen to show.
        state.wallet(u).balanceCents = 10000;
        AppPrefsUtils.getAppPrefsUtils().putFloat("passenger_balance", 100f);
        // The card reaches the screen only as the bankBean extra; the screen shows the card's last
        // four digits.
        Intent extras = new Intent().putExtra("bankBean",
                new BankCardBean(1, "张三", "6228480011223344554", "农业银行", "北京分行"));
        AddDepositActivity activity = open(AddDepositActivity.class, extras);
        assertTrue(WalletTest.text(activity.getWindow().getDecorView()).contains("4554"));

        ((EditText) activity.findViewById(R.id.priceEt)).setText("50");
        activity.findViewById(R.id.pay).performClick();
        // The pay-password prompt is a PopupWindow, not a Dialog, so it is found through the
        // application's shadow. It repeats the amount that was typed.
        PopupWindow dialog = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        assertTrue(WalletTest.text(dialog.getContentView()).contains("50元"));
        EditText password = dialog.getContentView().findViewById(R.id.etPayPassword);

        // A password other than the one signedIn set is refused with a toast, and the wallet keeps
        // all 10000 cents.
        password.setText("654321");
        dialog.getContentView().findViewById(R.id.yes).performClick();
        waitFor(() -> activity.getString(R.string.input_right_pay_password).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10000, state.wallet(u).balanceCents);

        // Each pay click opens a new popup, so the latest popup is looked up again.
        activity.findViewById(R.id.pay).performClick();
        dialog = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) dialog.getContentView().findViewById(R.id.etPayPassword)).setText("123456");
        dialog.getContentView().findViewById(R.id.yes).performClick();
        waitFor(() -> "提现申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10000 - 5000 - 10, state.wallet(u).balanceCents);   // amount and the 0.1 yuan minimum fee
        // The withdrawal is stored with the amount formatted to two decimals, so 50 typed becomes
        // 50.00, together with the full card number.
        BackendState.Withdrawal w = state.withdrawals.get(0);
        assertEquals("50.00", w.amount);
        assertEquals("6228480011223344554", w.cardno);
        assertEquals(MyWalletActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
