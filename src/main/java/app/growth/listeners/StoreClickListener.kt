/*
 * Handles a click on a growth app by opening the store page for bean.packageName and then closing
 * the current screen. Kind 0 finishes the card presenter's activity, and any other kind asks the
 * GrowthSheetActivity to close with requestClose(0).
 */
package app.growth.listeners

import android.view.View
import app.home.CardPresenter
import app.util.AppStoreLauncher
import com.caldazo.walkr.growth.GrowthAppBean
import com.caldazo.walkr.growth.GrowthSheetActivity

class StoreClickListener(private val bean: GrowthAppBean, private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        return when (kind) {
            0 -> {
                val cardPresenter = target as CardPresenter
                AppStoreLauncher.openAppPage(view.context, bean.packageName)
                cardPresenter.pContext.activity().finish()
            }
            else -> {
                target as GrowthSheetActivity
                AppStoreLauncher.openAppPage(view.context, bean.packageName)
                target.requestClose(0)
            }
        }
    }
}
