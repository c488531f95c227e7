/*
 * Handles a tap on a style card in one of two ways. When the host says an ad must be shown for
 * this style, the style key is emitted on sniperEvents within the activity's lifecycle scope
 * rather than applied. Otherwise, if overlay permission is granted, the style is saved and the
 * floating icon's image changes at once.
 */
package com.caldazo.sniper.presenter

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.caldazo.sniper.R
import com.caldazo.walkr.theme.ThemeIcon
import app.crosshair.prefs.CrosshairSettings
import app.crosshair.prefs.StyleBean
import app.home.CardPresenter
import kotlinx.coroutines.launch
import overlay.OverlayController

class StyleClickListener(
  val host: CardPresenter,
  val styleBean: StyleBean
) : View.OnClickListener {
  override fun onClick(v: View) {
    if (host.shouldShowAd(styleBean)) {
      // The selection is applied later by the observer of the emitted key.
      host.pContext.activity().lifecycleScope.launch {
        CrosshairSettings.sniperEvents.emit(styleBean.key)
      }
    } else {
      if (CrosshairSettings.checkOverlayPermission(v.context)) {
        CrosshairSettings.setCrosshairStyle(styleBean.key)
        OverlayController.floatingSniperView.findViewById<ThemeIcon>(R.id.iv_icon).setImageResId(styleBean.resId)
      }
    }
  }
}
