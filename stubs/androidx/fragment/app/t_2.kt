// Stand-in for AndroidX fragment's transition listener registry.
package androidx.fragment.app

open class t_2 {
    val j = HashMap<Any?, Any?>()

    open fun g(fragment: h_2) {}

    open fun K(anim: Int, fragment: h_2) {}
}
