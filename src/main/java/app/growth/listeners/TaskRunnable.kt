/*
 * Runs one deferred action chosen by kind. Kinds 0 to 4 go through doTask, kind 5 sends an
 * AdActivity to its main screen, and every other kind recreates the target activity. To recreate,
 * API 28 and up calls recreate directly; older versions try a relaunch bracketed by
 * RecreateCallbacks and fall back to plain recreate on any failure. doTask holds the entry
 * animations, the in-app review request, lifecycle event dispatch and a pending number-picker
 * selection.
 */
package app.growth.listeners

import android.animation.ValueAnimator
import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.J_2
import androidx.lifecycle.Lifecycle
import app.bridge.RecreateCallbacks
import app.bridge.RecreateHelper
import app.presenter.LargeAppItemPresenter
import app.settings.ReviewAdInsetsListener
import app.util.OverlayPermissionCallback
import app.settings.ReviewConfig
import prefs.PrefsHolder
import com.caldazo.ads.AdActivity
import com.caldazo.walkr.base.SwipeActivity
import com.caldazo.walkr.base.SwipeEndListener
import com.caldazo.walkr.base.SwipeUpdateListener
import com.caldazo.walkr.growth.GrowthAppActivity
import com.caldazo.walkr.view.NumberPickerView
import com.google.android.play.core.review.ReviewException
import playcore.PlayCoreLogger
import playcore.ServiceTaskRunnable
import tasks.DispatchRunnable
import tasks.PlayTask
import tasks.PlayTaskSource

class TaskRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        return when (kind) {
            in 0..4 -> doTask()
            5 -> {
                (target as AdActivity).skipToMainScreen()
            }
            else -> {
                val activity = target as Activity
                // A finishing activity is left alone, so a late post cannot recreate a screen that
                // is closing.
                if (activity.isFinishing) return

                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 28) {
                    activity.recreate()
                    return
                }
                // Before Android P the activity is relaunched through ActivityThread, falling back to recreate()
                val isOreo = sdkInt == 26 || sdkInt == 27
                val relaunchMethod = RecreateHelper.requestRelaunchMethod
                if ((!isOreo || relaunchMethod != null) &&
                    (RecreateHelper.stopActivityMethod != null || RecreateHelper.stopActivityFallbackMethod != null)
                ) {
                    try {
                        val activityToken = RecreateHelper.tokenField.get(activity)
                        // A null token or a null main thread falls through to the plain recreate()
                        // below.
                        if (activityToken != null) {
                            val activityThread = RecreateHelper.mainThreadField.get(activity)
                            if (activityThread != null) {
                                val application = activity.application
                                val callbacks = RecreateCallbacks(activity)
                                // The callbacks are registered and the kind 6 dispatch is queued
                                // on the main handler before the relaunch, so that dispatch runs
                                // only after this runnable returns.
                                application.registerActivityLifecycleCallbacks(callbacks)
                                val handler = RecreateHelper.mainHandler
                                handler.post(DispatchRunnable(callbacks, 6, activityToken, false))
                                try {
                                    if (isOreo) {
                                        relaunchMethod!!.invoke(activityThread, activityToken, null, null, 0, false, null, null, false, false)
                                    } else {
                                        activity.recreate()
                                    }
                                } finally {
                                    // Queuing the kind 7 dispatch in finally keeps it paired with
                                    // the kind 6 one even when the relaunch throws.
                                    handler.post(DispatchRunnable(application, 7, callbacks, false))
                                }
                                // Only a completed relaunch returns here. Any Throwable from
                                // reflection or from the relaunch is swallowed by the outer catch
                                // and ends at the recreate() below.
                                return
                            }
                        }
                    } catch (throwable: Throwable) {
                    }
                }
                activity.recreate()
            }
        }
    }

    private fun doTask() {
        when (kind) {
            0 -> {
                val growthActivity = target as GrowthAppActivity
                // The flag is set before start, so a second post during the 400 ms animation
                // returns here instead of stacking animators. ActivityAnimatorListener kind 0
                // clears it on end.
                if (growthActivity.animating) return

                growthActivity.animating = true
                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.interpolator = DecelerateInterpolator()
                animator.duration = 400L
                // ValueUpdateListener kind 0 turns the 0 to 1 fraction into the sheet sliding up
                // and the mask fading in.
                animator.addUpdateListener(ValueUpdateListener(growthActivity, 0))
                animator.addListener(ActivityAnimatorListener(growthActivity, 0))
                animator.start()
            }
            1 -> {
                val context = (target as LargeAppItemPresenter).pContext.activity()
                // Skips the request when reviews are disabled or key_review_shown is true.
                // Otherwise any one threshold is enough: 4 launches, 2 in seven days and 75
                // minutes of use passes on minutes alone.
                if (!ReviewConfig.reviewEnabled) return
                if (PrefsHolder.sp.getBoolean("key_review_shown", false)) return
                // Ask for a review only once one of the usage thresholds is reached
                if (PrefsHolder.sp.getInt("key_launch_count", 0) < 10 && PrefsHolder.sp.getInt("key_launch_count_7_days", 0) < 3 && PrefsHolder.sp.getInt("key_use_minutes", 0) < 60) return

                val appContext = context.applicationContext ?: context
                val reviewManager = com.google.android.play.core.review.b_2(com.google.android.play.core.review.d(appContext))
                val reviewService = reviewManager.a
                val logger = com.google.android.play.core.review.d.c
                logger.log("requestInAppReview (%s)", reviewService.b)
                // When reviewService.a is null no service call is made. The error is logged and a
                // task already failed with ReviewException(-1) is used, so the listener below
                // still sees completion.
                val task = if (reviewService.a == null) {
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e(
                            "PlayCore",
                            PlayCoreLogger.format(logger.prefix, "Play Store app is either not installed or not the official version", arrayOf<Any>())
                        )
                    }
                    val exception = ReviewException(-1)
                    val failedTask = PlayTask()
                    failedTask.setException(exception)
                    failedTask
                } else {
                    val source = PlayTaskSource()
                    val manager = reviewService.a
                    val requestRunnable = ServiceTaskRunnable(reviewService, source, source, 2)
                    // The source joins pendingSources and gets its completion listener under
                    // manager.lock before the connect runnable is posted.
                    synchronized(manager.lock) {
                        manager.pendingSources.add(source)
                        source.task.addOnCompleteListener(OverlayPermissionCallback(manager, 5, source))
                    }
                    synchronized(manager.lock) {
                        // connectionCount is incremented on every request; an earlier value above
                        // zero only logs at debug level.
                        if (manager.connectionCount.getAndIncrement() > 0) {
                            val managerLogger = manager.logger
                            if (Log.isLoggable("PlayCore", 3)) {
                                Log.d("PlayCore", PlayCoreLogger.format(managerLogger.prefix, "Already connected to the service.", arrayOf<Any>()))
                            }
                        }
                    }
                    // The request runnable is handed to the connect runnable, which is posted on
                    // manager.handler() rather than run inline.
                    val connectRunnable = ServiceTaskRunnable(manager, source, requestRunnable, 0)
                    manager.handler().post(connectRunnable)
                    source.task
                }
                // Both branches end here, so ReviewAdInsetsListener receives success and failure
                // alike.
                task.addOnCompleteListener(ReviewAdInsetsListener(context, reviewManager))
            }
            2 -> {
                val processOwner = target as J_2
                // When d is zero, f is set and ON_PAUSE is dispatched. ON_STOP then needs c at
                // zero and f set, so with both counts at zero one run dispatches ON_PAUSE, then
                // ON_STOP, then sets g.
                if (processOwner.d == 0) {
                    processOwner.f = true
                    processOwner.v.e(Lifecycle.Event.ON_PAUSE)
                }
                if (processOwner.c == 0 && processOwner.f) {
                    processOwner.v.e(Lifecycle.Event.ON_STOP)
                    processOwner.g = true
                }
            }
            3 -> {
                val swipeActivity = target as SwipeActivity
                // Uses the same re-entry guard and 400 ms decelerating animation as kind 0. The
                // update listener variant depends on orientation: 0 in portrait, 1 otherwise.
                if (swipeActivity.animating) return

                swipeActivity.animating = true
                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.interpolator = DecelerateInterpolator()
                animator.duration = 400L
                when (swipeActivity.resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> animator.addUpdateListener(SwipeUpdateListener(swipeActivity, 0))
                    else -> animator.addUpdateListener(SwipeUpdateListener(swipeActivity, 1))
                }
                animator.addListener(SwipeEndListener(swipeActivity, 0))
                animator.start()
            }
            4 -> {
                val numberPickerView = target as NumberPickerView
                // Only a positive pendingSelect is applied; zero or a negative value leaves the
                // selection unchanged.
                if (numberPickerView.pendingSelect > 0) {
                    numberPickerView.selectItem(numberPickerView.pendingSelect)
                }
            }
        }
    }
}
