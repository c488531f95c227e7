/*
 * Shows one content view in a window added directly through WindowManager, and
 * floatingLayoutParams holds that window's place and flags. Callers set content, origin and
 * direction before show, which places the window, adds it and posts a FloatingViewRunnable. While
 * draggable, a down records the finger and window start, each move hands a target to
 * FloatingViewUpdateHandler, and any other action makes the window's current place the new origin.
 */
package com.caldazo.walkr.view

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import java.lang.ref.WeakReference

/**
 * A view shown in its own application-overlay window. Its origin is the point the window is
 * placed by, as the move direction says (the window's centre for DIRECTION_CENTER, its top-left
 * corner otherwise). When draggable, the window follows the finger within the screen.
 */
class FloatingView(context: Context) : FrameLayout(context) {
    /**
     * Only DIRECTION_CENTER changes placement here; every other value puts the top-left corner on
     * the origin.
     */
    enum class MoveDirection {
        DIRECTION_CENTER, DIRECTION_DEFAULT, DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_TOP, DIRECTION_NONE
    }

    val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Not focusable, so key input stays with the app below. Top-start gravity makes x and y
     * offsets from the top-left corner.
     */
    val floatingLayoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        PixelFormat.TRANSLUCENT
    ).apply { gravity = Gravity.TOP or Gravity.START }
    val originParams = Point()
    val bounds = Rect()
    var floatingRoot: View? = null
    val contentView: View? get() = floatingRoot
    @JvmField var progressView: View? = null
    private var direction = MoveDirection.DIRECTION_DEFAULT
    private var draggable = false
    private val updateHandler = FloatingViewUpdateHandler(WeakReference(this))
    private var touchX = 0f
    private var touchY = 0f
    private var startX = 0
    private var startY = 0

    val originX: Int get() = originParams.x
    val originY: Int get() = originParams.y

    fun setContentView(view: View) {
        removeAllViews()
        addView(view)
        floatingRoot = view
    }

    fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
    }

    /** A crosshair that is not clickable lets every touch through to the app below. */
    fun setIsClickable(clickable: Boolean) {
        // Only FLAG_NOT_TOUCHABLE is cleared or set and the other flags stay; before show, the
        // change just waits in the params.
        floatingLayoutParams.flags = if (clickable) {
            floatingLayoutParams.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE.inv()
        } else {
            floatingLayoutParams.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        }
        updateLayout()
    }

    fun setMoveDirection(direction: MoveDirection) {
        this.direction = direction
    }

    fun setOrigin(x: Int, y: Int) {
        originParams.set(x, y)
    }

    fun show() {
        // Runs before addView, while width and height are normally still 0, so a centred origin
        // first lands the top-left corner until refresh.
        updatePosition()
        windowManager.addView(this, floatingLayoutParams)
        post(FloatingViewRunnable(this, 0))
    }

    /** Places the window from the origin, once it is attached and measured. */
    fun refresh() {
        val metrics = resources.displayMetrics
        // A 100×100 view on a 1080×1920 screen gives bounds up to 980 and 1820; a view larger than
        // the screen gets 0.
        bounds.set(0, 0, maxOf(0, metrics.widthPixels - width), maxOf(0, metrics.heightPixels - height))
        updatePosition()
    }

    fun updatePosition() {
        if (direction == MoveDirection.DIRECTION_CENTER) {
            // An origin of (540, 960) and a 100×60 view give a window at (490, 930).
            floatingLayoutParams.x = originX - width / 2
            floatingLayoutParams.y = originY - height / 2
        } else {
            floatingLayoutParams.x = originX
            floatingLayoutParams.y = originY
        }
        updateLayout()
    }

    fun updateLayout() {
        // parent is set only while the view is attached, and the window manager rejects updates
        // for views it does not hold.
        if (parent != null) {
            windowManager.updateViewLayout(this, floatingLayoutParams)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!draggable) return false
        if (ev.action == MotionEvent.ACTION_DOWN) startDrag(ev)
        // Takes over from children only once the finger is more than 8 dp from the down point: at
        // density 2, a finger 17 px away does and one 16 px away does not.
        return ev.action == MotionEvent.ACTION_MOVE &&
            Math.hypot((ev.rawX - touchX).toDouble(), (ev.rawY - touchY).toDouble()) > 8 * resources.displayMetrics.density
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!draggable) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> startDrag(event)
            MotionEvent.ACTION_MOVE -> {
                // A down at raw (100, 200) with the window at (300, 400), then a move to (130,
                // 180), targets (330, 380).
                updateHandler.targetX = startX + (event.rawX - touchX).toInt()
                updateHandler.targetY = startY + (event.rawY - touchY).toInt()
                // At most one message 1 waits in the queue; later moves only overwrite the target
                // fields.
                if (!updateHandler.hasMessages(1)) updateHandler.sendEmptyMessage(1)
            }
            else -> {
                // A target not yet applied is dropped, and the origin takes the window's top-left
                // x and y as they stand.
                updateHandler.removeMessages(1)
                originParams.set(floatingLayoutParams.x, floatingLayoutParams.y)
            }
        }
        return true
    }

    private fun startDrag(event: MotionEvent) {
        touchX = event.rawX
        touchY = event.rawY
        startX = floatingLayoutParams.x
        startY = floatingLayoutParams.y
        refresh()
    }
}
