/*
 * Removing the seven keys lets the getters fall back to their defaults. edit {} writes to disk in
 * the background but updates memory at once, so the getters called right after already see the
 * removal.
 */
package app.settings

import android.view.View
import androidx.core.content.edit
import app.crosshair.prefs.CrosshairSettings
import prefs.PrefsHolder

/** Puts the crosshair settings back to their defaults. */
class ResetClickAction : (View) -> Unit {
    override fun invoke(view: View) {
        PrefsHolder.sp.edit {
            for (key in listOf("key_crosshair_style", "key_crosshair_alpha", "key_crosshair_scale", "key_increment_x",
                "key_increment_y", "key_crosshair_color", "key_crosshair_clickable")) {
                remove(key)
            }
        }
        // Pushes the defaults into the two state holders so views observing style and colour
        // refresh.
        CrosshairSettings.styleState.value = CrosshairSettings.getCrosshairStyle()
        CrosshairSettings.colorState.value = CrosshairSettings.getCrosshairColor()
    }
}
