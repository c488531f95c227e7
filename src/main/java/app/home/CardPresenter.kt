/*
 * Binds one of several home and settings card layouts, chosen by the kind passed at construction,
 * to a ModelData whose first, second and third arguments carry that card's data. Some kinds only
 * set views and listeners, while others subscribe the presenter to CrosshairSettings flows so the
 * card keeps reacting after binding. The kind 0 card observes sniperEvents through BindingAction
 * kind 0, which re-emits keys unlocked within a day on sniperResetEvents. The style cells in the
 * else branch observe that same flow together with styleState. Clicks are handed to ClickActions
 * and other listener classes, which receive this presenter to reach its context and view.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import app.common.DividerBean
import app.crosshair.prefs.CrosshairSettings
import app.crosshair.prefs.StyleBean
import app.growth.listeners.StoreClickListener
import app.model.ModelData
import overlay.OverlayClickListener
import app.settings.ClickActions
import com.caldazo.ads.AdManager
import com.caldazo.sniper.R
import com.caldazo.sniper.presenter.ColorSelectionObserver
import com.caldazo.sniper.presenter.CrosshairColorListener
import com.caldazo.sniper.presenter.StyleClickListener
import com.caldazo.sniper.presenter.StyleSelectionObserver
import com.caldazo.walkr.growth.GrowthAppBean
import com.caldazo.walkr.presenter.Presenter
import com.caldazo.walkr.theme.ThemeColorView
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeIndexTextView
import com.caldazo.walkr.theme.ThemeLinearLayout
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.view.RoundImageView
import com.google.android.gms.internal.ads.iJ

class CardPresenter(private val kind: Int) : Presenter() {

    /**
     * Each kind expects firstArg of its own type (Int, DividerBean, GrowthAppBean, String or
     * StyleBean), and a different type throws ClassCastException. Kinds 0 and 9 and the else
     * branch register flow observers each time they are bound.
     */
    override fun bindModel(model: ModelData) {
        when (kind) {
            0 -> {
                // The app-open ad load is skipped when one is already loaded.
                if (!AdManager.isAppOpenLoaded()) {
                    AdManager.loadAppOpenAd(pContext.context(), "ca-app-pub-0000000000000000/0000000000")
                }
                observeFlow(CrosshairSettings.sniperEvents, BindingAction(this, 0))
            }
            1 -> {
                val size = view.findViewById<View>(R.id.skeleton_text)
                // firstArg gives the placeholder width in pixels. Without it the width falls back
                // to iJ.a(1, 20).
                if (model.firstArg != null) {
                    size.layoutParams.width = model.firstArg as Int
                } else {
                    size.layoutParams.width = iJ.a(1, 20)
                }
            }
            2 -> {
                val bean = model.firstArg as DividerBean
                val sLine = view.findViewById<ThemeRelativeLayout>(R.id.s_line)
                val lp = sLine.layoutParams
                lp.height = bean.height
                sLine.layoutParams = lp
                // A colorMode of -1 hides the line with INVISIBLE, which keeps the height set
                // above, so the divider still takes up space. Any other value is applied as the
                // colour mode.
                if (bean.colorMode == -1) {
                    sLine.visibility = View.INVISIBLE
                } else {
                    sLine.visibility = View.VISIBLE
                    sLine.setColorMode(bean.colorMode)
                }
                val sMs = view.findViewById<ThemeColorView>(R.id.s_ms)
                // The inner line is shown with the bean's left and right margins only when
                // showLine is set. Otherwise GONE removes it.
                if (bean.showLine) {
                    sMs.visibility = View.VISIBLE
                    val layoutParams = sMs.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.leftMargin = bean.lineMarginLeft
                    layoutParams.rightMargin = bean.lineMarginRight
                    sMs.layoutParams = layoutParams
                } else {
                    sMs.visibility = View.GONE
                }
            }
            3 -> {}
            4 -> throw ClassCastException()
            5 -> {
                val bean = model.firstArg as GrowthAppBean
                view.findViewById<RoundImageView>(R.id.s_gd_cover).setImageResource(bean.cover)
                view.findViewById<RoundImageView>(R.id.s_gd_icon).setImageResource(bean.icon)
                view.findViewById<ThemeTextView>(R.id.s_gd_title).setText(bean.title)
                view.findViewById<ThemeTextView>(R.id.s_gd_content).setText(bean.content)
                // The download area passes the bean and this presenter to StoreClickListener kind
                // 0.
                view.findViewById<View>(R.id.s_download_layout).setOnClickListener(StoreClickListener(bean, this, 0))
            }
            6 -> {
                // A click anywhere on the card runs ClickActions kind 3, which fades out the
                // hosting activity. The host must be a GrowthAppActivity or that cast fails.
                view.setOnClickListener(ClickActions(this, 3))
            }
            7 -> {
                val keepLayout = view.findViewById<ThemeLinearLayout>(R.id.keep_layout)
                val keepSwitch = view.findViewById<ThemeRectRelativeLayout>(R.id.keep_switch_on)
                val keepSwitchOff = view.findViewById<ThemeRectRelativeLayout>(R.id.keep_switch_off)
                // A firstArg of 1 gives the layout mode 1 and the switch mode 0, and any other
                // non-null value swaps them. A null leaves both as they were.
                if (model.firstArg != null) {
                    if (model.firstArg == 1) {
                        keepLayout.setColorMode(1)
                        keepSwitch.setColorMode(0)
                    } else {
                        keepLayout.setColorMode(0)
                        keepSwitch.setColorMode(1)
                    }
                }
                // The off switch goes to OverlayClickListener kind 3, and the on switch goes to
                // ClickActions kind 5, which opens a web page in a browser.
                keepSwitchOff.setOnClickListener(OverlayClickListener(3))
                keepSwitch.setOnClickListener(ClickActions(this, 5))
            }
            8 -> {
                // Apply index text margins
                val sIndex = view.findViewById<ThemeIndexTextView>(R.id.s_index)
                sIndex.text = model.firstArg as String
                val lp = sIndex.layoutParams as ViewGroup.MarginLayoutParams
                // One secondArg sets both side margins. A missing second or third argument resets
                // that margin to 0 rather than keeping an earlier value. For example, secondArg 16
                // with no thirdArg gives left 16, right 16 and top 0.
                if (model.secondArg != null) {
                    lp.leftMargin = model.secondArg as Int
                    lp.rightMargin = model.secondArg as Int
                } else {
                    lp.leftMargin = 0
                    lp.rightMargin = 0
                }
                if (model.thirdArg != null) {
                    lp.topMargin = model.thirdArg as Int
                } else {
                    lp.topMargin = 0
                }
                // Reassigning layoutParams makes the view apply the changed margins.
                sIndex.layoutParams = lp
            }
            9 -> {
                val fixedColor = model.firstArg as Int
                val colorItem = view.findViewById<ThemeRectRelativeLayout>(R.id.color_item)
                val colorCheck = view.findViewById<ThemeRectRelativeLayout>(R.id.color_check)
                // firstArg is the colour itself, painted on the check mark and passed to
                // CrosshairColorListener for clicks.
                colorCheck.setFixedColor(fixedColor)
                view.setOnClickListener(CrosshairColorListener(fixedColor))
                // The highlight for this colour follows CrosshairSettings.colorState through
                // ColorSelectionObserver.
                observeStateFlow(CrosshairSettings.colorState, ColorSelectionObserver(fixedColor, colorItem))
            }
            else -> {
                val styleBean = model.firstArg as StyleBean
                val styleItem = view.findViewById<ThemeRectRelativeLayout>(R.id.s_style_item)
                val styleImg = view.findViewById<ThemeIcon>(R.id.s_style_img)
                val styleCheck = view.findViewById<View>(R.id.style_check)
                styleImg.setImageResId(styleBean.resId)
                // The lock marker is shown only when shouldShowAd holds for this style.
                styleCheck.visibility = if (shouldShowAd(styleBean)) View.VISIBLE else View.GONE
                view.setOnClickListener(StyleClickListener(this, styleBean))
                // styleState is observed with the item and image views. sniperResetEvents, which
                // BindingAction kind 0 feeds with keys unlocked within a day, reaches the lock
                // marker and this presenter through StyleSelectionObserver kind 1.
                observeStateFlow(CrosshairSettings.styleState, StyleSelectionObserver(styleBean, styleItem, styleImg, 0))
                observeFlow(CrosshairSettings.sniperResetEvents, StyleSelectionObserver(styleBean, styleCheck, this, 1))
            }
        }
    }

    /**
     * Whether the lock marker is shown for a style: it is locked, the
     * permission check passes and its key was not unlocked within a day.
     */
    fun shouldShowAd(bean: StyleBean): Boolean {
        // The checks short-circuit, so the permission and key lookups only run for locked styles.
        return bean.isLock &&
            CrosshairSettings.isOverlayPermissionGranted(pContext.context()) &&
            !CrosshairSettings.isKeyWithinDay(bean.key)
    }

}
