// Stand-in for AndroidX fragment's Fragment internals.
package androidx.fragment.app

open class h_2 {
    var c = 0
    var X: Anim? = null

    class Anim(val c: Int)
}
