/*
 * One click listener class serves several screens. The kind given at construction picks the action
 * and fixes what the target is cast to, so an unexpected target throws ClassCastException. The
 * actions close or fade out screens, open store or web pages, switch dark mode, change the theme,
 * or forward the click to a settings item's own handler. Dark-mode and theme changes both play an
 * 800 ms ripple and write preferences before calling AppContext.refresh().
 */
package app.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.edit
import theming.AppContext
import app.util.AppStoreLauncher
import prefs.PrefsHolder
import app.anim.RippleAnimations
import app.home.CardPresenter
import app.state.AppState
import com.caldazo.sniper.R
import com.caldazo.walkr.base.SwipeActivity
import com.caldazo.walkr.common.UpgradeActivity
import com.caldazo.walkr.common.UpgradeModel
import com.caldazo.walkr.growth.GrowthAppActivity
import com.caldazo.walkr.view.RadioView

class ClickActions(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as UpgradeActivity).requestClose(0)
            1 -> {
                // Open the app store page of the upgrade's package
                val context = view.context
                AppStoreLauncher.openAppPage(context, (target as UpgradeModel).packageName)
            }
            2 -> (target as GrowthAppActivity).fadeOut(0)
            3 -> {
                val cardPresenter = target as CardPresenter
                // The presenter's activity must be a GrowthAppActivity, or the cast throws.
                val app = cardPresenter.pContext.activity() as GrowthAppActivity
                app.fadeOut(0)
            }
            4 -> {
                val darkModeItem = target as DarkModeItemPresenter
                // For a pro-only item while night mode is off, the click goes to the item's
                // clickAction and the mode is left unchanged. If clickAction is null, nothing
                // happens.
                if (darkModeItem.bean.proOnly && !AppPrefs.nightModeFlow.value) {
                    darkModeItem.clickAction?.invoke()
                } else {
                    val animation = RippleAnimations.create(view)
                    animation.duration = 800L
                    animation.start()
                    // Light writes (false, false), dark writes (true, false) and auto writes
                    // (true, true). Any other view id writes nothing but still selects the view
                    // and refreshes.
                    when (view.id) {
                        R.id.setting_dark_light -> {
                            AppPrefs.setNightMode(false, false)
                        }
                        R.id.setting_dark_dark -> {
                            AppPrefs.setNightMode(true, false)
                        }
                        R.id.setting_dark_auto -> {
                            AppPrefs.setNightMode(true, true)
                        }
                    }
                    darkModeItem.darkRadioGroup.setSelectedView(view as RadioView)
                    AppContext.refresh()
                    AppState.uiModeChanged = true
                }
            }
            5 -> {
                val cardPresenter = target as CardPresenter
                val context = cardPresenter.pContext.context()
                // Any exception from starting the browser, such as no app to handle the intent, is
                // swallowed, so the click then does nothing.
                try {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example/app"))
                    context.startActivity(browserIntent)
                } catch (_: Exception) {}
            }
            6 -> {
                val itemPresenter = target as BaseSettingItemPresenter
                // The click is forwarded with the item's view, and a null handler does nothing.
                itemPresenter.bean.click?.invoke(itemPresenter.view)
            }
            7 -> {
                // Theme picker click
                var theme = "theme_green"
                // An unknown view id keeps the default theme_green.
                when (view.id) {
                    R.id.theme_green -> theme = "theme_green"
                    R.id.theme_blue -> theme = "theme_blue"
                    R.id.theme_purple -> theme = "theme_purple"
                    R.id.theme_red -> theme = "theme_red"
                    R.id.theme_orange -> theme = "theme_orange"
                    R.id.theme_yellow -> theme = "theme_yellow"
                }
                // Picking the current theme does nothing: there is no animation, write or refresh.
                if (theme != AppContext.themeName) {
                    val animation = RippleAnimations.create(view)
                    animation.duration = 800L
                    animation.start()
                    val themePresenter = target as ThemePickerPresenter
                    // The new theme is saved under KEY_THEME before AppContext.refresh() and
                    // selectTheme run.
                    PrefsHolder.sp.edit {
                        putString("KEY_THEME", theme)
                    }
                    AppContext.refresh()
                    themePresenter.selectTheme(theme)
                }
            }
            8 -> (target as SwipeActivity).requestClose(0)
            else -> {}
        }
    }
}
