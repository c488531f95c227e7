/*
 * Base for presenters that bind model data to a view through coroutine flows. Every method here
 * launches in the activity's lifecycleScope from pContext, so pContext must be set first, as
 * PresenterHost.addPresenter does. Each collecting Job is kept in jobs so the host can cancel it
 * on unbind.
 */
package com.caldazo.walkr.presenter

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.model.ModelData
import com.caldazo.walkr.base.ObserverAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

abstract class Presenter {
    lateinit var view: View
    lateinit var pContext: PresenterContext

    open fun onClear() {}

    /**
     * Emits from a new coroutine, so this returns before subscribers receive the data.
     */
    fun <T> emit(event: MutableSharedFlow<T>, data: T) {
        pContext.activity().lifecycleScope.launch { event.emit(data) }
    }

    fun <T> observeFlow(
        event: MutableSharedFlow<T>,
        observer: (T) -> Any?,
    ) {
        val job =
            pContext.activity().lifecycleScope.launch {
                // Collection runs only while the activity is at least STARTED and begins again
                // each time it returns to STARTED.
                pContext.activity().repeatOnLifecycle(Lifecycle.State.STARTED) {
                    event.collect(ObserverAdapter(observer, 7))
                }
            }
        jobs.add(job)
    }

    fun <T> observeStateFlow(
        event: StateFlow<T>,
        observer: (T) -> Any?,
    ) {
        val job =
            pContext.activity().lifecycleScope.launch {
                pContext.activity().repeatOnLifecycle(Lifecycle.State.STARTED) {
                    event.collect(ObserverAdapter(observer, 8))
                }
            }
        jobs.add(job)
    }

    abstract fun bindModel(model: ModelData)

    val presenters = ArrayList<Any>()
    val jobs = ArrayList<Job>()
}
