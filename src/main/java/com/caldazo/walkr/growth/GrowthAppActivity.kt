/*
 * Shows this publisher's other apps, leaving out the one that is running, between a header row and
 * a trailing divider. onCreate does its setup in order: it locks portrait, adds a hidden
 * full-screen overlay to the root layout and inflates content into it, wires the close button and
 * back handling, and then fills the adapter. onResume posts a task to the root layout while
 * started is false. fadeOut runs one 400 ms fade from 1 to 0, and the animating flag stops a
 * second fade from overlapping it.
 */
package com.caldazo.walkr.growth

import app.settings.ClickActions
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.caldazo.walkr.R
import com.caldazo.walkr.base.FadeUpdateListener
import com.caldazo.walkr.base.ThemeActivity
import com.caldazo.walkr.view.PresenterAdapter
import com.caldazo.walkr.view.SimpleAdapter
import com.caldazo.walkr.view.WRecyclerView
import com.google.android.gms.internal.ads.iJ
import com.caldazo.walkr.view.ViewTypes
import app.model.ModelData
import app.growth.listeners.ActivityAnimatorListener
import app.growth.listeners.ListenerRegistry
import app.growth.listeners.DragDismissLayout
import app.growth.listeners.TaskRunnable
import spacer.SpacerData

class GrowthAppActivity : ThemeActivity() {

    companion object {
        /**
         * Each entry gives the package name, cover drawable, icon drawable, title string and
         * description string, in the order GrowthAppBean declares them.
         */
        val bookkeepingApp = GrowthAppBean("com.caldazo.money.manager.bookkeeping.meow", R.drawable.cover_daybook, R.drawable.app_daybook, R.string.app_daybook, R.string.app_daybook_content)
        val todoListApp = GrowthAppBean("com.caldazo.money.task.todo.list.meow", R.drawable.cover_todo, R.drawable.app_todo, R.string.app_todo, R.string.app_todo_content)
        val habitGoalApp = GrowthAppBean("com.caldazo.meow.habit.goal", R.drawable.cover_habit, R.drawable.app_habit, R.string.app_habit, R.string.app_habit_content)
        val sleepApp = GrowthAppBean("com.caldazo.whitenoise.relax.night.sleep.meow", R.drawable.cover_sleep, R.drawable.app_sleep, R.string.app_sleep, R.string.app_sleep_content)
        val marvelApp = GrowthAppBean("com.caldazo.marvel", R.drawable.cover_marvel, R.drawable.app_marvel, R.string.marvel_diy, R.string.marvel_diy_content)
        val starkApp = GrowthAppBean("com.caldazo.stark", R.drawable.cover_stark, R.drawable.app_stark, R.string.stark, R.string.stark_content)
        val crosshairApp = GrowthAppBean("com.caldazo.crosshair.aim.fps.game", R.drawable.cover_crosshair, R.drawable.app_crosshair, R.string.crosshair_aim_fps, R.string.crosshair_aim_fps_content)
        val flipClockApp = GrowthAppBean("com.caldazo.only.flip.clock", R.drawable.cover_clock, R.drawable.app_clock, R.string.flip_clock, R.string.flip_clock_content)
    }

    private val recyclerView: WRecyclerView by lazy { findViewById<WRecyclerView>(R.id.recycler_view) }
    private val headerView: ViewGroup by lazy { findViewById<ViewGroup>(R.id.header_view) }
    val overlayView: DragDismissLayout by lazy { DragDismissLayout(this, this) }
    /**
     * This is kept as a Lazy object rather than a delegated property, so callers read the view
     * through value and can check isInitialized first.
     */
    val maskView = lazy { findViewById<View>(R.id.growth_mask) }
    /**
     * fadeOut sets this to true before it starts its animator.
     */
    var animating: Boolean = false

    override fun getStatusBarColor(): Int { return 0 }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The overlay is added invisible, so it hides nothing until it is made visible, even
        // though the MATCH_PARENT params below make it fill the root.
        overlayView.visibility = View.INVISIBLE
        getRootLayout().addView(
            overlayView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // attachToRoot is true, so the inflated layout becomes a direct child of overlayView.
        LayoutInflater.from(this).inflate(R.layout.activity_growth_app_overlay, overlayView, true)
        // The lookup goes through the root layout, so the close button may be in the main layout
        // or in the overlay just inflated.
        getRootLayout().findViewById<View>(R.id.grid_toolbar_close).setOnClickListener(ClickActions(this, 2))
        onBackPressedDispatcher.addCallback(this, ListenerRegistry(this, 0))
        val adapter: PresenterAdapter = SimpleAdapter(0)
        recyclerView.adapter = adapter
        // Each bean's packageName is compared with this value, so the running app never offers
        // itself.
        val currentApp = packageName
        val apps = listOf(
            bookkeepingApp,
            todoListApp,
            habitGoalApp,
            sleepApp,
            marvelApp,
            starkApp,
            crosshairApp,
            flipClockApp,
        )
        // Rows are the header, then the filtered apps in the order listed, then a divider; an app
        // installed as com.caldazo.marvel gets 1 + 7 + 1 = 9 rows.
        adapter.setItems(ArrayList<ModelData>()
            .also { it.add(ModelData(ViewTypes.GROWTH_HEADER)) }
            .also { it += apps.filter { currentApp != it.packageName }
                .map { ModelData(ViewTypes.GROWTH_APP, it) }
            }
            .also { it.add(ModelData(ViewTypes.DIVIDER, SpacerData(iJ.a(1, 8)))) }
        )
    }

    var started = false
    override fun onResume() {
        super.onResume()
        if (!started) {
            // Posting runs the task on a later turn of the main thread's message queue, not inside
            // onResume.
            getRootLayout().post(TaskRunnable(this, 0))
        }
    }

    /** The sheet that slides: the list of apps. */
    fun sheetView(): WRecyclerView = recyclerView

    /**
     * offset is passed with the activity to FadeUpdateListener, which receives each value as it
     * falls from 1 to 0 over 400 ms on a decelerating curve.
     */
    fun fadeOut(offset: Int) {
        // A call made while animating is true returns without starting another animator.
        if (animating) {
            return
        }
        animating = true

        val dismissAnim = ValueAnimator.ofFloat(1f, 0f)
        dismissAnim.interpolator = DecelerateInterpolator()
        dismissAnim.duration = 400
        dismissAnim.addUpdateListener(FadeUpdateListener(this, offset, 2))
        dismissAnim.addListener(ActivityAnimatorListener(this, 1))
        dismissAnim.start()
    }

}
