/*
 * Abstract base for list popups on top of PopBase: it supplies the list layout, holds the header,
 * footer and list views plus the chosen values, and leaves the listener to each subclass.
 */
package com.caldazo.walkr.popup

import android.widget.FrameLayout
import com.caldazo.walkr.R
import com.caldazo.walkr.view.WRecyclerView

abstract class PopMenu : PopBase() {

    var selectedValues: ArrayList<Any> = ArrayList()
    lateinit var popRecyclerView: WRecyclerView
    lateinit var popHeader: FrameLayout
    lateinit var popFooter: FrameLayout

    abstract fun getListener(): PopListener

    /**
     * Not open, so it returns null for every subclass.
     */
    fun getInnerListeners(): ArrayList<(Any?) -> Unit>? {
        return null
    }

    open fun getMaxCount(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.popup_list
    }

    enum class MenuAction {
        CLICK,
        MANAGE,
        SELECT_SINGLE,
        SELECT_MUL,
    }
}
