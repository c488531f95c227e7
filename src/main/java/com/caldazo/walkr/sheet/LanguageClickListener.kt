package com.caldazo.walkr.sheet

import android.view.View
import com.caldazo.walkr.R
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import model.LanguageItem

/**
 * position is fixed at construction, so items must keep the same order while this listener is
 * attached.
 */
class LanguageClickListener(
    private val language: SheetLanguage, private val items: ArrayList<LanguageItem>, private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val item = items[position]

        // Throws if cache has no view for this item's key. cache must hold one view for every
        // listed item.
        val parent = language.cache[item.key]!!

        language.language = item.key

        // Reset every entry to the unselected look before highlighting the chosen one
        language.cache.values.forEach {
            it.findViewById<ThemeRectRelativeLayout>(R.id.color_rect).apply { setColorMode(1) }
            it.findViewById<ThemeTextView>(R.id.tool_name).apply { setColorMode(5) }
        }

        parent.apply {
            findViewById<ThemeRectRelativeLayout>(R.id.color_rect).apply { setColorMode(2) }
            findViewById<ThemeTextView>(R.id.tool_name).apply { setColorMode(0) }
        }
    }

}
