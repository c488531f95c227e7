/*
 * onAdSkipped casts to BannerAdPresenter, which throws ClassCastException for other presenters,
 * and makes adRoot visible only when adParent holds a child.
 */
package presenter

import ads.BannerAdPresenter
import android.view.View
import com.caldazo.walkr.presenter.Presenter

/** The banner presenter that full-screen ads hide; when one is skipped, a loaded banner shows again. */
class AdViewBinder(val presenter: Presenter) {
    fun onAdSkipped() {
        val banner = presenter as BannerAdPresenter
        if (banner.adParent.childCount > 0) {
            banner.adRoot.visibility = View.VISIBLE
        }
    }
}
