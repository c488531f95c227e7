/*
 * Holds the fixed catalogue of crosshair styles and the palette of crosshair colors, both filled
 * once when the object is first used. Each style pairs a key with a drawable and a flag. findStyle
 * maps a stored key back to its entry and falls back to the first style. Both lists are plain
 * mutable ArrayLists kept in insertion order, so positions depend on the order of the add calls
 * below.
 */
package overlay

import com.caldazo.sniper.R
import app.crosshair.prefs.StyleBean

object ThemeStyles {
    /**
     * Holds 43 entries, and the order is not sorted by key; for example, style_7_5 sits among the
     * style_8 group.
     */
    val styles = ArrayList<StyleBean>()

    init {
        // The first 30 entries pass false as the last argument and the last 13 pass true.
        styles.apply {
            add(StyleBean("style_1_1", R.drawable.style_1_1, false))
            add(StyleBean("style_1_2", R.drawable.style_1_2, false))
            add(StyleBean("style_1_3", R.drawable.style_1_3, false))
            add(StyleBean("style_1_4", R.drawable.style_1_4, false))
            add(StyleBean("style_1_5", R.drawable.style_1_5, false))

            add(StyleBean("style_2_1", R.drawable.style_2_1, false))
            add(StyleBean("style_2_2", R.drawable.style_2_2, false))
            add(StyleBean("style_2_3", R.drawable.style_2_3, false))
            add(StyleBean("style_2_4", R.drawable.style_2_4, false))
            add(StyleBean("style_2_5", R.drawable.style_2_5, false))

            add(StyleBean("style_3_1", R.drawable.style_3_1, false))
            add(StyleBean("style_3_2", R.drawable.style_3_2, false))
            add(StyleBean("style_3_3", R.drawable.style_3_3, false))
            add(StyleBean("style_3_4", R.drawable.style_3_4, false))
            add(StyleBean("style_3_5", R.drawable.style_3_5, false))

            add(StyleBean("style_4_1", R.drawable.style_4_1, false))
            add(StyleBean("style_4_2", R.drawable.style_4_2, false))
            add(StyleBean("style_4_3", R.drawable.style_4_3, false))
            add(StyleBean("style_4_4", R.drawable.style_4_4, false))
            add(StyleBean("style_4_5", R.drawable.style_4_5, false))

            add(StyleBean("style_5_1", R.drawable.style_5_1, false))
            add(StyleBean("style_5_2", R.drawable.style_5_2, false))
            add(StyleBean("style_5_3", R.drawable.style_5_3, false))
            add(StyleBean("style_5_4", R.drawable.style_5_4, false))
            add(StyleBean("style_5_5", R.drawable.style_5_5, false))

            add(StyleBean("style_8_1", R.drawable.style_8_1, false))
            add(StyleBean("style_8_2", R.drawable.style_8_2, false))
            add(StyleBean("style_8_3", R.drawable.style_8_3, false))
            add(StyleBean("style_7_5", R.drawable.style_7_5, false))
            add(StyleBean("style_8_5", R.drawable.style_8_5, false))

            add(StyleBean("style_6_1", R.drawable.style_6_1, true))
            add(StyleBean("style_6_2", R.drawable.style_6_2, true))
            add(StyleBean("style_6_3", R.drawable.style_6_3, true))
            add(StyleBean("style_6_4", R.drawable.style_6_4, true))
            add(StyleBean("style_6_5", R.drawable.style_6_5, true))

            add(StyleBean("style_7_1", R.drawable.style_7_1, true))
            add(StyleBean("style_7_2", R.drawable.style_7_2, true))
            add(StyleBean("style_7_3", R.drawable.style_7_3, true))
            add(StyleBean("style_7_4", R.drawable.style_7_4, true))

            add(StyleBean("style_8_4", R.drawable.style_8_4, true))

            add(StyleBean("style_9_1", R.drawable.style_9_1, true))
            add(StyleBean("style_9_2", R.drawable.style_9_2, true))
            add(StyleBean("style_9_3", R.drawable.style_9_3, true))
        }
    }

    /**
     * Linear search over the list. An unknown key returns styles[0], the style_1_1 entry, so the
     * result is never null.
     */
    fun findStyle(key: String): StyleBean {
        for (style in styles) {
            if (style.key == key) return style
        }
        return styles[0]
    }

    /**
     * Object initializers run in source order, so this list has to stay declared before the init
     * block that fills it.
     */
    val colors = ArrayList<Int>()

    init {
        // Adds 40 color values written as signed hex Int literals, in the order listed.
        colors.apply {
            add(-0x1)
            add(-0xd0c0b)
            add(-0x36322c)
            add(-0x796f64)
            add(-0x1000000)
            add(-0x10000)
            add(-0x4535d)
            add(-0x89aa0)
            add(-0x34d8d3)
            add(-0x88f7ed)
            add(-0x8300)
            add(-0x3075)
            add(-0x65d2)
            add(-0x2da100)
            add(-0x86d200)
            add(-0x100)
            add(-0x10142)
            add(-0x30d95)
            add(-0x523e7)
            add(-0x5c7bf8)
            add(-0xff0100)
            add(-0x841e78)
            add(-0xdc3cbd)
            add(-0xff65d7)
            add(-0xff99de)
            add(-0xff0001)
            add(-0x480b14)
            add(-0xa1202a)
            add(-0xeb3637)
            add(-0xf87d75)
            add(-0xffff01)
            add(-0x955e01)
            add(-0xe9a201)
            add(-0xf8d35a)
            add(-0xf9cf88)
            add(-0xff01)
            add(-0xf711a)
            add(-0x1ec125)
            add(-0x4fef4a)
            add(-0x9afc90)
        }
    }
}
