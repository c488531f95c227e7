/*
 * applyTheme needs app and PrefsHolder.sp to be set first. Until it runs, palette is empty, and
 * color or accentColor throw.
 */
package theming

import android.app.Application
import android.content.res.Configuration
import com.caldazo.sniper.R
import config.ConfigProvider
import prefs.PrefsHolder

/**
 * The application, its config and the current theme: the theme name picks the palette (an array
 * in res/values) that the Theme* views read their colour modes from.
 */
object AppContext {
    val themes = listOf("theme_green", "theme_blue", "theme_purple", "theme_red", "theme_orange", "theme_yellow")
    lateinit var config: ConfigProvider
    lateinit var app: Application
    var themeName = ""
    var notifyChange = false
    var configValue: Configuration? = null
    var themeIndex = 0
    var palette = IntArray(0)
    var isNightMode = false
    val accentColor: Int get() = palette[2]
    val neutralColor: Int get() = palette[1]

    fun applyTheme(name: String, notify: Boolean) {
        themeName = name
        // An unknown name gives indexOf -1, which is raised to 0, the first theme.
        themeIndex = themes.indexOf(name).coerceAtLeast(0)
        isNightMode = PrefsHolder.sp.getBoolean("KEY_NIGHT_MODE", false)
        val array = app.resources.obtainTypedArray(R.array.theme_palettes)
        // Entry themeIndex of theme_palettes is that theme's palette array, so both lists must
        // share one order.
        val paletteArray = app.resources.obtainTypedArray(array.getResourceId(themeIndex, 0))
        // A colour mode is an index into this array; colours that cannot be read become 0.
        palette = IntArray(paletteArray.length()) { paletteArray.getColor(it, 0) }
        paletteArray.recycle()
        array.recycle()
        notifyChange = notify
    }

    /** Re-reads the stored theme and night mode. */
    fun refresh() {
        // A null stored name becomes empty, which applyTheme maps to the first theme.
        applyTheme(PrefsHolder.sp.getString("KEY_THEME", "theme_green") ?: "", true)
    }

    /**
     * Modes are clamped: with 6 colours, mode 9 reads palette[5] and mode -1 reads palette[0].
     */
    fun color(mode: Int): Int = palette[mode.coerceIn(0, palette.size - 1)]
}
