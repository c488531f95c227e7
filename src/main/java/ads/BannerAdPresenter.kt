/*
 * On the first bind, inflates the AdModel's layout into the presenter's view using the model's
 * margins, hides its root, and asks AdManager to load a native ad into the ad container with
 * adListener. Later binds find the container already there, so nothing is inflated or requested
 * again, though adModel is still replaced.
 */
package ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import presenter.AdViewBinder
import app.model.ModelData
import com.caldazo.ads.AdManager
import com.caldazo.walkr.common.AdModel
import com.caldazo.walkr.presenter.Presenter
import com.google.android.gms.internal.ads.xm

class BannerAdPresenter : Presenter() {
    lateinit var adRoot: View
    lateinit var adParent: ViewGroup
    lateinit var adModel: AdModel
    val adListener = xm(this)

    override fun bindModel(model: ModelData) {
        // firstArg must be an AdModel, or the cast throws before any view is added.
        adModel = model.firstArg as AdModel
        // The ad layout is only inflated once per view
        view.findViewById<View>(R.id.native_ad_view) ?: view.let {
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.leftMargin = adModel.leftMargin
            lp.topMargin = adModel.topMargin
            lp.rightMargin = adModel.rightMargin
            lp.bottomMargin = adModel.bottomMargin
            (it as ViewGroup).addView(
                LayoutInflater.from(it.context)
                    .inflate(adModel.layoutId, it as ViewGroup, false),
                lp
            )
            // These lookups run only after addView, so they find views in the inflated layout; the
            // lateinit fields stay unset if this block never runs.
            adRoot = view.findViewById(R.id.native_root)
            adParent = view.findViewById(R.id.native_ad_view)
            adRoot.visibility = View.GONE
            val ctx = view.context
            AdManager.loadNativeAd(
                ctx,
                adParent,
                "ca-app-pub-0000000000000000/0000000001",
                1,
                adListener
            )
            if (adModel.registerHolder) {
                AdManager.adViewBinder = AdViewBinder(this)
            }
        }
    }

    override fun onClear() { }
}
