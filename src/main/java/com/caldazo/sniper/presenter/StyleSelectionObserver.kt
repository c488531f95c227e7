/*
 * Reacts to a selected style key for one style card, and mode decides how. Mode 0 recolours the
 * card and its icon to show whether this card holds the selected key. Any other mode treats target
 * as a CardPresenter and, when the key matches, hides the view. It then applies the style to the
 * overlay icon if permission is granted.
 */
package com.caldazo.sniper.presenter

import android.view.View
import com.caldazo.sniper.R
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import app.crosshair.prefs.CrosshairSettings
import app.crosshair.prefs.StyleBean
import functions.ClickAction
import app.home.CardPresenter
import overlay.OverlayController

class StyleSelectionObserver(
  val styleBean: StyleBean,
  val view: View,
  val target: Any,
  val mode: Int
) : ClickAction {
  override fun invoke(selected: Any?) {
    when (mode) {
      0 -> {
        // Highlights the item whose key matches the selected style.
        val checked = selected == styleBean.key
        (view as ThemeRectRelativeLayout).setColorMode(
          if (checked) 2 else 1
        )
        (target as ThemeIcon).setColorMode(
          if (checked) 0 else 5
        )
      }
      else -> {
        val key = styleBean.key
        if (selected == key) {
          // The view is hidden even when the permission check that follows fails.
          view.setVisibility(View.GONE)
          val context = (target as CardPresenter).view.context
          if (CrosshairSettings.checkOverlayPermission(context)) {
            CrosshairSettings.setCrosshairStyle(key)
            OverlayController.floatingSniperView.findViewById<ThemeIcon>(R.id.iv_icon)
              .setImageResId(styleBean.resId)
          }
        }
      }
    }
  }
}
