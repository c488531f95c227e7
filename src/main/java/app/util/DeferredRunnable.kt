/*
 * Runnable whose kind picks the deferred work: kind 0 hands a Typeface to a TypefaceCallback, and
 * any other kind queues a Runnable on a g_2 owner.
 */
package app.util

import android.graphics.Typeface
import androidx.lifecycle.g_2

class DeferredRunnable(private val target: Any, private val kind: Int, private val argument: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val font = argument as Typeface
                (target as TypefaceCallback).applyTypeface(font)
            }
            else -> {
                val callback = argument as Runnable
                val owner = target as g_2
                // If offer on the owner's d field returns false, the run fails with
                // IllegalStateException and owner.a() is not called.
                if (!owner.d.offer(callback)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                owner.a()
            }
        }
    }

}
