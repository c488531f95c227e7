/*
 * A mutable slot for a no-argument callback; it starts null.
 */
package callback

/** Holds what runs when a full-screen ad closes. */
class AdCallbackHolder {
    var callback: (() -> Unit)? = null
}
