/*
 * Cycles an index through seven fixed colors, shifting one place per full cycle, so 7 maps to
 * index 1.
 */
package app.colors

object ColorPalette {
    val colors = ArrayList<Int>().apply {
        add(-13184)
        add(-31134)
        add(-587166)
        add(-16716295)
        add(-14319106)
        add(-9966412)
        add(-6207520)
    }

    fun pickColor(i: Int): Int = colors[(i / colors.size + i) % colors.size]
}
