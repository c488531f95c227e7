/*
 * Runs on the main looper and keeps a floating view's window at targetX and targetY, clamped
 * inside the view's bounds. Each handled message, whatever its what, applies the current targets,
 * relayouts and schedules another what-1 message, so the loop runs until the view is garbage
 * collected. At that point pending what-1 messages are removed and the chain stops.
 */
package com.caldazo.walkr.view

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.WindowManager
import androidx.core.math.MathUtils

import java.lang.ref.WeakReference

class FloatingViewUpdateHandler(private val floatingView: WeakReference<FloatingView?>) :
    Handler(Looper.getMainLooper()) {
    /**
     * Read on every tick, so a new value takes effect within about 10 ms.
     */
    var targetX: Int = 0
    var targetY: Int = 0

    override fun handleMessage(msg: Message) {
        val fv: FloatingView? = floatingView.get()
        if (fv == null) {
            removeMessages(1)
            return
        }

        val lp: WindowManager.LayoutParams = fv.floatingLayoutParams
        val bound: Rect = fv.bounds
        // The clamp is inclusive. With left 0 and right 500, a targetX of 620 puts lp.x at 500,
        // and -20 puts it at 0.
        lp.x = MathUtils.clamp(targetX, bound.left, bound.right)
        lp.y = MathUtils.clamp(targetY, bound.top, bound.bottom)
        fv.updateLayout()

        // keep following the target every 10 ms while the view is alive
        val message = Message.obtain()
        message.what = 1
        message.arg1 = 2
        sendMessageAtTime(message, SystemClock.uptimeMillis() + 10)
    }
}
