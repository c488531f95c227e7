/*
 * bindViews() runs from onViewCreated, after the inflated view is set, so requireView() works
 * inside it. The view is inflated unattached because the dialog attaches it itself.
 */
package com.caldazo.walkr.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** A dialog that inflates getLayoutId(), then lets the subclass bind its views. */
abstract class BaseDialog : DialogFragment() {
    abstract fun getLayoutId(): Int

    abstract fun bindViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    fun show(activity: FragmentActivity) {
        // The class's simple name is the fragment tag, so each dialog class has its own tag.
        show(activity.supportFragmentManager, javaClass.simpleName)
    }
}
