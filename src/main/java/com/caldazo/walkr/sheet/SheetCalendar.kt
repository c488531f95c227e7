/*
 * Defines the calendar sheet, which supplies R.layout.sheet_calendar as its layout and holds two
 * helpers that drive a CalendarDayView from a coroutine on the host's lifecycleScope: one selects
 * the date held by a TimeSelectorView, the other passes null to clear the selection.
 */
package com.caldazo.walkr.sheet

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.caldazo.walkr.R
import com.caldazo.walkr.base.ThemeActivity
import com.caldazo.walkr.view.TimeSelectorView
import com.caldazo.walkr.view.calendar.CalendarDayView
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class SheetCalendar protected constructor() : SheetBase(null) {

    fun getThemeActivity(): ThemeActivity? = null

    override fun getLayoutId(): Int = R.layout.sheet_calendar

    private fun updateCalendarTime(calendarView: CalendarDayView, timeSelector: TimeSelectorView) {
        (context as LifecycleOwner).lifecycleScope.launch {
            calendarView.selectDate(timeSelector.selectTime)
        }
    }

    private fun refreshCalendar(calendarView: CalendarDayView) {
        (context as LifecycleOwner).lifecycleScope.launch {
            calendarView.selectDate(null)
        }
    }
}
