package ads

import adsdk.RewardListener
import app.actions.RewardCallback
import com.caldazo.ads.AdManager
import com.google.android.gms.internal.ads.K7
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Reward handler. Mode 0 expects payload to be a String, and any other mode a Ref.ObjectRef
 * holding a String. callback must be a RewardCallback or the cast throws.
 */
class AdResultCallback(
    val key: String,
    val payload: Serializable,
    val callback: Any,
    val mode: Int
) : RewardListener {
    override fun onComplete(k: K7) {
        when (mode) {
            0 -> {
                // Records the show under key, counts it under the unit id, then runs the callback.
                AdManager.recordRewardShown(key)
                AdManager.incrementRewardShowCount(payload as String)
                (callback as RewardCallback).execute()
            }
            else -> {
                AdManager.recordRewardShown(key)
                AdManager.incrementRewardShowCount((payload as Ref.ObjectRef<*>).element as String)
                (callback as RewardCallback).execute()
            }
        }
    }
}
