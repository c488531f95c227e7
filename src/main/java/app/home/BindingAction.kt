/*
 * Maps a (target, kind) pair to one callback body, so a single function type can serve as the
 * observer or action for several views and presenters. The kind given at construction picks the
 * branch and fixes what target and value are cast to, so a mismatched target or value throws
 * ClassCastException. Kind 0 is the observer CardPresenter attaches to
 * CrosshairSettings.sniperEvents. It turns a style key into either an ad dialog or a re-emission
 * on sniperResetEvents, which the style cells observe.
 */
package app.home

import android.view.View
import android.widget.TextView
import app.crosshair.prefs.CrosshairSettings
import overlay.ThemeStyles
import app.settings.BaseSettingItemPresenter
import app.bridge.TaggedWrapper
import ads.AdDialogFragment
import com.caldazo.sniper.R
import com.caldazo.walkr.dialog.OptionDialog
import com.caldazo.walkr.presenter.Presenter
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout

/**
 * Every branch returns Unit except kind 3, which returns a String, so callers cannot rely on one
 * result type.
 */
class BindingAction(private val target: Any, private val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            val key = value as String
            // An empty key is ignored, and nothing is shown or emitted.
            if (key.isNotEmpty()) {
                // A key not unlocked within the last day opens the ad dialog with the lock text
                // and a TaggedWrapper built from the presenter with kind 1. A key already within
                // the day is forwarded on sniperResetEvents instead.
                if (!CrosshairSettings.isKeyWithinDay(key)) {
                    val p = target as Presenter
                    AdDialogFragment(key, p.pContext.getString(R.string.dialog_ad_lock_content), TaggedWrapper(p, 1)).show(p.pContext.activity())
                } else {
                    (target as Presenter).emit(CrosshairSettings.sniperResetEvents, key)
                }
            }
            Unit
        }
        1 -> {
            val hidden = value as Boolean
            val settingContent = (target as BaseSettingItemPresenter).view.findViewById<View>(R.id.setting_content_line)
            // true removes the content line with GONE so it takes no layout space, and false
            // restores it.
            if (hidden) {
                settingContent.visibility = View.GONE
            } else {
                settingContent.visibility = View.VISIBLE
            }
            Unit
        }
        // The incoming value is ignored, and the dialog is tagged with OptionDialog's simple class
        // name.
        2 -> (target as Presenter).pContext.activity().supportFragmentManager
            .let { fm -> OptionDialog().show(fm, OptionDialog::class.java.simpleName) }
        3 -> {
            // Renders one element for a collection's string form. An element that is the
            // collection itself prints a placeholder instead of recursing forever, and a null
            // element becomes "null".
            if (value === (target as AbstractCollection<*>)) "(this Collection)" else value.toString()
        }
        4 -> {
            val shown = value as Boolean
            val label = target as TextView
            // true shows the pro tag text and false the ad tag text.
            if (shown) {
                label.setText(R.string.common_pro_tag)
            } else {
                label.setText(R.string.common_ad_tag)
            }
        }
        5 -> {
            // The value is a style name, and its resource id from ThemeStyles is set on the icon.
            val themeRes = ThemeStyles.findStyle(value as String).resId
            (target as ThemeIcon).setImageResId(themeRes)
        }
        else -> (target as ThemeRectRelativeLayout).setFixedColor(value as Int)
    }
}
