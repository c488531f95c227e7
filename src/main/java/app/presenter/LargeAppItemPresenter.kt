/*
 * Ignores the bound model and posts TaskRunnable kind 1 to the view, so that task runs on the main
 * thread after binding returns.
 */
package app.presenter

import app.growth.listeners.TaskRunnable
import app.model.ModelData
import com.caldazo.walkr.presenter.Presenter

/** A large app card; once shown it may ask for an in-app review. */
class LargeAppItemPresenter : Presenter() {
    override fun bindModel(model: ModelData) {
        view.post(TaskRunnable(this, 1))
    }
}
