/*
 * Handles a tap on a language row: it stores the row's code as the sheet's language, resets every
 * cached row view to modes 1 and 5, then gives the tapped row modes 2 and 0, leaving one row
 * highlighted.
 */
package com.caldazo.walkr.sheet

import android.view.View
import com.caldazo.walkr.R
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import app.util.LanguageItem

class LanguageClickListener(
    private val language: SheetLanguage, private val items: List<LanguageItem>, private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val item = items[position]

        // Throws if the cache holds no view for this code, before the language changes.
        val parent = language.cache[item.code]!!

        language.language = item.code

        // Reset every entry to the unselected look before highlighting the chosen one
        language.cache.values.forEach {
            it.findViewById<ThemeRectRelativeLayout>(R.id.lan_container).apply { setColorMode(1) }
            it.findViewById<ThemeTextView>(R.id.lan_text).apply { setColorMode(5) }
        }

        parent.apply {
            findViewById<ThemeRectRelativeLayout>(R.id.lan_container).apply { setColorMode(2) }
            findViewById<ThemeTextView>(R.id.lan_text).apply { setColorMode(0) }
        }
    }

}
