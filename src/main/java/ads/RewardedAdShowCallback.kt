/*
 * Finishes a load started by DialogButtonListener, and closes the loading dialog in owner.first
 * either way. On success the ad's b method gets the activity and an AdResultCallback in mode 1,
 * which unwraps unitRef to count the reward for its unit. On failure a try-again ConfirmDialog
 * opens over owner.second's activity, and any exception from that is swallowed.
 */
package ads

import adload.LoadCallback
import adsdk.LoadError
import androidx.fragment.app.FragmentActivity
import app.actions.RewardCallback
import app.bridge.DismissAction
import com.caldazo.walkr.dialog.ConfirmDialog
import com.caldazo.walkr.dialog.LoadingDialog
import com.google.android.gms.internal.ads.md
import kotlin.jvm.internal.Ref

class RewardedAdShowCallback(
    val owner: RewardCallback,
    val activity: FragmentActivity,
    val adName: String,
    val unitRef: Ref.ObjectRef<*>
) : LoadCallback() {
    override fun onAdLoaded(ad: Any) {
        val rewardedAd = ad as md
        (owner.first as LoadingDialog).dismissLoading()
        val adCallback = AdResultCallback(
            adName,
            unitRef,
            owner,
            1
        )
        rewardedAd.b(activity, adCallback)
    }

    override fun onAdFailedToLoad(loadAdError: LoadError) {
        (owner.first as LoadingDialog).dismissLoading()
        val fragment = owner.second as AdDialogFragment
        try {
            val msg = fragment.getString(R.string.player_try_again_toast)
            val cd = ConfirmDialog(msg, 1).apply {
                callback = DismissAction(this)
            }
            cd.show(fragment.requireActivity())
        } catch (e: Exception) { }
    }
}
