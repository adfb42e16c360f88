// Stand-in for PickerView 3.x (com.bigkoo.pickerview.TimePickerView): a date/time picker shown as a
// dialog at the bottom of the screen, with a wheel (NumberPicker) for each field the type array turns
// on (year, month, day, hours, minutes, seconds) under a bar with the cancel and submit buttons.
// Fields without a wheel keep the value of the date set with setDate (now by default). Submit hands
// the chosen Date to the OnTimeSelectListener and closes; cancel only closes.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String submitText;
        private String cancelText;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private int subCalSize = 17;
        private boolean[] type = {true, true, true, true, true, true};
        private boolean centerLabel = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            this.submitText = context.getString(android.R.string.ok);
            this.cancelText = context.getString(android.R.string.cancel);
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        /** Text size (sp) of the submit and cancel buttons. */
        public Builder setSubCalSize(int size) {
            subCalSize = size;
            return this;
        }

        /** Which wheels show: year, month, day, hours, minutes, seconds. */
        public Builder setType(boolean[] type) {
            // Throws on a null array or one without six entries, and keeps a copy, whereas
            // PickerView stores the given array as it is.
            if (type == null || type.length != 6) {
                throw new IllegalArgumentException("type must have 6 entries");
            }
            this.type = type.clone();
            return this;
        }

        /** true: each wheel's unit once beside it; false: the unit on every value. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final Builder builder;
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Dialog dialog;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    /** The date the wheels start at. */
    public void setDate(Calendar calendar) {
        if (calendar != null) {
            date.setTimeInMillis(calendar.getTimeInMillis());
        }
        if (dialog != null) {
            setWheels();
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        setWheels();
        dialog.show();
    }

    private Dialog createDialog() {
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = button(context, builder.cancelText, builder.cancelColor, "cancel");
        TextView submit = button(context, builder.submitText, builder.submitColor, "submit");
        View gap = new View(context);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) continue;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setTag(LABELS[i]);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            if (builder.centerLabel) {
                TextView label = new TextView(context);
                label.setText(LABELS[i]);
                label.setTextColor(Color.BLACK);
                wheelRow.addView(label);
            }
        }
        if (wheels[0] != null) wheels[0].setOnValueChangedListener((p, o, n) -> updateDays());
        if (wheels[1] != null) wheels[1].setOnValueChangedListener((p, o, n) -> updateDays());
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        d.setCanceledOnTouchOutside(true);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            Date chosen = chosenDate();
            d.dismiss();
            if (builder.listener != null) {
                // the picker was shown without an anchor view
                builder.listener.onTimeSelect(chosen, null);
            }
        });
        return d;
    }

    private TextView button(Context context, String text, int color, String tag) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        button.setPadding(pad, pad, pad, pad);
        button.setTag(tag);
        return button;
    }

    /** Puts the wheels at the set date. */
    private void setWheels() {
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) continue;
            int min = min(i);
            int max = i == 2 ? date.getActualMaximum(Calendar.DAY_OF_MONTH) : max(i);
            range(wheel, i, min, max);
            wheel.setValue(value(date, i));
        }
    }

    /** After a year or month change the day wheel has the days of that month. */
    private void updateDays() {
        NumberPicker days = wheels[2];
        if (days == null) return;
        Calendar month = chosenCalendar();
        month.set(Calendar.DAY_OF_MONTH, 1);
        int max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(days.getValue(), max);
        range(days, 2, 1, max);
        days.setValue(day);
    }

    private void range(NumberPicker wheel, int field, int min, int max) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        String[] shown = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            String text = field == 0 ? String.valueOf(v) : String.format(Locale.US, "%02d", v);
            shown[v - min] = builder.centerLabel ? text : text + LABELS[field];
        }
        wheel.setDisplayedValues(shown);
        wheel.setWrapSelectorWheel(field >= 3);
    }

    private static int min(int field) {
        switch (field) {
            case 0: return MIN_YEAR;
            case 1: case 2: return 1;
            default: return 0;
        }
    }

    private static int max(int field) {
        switch (field) {
            case 0: return MAX_YEAR;
            case 1: return 12;
            case 2: return 31;
            case 3: return 23;
            default: return 59;
        }
    }

    /** The wheel value of a calendar field (months counted from 1). */
    private static int value(Calendar c, int field) {
        int v = c.get(FIELDS[field]);
        return field == 1 ? v + 1 : v;
    }

    private Calendar chosenCalendar() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.MILLISECOND, 0);
        if (wheels[0] != null) c.set(Calendar.YEAR, wheels[0].getValue());
        if (wheels[1] != null) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.MONTH, wheels[1].getValue() - 1);
        }
        if (wheels[2] != null) {
            c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (wheels[1] != null) {
            c.set(Calendar.DAY_OF_MONTH, Math.min(date.get(Calendar.DAY_OF_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        for (int i = 3; i < 6; i++) {
            if (wheels[i] != null) c.set(FIELDS[i], wheels[i].getValue());
        }
        return c;
    }

    private Date chosenDate() {
        return chosenCalendar().getTime();
    }
}
