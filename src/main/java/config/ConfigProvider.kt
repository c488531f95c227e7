/*
 * value builds a new copy of the app's current resource configuration on each call and sets the
 * stored language's locale on it, leaving the app's own configuration unchanged.
 */
package config

import android.content.res.Configuration
import app.settings.AppPrefs
import app.util.AppLanguageUtil
import theming.AppContext

/**
 * Gives the app's resource configuration in the stored language; version is the config format it
 * was made for.
 */
class ConfigProvider(val version: Int) {
    fun value(): Configuration = Configuration(AppContext.app.resources.configuration)
        .apply { setLocale(AppLanguageUtil.locale(AppPrefs.getLanguage())) }
}
