/*
 * Ignores the chosen option and acts only on the shared flag. It clears the flag before
 * recreate(), so a later close does not rebuild the screen again.
 */
package app.settings

import app.state.AppState

/** After the dark mode dialog closes, rebuilds the screen when the mode changed. */
class DarkModeListener(private val presenter: DarkModeItemPresenter, private val kind: Int) : (Int) -> Unit {
    override fun invoke(option: Int) {
        if (AppState.uiModeChanged) {
            AppState.uiModeChanged = false
            presenter.pContext.activity().recreate()
        }
    }
}
