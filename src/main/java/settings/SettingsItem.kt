package settings

/** Margins of a card in pixels. */
data class SettingsItem(val left: Int, val top: Int, val right: Int)
