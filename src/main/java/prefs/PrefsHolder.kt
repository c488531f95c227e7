/*
 * Reading sp before it is assigned throws UninitializedPropertyAccessException.
 */
package prefs

import android.content.SharedPreferences

/**
 * The app's shared preferences, set by SniperApp before anything reads them.
 */
object PrefsHolder {
    lateinit var sp: SharedPreferences
}
