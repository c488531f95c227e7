package androidx.lifecycle

/** The coroutine scope that lives as long as the owner. */
object x_2 {
    @JvmStatic
    fun f(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
