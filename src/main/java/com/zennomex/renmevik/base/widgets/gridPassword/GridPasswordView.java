/*
 * Builds one equal-width TextView cell per character in a horizontal row, and keeps the typed text
 * in a StringBuilder that never grows past mPasswordLength. Every text change (setPassword,
 * clearPassword, appendPassword, deletePassword) ends in onChanged, which repaints the cells from
 * the buffer and then notifies the listener. Visibility changes only repaint. Changing the length
 * rebuilds the cells, so the child count always equals mPasswordLength.
 */
package com.zennomex.renmevik.base.widgets.gridPassword;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennomex.renmevik.base.widgets.PasswordType;

/**
 * A row of input cells, one character each (a licence plate or a PIN). The text comes from
 * appendPassword/deletePassword, usually driven by a custom keyboard; the listener hears every
 * change, the full grid, and the position that takes the next character.
 */
public class GridPasswordView extends LinearLayout implements PasswordView {

    private static final int DEFAULT_PASSWORD_LENGTH = 6;
    private static final String PASSWORD_DOT = "\u25CF";

    private int mPasswordLength = DEFAULT_PASSWORD_LENGTH;
    private final StringBuilder password = new StringBuilder();
    private boolean passwordVisible = false;
    private PasswordType passwordType = PasswordType.NUMBER;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Cells are built in the constructor, so the view has its default six cells before any
        // setter runs.
        buildCells();
    }

    /** Number of cells; characters beyond the new length are dropped. */
    public void setmPasswordLength(int length) {
        mPasswordLength = length;
        if (password.length() > length) {
            // Trimming happens without calling onChanged, so the listener hears nothing of it,
            // while the rebuilt cells show the shorter text. For example, "12345" with length 4
            // becomes "1234".
            password.setLength(length);
        }
        // Rebuilding removes the old cells and creates new ones, then repaints them from the kept
        // text.
        buildCells();
    }

    public int getmPasswordLength() {
        return mPasswordLength;
    }

    /**
     * Asks the listener to get input ready at position (e.g. show the keyboard for that cell).
     */
    public void showKeyboard(int position) {
        // Without a listener this does nothing; the Boolean that beforeInput returns is ignored
        // here.
        if (listener != null) {
            listener.beforeInput(position);
        }
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPassWord() {
        return password.toString();
    }

    @Override
    public void setPassword(String password) {
        this.password.setLength(0);
        if (password != null) {
            // Longer text is cut to mPasswordLength, so "1234567" with 6 cells keeps "123456";
            // null leaves the grid empty.
            this.password.append(password.length() > mPasswordLength
                    ? password.substring(0, mPasswordLength) : password);
        }
        // Passing false means the listener gets onTextChanged, and onInputFinish if the grid is
        // full, but no beforeInput, since nothing was typed.
        onChanged(false);
    }

    @Override
    public void setPasswordType(PasswordType passwordType) {
        this.passwordType = passwordType;
        // Only TEXTVISIBLE shows the characters; every other type, such as NUMBER, masks them.
        setPasswordVisibility(passwordType == PasswordType.TEXTVISIBLE);
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        refreshCells();
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!passwordVisible);
    }

    @Override
    public void clearPassword() {
        password.setLength(0);
        onChanged(false);
    }

    /**
     * Puts the text in the next empty cell; a full grid takes nothing more.
     */
    @Override
    public void appendPassword(String text) {
        // Null or empty text and a full grid are all ignored without notifying the listener.
        if (text == null || text.isEmpty() || password.length() >= mPasswordLength) {
            return;
        }
        // Only the first character is taken, so appendPassword("AB") fills one cell with "A".
        password.append(text.charAt(0));
        onChanged(true);
    }

    /** Empties the last filled cell. */
    @Override
    public void deletePassword() {
        // Deleting from an empty grid does nothing and calls no callback.
        if (password.length() == 0) {
            return;
        }
        password.setLength(password.length() - 1);
        onChanged(true);
    }

    /**
     * Shows the text, then tells the listener: the new text, the full grid, and (after typing or
     * deleting) the next position.
     */
    private void onChanged(boolean typed) {
        // Cells are repainted even without a listener, so the view always shows the buffer.
        refreshCells();
        if (listener == null) {
            return;
        }
        String psw = password.toString();
        listener.onTextChanged(psw);
        // Fires on any change that leaves the grid full, such as setPassword with full-length
        // text, not only on the last keystroke.
        if (psw.length() == mPasswordLength) {
            listener.onInputFinish(psw);
        }
        if (typed) {
            // After typing or deleting, the next position is the text length. With 3 characters
            // the listener is asked for position 3; after the sixth character it gets 6, one past
            // the last cell.
            listener.beforeInput(psw.length());
        }
    }

    private void buildCells() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mPasswordLength; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The stroke is at least 1 px. The density is truncated, so 2.75 gives a 2 px stroke.
            border.setStroke(Math.max(1, (int) density), Color.GRAY);
            cell.setBackground(border);
            // Width 0 with weight 1 splits the row's width equally between the cells; the height
            // is 44 dp.
            LayoutParams lp = new LayoutParams(0, (int) (44 * density), 1f);
            cell.setLayoutParams(lp);
            addView(cell);
        }
        refreshCells();
    }

    private void refreshCells() {
        // Loops over getChildCount rather than mPasswordLength, so it only touches cells that
        // exist.
        for (int i = 0; i < getChildCount(); i++) {
            TextView cell = (TextView) getChildAt(i);
            if (i < password.length()) {
                // Cells past the text length are cleared, so a delete empties the last filled
                // cell.
                cell.setText(passwordVisible ? String.valueOf(password.charAt(i)) : PASSWORD_DOT);
            } else {
                cell.setText("");
            }
        }
    }

    /**
     * Hears the grid's input.
     */
    public interface OnPasswordChangedListener {
        /**
         * Position (0-based) that takes the next character: after each typed or deleted
         * character, and when input is asked for with showKeyboard. Returns true when the listener is ready for input there.
         */
        boolean beforeInput(int position);

        /** The text after each change. */
        void onTextChanged(String psw);

        /** Every cell is filled. */
        void onInputFinish(String psw);
    }
}
