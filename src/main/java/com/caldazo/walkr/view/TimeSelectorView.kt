/*
 * selectTime starts as the moment of construction; minuteOptions holds 0, 5, …, 55, twelve values
 * in all.
 */
package com.caldazo.walkr.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import java.util.Date

/** Picks a time; the selected minute is one of minuteOptions. */
class TimeSelectorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val selectTime = Date()
    val minuteOptions: List<Any> = (0 until 60 step 5).toList()
}
