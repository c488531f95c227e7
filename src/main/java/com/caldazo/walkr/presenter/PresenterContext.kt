/*
 * Gives a presenter its context, its hosting activity and its strings, all reached through the
 * context of its root view.
 */
package com.caldazo.walkr.presenter

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity

/** A presenter's handle on its view and the screen that shows it. */
class PresenterContext(val rootView: View) {
    fun context(): Context = rootView.context

    fun activity(): FragmentActivity {
        var context = rootView.context
        // Unwraps ContextWrapper layers until the first FragmentActivity; a context on the way
        // that is not a ContextWrapper throws ClassCastException.
        while (context !is FragmentActivity) {
            context = (context as ContextWrapper).baseContext
        }
        return context
    }

    fun getString(resId: Int): String = rootView.context.getString(resId)
}
