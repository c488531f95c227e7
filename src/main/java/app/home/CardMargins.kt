package app.home

/** Margins of a card in pixels. */
data class CardMargins(val left: Int, val top: Int, val right: Int)
