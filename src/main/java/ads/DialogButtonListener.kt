/*
 * Handles AdDialogFragment's buttons by mode: 0 dismisses and starts a rewarded ad, 1 only
 * dismisses, and any other value dismisses and asks the dialog's listener for its options dialog.
 * In mode 0, when AdManager.isAppOpenLoaded() is true and the cooldown for adName is over, the
 * held AdManager.appOpenAd is passed to its b method with an AdResultCallback in mode 0. Otherwise
 * a loading dialog opens and md.a is called for the dialog's unitId with a RewardedAdShowCallback,
 * which takes over once loading ends.
 */
package ads

import adsutil.AdsLog
import adsdk.LoadRequest
import adsdk.LoadRequestBuilder
import android.os.RemoteException
import android.view.View
import app.actions.RewardCallback
import com.caldazo.ads.AdManager
import com.caldazo.walkr.dialog.ConfirmDialog
import com.caldazo.walkr.dialog.LoadingDialog
import com.google.android.gms.internal.ads.md
import kotlin.jvm.internal.Ref

class DialogButtonListener(
    val dialog: AdDialogFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> { // Watch a rewarded ad
                dialog.dismiss()
                if (AdManager.isAppOpenLoaded()) {
                    val unitKey = dialog.adName
                    val activity = dialog.requireActivity()
                    val callback = RewardCallback(dialog, unitKey, 5)
                    if (AdManager.isRewardCooldownOver(unitKey)) {
                        AdManager.appOpenAd?.let { rewardedAd ->
                            // Reads the cached ad unit id, asking the remote ad service when it is not cached yet
                            val cachedUnitId = rewardedAd.a
                            val adUnitId: String = if (cachedUnitId.get() != null) {
                                cachedUnitId.get() as String
                            } else {
                                synchronized(rewardedAd) {
                                    val remoteUnitId: String? = try {
                                        rewardedAd.b.l()
                                    } catch (e: RemoteException) {
                                        AdsLog.warn("#007 Could not call remote method.", e)
                                        null
                                    }
                                    // A null result or a RemoteException stores an empty string
                                    // instead of null, and the stored value is then read back as
                                    // the unit id.
                                    if (remoteUnitId == null) {
                                        rewardedAd.a.set("")
                                    } else {
                                        rewardedAd.a.set(remoteUnitId)
                                    }
                                    rewardedAd.a.get() as String
                                }
                            }
                            rewardedAd.b(activity, AdResultCallback(unitKey, adUnitId, callback, 0))
                        }
                        // The held ad is cleared whether or not the let block ran, so this path
                        // never reuses it; when the cooldown is not over, the ad is kept for a
                        // later click.
                        AdManager.appOpenAd = null
                    }
                } else {
                    val loading = LoadingDialog()
                    val title = dialog.getString(R.string.loading_ad_dialog_title)
                    loading.title = title
                    loading.titleView?.text = title
                    val content = dialog.getString(R.string.loading_ad_dialog_content)
                    loading.message = content
                    loading.messageView?.text = content
                    loading.show(dialog.requireActivity())
                    val activity = dialog.requireActivity()
                    // The unit id is wrapped in a Ref.ObjectRef because AdResultCallback in mode 1
                    // casts its payload to Ref.ObjectRef and reads a String from element.
                    val unitRef = Ref.ObjectRef<String>().apply { element = dialog.unitId }
                    val unitKey = dialog.adName
                    // RewardedAdShowCallback casts owner.first to LoadingDialog and owner.second
                    // to AdDialogFragment, so this callback must keep the loading dialog and this
                    // dialog in those roles.
                    val callback = RewardCallback(loading, dialog, 4)
                    if (AdManager.isRewardCooldownOver(unitKey)) {
                        if (AdManager.canShowRewardAd(unitRef.element)) {
                            val request = LoadRequest(LoadRequestBuilder(0))
                            md.a(activity, unitRef.element, request, RewardedAdShowCallback(callback, activity, unitKey, unitRef))
                        } else {
                            // Past the reward limit no load starts: the loading dialog closes and
                            // a limit message is offered instead.
                            loading.dismissLoading()
                            val confirmDialog = ConfirmDialog(
                                dialog.getString(R.string.player_watch_ads_reward_limit_toast), 5
                            )
                            confirmDialog.callback = RewardCallback(confirmDialog, dialog, 6)
                            val context = dialog.activity
                            // The limit dialog is shown only while the fragment still has a view,
                            // is added, and its activity is neither finishing nor destroyed;
                            // otherwise it is dropped without notice.
                            if (context != null && dialog.view != null && dialog.isAdded && !context.isFinishing && !context.isDestroyed) {
                                confirmDialog.show(context)
                            }
                        }
                    } else {
                        // When the cooldown is not over, the loading dialog just closes with no
                        // message.
                        loading.dismissLoading()
                    }
                }
            }
            1 -> dialog.dismiss()
            else -> {
                dialog.dismiss()
                dialog.listener.showOptionsDialog(dialog.requireActivity())
            }
        }
    }
}
