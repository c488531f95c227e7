/*
 * night is the new state, true when dark mode is now on.
 */
package theming

/** A view that redraws itself when the app's dark mode changes. */
interface Refreshable {
    fun onDarkModeChanged(night: Boolean)
}
