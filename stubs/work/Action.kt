// Stand-in for a queued work action.
package work

interface Action {
    fun run()
}
