/*
 * Runs the invoice screens against the shared backend, with paid parking stays seeded through the
 * server state's park, enter, exit and pay calls. The tests select orders and apply for an
 * invoice. They walk a stored application from the record list through its detail, its PDF and its
 * order list to deletion. They also pick, delete, add and edit invoice titles. Each test signs in
 * a new account, and server lists are filtered by user because the server also holds other tests'
 * data. A screen that another screen would start is built from the intent that screen started, so
 * it receives the same extras.
 */
package com.zennomex.renmevik.payment;

import static com.zennomex.renmevik.payment.PaymentBackend.open;
import static com.zennomex.renmevik.payment.PaymentBackend.row;
import static com.zennomex.renmevik.payment.PaymentBackend.rows;
import static com.zennomex.renmevik.payment.PaymentBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennomex.renmevik.payment.db.InvoiceTitleDao;
import com.zennomex.renmevik.payment.entity.bean.InvoiceTitle;
import com.zennomex.renmevik.payment.event.InvoiceCommitEvent;
import com.zennomex.renmevik.payment.ui.activity.AddInvoiceTitleActivity;
import com.zennomex.renmevik.payment.ui.activity.InvoiceCommitActivity;
import com.zennomex.renmevik.payment.ui.activity.InvoiceListActivity;
import com.zennomex.renmevik.payment.ui.activity.InvoiceOrderListActivity;
import com.zennomex.renmevik.payment.ui.activity.InvoiceRecordActivity;
import com.zennomex.renmevik.payment.ui.activity.InvoiceRecordDetailActivity;
import com.zennomex.renmevik.payment.ui.activity.InvoiceTitleListActivity;
import com.zennomex.renmevik.rxbus.Bus;
import com.zennomex.renmevik.tingche.subjoin.pdfutils.ui.WatchPdfActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendState;

/**
 * Orders awaiting an invoice, applying for an e-invoice, invoice titles, adding and editing a
 * title, invoice records, record detail, the orders of an invoice.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    /**
     * Starts or joins the shared server and points the app at it before any screen is built.
     */
    @BeforeClass
    public static void backend() throws Exception {
        PaymentBackend.get();
    }

    /** The part of the launcher's start-up work (Config.init) the invoice screens need: the LitePal store. */
    @Before
    public void openStore() {
        // Repeated before each test, because Robolectric gives each test a new application.
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    /** Two paid parking stays of the account's car: 12.50 and 7.50 yuan. */
    private static List<BackendState.Payment> paidParking(BackendState.User u, String carno) throws Exception {
        // The car is bound to the account before the stays are made. The park id takes a new
        // number from the server's counter, so each call adds a new park.
        BackendState state = PaymentBackend.state();
        state.bindCar(u, carno, "");
        String parkid = "PK" + state.nextId();
        state.addPark(parkid, "一号停车场", "北京路1号");
        List<BackendState.Payment> list = new ArrayList<>();
        for (long cents : new long[]{1250, 750}) {
            // Each stay enters two hours (7200000 ms) before now and exits now. It is then paid in
            // cents, 1250 and 750, which together make 20.00 yuan.
            BackendState.ParkingOrder o = state.enterPark(carno, parkid, System.currentTimeMillis() - 7200000L);
            state.exitPark(o.serialno, System.currentTimeMillis());
            list.add(state.pay(o, cents, 2));
        }
        return list;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void selectsOrdersAndAppliesForACompanyInvoice() throws Exception {
        BackendState state = PaymentBackend.state();
        BackendState.User u = PaymentBackend.signedIn();
        List<BackendState.Payment> paid = paidParking(u, "京C30001");
        InvoiceListActivity list = open(InvoiceListActivity.class, null);
        View rows = list.findViewById(R.id.recyclerView);
        // Both of the account's stays are listed as orders.
        waitFor(() -> rows(rows) == 2);
        row(rows, 0).performClick();
        // Tapping one row selects it and the counter shows 1; choose-all then selects both.
        assertEquals("1", ((TextView) list.findViewById(R.id.num)).getText().toString());
        list.findViewById(R.id.llChoiceAll).performClick();
        assertEquals("2", ((TextView) list.findViewById(R.id.num)).getText().toString());
        list.findViewById(R.id.place).performClick();
        Intent commitIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(InvoiceCommitActivity.class.getName(), commitIntent.getComponent().getClassName());
        // The total passed on is the sum of the selected orders: 1250 + 750 cents is 20.00 yuan,
        // sent as a float.
        assertEquals(20f, commitIntent.getFloatExtra("totalPrice", 0f), 0.001);

        // The commit screen is built from the started intent, so it receives the orders and total
        // exactly as the list sent them.
        InvoiceCommitActivity commit = Robolectric.buildActivity(InvoiceCommitActivity.class, commitIntent).setup().get();
        // Enterprise selects the company title type, which the application stores as titletype 0.
        // A company title needs a tax id, so the first commit is refused with a toast.
        commit.findViewById(R.id.enterprise).performClick();
        type(commit, R.id.et_title, "某某科技有限公司");
        commit.findViewById(R.id.commit).performClick();              // no tax id yet
        assertEquals(commit.getString(R.string.invoice_input_company_duty), ShadowToast.getTextOfLatestToast());
        type(commit, R.id.et_duty, "91110000123456789X");
        type(commit, R.id.et_phone, "13800138000");
        type(commit, R.id.et_address, "北京路2号");
        type(commit, R.id.et_open_bank, "工商银行");
        type(commit, R.id.et_bank, "0200001234567");
        type(commit, R.id.etMyPhone, "13800138000");
        type(commit, R.id.et_email, "a@example.com");
        commit.findViewById(R.id.commit).performClick();
        // The screen finishes only after the server has accepted the application.
        waitFor(commit::isFinishing);
        BackendState.InvoiceApplication a = state.invoiceApplications.get(0);
        assertEquals(u.id, a.userId);
        assertEquals("20.00", a.amount);
        assertEquals(2, a.ordernum);
        assertEquals(0, a.titletype);
        assertEquals("91110000123456789X", a.taxid);
        assertEquals("a@example.com", a.email);

        for (BackendState.Payment p : paid) assertEquals(a, state.invoiceOf(p.id));   // no longer awaiting an invoice
    }

    @Test
    public void recordsShowTheDetailItsOrdersItsPdfAndDelete() throws Exception {
        BackendState state = PaymentBackend.state();
        BackendState.User u = PaymentBackend.signedIn();
        List<BackendState.Payment> paid = paidParking(u, "京C30002");
        // Builds an application with titletype 1 directly in the server state, covering both paid
        // stays by payment id. It is inserted at the front of the server's list.
        BackendState.InvoiceApplication a = new BackendState.InvoiceApplication();
        a.id = (int) state.nextId();
        a.userId = u.id;
        a.titletype = 1;
        a.title = "王五";
        a.taxid = "";
        a.phonenum = "13800138000";
        a.address = "北京路3号";
        a.bank = "";
        a.acount = "";
        a.email = "w@example.com";
        a.note = "";
        a.content = "车辆停放服务";
        a.amount = "20.00";
        a.createtime = BackendState.now();
        a.ordernum = 2;
        a.paymentIds.add(paid.get(0).id);
        a.paymentIds.add(paid.get(1).id);
        state.invoiceApplications.add(0, a);

        InvoiceRecordActivity records = open(InvoiceRecordActivity.class, null);
        View list = records.findViewById(R.id.recyclerView);
        // The record screen lists only this account's single application, even though the server
        // may hold others.
        waitFor(() -> rows(list) == 1);
        row(list, 0).performClick();
        Intent detailIntent = shadowOf(records).getNextStartedActivity();
        assertEquals(InvoiceRecordDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        InvoiceRecordDetailActivity detail = Robolectric.buildActivity(InvoiceRecordDetailActivity.class, detailIntent).setup().get();
        assertEquals("王五", ((TextView) detail.findViewById(R.id.et_title)).getText().toString());
        // The server's amount string is shown with a yuan suffix.
        assertEquals("20.00元", ((TextView) detail.findViewById(R.id.tvPrice)).getText().toString());

        detail.findViewById(R.id.tvSearchInvoice).performClick();          // the PDF opens in the subjoin viewer
        assertEquals(WatchPdfActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.tvSearchOrder).performClick();
        Intent ordersIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(InvoiceOrderListActivity.class.getName(), ordersIntent.getComponent().getClassName());
        // The order list is built from the detail's intent, so it lists the application's two
        // payments, each showing the car's plate.
        InvoiceOrderListActivity orders = Robolectric.buildActivity(InvoiceOrderListActivity.class, ordersIntent).setup().get();
        View orderRows = orders.findViewById(R.id.recyclerView);
        waitFor(() -> rows(orderRows) == 2);
        assertTrue(WalletTest.text(row(orderRows, 0)).contains("京C30002"));

        // Deleting is done through the head bar's right-hand icon and needs a confirmation; the
        // server then drops the application.
        detail.findViewById(R.id.headBar).findViewById(R.id.rightTextIv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(state.invoiceApplications.stream().noneMatch(x -> x.id == a.id));
    }

    @Test
    public void titlesArePickedDeletedAndKeptLocally() throws Exception {
        BackendState state = PaymentBackend.state();
        BackendState.User u = PaymentBackend.signedIn();
        // Two titles are seeded for the user, each carrying the user id both as a number and as
        // the userid string.
        for (String name : new String[]{"甲公司", "乙公司"}) {
            BackendState.InvoiceTitle t = new BackendState.InvoiceTitle();
            t.id = (int) state.nextId();
            t.userId = u.id;
            t.userid = String.valueOf(u.id);
            t.title = name;
            t.taxid = "9111";
            t.address = "北京路";
            state.invoiceTitles.add(t);
        }
        List<Object> events = new ArrayList<>();
        // Subscribes to every bus event before the screen opens, so the event sent when a title is
        // picked is collected. Events of other types are filtered out afterwards.
        io.reactivex.disposables.Disposable d = Bus.INSTANCE.getBus().subscribe(events::add);
        InvoiceTitleListActivity activity = open(InvoiceTitleListActivity.class, null);
        View list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 2);

        // A long press on a row asks to delete that title, and yes sends the delete request.
        row(list, 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(() -> {
            synchronized (state) { // the server removes it on its own thread
                return state.invoiceTitles.stream().noneMatch(t -> t.title.equals("乙公司"));
            }
        });

        // A plain click on the remaining row picks it: the title goes out on the bus and the
        // screen finishes.
        row(list, 0).performClick();
        // Disposed before the list is read, so no later events are added while it is searched.
        d.dispose();
        InvoiceCommitEvent picked = (InvoiceCommitEvent) events.stream().filter(e -> e instanceof InvoiceCommitEvent)
                .findFirst().get();
        assertEquals("甲公司", picked.getInvoiceTitle().getTitle());
        assertTrue(activity.isFinishing());

        // the local store keeps the current user's titles by flag
        InvoiceTitle local = new InvoiceTitle(0, 0, "本地抬头", "9111", "13800138000", "北京路", "", "", "", "",
                String.valueOf(u.id), 1);
        InvoiceTitleDao.Companion.getInstance().save(local);
        InvoiceTitle other = new InvoiceTitle(0, 0, "别人的", "", "", "", "", "", "", "", "1", 1);
        InvoiceTitleDao.Companion.getInstance().save(other);
        // Both titles were saved with flag 1 as their last argument, but find(1) returns only the
        // one saved under the signed-in user's id.
        List<InvoiceTitle> found = InvoiceTitleDao.Companion.getInstance().find(1);
        assertEquals(1, found.size());
        assertEquals("本地抬头", found.get(0).getTitle());
    }

    @Test
    public void addsATitleAndEditsItWithItsFieldsFilledIn() throws Exception {
        BackendState state = PaymentBackend.state();
        BackendState.User u = PaymentBackend.signedIn();
        AddInvoiceTitleActivity add = open(AddInvoiceTitleActivity.class, null);
        type(add, R.id.et_title, "丙公司");
        type(add, R.id.et_duty, "91110000X");
        type(add, R.id.et_phone, "123");
        type(add, R.id.et_address, "北京路4号");
        type(add, R.id.et_open_bank, "工商银行");
        type(add, R.id.et_bank, "0200001");
        add.findViewById(R.id.save).performClick();                    // not a mobile number
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone, "13800138000");
        add.findViewById(R.id.save).performClick();
        waitFor(add::isFinishing);
        // The new title is appended at the end of the server's list and tied to the signed-in
        // user.
        BackendState.InvoiceTitle saved = state.invoiceTitles.get(state.invoiceTitles.size() - 1);
        assertEquals(u.id, saved.userId);
        assertEquals("丙公司", saved.title);

        // A bare Activity acts as the caller, so the intent from actionStart can be read back from
        // its shadow and used to build the edit screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The title passed in carries the saved id, and the save below updates that same server
        // entry.
        AddInvoiceTitleActivity.Companion.actionStart(from, new InvoiceTitle(saved.id, 0, saved.title, saved.taxid,
                saved.phonenum, saved.address, saved.bank, saved.acount, "", "", saved.userid, 0));
        AddInvoiceTitleActivity edit = Robolectric.buildActivity(AddInvoiceTitleActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("丙公司", ((EditText) edit.findViewById(R.id.et_title)).getText().toString());
        assertEquals("0200001", ((EditText) edit.findViewById(R.id.et_bank)).getText().toString());
        type(edit, R.id.et_address, "北京路5号");
        edit.findViewById(R.id.save).performClick();
        waitFor(edit::isFinishing);
        // The server changed the very object held in saved, and the user still has one title, so
        // the save edited the entry rather than adding one.
        assertEquals("北京路5号", saved.address);
        assertEquals(1, state.invoiceTitles.stream().filter(t -> t.userId == u.id).count());
    }
}
