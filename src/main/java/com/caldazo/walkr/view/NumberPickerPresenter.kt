/*
 * Binds one number row of a NumberPickerView. The row shows numbers[position] as a two-digit title
 * and registers a SelectionHighlighter with the picker. When the picker already has a positive
 * selection, the matching row gets color mode 2 and notifies the index callback, while other rows
 * return to mode 5. onClear removes the same listener added during binding.
 */
package com.caldazo.walkr.view

import android.view.View
import app.model.ModelData
import app.util.OverlayPermissionCallback
import com.caldazo.walkr.R
import com.caldazo.walkr.presenter.Presenter
import com.caldazo.walkr.theme.ThemeTextView

internal class NumberPickerPresenter(
    private val adapter: OverlayPermissionCallback
) : Presenter() {
    private var position = 0
    private var picker: NumberPickerView? = null
    /**
     * True only when the last bind with a positive selectPosition matched this row.
     */
    private var selected = false
    /**
     * One instance per presenter, so onClear can remove exactly what bindModel added.
     */
    private val listener: SelectionHighlighter = SelectionHighlighter(this)

    override fun bindModel(model: ModelData) {
        picker = model.secondArg as NumberPickerView
        if (model.firstArg != null) {
            position = model.firstArg as Int
            getView().visibility = View.VISIBLE
            val tvTitle: ThemeTextView = getView().findViewById(R.id.tv_title)
            // firstArg is an index into the callback's numbers list, not the shown number itself.
            val n: Int = (adapter.numbers as ArrayList<Number>)[position].toInt()
            // Pads single digits: 7 shows as 07 and 12 stays 12.
            tvTitle.text = if (n < 10) "0$n" else n.toString()
            tvTitle.setColorMode(5)
        } else {
            // INVISIBLE rather than GONE keeps the row's space. Position 0 is never highlighted,
            // so a recycled row does not keep an earlier bind's selection.
            position = 0
            getView().visibility = View.INVISIBLE
        }

        picker?.selectListeners?.add(listener)

        // A selectPosition of 0 or below leaves the color set above and the selected flag
        // untouched.
        if (picker!!.selectPosition > 0) {
            if (position == picker!!.selectPosition) {
                getView().findViewById<ThemeTextView>(R.id.tv_title).setColorMode(2)
                (adapter.indexCallback as IndexCallback?)!!.onItemSelected(position)
                selected = true
            } else {
                getView().findViewById<ThemeTextView>(R.id.tv_title).setColorMode(5)
                selected = false
            }
        }
    }

    override fun onClear() {
        picker?.selectListeners?.remove(listener)
    }
}
