// Stand-in for Play in-app review's ReviewManager: the review flow never launches.
package com.google.android.play.core.review

import android.app.Activity
import tasks.PlayTask


class b_2(val a: d) {
    fun a(activity: Activity, info: ReviewInfo): PlayTask {
        val task = PlayTask()
        task.setException(ReviewException(-1))
        return task
    }
}
