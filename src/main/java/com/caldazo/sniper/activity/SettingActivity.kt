/*
 * Builds the settings screen as one ordered list of typed rows handed to a single SimpleAdapter.
 * The update row appears only when overlay permission is granted. The clickable switch reads its
 * current state from CrosshairSettings and carries a SettingSwitchCallback. Language, favorite,
 * about and companion-apps rows then follow in that fixed order.
 */
package com.caldazo.sniper.activity

import com.caldazo.sniper.R
import com.caldazo.walkr.base.SwipeActivity
import com.caldazo.walkr.view.SimpleAdapter
import app.crosshair.prefs.CrosshairSettings
import app.settings.SettingSwitchCallback
import com.caldazo.walkr.view.ViewTypes
import app.model.ModelData
import app.settings.SettingItemBean

class SettingActivity : SwipeActivity() {

  companion object {
    const val DEFAULT_INDEX = 0
  }

  override fun initList() {
    val adapter = SimpleAdapter(1)
    getRecyclerView().adapter = adapter
    val list = mutableListOf<ModelData>()
    if (CrosshairSettings.isOverlayPermissionGranted(this)) {
      val selfContent = SettingItemBean(extra1 = "com.example.crosshair.aim.fps.game.pro")
      list.add(ModelData(ViewTypes.SETTING_UPDATE, selfContent))
    }

    val title = getString(R.string.settings_clickable)
    val content = getString(R.string.settings_clickable_summary)
    // The switch state is read only once, when the list is built, so the row shows the setting as
    // it was at that moment.
    val isChecked = CrosshairSettings.isCrosshairClickable()
    val checkCallback = SettingSwitchCallback(2)
    list.add(
      ModelData(
        ViewTypes.SETTING_SWITCH,
        SettingItemBean(
          R.drawable.ic_settings_click,
          title,
          content,
          isChecked = isChecked,
          check = checkCallback
        )
      )
    )

    list.add(ModelData(ViewTypes.SETTING_LANGUAGE, SettingItemBean()))

    list.add(ModelData(ViewTypes.SETTING_FAVORITE, SettingItemBean()))

    list.add(ModelData(ViewTypes.SETTING_ABOUT, SettingItemBean()))

    // Unlike the other rows, the companion-apps row carries the integer 0 rather than a
    // SettingItemBean.
    list.add(ModelData(ViewTypes.COMPANION_APPS, 0))

    adapter.setItems(list)
  }
}
