/*
 * onCreate builds the screen in a fixed order. The base class inflates the layout, the children
 * move into the SwipeHost, and then the header, close button and content margin are set.
 * initList() runs only if the list exists, and setupViews() runs last. animating is shared with
 * SwipeEndListener, which clears it when a slide ends, and with requestClose, which sets it.
 */
package com.caldazo.walkr.base

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import app.growth.listeners.TaskRunnable
import app.settings.ClickActions
import com.caldazo.walkr.R
import com.caldazo.walkr.view.WRecyclerView

/**
 * A screen that slides up over the one below: a header of getHeaderHeight(), a list that the
 * subclass fills in initList(), an ad slot, and a close (requestClose) that slides and fades it
 * away. Subclass layouts hold at least swipe_content; dragging it down closes the screen too.
 */
abstract class SwipeActivity : ThemeActivity() {
    var animating = false
    /**
     * Lazy, so the lookup happens after the layout is inflated; a layout without swipe_content
     * yields null here.
     */
    val contentView = lazy { findViewById<ViewGroup>(R.id.swipe_content) }

    override fun getLayoutId(): Int = R.layout.activity_swipe

    open fun getHeaderHeight(): Int = 0

    open fun getToolbarHeight(): Int = 0

    open fun initList() {}

    open fun setupViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content moves into a SwipeHost, which closes the screen on a drag down.
        val host = SwipeHost(this)
        val root = getRootLayout()
        // Each child is removed from root before it is added, since a view cannot have two
        // parents.
        while (root.childCount > 0) host.addView(root.getChildAt(0).also { root.removeViewAt(0) })
        root.addView(host, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<View>(R.id.swipe_header)?.let { it.layoutParams.height = getHeaderHeight() }
        findViewById<View>(R.id.swipe_close)?.setOnClickListener(ClickActions(this, 8))
        val content: ViewGroup? = contentView.value
        if (content != null) {
            (content.layoutParams as ViewGroup.MarginLayoutParams).topMargin = getToolbarHeight()
            // Posted, so the task runs after onCreate returns rather than during it.
            content.post(TaskRunnable(this, 3))
        }
        if (findViewById<View>(R.id.swipe_recycler) != null) {
            // getRecyclerView() has a non-null return type, so calling it when the view is absent
            // would fail.
            initList()
        }
        setupViews()
    }

    fun getRecyclerView(): WRecyclerView = findViewById(R.id.swipe_recycler)

    fun getAdView(): ViewGroup = findViewById(R.id.swipe_ad)

    /** Slides and fades the content away, then finishes; ignored while an animation runs. */
    fun requestClose(offset: Int) {
        if (animating) return
        animating = true
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 300L
        animator.addUpdateListener(FadeUpdateListener(this, offset, 0))
        animator.addListener(SwipeEndListener(this, 1))
        animator.start()
    }
}
