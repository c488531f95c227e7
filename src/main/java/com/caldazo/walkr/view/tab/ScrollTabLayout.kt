/*
 * HorizontalScrollView subclass that can only be built from code, since its single constructor
 * takes just a Context.
 */
package com.caldazo.walkr.view.tab

import android.content.Context
import android.widget.HorizontalScrollView

class ScrollTabLayout : HorizontalScrollView {

    constructor(context: Context) : super(context)

    fun setTabName(names: List<String>) {
        throw NullPointerException()
    }
}
