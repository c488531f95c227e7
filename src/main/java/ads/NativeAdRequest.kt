/*
 * Holds one native ad load's arguments until PendingAdLoader replays them.
 */
package ads

import android.view.ViewGroup
import com.google.android.gms.internal.ads.xm

data class NativeAdRequest(
    var parent: ViewGroup,
    var unitId: String,
    var type: Int,
    var listener: xm
)
