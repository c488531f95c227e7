/*
 * One object plays three callback roles, and each role reads owner and target as different types.
 * As a NativeAdCallback it shows a loaded ad. As a TaskCompleteListener it launches a review flow
 * from a finished request. As an insets listener it lifts a review box above the system bars. Each
 * callback casts owner and target, so an instance only works in the role its arguments fit, and a
 * mismatch throws ClassCastException.
 */
package app.settings

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import app.ads.NativeAdCallback
import app.tasks.TaskCompleteListener
import app.tasks.TaskHandle
import com.caldazo.ads.TemplateView
import com.caldazo.walkr.sheet.SheetLanguage
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.google.android.gms.internal.ads.ic
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.b_2

class ReviewAdInsetsListener(val owner: Any, val target: Any) :
    TaskCompleteListener, OnApplyWindowInsetsListener, NativeAdCallback {

    /**
     * Here owner is the TemplateView and target is the container. The ad is set on the template
     * before the container is made visible and the template is added to it.
     */
    override fun onLoaded(ad: ic) {
        val adTemplate = owner as TemplateView
        adTemplate.setNativeAd(ad)
        val adContainer = target as ViewGroup
        adContainer.visibility = View.VISIBLE
        adContainer.addView(adTemplate)
    }

    override fun onComplete(task: TaskHandle) {
        // A failed task is ignored. The flow is also skipped when the activity is destroyed or
        // finishing, so it never starts on a closing screen.
        if (task.isSuccessful()) {
            val activity: Activity = owner as FragmentActivity
            if (!activity.isDestroyed && !activity.isFinishing) {
                // The task result must be a ReviewInfo. target is cast to b_2, and its a method is
                // given the activity and that info.
                val reviewInfo = task.getResult() as ReviewInfo
                // Launch the review flow and remember once it has completed
                val flow = (target as b_2).a(activity, reviewInfo)
                flow.addOnCompleteListener(ReviewShownListener())
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Handle bottom navigation inset (portrait only)
        if ((owner as SheetLanguage).resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val reviewBox = target as ThemeRectRelativeLayout
            val lp = reviewBox.layoutParams as ViewGroup.MarginLayoutParams
            // The box sits above the bottom bars by their height plus
            // ReviewConfig.extraBottomMargin. For example, a 48 px bar with an extra 16 gives a 64
            // px margin. In landscape the margin is left unchanged.
            lp.bottomMargin = bars.bottom + ReviewConfig.extraBottomMargin
            reviewBox.layoutParams = lp
        }
        return insets
    }
}
