/*
 * Returning null means this adapter makes no host for that view type.
 */
package com.caldazo.walkr.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.crosshair.prefs.IdAllocator
import app.home.CardPresenter
import com.caldazo.walkr.R
import com.caldazo.walkr.presenter.PresenterHost

/**
 * Kind 1 adds the crosshair lists' own view types (IdAllocator's style and colour items); any other
 * kind only the built-in ones.
 */
class SimpleAdapter(private val kind: Int) : PresenterAdapter() {
    override fun createPresenterHost(parent: ViewGroup, viewType: Int): PresenterHost? {
        if (kind != 1) return null
        // styleType gets the style item layout with CardPresenter kind 10; colorType gets the
        // colour layout with kind 9.
        val (layout, presenterKind) = when (viewType) {
            IdAllocator.styleType -> R.layout.app_style_item to 10
            IdAllocator.colorType -> R.layout.app_color_item to 9
            else -> return null
        }
        // The view is inflated unattached, because RecyclerView attaches item views itself; parent
        // only supplies the layout params.
        val holder = PresenterHost(LayoutInflater.from(parent.context).inflate(layout, parent, false))
        holder.addPresenter(CardPresenter(presenterKind))
        return holder
    }
}
