/*
 * Shows the platform DatePickerDialog bounded by two millisecond limits that travel in the
 * fragment arguments, and opens it at the lower limit. The chosen date goes to a listener set on
 * this instance.
 */
package com.zennomex.renmevik.datepicker.date

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import java.util.Calendar

/**
 * Date picker dialog limited to [minDate, maxDate] (milliseconds). The chosen date reaches the
 * listener as year, month (1..12) and day of month.
 */
class DatePickerDialogFragment : DialogFragment() {

    companion object {
        private const val MIN_DATE = "minDate"
        private const val MAX_DATE = "maxDate"

        @JvmStatic
        fun newInstance(minDate: Long, maxDate: Long): DatePickerDialogFragment {
            // The limits go into arguments rather than a constructor, since fragments are rebuilt
            // with the no-argument constructor and get their arguments back.
            val fragment = DatePickerDialogFragment()
            fragment.arguments = Bundle().apply {
                putLong(MIN_DATE, minDate)
                putLong(MAX_DATE, maxDate)
            }
            return fragment
        }
    }

    private var onDateChooseListener: ((year: Int, month: Int, day: Int) -> Unit)? = null

    fun setOnDateChooseListener(listener: (year: Int, month: Int, day: Int) -> Unit) {
        onDateChooseListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // getLong gives 0 for a missing key; the current time is used only when there are no
        // arguments at all.
        val minDate = arguments?.getLong(MIN_DATE) ?: System.currentTimeMillis()
        val maxDate = arguments?.getLong(MAX_DATE) ?: 0L
        val calendar = Calendar.getInstance()
        // The dialog opens on the minimum date.
        calendar.timeInMillis = minDate
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
            // DatePicker months are 0-based; callers get 1..12.
            onDateChooseListener?.invoke(year, month + 1, day)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.minDate = minDate
        // A maximum at or before the minimum, such as 0 when none was given, leaves the picker
        // without an upper limit.
        if (maxDate > minDate) dialog.datePicker.maxDate = maxDate
        return dialog
    }
}
