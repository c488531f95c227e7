// Stand-in for AndroidX core's CancellationSignal.
package androidx.core.os

open class d {
    @JvmField
    var a = false
}
