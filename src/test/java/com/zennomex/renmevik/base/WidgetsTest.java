/*
 * Robolectric checks of the custom widgets, each hosted in a plain AppCompatActivity.
 * XKeyboardLayout takes keys from XKeyboardView, collects them into a GridPasswordView and reports
 * a finished plate to its listener. It accepts 7-character plates, or 8 after the new-energy
 * switch. The other checks cover VerifyButton's 60-second countdown, VehicleNumberView splitting a
 * plate into two styled parts, and PriceTextView sizing its currency sign from an attribute.
 */
package com.zennomex.renmevik.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.Keyboard;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.renmevik.base.widgets.VerifyButton;
import com.zennomex.renmevik.base.widgets.PriceTextView;
import com.zennomex.renmevik.base.widgets.VehicleNumberView;
import com.zennomex.renmevik.base.widgets.XKeyboardLayout;
import com.zennomex.renmevik.base.widgets.XKeyboardView;
import com.zennomex.renmevik.base.widgets.gridPassword.GridPasswordView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The licence-plate keyboard, the small widgets (host: a plain AppCompatActivity). */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private AppCompatActivity host;

    @Before
    public void host() {
        // A fresh host activity for every test, already resumed by setup().
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void type(XKeyboardView keys, String plate) {
        // Sends each Unicode code point as one key code, so a province character such as 粤 counts
        // as a single key.
        plate.codePoints().forEach(c -> keys.onKey(c, null));
    }

    @Test
    public void plateKeyboardReportsAFullPlateAndSwitchesToNewEnergy() {
        XKeyboardLayout keyboard = new XKeyboardLayout(host);
        host.setContentView(keyboard);
        List<String> plates = new ArrayList<>();
        keyboard.setOnInputChangeFinishListener(plates::add);
        XKeyboardView keys = keyboard.findViewById(R.id.view_keyboard);
        GridPasswordView grid = keyboard.findViewById(R.id.gpvPlateNumber);

        // popXKeyboard must make keyLayout visible before any key press is accepted.
        keyboard.popXKeyboard();
        assertEquals(View.VISIBLE, keyboard.findViewById(R.id.keyLayout).getVisibility());
        type(keys, "粤BI1O2345");          // I and O are no plate letters
        assertEquals("[粤B12345]", plates.toString());
        assertEquals("", grid.getPassWord());
        assertEquals(View.GONE, keys.getVisibility());

        keyboard.popXKeyboard();
        keyboard.findViewById(R.id.delete).performClick();   // new-energy plates have 8 characters
        type(keys, "粤B12345");
        // Seven characters are not a full plate once the new-energy switch is on, so the listener
        // has not fired again.
        assertEquals(1, plates.size());
        type(keys, "6");
        assertEquals("粤B123456", plates.get(1));

        keyboard.popXKeyboard();
        type(keys, "粤");
        // Delete removes the single typed character and leaves the grid empty.
        keys.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("", grid.getPassWord());
        keys.onKey(Keyboard.KEYCODE_DELETE, null);   // delete on empty hides
        assertEquals(View.GONE, keyboard.findViewById(R.id.keyLayout).getVisibility());
    }

    @Test
    public void verifyButtonCountsDownOnlyWhenTheRequestGoesOut() {
        VerifyButton button = new VerifyButton(host);
        final boolean[] accept = {false};
        // onClick returns whether the code request went out; a false return must leave the button
        // enabled with no countdown started.
        button.setOnVerifyBtnClick(new VerifyButton.OnVerifyBtnClick() {
            @Override public boolean onClick() { return accept[0]; }
        });
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(button.isEnabled());

        accept[0] = true;
        button.performClick();
        ShadowLooper.idleMainLooper();
        // An accepted click disables the button and starts the count at 60 s.
        assertEquals("60s", button.getText().toString());
        assertFalse(button.isEnabled());
        // After 30 s of looper time the label reads 60 − 30 = 30 s.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("30s", button.getText().toString());
        // Another 31 s makes 61 s in total, which passes zero: the label returns to the
        // verify_code string and the button is enabled again.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals(host.getString(R.string.verify_code), button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void plateAndPriceViewsTakeTheirStyledAttributes() {
        VehicleNumberView plate = new VehicleNumberView(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.plateColor, "#ff0000").addAttribute(R.attr.plateNo, "粤B12345").build());
        TextView front = plate.findViewById(R.id.tvFront);
        TextView after = plate.findViewById(R.id.tvAfter);
        // The plate is split after its second character: "粤B" goes to the front view and "12345"
        // to the after view.
        assertEquals("粤B", front.getText().toString());
        assertEquals("12345", after.getText().toString());
        // plateColor colours the after part, so "#ff0000" reads back as opaque red, 0xffff0000.
        assertEquals(0xffff0000, after.getCurrentTextColor());

        PriceTextView price = new PriceTextView(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.priceSize, "12px").build());
        price.setPrice("8.50");
        // setPrice puts "¥ " in front of the given amount.
        assertEquals("¥ 8.50", price.getText().toString());
        AbsoluteSizeSpan[] sign = ((Spanned) price.getText()).getSpans(0, 1, AbsoluteSizeSpan.class);
        // The span over the sign carries the 12px priceSize as 12 with dip false, meaning raw
        // pixels and not density-independent units.
        assertEquals(12, sign[0].getSize());
        assertFalse(sign[0].getDip());
    }
}
