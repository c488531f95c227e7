package app.state

/** Process-wide UI flags. */
object AppState {
    /** Set when the day/night choice changed, so the screen is rebuilt once the dialog closes. */
    var uiModeChanged = false
}
