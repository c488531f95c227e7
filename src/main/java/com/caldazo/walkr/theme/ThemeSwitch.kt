/*
 * The tints are fixed once at construction from the current palette.
 */
package com.caldazo.walkr.theme

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.Switch

/** A switch whose track and thumb take the theme's accent when on. */
class ThemeSwitch(context: Context, attrs: AttributeSet?) : Switch(context, attrs) {
    init {
        // A state list uses the first entry that matches, so checked comes first and the empty set
        // catches the rest: checked uses mode 2, unchecked uses modes 0 and 4.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        thumbTintList = ColorStateList(states, intArrayOf(modeColor(2), modeColor(0)))
        trackTintList = ColorStateList(states, intArrayOf(modeColor(2), modeColor(4)))
    }
}
