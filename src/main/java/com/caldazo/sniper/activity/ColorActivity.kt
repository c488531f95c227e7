/*
 * Lists the selectable crosshair colours. initList gives the activity's recycler view a
 * MixedLayoutManager built from two iJ.a values and a SimpleAdapter, then fills the adapter from
 * ThemeStyles.colors. getHeaderHeight returns another iJ.a value.
 */
package com.caldazo.sniper.activity

import com.caldazo.walkr.base.SwipeActivity
import com.caldazo.walkr.common.MixedLayoutManager
import com.caldazo.walkr.view.PresenterAdapter
import com.caldazo.walkr.view.SimpleAdapter
import com.google.android.gms.internal.ads.iJ
import app.crosshair.prefs.IdAllocator
import app.model.ModelData
import overlay.ThemeStyles

class ColorActivity : SwipeActivity() {
    override fun initList() {
        val adapter: PresenterAdapter = SimpleAdapter(1)
        getRecyclerView().setLayoutManager(MixedLayoutManager(getRecyclerView(), iJ.a(1, 16f), iJ.a(1, 48f)))
        getRecyclerView().setAdapter(adapter)
        // One colour item per entry of ThemeStyles.colors, kept in list order.
        val items: MutableList<ModelData> = ArrayList()
        for (color in ThemeStyles.colors) {
            // Every item carries IdAllocator.colorType as its view type, with the colour as its
            // data.
            items.add(ModelData(IdAllocator.colorType, color))
        }
        adapter.setItems(items)
    }

    override fun getHeaderHeight(): Int {
        return iJ.a(1, 274f)
    }
}
