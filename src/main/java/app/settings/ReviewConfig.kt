/*
 * Plain mutable process-wide values; by default review is on and no margin is added.
 */
package app.settings

/** Settings of the in-app review prompt and of the sheets laid over the navigation bar. */
object ReviewConfig {
    var reviewEnabled = true
    var extraBottomMargin = 0
}
