/*
 * Shows every entry of ThemeStyles.styles as a row and sets up a separate ad area on the same
 * screen. initList first attaches a MixedLayoutManager and the adapter to the RecyclerView, then
 * fills the list, and finally binds the ad presenter.
 */
package com.caldazo.sniper.activity

import com.caldazo.sniper.SniperApp
import com.caldazo.walkr.base.SwipeActivity
import com.caldazo.walkr.common.MixedLayoutManager
import com.caldazo.walkr.presenter.PresenterHost
import com.caldazo.walkr.view.SimpleAdapter
import com.google.android.gms.internal.ads.iJ
import app.crosshair.prefs.IdAllocator
import app.model.ModelData
import overlay.ThemeStyles

class StyleActivity : SwipeActivity() {

  override fun getHeaderHeight(): Int {
    return iJ.a(1, 274)
  }

  override fun initList() {
    val adapter = SimpleAdapter(1)
    val layoutManager = MixedLayoutManager(
      getRecyclerView(),
      iJ.a(1, 16),
      iJ.a(1, 48)
    )
    getRecyclerView().layoutManager = layoutManager
    getRecyclerView().adapter = adapter
    val list = mutableListOf<ModelData>()
    // Every style row uses IdAllocator.styleType, so all styles are shown the same way. An empty
    // styles list leaves the list empty.
    for (item in ThemeStyles.styles) {
      list.add(ModelData(IdAllocator.styleType, item))
    }

    adapter.setItems(list)

    // The ad uses its own PresenterHost on the ad view and is bound apart from the style list.
    val adSetup = PresenterHost(getAdView())
    adSetup.addPresenter(SniperApp.instance.createStyleAdPresenter())
    adSetup.bindAll(ModelData(1000))
  }
}
