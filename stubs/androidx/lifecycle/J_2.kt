// Stand-in for AndroidX lifecycle's ProcessLifecycleOwner internals.
package androidx.lifecycle

open class J_2 {
    var c = 0
    var d = 0
    var f = false
    var g = false
    val v = Registry()

    class Registry {
        var last: Lifecycle.Event? = null

        // Only stores the event, where LifecycleRegistry would notify its observers.
        fun e(event: Lifecycle.Event) {
            last = event
        }
    }
}
