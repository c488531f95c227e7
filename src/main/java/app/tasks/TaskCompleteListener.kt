/*
 * Receives the TaskHandle, from which success and result can be read.
 */
package app.tasks

/** Told when a background task finishes, in success or failure. */
interface TaskCompleteListener {
    fun onComplete(task: TaskHandle)
}
