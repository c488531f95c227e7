/*
 * callback is a public nullable field set after construction. Mode 1 only hides the cancel button,
 * whose listener stays attached; any other mode shows both buttons.
 */
package com.caldazo.walkr.dialog

import android.view.View
import android.widget.TextView
import com.caldazo.walkr.R

/**
 * Shows text with confirm and cancel buttons that report to callback; mode 1 offers the confirm
 * button alone.
 */
class ConfirmDialog(val text: String, val mode: Int) : BaseDialog() {
    @JvmField
    var callback: ActionCallback? = null

    override fun getLayoutId(): Int = R.layout.dialog_confirm

    override fun bindViews() {
        requireView().findViewById<TextView>(R.id.confirm_text).text = text
        requireView().findViewById<View>(R.id.confirm_ok).setOnClickListener(CallbackClickListener(this, 0))
        val cancel = requireView().findViewById<View>(R.id.confirm_cancel)
        cancel.setOnClickListener(CallbackClickListener(this, 1))
        if (mode == 1) {
            cancel.visibility = View.GONE
        }
    }
}
