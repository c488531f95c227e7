/*
 * Describes one settings row: icon, texts, layout hints, a click handler, and an initial checked
 * state with its toggle callback, plus three untyped extras. Icon, title, content and click are
 * mutable so that presenters can fill them after construction, and toString leaves out proOnly.
 */
package app.settings

import android.view.View
import com.caldazo.walkr.theme.ThemeSwitch

data class SettingItemBean(
    var icon: Int = -1,
    var title: String = "",
    var content: String = "",
    val margin: Int = 0,
    val divider: Boolean = true,
    val isVip: Boolean = true,
    var click: ((View) -> Any)? = null,
    val isChecked: Boolean = false,
    val check: ((ThemeSwitch, Boolean) -> Unit)? = null,
    val extra1: Any? = null,
    val extra2: Any? = null,
    val extra3: Any? = null,
    val proOnly: Boolean = false,
) {
    override fun toString(): String =
        "SettingItemBean(icon=$icon, title=$title, content=$content, margin=$margin, divider=$divider" +
            ", isVip=$isVip, click=$click, isChecked=$isChecked, check=$check, arg1=$extra1, arg2=$extra2" +
            ", arg3=$extra3)"
}
