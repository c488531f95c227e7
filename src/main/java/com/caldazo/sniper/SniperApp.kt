package com.caldazo.sniper

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.caldazo.ads.AdManager
import com.caldazo.sniper.activity.HomeActivity
import com.caldazo.walkr.presenter.Presenter
import com.google.android.gms.common.e_2
import config.ConfigProvider
import app.crosshair.prefs.CrosshairSettings
import app.home.CardPresenter
import prefs.PrefsHolder
import theming.AppContext

open class SniperApp : Application() {
    companion object {
        lateinit var instance: SniperApp
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so code running later in startup can reach the application through instance.
        instance = this
        // Everything below reads preferences, so this assignment must come first.
        PrefsHolder.sp = getSharedPreferences("com.caldazo.sniper", Context.MODE_PRIVATE)
        CrosshairSettings.overlayShown.value = false
        CrosshairSettings.styleState.value = CrosshairSettings.getCrosshairStyle()
        CrosshairSettings.colorState.value = CrosshairSettings.getCrosshairColor()
        // The config must exist before configValue reads it below.
        AppContext.config = ConfigProvider(20)
        AppContext.app = this
        val string = PrefsHolder.sp.getString("KEY_THEME", "theme_green")
        // getString can still return null for a stored null, so fall back to an empty name.
        AppContext.themeName = string ?: ""
        AppContext.notifyChange = true
        AppContext.configValue = AppContext.config.value()
        // Runs last, after themeName and notifyChange are set.
        AppContext.applyTheme(AppContext.themeName, AppContext.notifyChange)
        // The entry screen leaves for the home screen.
        AdManager.mainActivityClass = HomeActivity::class.java
    }

    /**
     * final keeps subclasses from skipping MultiDex.install, which needs the base context attached
     * by super first.
     */
    final override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Override this to provide your own banner presenter.
     */
    open fun createHomeBannerPresenter(): Presenter = CardPresenter(3)

    /**
     * Override this to provide your own presenter for the style screen's ad view.
     */
    open fun createStyleAdPresenter(): Presenter = CardPresenter(0)

    /**
     * Override this to provide your own ad service.
     * Return null when no ad service is needed.
     */
    open fun createAdService(): e_2? = null
}
