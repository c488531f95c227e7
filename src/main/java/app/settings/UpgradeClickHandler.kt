/*
 * Handles a tap on a setting item in one of two modes, chosen by which public constructor is used;
 * the two constructors take the same arguments in swapped order. Mode 0 opens the item's extra1 as
 * a link with ACTION_VIEW. Mode 1 opens UpgradeActivity when extra1 is an UpgradeModel, or shows a
 * confirmation dialog when extra1 is a String.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import functions.ClickAction
import com.caldazo.walkr.common.UpgradeActivity
import com.caldazo.walkr.common.UpgradeModel
import com.caldazo.walkr.dialog.ConfirmDialog

class UpgradeClickHandler private constructor(
    val mode: Int,
    val owner: SettingItemPresenter,
    val data: SettingItemBean
) : ClickAction {

    // Opens the link held by the item
    constructor(owner: SettingItemPresenter, data: SettingItemBean) : this(0, owner, data)

    // Opens the upgrade screen, or asks for confirmation when the item holds a link
    constructor(data: SettingItemBean, owner: SettingItemPresenter) : this(1, owner, data)

    override fun invoke(value: Any?): Any {
        if (mode == 0) {
            val context = owner.pContext.context()
            val uri = data.extra1 as String
            // Any exception from parsing the link or starting the view intent, such as there being
            // no app to handle it, is caught and ignored, so the tap simply does nothing.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                context.startActivity(intent)
            } catch (ignore: Exception) {
            }
        } else {
            val isUpgradeModel = data.extra1 is UpgradeModel
            if (isUpgradeModel) {
                val intent = Intent(owner.pContext.context(), UpgradeActivity::class.java)
                // The model reaches UpgradeActivity as an extra under the key upgrade_model.
                intent.putExtra("upgrade_model", data.extra1 as UpgradeModel)
                owner.pContext.context().startActivity(intent)
            } else if (data.extra1 is String) {
                // extra2 supplies the prompt text when it is a String; otherwise the
                // click_to_upgrade string is used. If extra1 is neither an UpgradeModel nor a
                // String, nothing happens.
                val text: String = (data.extra2 as? String) ?: owner.pContext.getString(R.string.click_to_upgrade)
                ConfirmDialog(text, 5).also {
                    // The callback is attached before show, so the dialog already holds it when it
                    // appears.
                    it.callback = UpgradePromptCallback(owner, data, it)
                    it.show(owner.pContext.activity())
                }
            }
        }
        return Unit
    }
}
