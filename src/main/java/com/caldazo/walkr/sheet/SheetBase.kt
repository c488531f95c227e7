/*
 * Gives sheets a common base: subclasses supply a layout id and set the lateinit views and
 * animators, which must exist before dismiss runs. observeFlow keeps its collectors as jobs, and
 * dismiss cancels them, plays the hide animation and turns off back-press handling. The ViewModel
 * and flow helpers cast the context, so the host must be a FragmentActivity or LifecycleOwner.
 */
package com.caldazo.walkr.sheet

import android.animation.ObjectAnimator
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class SheetBase(context: Context?) : RelativeLayout(context, null) {

    var dismissListener: () -> Unit = {}

    lateinit var contentLayout: ViewGroup
    lateinit var sheetRoot: ViewGroup
    lateinit var animatorShow: ObjectAnimator
    lateinit var animatorHide: ObjectAnimator
    private val jobs = ArrayList<Job>()
    private val pendingEvents = ArrayList<Any>()

    // Closes the sheet on back press while it is shown
    val dismissGuard = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dismiss()
        }
    }

    abstract fun getLayoutId(): Int

    /**
     * Collectors stop before the hide animation starts; after this, back presses pass to other
     * callbacks.
     */
    fun dismiss() {
        jobs.forEach { it.cancel(null) }
        jobs.clear()
        pendingEvents.clear()

        animatorHide.start()
        dismissGuard.isEnabled = false
    }

    /**
     * Uses the host activity's ViewModelStore, so the sheet shares the activity's instance.
     */
    inline fun <reified T : ViewModel> getViewModel(): T {
        val activity = context as FragmentActivity
        return ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )[T::class.java]
    }

    /**
     * Collects only while the host is at least STARTED, restarting on each return, inside one job
     * that dismiss can cancel.
     */
    fun <T> observeFlow(event: MutableSharedFlow<T>, observer: (T) -> Unit) {
        val job = (context as LifecycleOwner).lifecycleScope.launch {
            (context as LifecycleOwner).repeatOnLifecycle(Lifecycle.State.STARTED) {
                event.collect { observer(it) }
            }
        }
        jobs.add(job)
    }

    fun <T> observeFlow(event: StateFlow<T>, observer: (T) -> Unit) {
        val job = (context as LifecycleOwner).lifecycleScope.launch {
            (context as LifecycleOwner).repeatOnLifecycle(Lifecycle.State.STARTED) {
                event.collect { observer(it) }
            }
        }
        jobs.add(job)
    }

    /**
     * This launch is not kept in jobs, so dismiss does not cancel an emit still waiting.
     */
    fun <T> emit(event: MutableSharedFlow<T>, value: T) {
        (context as LifecycleOwner).lifecycleScope.launch {
            event.emit(value)
        }
    }
}
