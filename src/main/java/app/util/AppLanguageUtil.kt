/*
 * locale() resolves the stored value. applyLanguage sets that locale as the JVM default and writes
 * it into the application's resource configuration in place.
 */
package app.util

import android.app.Application
import android.content.res.Resources
import java.util.Locale

/** Applies the chosen language ("system_language" follows the system) to the app's resources. */
object AppLanguageUtil {
    const val defaultValue = "system_language"

    fun locale(language: String): Locale = if (language == defaultValue) {
        // Resources.getSystem() ignores the app's override, so this is the device's first locale.
        Resources.getSystem().configuration.locales[0]
    } else {
        Locale.forLanguageTag(language)
    }

    fun applyLanguage(app: Application, language: String) {
        val locale = locale(language)
        Locale.setDefault(locale)
        val config = app.resources.configuration
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        app.resources.updateConfiguration(config, app.resources.displayMetrics)
    }
}
