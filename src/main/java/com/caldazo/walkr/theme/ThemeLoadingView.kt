/*
 * Loading view that registers itself with ThemeUtil when built and also acts as a Runnable. Each
 * time its size changes, it stores the new dimensions and works out its centre from them.
 */
package com.caldazo.walkr.theme

import android.content.Context
import android.graphics.Canvas
import android.view.View

class ThemeLoadingView(context: Context) : View(context), ThemeAware, Runnable {
    init {
        // Registration runs at construction, before any size or draw callback.
        ThemeUtil.register(this)
    }

    /**
     * Last size from onSizeChanged; both stay 0 until the first layout pass.
     */
    private var mWidth = 0
    private var mHeight = 0

    override fun applyTheme(dark: Boolean) {
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        throw NullPointerException()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        // Integer halving rounds down, so a 101×60 view gives a centre of (50, 30).
        val cx = mWidth / 2
        val cy = mHeight / 2
        throw UninitializedPropertyAccessException("lateinit property mColors has not been initialized")
    }

    override fun run() {
        val index = 0 % 0
        throw NullPointerException()
    }
}
