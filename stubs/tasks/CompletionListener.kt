// Stand-in for a Play/Firebase task completion listener.
package tasks

interface CompletionListener {
    fun dispatchEvent(task: TaskResult)
}
