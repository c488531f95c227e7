/*
 * A single shared function object that passes ThemeUtil's current dark flag to whatever ThemeAware
 * it is given.
 */
package com.caldazo.walkr.theme

internal object ThemeApplier : (ThemeAware) -> Unit {
    override fun invoke(aware: ThemeAware) {
        // The dark flag is read at each call, so every invoke applies the current theme.
        aware.applyTheme(ThemeUtil.isDarkTheme)
    }
}
