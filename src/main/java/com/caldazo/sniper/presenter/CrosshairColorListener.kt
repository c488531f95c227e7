package com.caldazo.sniper.presenter

import android.view.View
import androidx.core.content.edit
import com.caldazo.sniper.R
import com.caldazo.walkr.theme.ThemeIcon
import app.crosshair.prefs.CrosshairSettings
import overlay.OverlayController
import prefs.PrefsHolder

class CrosshairColorListener(val color: Int) : View.OnClickListener {

  override fun onClick(v: View) {
    // Without overlay permission the click does nothing, and the color is neither saved nor
    // applied.
    if (CrosshairSettings.checkOverlayPermission(v.context)) {
      // The color is saved first so it persists, then applied to the live colour state and the
      // idle icon.
      PrefsHolder.sp.edit {
        putInt("key_crosshair_color", color)
      }
      CrosshairSettings.colorState.value = color
      OverlayController.floatingSniperView.findViewById<ThemeIcon>(R.id.iv_icon).setFixedColor(color)
    }
  }
}
