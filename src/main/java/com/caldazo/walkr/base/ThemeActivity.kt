/*
 * Subclasses change the screen by overriding the getters, which onCreate reads in order: first the
 * theme index, then the layout, then the window colours. The theme is applied before any view is
 * built. observe() ties flow collection to the started state: collection restarts on each start
 * and is cancelled on each stop.
 */
package com.caldazo.walkr.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import theming.AppContext

/**
 * Base screen: inflates getLayoutId() (0 inflates nothing) into a root frame and paints the
 * window with the current theme's palette. Each screen takes the locale of AppContext.configValue,
 * the stored language.
 */
abstract class ThemeActivity : FragmentActivity() {
    private lateinit var rootLayout: FrameLayout

    open fun getLayoutId(): Int = 0

    open fun getThemeIndex(): Int = AppContext.themeIndex

    open fun getStatusBarColor(): Int = AppContext.color(3)

    open fun getNavigationBarColor(): Int = AppContext.color(3)

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Only the locales are overridden, so other configuration fields follow the system. This
        // call must come here, before resources are first used, or applyOverrideConfiguration
        // throws.
        AppContext.configValue?.let { applyOverrideConfiguration(Configuration().apply { setLocales(it.locales) }) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A subclass whose getThemeIndex() differs from the current index gets its own theme
        // applied before any view is built.
        if (getThemeIndex() != AppContext.themeIndex) {
            AppContext.applyTheme(AppContext.themes[getThemeIndex()], false)
        }
        rootLayout = FrameLayout(this)
        rootLayout.setBackgroundColor(AppContext.color(3))
        setContentView(rootLayout)
        if (getLayoutId() != 0) {
            // attachToRoot true puts the inflated views straight into the root frame, from which
            // SwipeActivity later moves them.
            layoutInflater.inflate(getLayoutId(), rootLayout, true)
        }
        window.statusBarColor = getStatusBarColor()
        window.navigationBarColor = getNavigationBarColor()
    }

    fun getRootLayout(): FrameLayout = rootLayout

    /** Collects the flow while this screen is started. */
    fun <T> observe(flow: Flow<T>, observer: (T) -> Any?) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(ObserverAdapter(observer, 0))
            }
        }
    }
}
