/*
 * Every item gets the same selected value: mode 2 marks the matching item and mode 1 resets the
 * rest.
 */
package com.caldazo.sniper.presenter

import com.caldazo.walkr.theme.ThemeRectRelativeLayout

/** Highlights the colour item whose colour is the selected one. */
class ColorSelectionObserver(private val color: Int, private val item: ThemeRectRelativeLayout) : (Int) -> Unit {
    override fun invoke(selected: Int) {
        item.setColorMode(if (selected == color) 2 else 1)
    }
}
