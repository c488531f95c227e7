package com.caldazo.walkr.base

import android.widget.FrameLayout

/** The frame that holds a swipe screen's content and slides with it. */
class SwipeHost(val activity: SwipeActivity) : FrameLayout(activity) {
    var animating = false
}
