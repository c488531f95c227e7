/*
 * Keeps app-wide display preferences in PrefsHolder's shared preferences, plus an in-memory
 * night-mode flow that starts as false.
 */
package app.settings

import androidx.core.content.edit
import app.util.AppLanguageUtil
import prefs.PrefsHolder
import kotlinx.coroutines.flow.MutableStateFlow

object AppPrefs {

    val nightModeFlow = MutableStateFlow(false)

    /**
     * Writes the night-mode value and the follow-system flag in two separate edit blocks, each
     * applied on its own.
     */
    fun setNightMode(nightMode: Boolean, byFollowSystem: Boolean) {
        PrefsHolder.sp.edit {
            putBoolean("KEY_NIGHT_MODE", nightMode)
        }
        PrefsHolder.sp.edit {
            putBoolean("KEY_NIGHT_MODE_BY_SYSTEM", byFollowSystem)
        }
    }

    /**
     * Falls back to AppLanguageUtil.defaultValue when the key is unset, and a null result becomes
     * an empty string.
     */
    fun getLanguage(): String = PrefsHolder.sp.getString(
        "KEY_PREFERENCE_LANGUAGE",
        AppLanguageUtil.defaultValue
    ) ?: ""

}
