/*
 * extra1 must hold a String package name, or the cast throws before the store page opens and the
 * dialog stays up. The dialog is dismissed after the launch call returns.
 */
package app.settings

import app.util.AppStoreLauncher
import com.caldazo.walkr.dialog.ActionCallback
import com.caldazo.walkr.dialog.ConfirmDialog

/** The upgrade prompt of a setting row: confirm opens the store page of the package in extra1; either button closes it. */
class UpgradePromptCallback(
    private val owner: SettingItemPresenter,
    private val data: SettingItemBean,
    private val dialog: ConfirmDialog
) : ActionCallback {
    override fun onConfirm() {
        AppStoreLauncher.openAppPage(owner.pContext.context(), data.extra1 as String)
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
