package app.common

/** A divider row: its height, the colour mode of its band (-1 hides it) and an optional inset line. */
open class DividerBean(
    val height: Int,
    val colorMode: Int = -1,
    val showLine: Boolean = false,
    val lineMarginLeft: Int = 0,
    val lineMarginRight: Int = 0,
)
