/*
 * Shows real dialogs and pop-ups on an activity built by screen(), then presses their views and
 * checks what they report. Results are read as started intents from the activity's shadow, as
 * listener calls collected into lists, and as whether the window is still showing. Each test
 * builds its own activity.
 */
package com.zennomex.renmevik.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renmevik.parking.weight.dialog.ReminderPersonDialog;
import com.zennomex.renmevik.base.model.AddressBean;
import com.zennomex.renmevik.base.ui.activity.WebViewNewClientActivity;
import com.zennomex.renmevik.base.widgets.citypick.CityPickerPop;
import com.zennomex.renmevik.base.widgets.popup.PopListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Common dialogs, the first-start privacy dialog, the choice pop-ups, the region wheels. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * setup() takes the activity to resumed and visible, so dialogs shown on it have a live
     * window.
     */
    private static WebViewNewClientActivity screen() {
        return Robolectric.buildActivity(WebViewNewClientActivity.class).setup().get();
    }

    @Test
    public void missingPermissionDialogLeadsToSettingsOrCloses() {
        WebViewNewClientActivity activity = screen();
        activity.showPermissionDialog();
        // getLatestDialog returns the most recently shown dialog, so it is read again after each
        // show.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("缺少应用程序必须的权限", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.yes).performClick();
        // yes must start the app-details settings screen and dismiss the dialog. A second show is
        // needed to test no, because the first dialog is closed.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertFalse(dialog.isShowing());

        activity.showPermissionDialog();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no).performClick();
        // getNextStartedActivity consumed the earlier settings intent, so null here means no
        // pressing started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyDialogLinksOpenAgreementsAndAgreeReportsBack() {
        WebViewNewClientActivity activity = screen();
        final List<String> clicks = new ArrayList<>();
        ReminderPersonDialog dialog = ReminderPersonDialog.Companion.with(activity);
        dialog.show();
        TextView content = dialog.findViewById(com.zennomex.renmevik.passenger.R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        // Exactly two clickable ranges are expected. The first one's text is checked, and the
        // second is clicked to check the page it opens.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[1].onClick(content);
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The page address travels in the webUrl extra; only its suffix is checked.
        assertTrue(page.getStringExtra("webUrl").endsWith("privacy-agreement"));

        // without a listener the buttons keep the dialog up; with one, agree closes it and reports
        dialog.findViewById(com.zennomex.renmevik.passenger.R.id.agree).performClick();
        assertTrue(dialog.isShowing());
        dialog.setListener(new ReminderPersonDialog.OnButtonClickListener() {
            @Override public void cancelClick() { clicks.add("cancel"); }
            @Override public void rightClick() { clicks.add("agree"); }
        });
        dialog.findViewById(com.zennomex.renmevik.passenger.R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        // Only agree was pressed while a listener was set, so the list holds one entry and
        // cancelClick never fired.
        assertEquals("[agree]", clicks.toString());
    }

    @Test
    public void passengerCountPopupReportsTheTappedRow() {
        Activity activity = screen();
        Gson gson = new Gson();
        List<AddressBean> counts = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Rows are built by Gson from JSON, so only id and addrName need values.
            counts.add(gson.fromJson("{\"id\":" + i + ",\"addrName\":\"" + i + "人\"}", AddressBean.class));
        }
        final List<AddressBean> chosen = new ArrayList<>();
        PopListDialog pop = new PopListDialog(activity).setTitle(counts, "乘车人数")
                .setOnItemClickListenerSelected(chosen::add);
        pop.show();
        // The pop-up's content view is measured and laid out by hand so the RecyclerView creates
        // rows to click.
        ListsTest.layOut(pop.getContentView());
        RecyclerView list = pop.getContentView().findViewById(R.id.recyclerView);
        // Child 1 is the second row (id 2), which is why chosen.get(0) is expected to hold the
        // second name.
        list.getChildAt(1).findViewById(R.id.personalLl).performClick();
        pop.getContentView().findViewById(R.id.cancel).performClick();
        assertEquals("2人", chosen.get(0).getAddrName());
        assertFalse(pop.isShowing());
    }

    @Test
    public void regionPopupReportsTheChosenProvinceCityDistrict() {
        Activity activity = screen();
        final List<String> chosen = new ArrayList<>();
        CityPickerPop pop = new CityPickerPop(activity);
        pop.setOnCityChooseListener((p, c, d) -> chosen.add(p + c + d));
        pop.setSelectedDate("广东省", "深圳市", "南山区", false);
        pop.show();
        // The decide button reports the wheels' current province, city and district, which the
        // listener joins into one string.
        pop.getContentView().findViewById(R.id.btn_dialog_date_decide).performClick();
        assertEquals("[广东省深圳市南山区]", chosen.toString());

        // an unknown city stops at the province: its first city and district are reported
        pop.setSelectedDate("四川省", "无此市", "无此区", false);
        pop.getContentView().findViewById(R.id.btn_dialog_date_decide).performClick();
        // Only the first six characters are checked: the province (3) plus the city (3). The
        // district that falls into place first is not asserted.
        assertEquals("四川省成都市", chosen.get(1).substring(0, 6));
    }
}
