/*
 * Attaches presenters to one view and drives them together. addPresenter gives each presenter the
 * view and a fresh PresenterContext and files it under key 0 of presenterLists. bindAll passes one
 * model to every stored presenter in list order, and unbindAll clears each presenter's lists,
 * cancels its jobs and calls onClear.
 */
package com.caldazo.walkr.presenter

import android.util.SparseArray
import android.view.View
import app.model.ModelData

class PresenterHost(
    val view: View,
) {
    val presenterLists = SparseArray<PresenterList>()

    fun addPresenter(presenter: Presenter) {
        presenter.view = view
        presenter.pContext = PresenterContext(view)
        presenterLists.get(0)?.let {
            it.presenters.add(presenter)
        } ?: run {
            presenterLists.put(0, PresenterList(presenter))
        }
    }

    fun bindAll(model: ModelData) {
        for (i in 0 until presenterLists.size()) {
            for (presenter in presenterLists.valueAt(i).presenters) {
                presenter.bindModel(model)
            }
        }
    }

    fun unbindAll() {
        for (i in 0 until presenterLists.size()) {
            for (presenter in presenterLists.valueAt(i).presenters) {
                val iterator = presenter.presenters.iterator()
                if (iterator.hasNext()) {
                    iterator.next()
                    // elements of this list have no supported type
                    throw ClassCastException()
                }
                presenter.presenters.clear()
                // Cancelling stops the collections started by observeFlow and observeStateFlow.
                presenter.jobs.forEach { job -> job.cancel() }
                presenter.jobs.clear()
                presenter.onClear()
            }
        }
    }
}
