/*
 * Supplies every row itself: each one inflates the number item layout and gets a
 * NumberPickerPresenter sharing one callback. The host is never null, so PresenterAdapter's
 * built-in view types are not used here.
 */
package com.caldazo.walkr.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.OverlayPermissionCallback
import com.caldazo.walkr.R
import com.caldazo.walkr.presenter.PresenterHost

internal class NumberPickerAdapter(
    private val state: OverlayPermissionCallback
) : PresenterAdapter() {

    override fun createPresenterHost(parent: ViewGroup, viewType: Int): PresenterHost {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val inflate = inflater.inflate(R.layout.app_number_item, parent, false)
        val holder: PresenterHost = PresenterHost(inflate)
        holder.addPresenter(NumberPickerPresenter(state))
        return holder
    }
}
