/*
 * Date picker for a newspaper issue, built on DatePickerDialog. Callers set optional limits and
 * the initial day, then call show. The chosen date reaches OnSelectTimeListener with a 1-based
 * month.
 */
package com.lorvivan.newspaper.dialog

import android.app.DatePickerDialog
import android.view.View
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 选择日期（yyyy-MM-dd）：可限定最早、最晚日期，空字符串为不限
 */
class NewsPaperTimeSelectDialog(
    private val showOnView: View,
    private val onSelectTimeListener: OnSelectTimeListener
) {
    interface OnSelectTimeListener {
        fun onSelectTime(year: Int, month: Int, day: Int)
    }

    private val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private val selected = Calendar.getInstance()
    private var earliest: Long? = null
    private var latest: Long? = null
    private var dialog: DatePickerDialog? = null

    /**
     * Returns null for text that does not parse, which is how an empty string comes to mean no
     * limit.
     */
    private fun parse(time: String) = try {
        format.parse(time)?.time
    } catch (e: ParseException) {
        null
    }

    fun setEarliestAndLatestTime(earliestTime: String, latestTime: String) {
        earliest = parse(earliestTime)
        latest = parse(latestTime)
    }

    fun setCurrentSelectedTime(time: String) {
        // Unparseable text keeps the previous selection, which starts as the current date.
        parse(time)?.let { selected.timeInMillis = it }
    }

    fun show() {
        // DatePicker months run 0..11, so picking March passes month 3 to the listener.
        dialog = DatePickerDialog(
            showOnView.context, { _, year, month, day -> onSelectTimeListener.onSelectTime(year, month + 1, day) },
            selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH)
        ).apply {
            // Limits are applied before show; a null limit leaves the picker's own default.
            earliest?.let { datePicker.minDate = it }
            latest?.let { datePicker.maxDate = it }
            show()
        }
    }

    /**
     * Only the dialog from the most recent show is dismissed.
     */
    fun dismiss() {
        dialog?.dismiss()
    }
}
