// Stand-in for AndroidX transition's running transition.
package transition

open class AnimatedTransition {
    open fun end() {}
}
