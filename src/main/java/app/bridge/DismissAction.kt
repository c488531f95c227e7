/*
 * Neither button changes any state or tells anyone else, so the caller cannot tell confirm from
 * cancel.
 */
package app.bridge

import com.caldazo.walkr.dialog.ActionCallback
import com.caldazo.walkr.dialog.ConfirmDialog

/** Either button closes the dialog. */
class DismissAction(private val dialog: ConfirmDialog) : ActionCallback {
    override fun onConfirm() = dialog.dismiss()

    override fun onCancel() = dialog.dismiss()
}
