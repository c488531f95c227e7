// Stand-in for AndroidX core's WindowInsetsCompat.
package androidx.core.view

open class j0_2(val a: Impl) {
    open fun d(): Int = 0

    open class Impl {
        open fun m(): Boolean = false
    }
}
