/*
 * The result is typed Any?, so callers cast it and handle null.
 */
package app.tasks

/** A finished background task: whether it succeeded and what it gave. */
interface TaskHandle {
    fun isSuccessful(): Boolean

    fun getResult(): Any?
}
