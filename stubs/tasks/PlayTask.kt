// Stand-in for Play Core's Task: it completes once, with a result or an exception, and tells its listeners.
package tasks

import app.tasks.TaskCompleteListener
import app.tasks.TaskHandle


class PlayTask : TaskHandle {
    private var done = false
    private var result: Any? = null
    private var error: Exception? = null
    private val listeners = ArrayList<TaskCompleteListener>()

    override fun isSuccessful() = done && error == null

    /**
     * Gives null before completion or on failure, where Play Core's getResult throws.
     */
    override fun getResult(): Any? = result

    fun setResult(value: Any?) = complete { result = value }

    fun setException(e: Exception) = complete { error = e }

    fun addOnCompleteListener(listener: TaskCompleteListener): PlayTask {
        if (done) listener.onComplete(this) else listeners.add(listener)
        return this
    }

    private fun complete(set: () -> Unit) {
        if (done) return
        set()
        done = true
        listeners.forEach { it.onComplete(this) }
        listeners.clear()
    }
}
