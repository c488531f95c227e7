/*
 * A vertical list whose selectItem records the position and jumps to it without animation;
 * pendingSelect is only stored here.
 */
package com.caldazo.walkr.view

import android.content.Context
import android.util.AttributeSet

/** A scrolling number list; selectItem scrolls to and marks a position. */
class NumberPickerView(context: Context, attrs: AttributeSet?) : WRecyclerView(context, attrs) {
    var pendingSelect = 0
    var selectPosition = 0

    fun selectItem(position: Int) {
        selectPosition = position
        scrollToPosition(position)
    }
}
