package config

import android.content.res.Configuration
import theming.AppContext

/** Gives the app's current resource configuration; version is the config format it was made for. */
class ConfigProvider(val version: Int) {
    fun value(): Configuration = Configuration(AppContext.app.resources.configuration)
}
