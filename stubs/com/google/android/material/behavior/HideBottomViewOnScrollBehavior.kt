// Stand-in for Material's HideBottomViewOnScrollBehavior.
package com.google.android.material.behavior

open class HideBottomViewOnScrollBehavior<V> {
    var c: Any? = null
}
