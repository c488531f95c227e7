// Stand-in for Play Core's TaskCompletionSource.
package tasks

/**
 * Exposes only task, so results are set on it directly rather than through the source.
 */
class PlayTaskSource {
    val task = PlayTask()
}
