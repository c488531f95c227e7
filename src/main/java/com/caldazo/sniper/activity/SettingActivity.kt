package com.caldazo.sniper.activity

import com.caldazo.sniper.R
import com.caldazo.walkr.base.SwipeActivity
import com.caldazo.walkr.view.SimpleAdapter
import app.crosshair.prefs.CrosshairSettings
import kotlin.coroutines.c_2
import kotlin.reflect.v_2
import app.model.ModelData
import app.settings2.SettingItemBean

class SettingActivity : SwipeActivity() {

  companion object {
    const val DEFAULT_INDEX = 0
  }

  override fun initList() {
    val adapter = SimpleAdapter(1)
    getRecyclerView().adapter = adapter
    val list = mutableListOf<ModelData>()
    // The first row exists only while overlay permission is granted, so every later row's position
    // depends on this check.
    if (CrosshairSettings.isOverlayPermissionGranted(this)) {
      val selfContent = SettingItemBean(extra1 = "com.example.crosshair.aim.fps.game.pro")
      list.add(ModelData(v_2.j, selfContent))
    }

    val title = getString(R.string.settings_clickable)
    val content = getString(R.string.settings_clickable_summary)
    // The switch starts from the stored value read here; the list is not rebuilt when that value
    // changes.
    val isChecked = CrosshairSettings.isCrosshairClickable()
    val checkCallback = c_2(2)
    list.add(
      ModelData(
        v_2.h,
        SettingItemBean(
          R.drawable.ic_settings_click,
          title,
          content,
          isChecked = isChecked,
          check = checkCallback
        )
      )
    )

    list.add(ModelData(v_2.m, SettingItemBean()))

    list.add(ModelData(v_2.n, SettingItemBean()))

    list.add(ModelData(v_2.p, SettingItemBean()))

    list.add(ModelData(v_2.r, 0))

    // The adapter receives the items only once, after the whole list is built.
    adapter.setItems(list)
  }
}
